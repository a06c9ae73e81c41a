/*
 * Hosts a local HTML page in an XWebView with a JavaScript bridge, alongside a delayed
 * interstitial ad and a native ad. onCreate builds the bridge config, which maps three toast names
 * to classes and passes this activity to any JSToast instance. The bridge's authorized checker
 * reads the flagged field, which loadStartPage sets to true just before loading plano.html. Back
 * presses and the floating button both call webView.goBack() and act only when it returns false;
 * the button then opens MainActivityRadios. The ad timer started in onCreate is cancelled in
 * onDestroy.
 */
package com.gardatra.MenusRadios;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.gardatra.MainActivityRadios;
import com.gardatra.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.joey.xwebview.XWebView;
import com.safedk.android.utils.Logger;

import java.util.regex.Pattern;

import config.ToastConfig;
import handler.DefaultToastHandler;
import com.joey.xwebview.xwebview.jsbridge.method.XJavaMethod;

import toast.AuthorizedToast;
import toast.PrivateToast;
import toast.PublicToast;
import com.gardatra.JavaMethod.JSToast;

import callback.WebViewCallback;

import ads.AdLoader;
import ads.AdRequest2;

public class MainPlanoActivityRadio extends AppCompatActivity implements WebViewCallback {
    private final String startUrl = "file:///android_asset/www/plano.html";
    private XWebView webView;
    private FirebaseAnalytics firebaseAnalytics;
    private String filterName = "ddd";
    private Pattern filterPattern = Pattern.compile(".*");
    /**
     * Read by the bridge's authorized checker through isFlagged. It is false until loadStartPage
     * runs and true afterwards, since loadStartPage is the only caller of toggleFlag.
     */
    private boolean flagged;
    private CountDownTimer adTimer;
    private void toggleFlag() {
        if (!flagged)
            flagged = true;
        else
            flagged = false;
    }
    /**
     * Both url and method are ignored, so every bridge call gets the same answer: the current
     * flagged value.
     */
    private boolean isFlagged(String url, String method) {
        return flagged;
    }
    /**
     * Instance listener for the bridge config. Only JSToast instances receive this activity as
     * their context; other method instances are left as they are.
     */
    private void handleToast(String name, XJavaMethod method) {
        if (method instanceof JSToast)
            ((JSToast)method).setContext(this);
    }
    /**
     * Resetting and then toggling leaves flagged true before plano.html loads, whatever its
     * earlier value was.
     */
    private void loadStartPage() {
        flagged = false;
        toggleFlag();
        webView.loadUrl(startUrl);
    }
    private ToastConfig buildWebConfig() {
        ToastConfig config = ToastConfig.create().register("toast_public",
                PublicToast.class).register("toast_private", PrivateToast.class)
                .register("toast_authorized", AuthorizedToast.class)
                .setInstanceListener((name, method) -> handleToast(name, method));
        // A non-empty filterName takes priority and the pattern is then not applied. Both are set
        // where they are declared, so the config that onCreate builds filters by the host "ddd".
        if (!TextUtils.isEmpty(filterName))
            config.setFilter(filterName);
        else if (filterPattern != null)
            config.setFilterPattern(filterPattern);
        return config;
    }

    /**
     * Hides the navigation bar. The sticky immersive flag lets it reappear briefly on a swipe and
     * then hide again.
     */
    public void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
    @Override
    public void onBackPressed() {
        // The default back handling runs only when webView.goBack() returns false.
        if (!webView.goBack())
            super.onBackPressed();
    }
    @Override
    public void onResult(String content) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outras);

        hideSystemUi();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Interstitial loader built from the remote config value sdk_atual. The same instance is
        // used by the timer's onFinish, which loads, and by the floating button, which shows.
        AdLoader adss = new AdLoader(this, FirebaseRemoteConfig.getInstance().getLong("sdk_atual"));
        // onTick does nothing, so only the end matters: the ad load starts once, 30000 ms after
        // creation, unless the screen is destroyed first. The 2000 ms interval only sets when the
        // 15 unused ticks fire.
        adTimer = new CountDownTimer(30000,2000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {

                adss.loadInterstitial(new AdRequest2("YOUR_ADMOB_AD_UNIT_ID", "YOUR_SECONDARY_AD_UNIT_ID", ""));

            }
        }.start();

        findViewById(R.id.floatingActionButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The ad is shown only after the navigation request, and only when webView.goBack()
                    // is false. The catch path repeats the navigation without showing an ad.
                    if (!webView.goBack()) {
                        Intent intent = new Intent(MainPlanoActivityRadio.this, MainActivityRadios.class);
                        safeStartActivity(MainPlanoActivityRadio.this, intent);
                        adss.showInterstitial();}
                } catch (Exception exception) {
                    if (!webView.goBack()) {
                        Intent intent = new Intent(MainPlanoActivityRadio.this, MainActivityRadios.class);
                        safeStartActivity(MainPlanoActivityRadio.this, intent);}
                }

            }
        });
        /**AD Nativo*/
        AdLoader ad = new AdLoader(this, FirebaseRemoteConfig.getInstance().getLong("sdk_atuallpedido"));
        // A second AdLoader, built from the remote value sdk_atuallpedido, fills the native
        // template inside native_ad_layout2 with this request.
        AdRequest2 nativeRequest = new AdRequest2("YOUR_ADMOB_NATIVE_AD_UNIT_ID","YOUR_SECONDARY_NATIVE_AD_UNIT_ID","");
        TemplateView template = findViewById(R.id.my_template2);
        FrameLayout frameLayout =
                findViewById(R.id.native_ad_layout2);
        ad.loadNativeAd(template,frameLayout,nativeRequest);
        // The builder first loads index.html, and loadStartPage right after loads plano.html in
        // the same view. The authorized checker defers to isFlagged on every bridge call.
        webView = XWebView.with(findViewById(R.id.wv), this)
                .setCacheMode(WebSettings.LOAD_NO_CACHE)
                .setJSBridgeEnabled(buildWebConfig(), new DefaultToastHandler())
                .setJSBridgeAuthorizedChecker((url, method) -> isFlagged(url, method))
                .loadUrl("file:///android_asset/index.html");
        loadStartPage();

    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from starting an interstitial load for an activity that
        // is already destroyed.
        adTimer.cancel();
        super.onDestroy();
    }
}
