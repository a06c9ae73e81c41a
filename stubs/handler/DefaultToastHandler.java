// Stand-in for XWebViewAssistant (com.joey.xwebview), which no registry serves: the default
// handler of refused bridge calls, which writes them to the log.
package handler;

import android.util.Log;

public class DefaultToastHandler implements ToastHandler {

    @Override
    public void onRefused(String url, String method, String reason) {
        Log.w("XWebView", "refused " + method + " from " + url + ": " + reason);
    }
}
