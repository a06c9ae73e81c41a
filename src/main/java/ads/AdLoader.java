package ads;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

/**
 * Carrega os anúncios de uma tela pelo Google Mobile Ads: intersticial, banner e nativo.
 * Nada é carregado para usuário premium, com adsEnabled desligado ou quando o Remote Config
 * manda sdk 0 para a posição. Um banner ou nativo só entra na tela quando carrega; até lá os
 * containers ficam como estão.
 */
public class AdLoader {

    private static final String TAG = "AdLoader";
    /** Unidade de teste usada enquanto isProduction for false. */
    private static final String ID_TESTE = "ca-app-pub-3940256099942544/0000000000";

    /** true: carrega as unidades reais das telas; false: a unidade de teste. */
    public static boolean isProduction;
    /** Desligado só em memória (AssinaturaActivity); volta a true quando o processo recomeça. */
    public static boolean adsEnabled = true;

    private final Activity activity;
    /** Valor sdk_* do Remote Config da posição; 0 desliga os anúncios dela. */
    private final long sdk;
    private PublisherInterstitialAd interstitial;

    public AdLoader(Activity activity, long sdk) {
        this.activity = activity;
        this.sdk = sdk;
    }

    private boolean podeCarregar() {
        boolean premium = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("premium", false);
        return adsEnabled && !premium && sdk != 0;
    }

    private String unidade(AdRequest2 request) {
        return isProduction ? request.admobId : ID_TESTE;
    }

    public void loadInterstitial(AdRequest2 request) {
        if (!podeCarregar()) {
            return;
        }
        final PublisherInterstitialAd ad = new PublisherInterstitialAd(activity);
        ad.setAdUnitId(unidade(request));
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitial = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d(TAG, "Intersticial não carregou: " + error.getMessage());
            }

            @Override
            public void onAdClosed() {
                // Each interstitial is shown once.
                interstitial = null;
            }
        });
        ad.loadAd(new PublisherAdRequest.Builder().build());
    }

    /** Shows the loaded interstitial; does nothing when none has loaded. */
    public void showInterstitial() {
        if (adsEnabled && interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /** adaptive: the banner takes the container's whole width instead of the standard 320x50. */
    public void loadBanner(final ViewGroup container, AdRequest2 request, boolean adaptive) {
        if (!podeCarregar()) {
            return;
        }
        final AdView adView = new AdView(activity);
        adView.setAdUnitId(unidade(request));
        adView.setAdSize(adaptive ? new AdSize(AdSize.FULL_WIDTH, AdSize.AUTO_HEIGHT) : AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.removeAllViews();
                container.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d(TAG, "Banner não carregou: " + error.getMessage());
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** The loaded native ad goes into template, and layout, which holds it, is made visible. */
    public void loadNativeAd(final TemplateView template, final View layout, AdRequest2 request) {
        if (!podeCarregar()) {
            return;
        }
        new com.google.android.gms.ads.AdLoader.Builder(activity, unidade(request))
                .forNativeAd(nativeAd -> {
                    template.setNativeAd(nativeAd);
                    layout.setVisibility(View.VISIBLE);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.d(TAG, "Nativo não carregou: " + error.getMessage());
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
