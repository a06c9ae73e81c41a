package com.gardatra;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.appcompat.app.AppCompatActivity;

import com.gardatra.JavaMethod.JSToast;
import com.joey.xwebview.XWebView;
import com.joey.xwebview.xwebview.jsbridge.method.XJavaMethod;

import config.ToastConfig;
import handler.DefaultToastHandler;

import toast.AuthorizedToast;
import toast.PrivateToast;
import toast.PublicToast;

/**
 * Radios screen: a bundled page in an XWebView. The floating button and back move back in
 * the page history, and close the screen when there is no page to go back to. The other page
 * screens the start screen opens (VersiculosActivity, MainPedidoActivity, MainPoliticaActivity)
 * are this screen with their own page.
 */
public class MainActivityRadios extends AppCompatActivity {
    private final String startUrl;
    private XWebView webView;

    public MainActivityRadios() {
        this("file:///android_asset/www/radios.html");
    }

    protected MainActivityRadios(String startUrl) {
        this.startUrl = startUrl;
    }

    private void handleToastEvent(final String name, final XJavaMethod method) {
        if (method instanceof JSToast) {
            ((JSToast) method).setContext(this);
        }
    }

    /**
     * No host filter or pattern is set, so only toast_public runs from the page.
     */
    private ToastConfig buildConfig() {
        return ToastConfig.create()
                .register("toast_public", PublicToast.class)
                .register("toast_private", PrivateToast.class)
                .register("toast_authorized", AuthorizedToast.class)
                .setInstanceListener((name, method) -> handleToastEvent(name, method));
    }

    @Override
    public void onBackPressed() {
        if (!webView.goBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_radios);

        findViewById(R.id.floatingActionButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        webView = XWebView.with(findViewById(R.id.wv), this).setCacheMode(WebSettings.LOAD_NO_CACHE)
                .setJSBridgeEnabled(buildConfig(), new DefaultToastHandler()).loadUrl(startUrl);
    }
}
