/*
 * Runs the app's start screen. onCreate shows a one-time notice or asks for notification
 * permission, fetches Firebase Remote Config, loads interstitial, banner and native ads, builds
 * the exit dialog, opens a local HTML page in an XWebView with a JavaScript bridge, wires the menu
 * buttons and finally requests ad consent. Most menu buttons log a Firebase Analytics event
 * through one of the track methods, start another activity and then ask the shared interstitial
 * loader to show an ad. The back key hides the banner and button group and opens the exit dialog;
 * onResume and the dialog buttons make them visible again. The update button creates the
 * AppUpdateManager that checkAppUpdate and startUpdateFlow depend on.
 */
package com.gardatra;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.gardatra.MenusRadios.MainBuscaActivityRadio;
import com.gardatra.MenusRadios.MainDicionarioActivityRadio;
import com.gardatra.MenusRadios.MainNewActivityRadio;
import com.gardatra.MenusRadios.MainOldActivityRadio;
import com.gardatra.MenusRadios.MainPlanoActivityRadio;
import com.gardatra.assinatura.AssinaturaActivity;
import com.gardatra.categorias.CatActivity;
import com.gardatra.quotesapi.CatActivityAPI;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.joey.xwebview.XWebView;

import ads.AdLoader;
import ads.AdRequest2;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import config.ToastConfig;

import app.binding.ActivityMainStartBinding;
import app.binding.AvisoBinding;
import app.binding.CustomExitDialogOldBinding;

import game.JogoActvity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;

import com.joey.xwebview.xwebview.jsbridge.method.XJavaMethod;

import support.SupportHelper;

import toast.AuthorizedToast;
import toast.PrivateToast;
import toast.PublicToast;
import com.gardatra.JavaMethod.JSToast;

import ads.AdsInitializer;
import handler.DefaultToastHandler;

public class MainActivityStart extends AppCompatActivity {

    private final String className = getClass().getSimpleName();
    private final String assetUrl = "file:///android_asset/www/telainical.html";
    /**
     * Built in setupConsent and shown by its own loaded callback, so it is a field that the
     * anonymous listener can reach.
     */
    ConsentForm consentForm;
    /**
     * Created by setupNoticeDialog only on the first launch, so on later launches it stays null.
     */
    private AlertDialog noticeDialog;
    /**
     * Created in onCreate by setupExitDialog; onBackPressed checks it for null before showing it.
     */
    private AlertDialog exitDialog;
    private ActivityMainStartBinding binding;
    private FirebaseAnalytics analytics;
    private XWebView webView;
    /**
     * Value that isWebLoaded returns to the JS bridge authorization checker for each call.
     */
    private boolean webLoaded;
    /**
     * Null until the update button is tapped, and replaced on each tap.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Filter for the toast bridge config. When it is non-empty it is applied and toastPattern is
     * ignored.
     */
    private String toastFilter;
    /**
     * Read by createToastConfig only when toastFilter is null or empty.
     */
    private Pattern toastPattern;
    /**
     * Reassigned by each setup dialog method. Each dialog is created from the builder that its own
     * method just made, so sharing the field does not mix their views.
     */
    private AlertDialog.Builder dialogBuilder = null;
    SupportHelper supportHelper;
    /**
     * Log tag for the remote config fetch result.
     */
    final String tag = this.getClass().getSimpleName();

