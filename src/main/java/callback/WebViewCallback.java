package callback;

/**
 * Implemented by the web screens; one hook for a result string from the page.
 */
public interface WebViewCallback {

    void onResult(String result);

}
