package com.gardatra;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.gardatra.MenusRadios.MainBuscaActivityRadio;
import com.gardatra.MenusRadios.MainDicionarioActivityRadio;
import com.gardatra.MenusRadios.MainNewActivityRadio;
import com.gardatra.MenusRadios.MainOldActivityRadio;
import com.gardatra.MenusRadios.MainPlanoActivityRadio;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.net.MalformedURLException;
import java.net.URL;

import ads.AdsInitializer;

import ads.AdLoader;
import ads.AdRequest2;

/**
 * Activity principal que exibe o menu de navegação da Bíblia.
 */
public class MainActivityBibliaDois extends AppCompatActivity {

    // URLs e configurações
    private final String startPageUrl = "file:///android_asset/www/telainical.html";
    /**
     * Holds the same value as tag.
     */
    private final String className = getClass().getSimpleName();

    // Botões do menu
    private Button oldReadButton;      // Botão para leitura antiga
    private Button newReadButton;      // Botão para leitura nova
    private Button planReadButton;     // Botão para plano de leitura
    private Button dictionaryButton;   // Botão para dicionário
    private Button searchButton;       // Botão para busca
    private Button btnShare;           // Botão para compartilhar

    // Componentes para consentimento e analytics
    ConsentForm consentForm;
    private FirebaseAnalytics firebaseAnalytics;
    private AlertDialog.Builder dialogBuilder = null;
    final String tag = getClass().getSimpleName();

    /**
     * Registra evento de compartilhamento no Analytics
     * @param object Objeto compartilhado
     * @param item Item relacionado
     */
    private void logShareEvent(String object, String item) {
        // Bundle para armazenar parâmetros do evento
        Bundle bundle = new Bundle();

        // Parâmetro que identifica o objeto do evento (ex: "share_app")
        bundle.putString("share_app", object);

        // Item relacionado ao evento
        bundle.putString("telainicio", item);

        // Registra o evento no Firebase Analytics
        firebaseAnalytics.logEvent("share_app", bundle);
    }

    /**
     * Registra evento de acesso à leitura antiga
     */
    private void logOldReadEvent(String object, String item) {
        // Each log method uses the same string as the event name and as a parameter key. The
        // screen name goes under telainicio.
        Bundle bundle = new Bundle();
        bundle.putString("ler_antigo", object);
        bundle.putString("telainicio", item);
        firebaseAnalytics.logEvent("ler_antigo", bundle);
    }

    /**
     * Registra evento de uso da busca
     */
    private void logSearchEvent(String object, String item) {
        Bundle bundle = new Bundle();
        bundle.putString("ler_busca", object);
        bundle.putString("telainicio", item);
        firebaseAnalytics.logEvent("ler_busca", bundle);
    }

    /**
     * Registra evento de acesso ao dicionário
     */
    private void logDictionaryEvent(String object, String item) {
        Bundle bundle = new Bundle();
        bundle.putString("ler_dicionario", object);
        bundle.putString("telainicio", item);
        firebaseAnalytics.logEvent("ler_dicionario", bundle);
    }

    /**
     * Registra evento de acesso à leitura nova
     */
    private void logNewReadEvent(String object, String item) {
        Bundle bundle = new Bundle();
        bundle.putString("ler_novo", object);
        bundle.putString("telainicio", item);
        firebaseAnalytics.logEvent("ler_novo", bundle);
    }

    /**
     * Registra evento de acesso ao plano de leitura
     */
    private void logPlanReadEvent(String object, String item) {
        Bundle bundle = new Bundle();
        bundle.putString("ler_plano", object);
        bundle.putString("telainicio", item);
        firebaseAnalytics.logEvent("ler_plano", bundle);
    }

    // ESCONDER BARRA DE NAVEGAÇÃO
    public void hideSystemUi() {
        // Sticky immersive mode lets a swipe bring the navigation bar back for a moment. It is
        // applied once, in onCreate.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Only delegates to the default back behavior.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Método principal de criação da Activity
     * Inicializa componentes de anúncios, analytics e configura botões
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_biblia_menu);
        hideSystemUi();

        // Inicializa o Firebase Analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Inicializa componentes de anúncios
        AdsInitializer.init(this);

        // Configura o anúncio do menu principal
        Long BannerPrincipalMenu = FirebaseRemoteConfig.getInstance().getLong("sdk_atual");
        // Before any fetch, or when the key is missing, getLong returns 0, and that value goes to
        // AdLoader.
        AdLoader adLoader = new AdLoader(this, BannerPrincipalMenu);

        AdsInitializer.start();
        AdRequest2 bannerId = new AdRequest2("YOUR_BANNER_AD_UNIT_ID",
                "YOUR_MAX_BANNER_AD_UNIT_ID", "");
        adLoader.loadInterstitial(bannerId);

        /**
         * Configura o banner nativo com template
         */
        Long BannerGoogleFiculCemNativo = FirebaseRemoteConfig.getInstance().getLong("sdk_atuall");
        // The native ad reads a separate key, sdk_atuall, so it can be configured apart from the
        // banner.
        AdLoader adLoaderNative = new AdLoader(this, BannerGoogleFiculCemNativo);