    /**
     * appUpdateManager must be set first, and only the update button does that. An exception thrown
     * while starting the fetch shows the toast instead of reaching the caller.
     */
    private void checkAppUpdate() {
            try {
                // The listener runs only when the info task succeeds, so a failed lookup shows
                // nothing.
                appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::handleUpdateState);
            } catch (Exception e) {
                Toast.makeText(this.getBaseContext(), "Você está utilizando a versão mais recente do app", Toast.LENGTH_LONG).show();
            }
    }

    /**
     * Serves as the JS bridge authorization checker. It ignores url and method and answers with
     * the webLoaded flag alone.
     */
    private boolean isWebLoaded(String url, String method) {
        return webLoaded;

    }

    /**
     * UPDATE_AVAILABLE launches the flow only if an IMMEDIATE update is allowed.
     * DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS launches it unconditionally. Any other status does nothing.
     */
    private void handleUpdateState(AppUpdateInfo result) {
        if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            startUpdateFlow(result);

        } else if (result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            startUpdateFlow(result);
        }
    }

    /**
     * Messages that are not JSToast are ignored. Only JSToast instances are attached to this
     * activity.
     */
    private void onToastMessage(String key, XJavaMethod msg) {
        if (msg instanceof JSToast) {
            ((JSToast) msg).setContext(this);
        }
    }

    /**
     * Requests an updated consent status, then builds and loads a consent form that offers both
     * personalized and non-personalized ads. The form shows itself once loading finishes. Of all
     * the listener callbacks, only onConsentFormLoaded acts.
     */
    private void setupConsent() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-YOUR_PUBLISHER_ID"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {

            }
        });

        // If the URL is malformed, the exception is printed and the builder receives null.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://policy.example/2018/04/15/nossa-politica-de-privacidade");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                    }

                    // Shows the form once it has loaded
                    @Override
                    public void onConsentFormLoaded() {
                        // Runs asynchronously after load() below. consentForm is assigned before
                        // load is called, so the field is set by the time this fires.
                        consentForm.show();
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

    /**
     * Installs the bundled XML defaults, then fetches with a 2-second minimum fetch interval. A
     * successful fetch is activated. A failed one is only logged, and the defaults or earlier
     * activated values stay in effect.
     */
    private void setupRemoteConfig() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(R.xml.remote_config);
        // Passing the activity scopes the listener to it, so the listener is dropped once the
        // activity stops.
        remoteConfig.fetch(2L).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    remoteConfig.activate();
                    Log.i(tag, "Firebase Remote Config Fetched!");
                } else {
                    Log.i(tag, "Firebase Remote Config Fetched FAILED!");
                }
            }
        });
    }

    /**
     * Each track method logs one analytics event whose name is also a bundle key holding
     * eventName, plus the screen name under "telainicio". For example, trackRating("avaliou_app",
     * "telainicio") logs event avaliou_app with avaliou_app set to "avaliou_app" and telainicio
     * set to "telainicio".
     */
    private void trackSubscription(String eventName, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("viu_assinatura", eventName);
        bundle.putString("telainicio", screenName);
        analytics.logEvent("viu_assinatura", bundle);

    }

    private void trackRating(String eventName, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("avaliou_app", eventName);
        bundle.putString("telainicio", screenName);
        analytics.logEvent("avaliou_app", bundle);
    }

    private void trackOldReader(String eventName, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("ler_antigo", eventName);
        bundle.putString("telainicio", screenName);
        analytics.logEvent("ler_antigo", bundle);
    }

    private void trackSearch(String eventName, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("ler_busca", eventName);
        bundle.putString("telainicio", screenName);
        analytics.logEvent("ler_busca", bundle);
    }

    private void trackDevotional(String eventName, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("ler_devocional", eventName);
        bundle.putString("telainicio", screenName);
        analytics.logEvent("ler_devocional", bundle);
    }

    private void trackDictionary(String eventName, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("ler_dicionario", eventName);
        bundle.putString("telainicio", screenName);
        analytics.logEvent("ler_dicionario", bundle);
    }

    private void trackNewReader(String eventName, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("ler_novo", eventName);
        bundle.putString("telainicio", screenName);
        analytics.logEvent("ler_novo", bundle);
    }

    private void trackOrders(String eventName, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("ler_pedidos", eventName);
        bundle.putString("telainicio", screenName);
        analytics.logEvent("ler_pedidos", bundle);
    }

    private void trackPlan(String eventName, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("ler_plano", eventName);
        bundle.putString("telainicio", screenName);
        analytics.logEvent("ler_plano", bundle);
    }

    private void trackPolicy(String eventName, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("ler_politica", eventName);
        bundle.putString("telainicio", screenName);
        analytics.logEvent("ler_politica", bundle);
    }

    private void trackRadios(String eventName, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("ler_radios", eventName);
        bundle.putString("telainicio", screenName);
        analytics.logEvent("ler_radios", bundle);
    }

    private void trackApiThemes(String eventName, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("ler_temas_api", eventName);
        bundle.putString("telainicio", screenName);
        analytics.logEvent("ler_temas_api", bundle);
    }

    private void trackBankThemes(String eventName, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("ler_temas_banco", eventName);
        bundle.putString("telainicio", screenName);
        analytics.logEvent("ler_temas_banco", bundle);
    }

    private void trackVerses(String eventName, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("ler_versiculos", eventName);
        bundle.putString("telainicio", screenName);
        analytics.logEvent("ler_versiculos", bundle);
    }

    private void trackQuiz(String eventName, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("quiz_biblico", eventName);
        bundle.putString("telainicio", screenName);
        analytics.logEvent("quiz_biblico", bundle);
    }

    /**
     * Registers three toast classes under three keys and sends each instance the bridge creates to
     * onToastMessage. A non-empty toastFilter takes precedence over toastPattern. With both unset,
     * neither filter setter is called.
     */
    private ToastConfig createToastConfig() {
        ToastConfig config = ToastConfig.create()
                .register("toast_public", PublicToast.class)
                .register("toast_private", PrivateToast.class)
                .register("toast_authorized", AuthorizedToast.class)
                .setInstanceListener(this::onToastMessage)

                ;
        if (!TextUtils.isEmpty(toastFilter)) {
            config.setFilter(toastFilter);
        } else if (toastPattern != null) {
            config.setFilterPattern(toastPattern);
        }
        return config;
    }

    /**
     * The flow starts with request code 1234 from this activity. A SendIntentException shows the
     * same toast as checkAppUpdate.
     */
    private void startUpdateFlow(AppUpdateInfo result) {
            try {
                appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.IMMEDIATE, this, 1234);

            } catch (IntentSender.SendIntentException e) {
                Toast.makeText(this.getBaseContext(), "Você está utilizando a versão mais recente do app", Toast.LENGTH_LONG).show();
            }
    }

    /**
     * Builds the first-launch notice. Its confirm button, a tap outside or the back key all close
     * it. The caller must call show itself.
     */
    public void setupNoticeDialog() {
        AvisoBinding binding = AvisoBinding.inflate(getLayoutInflater());
        dialogBuilder = new AlertDialog.Builder(this);
        binding.btnDialogConfirmar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // noticeDialog is assigned a few lines below, before the view can be tapped, so it
                // is set here.
                noticeDialog.dismiss();
            }
        });
        dialogBuilder.setView(binding.getRoot());

        noticeDialog = dialogBuilder.create();
        noticeDialog.setCanceledOnTouchOutside(true);
        noticeDialog.setCancelable(true);
    }

    /**
     * Builds the exit dialog with an embedded web page, a banner ad and three buttons. Quit ends
     * the process. The radio button sends the app to the home screen but keeps it running. Confirm
     * only closes the dialog. Quit and confirm restore the banner and button group that
     * onBackPressed hid. The radio button leaves that to onResume when the user comes back.
     */
    public void setupExitDialog() {
        CustomExitDialogOldBinding binding = CustomExitDialogOldBinding.inflate(getLayoutInflater());
        dialogBuilder = new AlertDialog.Builder(this);
        binding.wvsaida.getSettings().setJavaScriptEnabled(true);
        binding.wvsaida.loadUrl("https://start.example/homedois.html");
        binding.wvsaida.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a main-frame failure hides the page. Failed images or scripts inside a page
                // that did load leave it visible.
                if (!request.isForMainFrame()) return;
                binding.wvsaida.setVisibility(View.GONE);
            }
        });

        // Same remote config key the start screen banner loader uses in onCreate.
        final Long sdkAtual = FirebaseRemoteConfig.getInstance().getLong("sdk_atual");
        AdLoader exitDialogLoader = new AdLoader(this, sdkAtual);
        AdRequest2 adRequest = new AdRequest2("YOUR_EXIT_BANNER_AD_UNIT_ID", "YOUR_EXIT_BANNER_ALT_AD_UNIT_ID", "");
        exitDialogLoader.loadBanner(binding.adViewContainer, adRequest, true);
        binding.btnDialogFechar.setText(getResources().getString(R.string.dialog_option_quit));
        binding.btnDialogFechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before exiting so the dialog window is not left attached while the
                // activities finish.
                exitDialog.dismiss();
                View bannerContainerView = findViewById(R.id.ad_view_container);
                if (bannerContainerView != null) {
                    bannerContainerView.setVisibility(View.VISIBLE);
                }
                ConstraintLayout buttonGroupLayout = findViewById(R.id.constraintLayout3);
                if (buttonGroupLayout != null) {
                    buttonGroupLayout.setVisibility(View.VISIBLE);
                }
                // finishAffinity closes the activities in this task, then System.exit ends the
                // process.
                finishAffinity();
                System.exit(0);
            }
        });
        binding.btnDialogRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the app to the background by opening the home screen
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // The dialog is dismissed after the home intent is sent, so on return the start
                // screen shows without it.
                exitDialog.dismiss();
            }
        });
        binding.btnDialogConfirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View bannerContainerView = findViewById(R.id.ad_view_container);
                if (bannerContainerView != null) {
                    bannerContainerView.setVisibility(View.VISIBLE);
                }
                ConstraintLayout buttonGroupLayout = findViewById(R.id.constraintLayout3);
                if (buttonGroupLayout != null) {
                    buttonGroupLayout.setVisibility(View.VISIBLE);
                }
                // Closing without exiting undoes what onBackPressed did, so the screen looks as it
                // did before back was pressed.
                exitDialog.dismiss();
            }
        });


        dialogBuilder.setView(binding.getRoot());

        exitDialog = dialogBuilder.create();
        // Not cancelable, so neither the back key nor an outside tap can close it; only its
        // buttons do.
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setCancelable(false);
    }

    /**
     * Replaces the default back behavior, so back never finishes this activity. It hides the
     * banner and button group, then opens the exit dialog. The null checks let it run even if
     * those views are not found.
     */
    @Override
    public void onBackPressed() {
        View bannerContainerView = findViewById(R.id.ad_view_container);
        if (bannerContainerView != null) {
            bannerContainerView.setVisibility(View.INVISIBLE);
        }
        ConstraintLayout buttonGroupLayout = findViewById(R.id.constraintLayout3);
        if (buttonGroupLayout != null) {
            buttonGroupLayout.setVisibility(View.INVISIBLE);
        }
        // exitDialog is normally set by onCreate. The isShowing check keeps show from being called
        // again on a dialog already open.
        if (exitDialog != null && !exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        supportHelper = new SupportHelper(this);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Limits the notification permission prompt to at most two launches. Launch 1 shows the
        // notice instead. If the permission is still missing on API 33 or later, launch 2 asks
        // with count 0 and stores 1, and launch 3 asks and stores 2. From launch 4 on, count < 2
        // fails.
        int count = pref.getInt("post_notifications_request_count", 0);
        // The default false sends a fresh install into this branch once. commit writes the flag
        // synchronously, so it is stored before the rest of setup runs.
        if (!pref.getBoolean("first_time_open_app", false)) {
            setupNoticeDialog();
            noticeDialog.show();
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("first_time_open_app", true);
            editor.commit();
        } else if (count < 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("post_notifications_request_count", count + 1);
            editor.commit();
        }
        // Starts the fetch asynchronously. The getLong reads below run right after, so they get
        // default or earlier activated values, not this launch's fetch.
        setupRemoteConfig();
        // Assigned before any button listener exists, so the track methods never see it null.
        analytics = FirebaseAnalytics.getInstance(this);
        AdsInitializer.init(this);
        final Long sdkInt = FirebaseRemoteConfig.getInstance().getLong("sdk_int");
        // This single interstitial loader is captured by every menu listener below that calls
        // showInterstitial.
        AdLoader adLoader = new AdLoader(this, sdkInt);
        adLoader.loadInterstitial(new AdRequest2("YOUR_INTERSTITIAL_AD_UNIT_ID", "YOUR_INTERSTITIAL_ALT_AD_UNIT_ID", ""));
        Long sdkAtual = FirebaseRemoteConfig.getInstance().getLong("sdk_atual");
        // The same loader serves both the banner and the native ad, each with its own request.
        AdLoader bannerAdLoader = new AdLoader(this, sdkAtual);
        AdRequest2 adRequest = new AdRequest2("YOUR_BANNER_AD_UNIT_ID", "YOUR_BANNER_ALT_AD_UNIT_ID", "");
        bannerAdLoader.loadBanner(binding.adViewContainer, adRequest, false);
        AdRequest2 nativeAdRequest = new AdRequest2("YOUR_NATIVE_AD_UNIT_ID", "YOUR_NATIVE_ALT_AD_UNIT_ID", "");
        bannerAdLoader.loadNativeAd(binding.myTemplate, binding.nativeAdLayout, nativeAdRequest);
        // Built here so that onBackPressed finds a non-null exitDialog.
        setupExitDialog();
        // Loads the local start page with caching off and a JS bridge built from createToastConfig
        // and DefaultToastHandler. isWebLoaded decides whether each bridge call is authorized.
        webView = XWebView.with(findViewById(R.id.wv), this)
                .setCacheMode(WebSettings.LOAD_NO_CACHE)
                .setJSBridgeEnabled(createToastConfig(), new DefaultToastHandler())
                .setJSBridgeAuthorizedChecker(this::isWebLoaded)
                .loadUrl("file:///android_asset/www/telainicial.html");
        binding.antigo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the event, starts the screen, then asks the shared loader for an
                // interstitial. Most menu buttons below repeat this order.
                Intent intent = new Intent(MainActivityStart.this, MainOldActivityRadio.class);
                trackOldReader("ler_antigo", "telainicio");
                startActivity(intent);
                adLoader.showInterstitial();
            }
        });
        binding.novo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityStart.this, MainNewActivityRadio.class);
                trackNewReader("ler_novo", "telainicio");
                startActivity(intent);
                adLoader.showInterstitial();
            }
        });
        binding.devocional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityStart.this, ActivityDevocional.class);
                trackDevotional("ler_deocional", "telainicio");
                startActivity(intent);
                adLoader.showInterstitial();
            }
        });
        binding.plano.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityStart.this, MainPlanoActivityRadio.class);
                trackPlan("ler_plano", "telainicio");
                startActivity(intent);
                adLoader.showInterstitial();
            }
        });
        binding.radios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityStart.this, MainActivityRadios.class);
                trackRadios("ler_radios", "telainicio");
                startActivity(intent);
                adLoader.showInterstitial();
            }
        });
        binding.versiculos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityStart.this, VersiculosActivity.class);
                trackVerses("ler_versiculos", "telainicio");
                startActivity(intent);
                adLoader.showInterstitial();
            }
        });
        // Every tap builds a new AppUpdateManager that replaces the previous one, and then checks
        // for an update. Exceptions from creation are only printed.
        binding.atualizacao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

                    checkAppUpdate();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.dicionario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityStart.this, MainDicionarioActivityRadio.class);
                trackDictionary("ler_dicionario", "telainicio");
                startActivity(intent);
                adLoader.showInterstitial();
            }
        });
        binding.pesquisa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityStart.this, MainBuscaActivityRadio.class);
                trackSearch("ler_busca", "telainicio");
                startActivity(intent);
                adLoader.showInterstitial();
            }
        });
        binding.pedidos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityStart.this, MainPedidoActivity.class);
                trackOrders("ler_pedidos", "telainicio");
                startActivity(intent);
                adLoader.showInterstitial();
            }
        });
        binding.temasapi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityStart.this, CatActivityAPI.class);
                trackApiThemes("ler_temasapi", "telainicio");
                startActivity(intent);
                adLoader.showInterstitial();
            }
        });
        binding.temasbanco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityStart.this, CatActivity.class);
                trackBankThemes("ler_temasbanco", "telainicio");
                startActivity(intent);
                adLoader.showInterstitial();
            }
        });
        // The policy screen opens without an interstitial.
        binding.politica.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityStart.this, MainPoliticaActivity.class);
                trackPolicy("ler_politica","telainicio");
                startActivity(intent);
            }
        });
        binding.btnGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other menu buttons, this one starts the screen and the ad first and
                // logs its event last.
                Intent intent = new Intent(MainActivityStart.this, JogoActvity.class);
                startActivity(intent);
                adLoader.showInterstitial();
                trackQuiz("quiz_biblico","telainicio");
            }
        });
        // Logs the event, then opens the store listing through a market URI built from this
        // package name. If no app can handle it, the toast is shown instead of the exception
        // propagating.
        binding.btnAvalia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trackRating("avaliou_app","telainicio");
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getBaseContext(), "Google Play Services não está instalado neste aparelho", Toast.LENGTH_LONG).show();
                }
            }
        });
        binding.btnAssinar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The subscription screen opens without an interstitial, and the event is logged
                // after it starts.
                Intent goToSubscription = new Intent(MainActivityStart.this, AssinaturaActivity.class);
                startActivity(goToSubscription);
                trackSubscription("viu_assinatura","telainicio");
            }
        });
        // Consent is requested last, after the ad loaders have already been asked to load.
        setupConsent();
    }

    /**
     * Makes the banner and button group visible again, including after back hid them and the user
     * left through the exit dialog's home button. The null checks match those in onBackPressed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        View bannerContainerView = findViewById(R.id.ad_view_container);
        if (bannerContainerView != null) {
            bannerContainerView.setVisibility(View.VISIBLE);
        }
        ConstraintLayout buttonGroupLayout = findViewById(R.id.constraintLayout3);
        if (buttonGroupLayout != null) {
            buttonGroupLayout.setVisibility(View.VISIBLE);
        }
    }
}
