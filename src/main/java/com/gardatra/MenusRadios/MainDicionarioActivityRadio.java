/*
 * Shows a bundled dictionary page in an XWebView with a JS bridge and places ads around it.
 * onCreate runs in a fixed order: immersive UI, an interstitial loader fired by a 30 s timer, the
 * floating button, a native ad, then the web view, and last resetAndLoad. Bridge calls use the
 * ToastConfig from buildConfig, and each call is gated by isToggleSet. isToggleSet returns the
 * toggleState that resetAndLoad leaves true. Back and the floating button both move back through
 * web history first, and only leave the screen when none is left.
 */
package com.gardatra.MenusRadios;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import androidx.appcompat.app.AppCompatActivity;

import com.gardatra.MainActivityRadios;
import com.gardatra.R;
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

public class MainDicionarioActivityRadio extends AppCompatActivity implements WebViewCallback {
    /**
     * The dictionary asset page this screen ends up showing after onCreate.
     */
    private final String startUrl = "file:///android_asset/www/livros/dicionario/dic.html";
    private FirebaseAnalytics mFirebaseAnalytics;
    private XWebView webView;
    private String searchQuery = "ddd";
    private Pattern searchPattern = Pattern.compile(".*");
    /**
     * Consulted by the bridge's authorization checker; written only by toggleFlag and
     * resetAndLoad, and true once onCreate has finished.
     */
    private boolean toggleState; //状态
    /**
     * A field rather than a local so that onDestroy can cancel the pending countdown.
     */
    private CountDownTimer adTimer;

    /**
     * Inverts toggleState; resetAndLoad, the only caller, sets false first, so the result there is
     * always true.
     */
    private void toggleFlag() {
        if (toggleState) {
            toggleState = false;
        } else {
            toggleState = true;
        }
    }

    /**
     * url and method are ignored; each call returns toggleState as it is at that moment, read
     * through the lambda given to setJSBridgeAuthorizedChecker.
     */
    private boolean isToggleSet(final String url, final String method) {
        return toggleState;
    }

    /**
     * Called for each instance the bridge config creates: a JSToast receives this activity as its
     * context, and any other method type is left unchanged.
     */
    private void handleToastEvent(final String name, final XJavaMethod method) {
        if (method instanceof JSToast) {
            ((JSToast) method).setContext(this);
        }
    }

    /**
     * Trace: false is stored, toggleFlag turns it to true, and the page then loaded can pass the
     * bridge checker.
     */
    private void resetAndLoad() {
        toggleState = false;
        toggleFlag();
        webView.loadUrl(startUrl);
    }

    /**
     * searchQuery wins; the pattern is used only when the query is null or empty. Both are set
     * where they are declared, so the config that onCreate builds filters by the host "ddd".
     */
    private ToastConfig buildConfig() {
        // Maps three bridge names to toast classes and hooks handleToastEvent for new instances.
        final ToastConfig toastConfig = ToastConfig.create()
                .register("toast_public", PublicToast.class)
                .register("toast_private", PrivateToast.class)
                .register("toast_authorized", AuthorizedToast.class)
                .setInstanceListener((name, method) -> handleToastEvent(name, method));
        if (!TextUtils.isEmpty(searchQuery))
            toastConfig.setFilter(searchQuery);
        else if (searchPattern != null)
            toastConfig.setFilterPattern(searchPattern);
        return toastConfig;
    }

    /**
     * Sticky immersive mode hides the navigation bar; a swipe reveals it for a moment before it
     * hides again. It is applied only once, in onCreate.
     */
    public void hideSystemUi() {

        View decorView = getWindow().getDecorView();

        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );

    }

    @Override
    public void onBackPressed() {
        // When goBack() returns true the press is consumed and the activity stays open.
        if (webView.goBack()) {

        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biblia);
        hideSystemUi();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Loader for the interstitial; its second argument is remote config key "sdk_atual", read
        // as a long.
        final AdLoader adLoader = new AdLoader(this, FirebaseRemoteConfig.getInstance().getLong("sdk_atual"));


        // The 2 s ticks do nothing; the interstitial is requested only at onFinish, 30 s after
        // onCreate, unless the screen is destroyed first.
        adTimer = new CountDownTimer(30000, 2000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                adLoader.loadInterstitial(new AdRequest2("YOUR_INTERSTITIAL_AD_UNIT_ID", "YOUR_INTERSTITIAL_MEDIATION_ID", ""));
            }
        }.start();


        findViewById(R.id.floatingActionButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // With web history the tap goes back a page; without it, MainActivityRadios is
                // started and the interstitial is shown afterwards.
                try {
                    if (webView.goBack()) {

                    } else {
                        final Intent intent = new Intent(MainDicionarioActivityRadio.this, MainActivityRadios.class);
                        startActivitySafely(MainDicionarioActivityRadio.this, intent);
                        adLoader.showInterstitial();
                    }
                } catch (Exception e) {
                    // On any exception in the try, the back-or-leave choice is repeated without
                    // the interstitial call, so leaving the screen still works.
                    if (webView.goBack()) {

                    } else {
                        final Intent intent = new Intent(MainDicionarioActivityRadio.this, MainActivityRadios.class);
                        startActivitySafely(MainDicionarioActivityRadio.this, intent);
                    }
                }
            }

            // Writes a fixed log line via Logger.d, then starts the activity; a null intent
            // returns early, but both callers above always pass a new Intent.
            public static void startActivitySafely(Context context, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }
        });


        // A separate loader, keyed by "sdk_atuallpedido", fills the native ad template and layout.
        final AdLoader nativeAdLoader = new AdLoader(this, FirebaseRemoteConfig.getInstance().getLong("sdk_atuallpedido"));
        nativeAdLoader.loadNativeAd(findViewById(R.id.my_template2), findViewById(R.id.native_ad_layout2),
                new AdRequest2("YOUR_NATIVE_AD_UNIT_ID", "YOUR_NATIVE_MEDIATION_ID", "")); //原生1

        // The chain's own loadUrl call gets index.html; resetAndLoad below then passes startUrl to loadUrl.
        webView = XWebView.with(findViewById(R.id.wv),this).setCacheMode(WebSettings.LOAD_NO_CACHE)
                .setJSBridgeEnabled(buildConfig(), new DefaultToastHandler())
                .setJSBridgeAuthorizedChecker((url, method) -> isToggleSet(url, method)).loadUrl("file:///android_asset/index.html");

        // Has to follow the webView assignment above, because resetAndLoad calls webView.loadUrl
        // and would throw NullPointerException otherwise.
        resetAndLoad();
    }

    /**
     * WebViewCallback results are not used by this screen.
     */
    @Override
    public void onResult(String result)
    {

    }

    @Override
    protected void onDestroy() {
        // adTimer is set only in onCreate, so this assumes onCreate reached the timer setup.
        adTimer.cancel();
        super.onDestroy();
    }
}
