// Stand-in for XWebViewAssistant (com.joey.xwebview), which no registry serves: receives the
// bridge calls that are refused (method not registered or not permitted for the page).
package handler;

public interface ToastHandler {
    void onRefused(String url, String method, String reason);
}