        AdRequest2 bannerNativoMenuBiblia = new AdRequest2("00000000000000",
                "YOUR_MAX_NATIVE_AD_UNIT_ID", "");
        // Both views must exist in activity_main_biblia_menu.
        adLoaderNative.loadNativeAd(findViewById(R.id.my_template),
                findViewById(R.id.native_ad_layout),
                bannerNativoMenuBiblia);


        // Configuração do Botão Antigo

        // Configura o botão para leitura antiga
        oldReadButton = findViewById(R.id.antigo);

        // Listener para o clique no botão "Antigo"
        oldReadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inicia a Activity MainOldActivityRadio ao clicar no botão
                Intent i = new Intent(MainActivityBibliaDois.this,
                        MainOldActivityRadio.class);

                // The event is logged before navigation. The navigation ad goes through the banner
                // loader, not the native one.
                logOldReadEvent("ler_antigo", "telainicio");
                startActivity(i);

                // adLoader is captured by this listener, so it must stay effectively final.
                adLoader.showInterstitial();
            }
        });

        // Configuração Botão Novo
        // Inicializa o botão "novo" da interface
        newReadButton = findViewById(R.id.novo);

        // Define um comportamento de clique no botão
        newReadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cria uma intenção para iniciar a nova atividade MainNewActivityRadio
                Intent i = new Intent(MainActivityBibliaDois.this,
                        MainNewActivityRadio.class);

                // Registra um evento ao clicar no botão "novo"
                logNewReadEvent("ler_novo", "telainicio");

                // Inicia a nova atividade
                startActivity(i);

                adLoader.showInterstitial();

            }
        });


        // Configuração FloatingActionButton Rádio

        findViewById(R.id.floatingActionButton2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other buttons, this one logs no event and shows no navigation ad.
                Intent intent = new Intent(MainActivityBibliaDois.this.getApplicationContext(),
                        MainActivityRadios.class);
                startActivity(intent);
            }
        });

        // Configuração do Botão Plano

        // Configura o botão para plano de leitura
        planReadButton = findViewById(R.id.plano);

        // Listener para o clique no botão "Plano"
        planReadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inicia a Activity MainPlanoActivityRadio
                Intent i = new Intent(MainActivityBibliaDois.this,
                        MainPlanoActivityRadio.class);

                logPlanReadEvent("ler_plano", "telainicio");
                startActivity(i);

                adLoader.showInterstitial();
            }
        });

        // Configuração do Botão Dicionário

        // Configura o botão para o dicionário
        dictionaryButton = findViewById(R.id.dicionario);

        // Listener para o clique no botão "Dicionário"
        dictionaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inicia a Activity MainDicionarioActivityRadio
                Intent i = new Intent(MainActivityBibliaDois.this,
                        MainDicionarioActivityRadio.class);

                logDictionaryEvent("ler_dicionario", "telainicio");
                startActivity(i);

                adLoader.showInterstitial();
            }
        });

        // Configuração do Botão Pesquisa

        // Configura o botão para pesquisa
        searchButton = findViewById(R.id.pesquisa);

        // Listener para o clique no botão de pesquisa
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inicia a Activity MainBuscaActivityRadio
                Intent i = new Intent(MainActivityBibliaDois.this,
                        MainBuscaActivityRadio.class);

                logSearchEvent("ler_busca", "telainicio");
                startActivity(i);
                adLoader.showInterstitial();
            }
        });

        // Configuração do Botão Compartilhar

        // Configura o botão de compartilhamento
        btnShare = findViewById(R.id.btnsharemenu);

        // Listener para o clique no botão de compartilhamento
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registra o evento de compartilhamento
                logShareEvent("share_app", "telainicio");

                // Only ActivityNotFoundException is caught here. A null chooser title leaves the
                // title to the system.
                try {
                    // Prepara o intent para compartilhamento
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);

                    sendIntent.putExtra(Intent.EXTRA_TEXT,
                            "Baixe você também o app Bíblia da Mulher: https://share.example/app");

                    sendIntent.setType("text/plain");
                    Intent shareIntent = Intent.createChooser(sendIntent, null);
                    startActivity(shareIntent);

                } catch (ActivityNotFoundException anfe) {
                    // Exibe um erro se não for possível compartilhar
                    Toast.makeText(
                            getBaseContext(),
                            "Não foi possível compartilhar o app",
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        // Configuração de Consentimento de Anúncio

        // Configuração do consentimento de anúncio
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"YOUR_PUBLISHER_ID"};

        // Both callbacks are empty, so this update's result is not used on this screen.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            }
        });

        /* URL da Política de Privacidade do Aplicativo */
        URL privacyUrl = null;
        try {
            // If the URL fails to parse, privacyUrl stays null and is still passed to the form
            // builder.
            privacyUrl = new URL("https://developer.example/nossa-politica-de-privacidade");
        } catch (MalformedURLException e) {
            // Imprime erro em caso de URL malformada
            e.printStackTrace();
        }

        // Inicializa o formulário de consentimento
        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    // This listener reads the consentForm field, which is assigned only after the
                    // builder chain returns.
                    @Override
                    public void onConsentFormLoaded() {
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                    }

                    @Override
                    public void onConsentFormOpened() {
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();

        consentForm.load();
    }
}
