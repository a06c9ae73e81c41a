// Stand-in for XWebViewAssistant (com.joey.xwebview), which no registry serves: wraps an
// android.webkit.WebView (JavaScript on, cache mode, loading, back in the page history) and adds
// one JavaScript bridge object, "XWebView", that runs the Java methods of a config.ToastConfig
// by name after a permission check. A page calls XWebView.call('toast_public', 'texto').
package com.joey.xwebview;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.joey.xwebview.xwebview.jsbridge.method.XJavaMethod;

import config.ToastConfig;
import handler.ToastHandler;

public class XWebView {

    /** Decides whether the page at url may call an authorized method. */
    public interface Authorization {
        boolean allow(String url, String method);
    }

    private final WebView webView;
    private final Activity activity;
    private ToastConfig config;
    private ToastHandler handler;
    private Authorization authorization;

    private XWebView(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the WebView, so they enter its page history.
        webView.setWebViewClient(new WebViewClient());
    }

    public static XWebView with(WebView webView, Activity activity) {
        return new XWebView(webView, activity);
    }

    /** Sets the cache mode (a WebSettings.LOAD_* value). */
    public XWebView setCacheMode(int cacheMode) {
        webView.getSettings().setCacheMode(cacheMode);
        return this;
    }

    /** Adds the bridge object that runs the methods registered in config. */
    public XWebView setJSBridgeEnabled(ToastConfig config, ToastHandler handler) {
        this.config = config;
        this.handler = handler;
        webView.addJavascriptInterface(new Bridge(), "XWebView");
        return this;
    }

    public XWebView setJSBridgeAuthorizedChecker(Authorization authorization) {
        this.authorization = authorization;
        return this;
    }

    public XWebView loadUrl(String url) {
        webView.loadUrl(url);
        return this;
    }

    /** Goes back in the page history; false when there is no page to go back to. */
    public boolean goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private void dispatch(String name, String argument) {
        String url = webView.getUrl();
        Class<? extends XJavaMethod> type = config.get(name);
        if (type == null) {
            handler.onRefused(url, name, "not registered");
            return;
        }
        XJavaMethod method;
        try {
            method = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("cannot create " + type.getName(), ex);
        }
        if (!permitted(method.level(), url, name)) {
            handler.onRefused(url, name, "not permitted");
            return;
        }
        if (config.getInstanceListener() != null) {
            config.getInstanceListener().onInstance(name, method);
        }
        method.run(argument);
    }

    private boolean permitted(XJavaMethod.Level level, String url, String name) {
        switch (level) {
            case PUBLIC:
                return true;
            case PRIVATE:
                return config.allows(url);
            default:
                return config.allows(url)
                        || (authorization != null && authorization.allow(url, name));
        }
    }

    /** The object pages see as window.XWebView. */
    public class Bridge {
        @JavascriptInterface
        public void call(final String name, final String argument) {
            // JavaScript calls arrive on a WebView thread; the WebView and the methods run on
            // the main one.
            activity.runOnUiThread(() -> dispatch(name, argument));
        }
    }
}
