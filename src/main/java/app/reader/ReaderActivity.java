/*
 * Shows one bundled HTML page per calendar day inside a WebView wrapped by XWebView, with a
 * JavaScript bridge and a banner ad below it. onCreate runs everything in a fixed order. It
 * configures the wrapper with no caching, a bridge built from buildToastConfig and an
 * authorization check, then fills pageUrls and has loadPageOfDay pick the page for the current day
 * of the year. The toggle field is shared state: loadPageOfDay sets it, and isAuthorized reads it
 * whenever the bridge asks. Back navigation returns to MainActivityStart through safeStartActivity
 * and closes this screen.
 */
package app.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.gardatra.MainActivityStart;
import com.gardatra.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.joey.xwebview.XWebView;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import config.ToastConfig;
import ads.AdsInitializer;
import handler.DefaultToastHandler;
import com.joey.xwebview.xwebview.jsbridge.method.XJavaMethod;

import toast.AuthorizedToast;
import toast.PrivateToast;
import toast.PublicToast;
import com.gardatra.JavaMethod.JSToast;

import ads.AdLoader;
import ads.AdRequest2;

// Carga la página del día, gestiona los toasts de la web y muestra el anuncio
public class ReaderActivity extends AppCompatActivity {

    // Flags / estado
    private boolean toggle;
    /**
     * buildToastConfig passes this to setFilter whenever it is non-empty, and urlPattern is then
     * ignored. It starts as a non-empty string, so with the initial values only the host branch is
     * taken.
     */
    private String allowedHost = "ddd";
    /**
     * buildToastConfig uses this only when allowedHost is null or empty. The expression .* matches
     * any string, including an empty one, so if this branch were taken the pattern would reject
     * nothing.
     */
    private Pattern urlPattern = Pattern.compile(".*");

    // Instancia de motor web
    private XWebView webView;
    /**
     * Set once in onCreate from FirebaseAnalytics.getInstance, which hands back one shared
     * instance for the process.
     */
    private FirebaseAnalytics analytics;

    // Rutas
    private final String assetBaseUrl = "file:///android_asset/www/livros/";
    /**
     * Starts empty and is filled by loadPageList in onCreate. Order matters, because loadPageOfDay
     * picks an entry by its position. If the list is still empty when loadPageOfDay runs, the
     * modulo by size zero throws ArithmeticException.
     */
    private List<String> pageUrls = new ArrayList<>();

    // Controles
    boolean loaded = false;
    private boolean pending = false;
    boolean started = false;

    private int counter = 0;

    // ===============================
    // FLAG HANDLING
    // ===============================
    private void toggleFlag() {
        // Flips the flag. loadPageOfDay calls this right after setting the flag to false, so on
        // that path it always ends up true.
        if (!this.toggle) {
            this.toggle = true;
        } else {
            this.toggle = false;
        }
    }

    // Carga la lista de páginas de capítulos
    private void loadPageList() {
      // Appends 450 asset URLs in a fixed order, and entry i is the page for day i+1 of the year:
      // this first entry is shown on day 1, the next on day 2. Each path is a folder and a file
      // name under the same www/livros directory that assetBaseUrl names, written out in full.
      // Inserting or removing an entry shifts the page of every later day, so existing dates keep
      // their pages only if new entries go at the end. Calling this twice would append the whole
      // list again.
      pageUrls.add("file:///android_asset/www/livros/24/34.html");
      pageUrls.add("file:///android_asset/www/livros/23/27.html");
      pageUrls.add("file:///android_asset/www/livros/18/36.html");
      pageUrls.add("file:///android_asset/www/livros/11/22.html");
      pageUrls.add("file:///android_asset/www/livros/44/15.html");
      pageUrls.add("file:///android_asset/www/livros/05/10.html");
      pageUrls.add("file:///android_asset/www/livros/01/32.html");
      pageUrls.add("file:///android_asset/www/livros/44/24.html");
      pageUrls.add("file:///android_asset/www/livros/10/15.html");
      pageUrls.add("file:///android_asset/www/livros/27/6.html");
      pageUrls.add("file:///android_asset/www/livros/12/25.html");
      pageUrls.add("file:///android_asset/www/livros/33/5.html");
      pageUrls.add("file:///android_asset/www/livros/43/3.html");
      pageUrls.add("file:///android_asset/www/livros/66/21.html");
      pageUrls.add("file:///android_asset/www/livros/43/19.html");
      pageUrls.add("file:///android_asset/www/livros/05/23.html");
      pageUrls.add("file:///android_asset/www/livros/30/8.html");
      pageUrls.add("file:///android_asset/www/livros/01/7.html");
      pageUrls.add("file:///android_asset/www/livros/42/9.html");
      pageUrls.add("file:///android_asset/www/livros/50/2.html");
      pageUrls.add("file:///android_asset/www/livros/22/3.html");
      pageUrls.add("file:///android_asset/www/livros/12/22.html");
      pageUrls.add("file:///android_asset/www/livros/26/5.html");
      pageUrls.add("file:///android_asset/www/livros/43/4.html");
      pageUrls.add("file:///android_asset/www/livros/48/6.html");
      pageUrls.add("file:///android_asset/www/livros/04/22.html");
      pageUrls.add("file:///android_asset/www/livros/24/25.html");
      pageUrls.add("file:///android_asset/www/livros/44/9.html");
      pageUrls.add("file:///android_asset/www/livros/40/26.html");
      pageUrls.add("file:///android_asset/www/livros/04/20.html");
      pageUrls.add("file:///android_asset/www/livros/24/35.html");
      pageUrls.add("file:///android_asset/www/livros/13/27.html");
      pageUrls.add("file:///android_asset/www/livros/23/65.html");
      pageUrls.add("file:///android_asset/www/livros/26/40.html");
      pageUrls.add("file:///android_asset/www/livros/19/6.html");
      pageUrls.add("file:///android_asset/www/livros/13/7.html");
      pageUrls.add("file:///android_asset/www/livros/45/8.html");
      pageUrls.add("file:///android_asset/www/livros/19/78.html");
      pageUrls.add("file:///android_asset/www/livros/19/150.html");
      pageUrls.add("file:///android_asset/www/livros/18/42.html");
      pageUrls.add("file:///android_asset/www/livros/05/6.html");
      pageUrls.add("file:///android_asset/www/livros/03/14.html");
      pageUrls.add("file:///android_asset/www/livros/23/34.html");
      pageUrls.add("file:///android_asset/www/livros/42/11.html");
      pageUrls.add("file:///android_asset/www/livros/45/5.html");
      pageUrls.add("file:///android_asset/www/livros/54/1.html");
      pageUrls.add("file:///android_asset/www/livros/33/2.html");
      pageUrls.add("file:///android_asset/www/livros/58/11.html");
      pageUrls.add("file:///android_asset/www/livros/02/11.html");
      pageUrls.add("file:///android_asset/www/livros/09/12.html");
      pageUrls.add("file:///android_asset/www/livros/58/9.html");
      pageUrls.add("file:///android_asset/www/livros/61/2.html");
      pageUrls.add("file:///android_asset/www/livros/26/38.html");
      pageUrls.add("file:///android_asset/www/livros/27/4.html");
      pageUrls.add("file:///android_asset/www/livros/01/46.html");
      pageUrls.add("file:///android_asset/www/livros/21/11.html");
      pageUrls.add("file:///android_asset/www/livros/19/47.html");
      pageUrls.add("file:///android_asset/www/livros/49/5.html");
      pageUrls.add("file:///android_asset/www/livros/01/33.html");
      pageUrls.add("file:///android_asset/www/livros/58/1.html");
      pageUrls.add("file:///android_asset/www/livros/04/21.html");
      pageUrls.add("file:///android_asset/www/livros/42/24.html");
      pageUrls.add("file:///android_asset/www/livros/44/17.html");
      pageUrls.add("file:///android_asset/www/livros/21/9.html");
      pageUrls.add("file:///android_asset/www/livros/19/139.html");
      pageUrls.add("file:///android_asset/www/livros/02/4.html");
      pageUrls.add("file:///android_asset/www/livros/19/42.html");
      pageUrls.add("file:///android_asset/www/livros/19/103.html");
      pageUrls.add("file:///android_asset/www/livros/28/7.html");
      pageUrls.add("file:///android_asset/www/livros/12/17.html");
      pageUrls.add("file:///android_asset/www/livros/06/19.html");
      pageUrls.add("file:///android_asset/www/livros/02/20.html");
      pageUrls.add("file:///android_asset/www/livros/24/13.html");
      pageUrls.add("file:///android_asset/www/livros/44/4.html");
      pageUrls.add("file:///android_asset/www/livros/05/4.html");
      pageUrls.add("file:///android_asset/www/livros/42/23.html");
      pageUrls.add("file:///android_asset/www/livros/09/6.html");
      pageUrls.add("file:///android_asset/www/livros/40/28.html");
      pageUrls.add("file:///android_asset/www/livros/13/12.html");
      pageUrls.add("file:///android_asset/www/livros/19/35.html");
      pageUrls.add("file:///android_asset/www/livros/19/66.html");
      pageUrls.add("file:///android_asset/www/livros/15/9.html");
      pageUrls.add("file:///android_asset/www/livros/23/45.html");
      pageUrls.add("file:///android_asset/www/livros/23/48.html");
      pageUrls.add("file:///android_asset/www/livros/51/1.html");
      pageUrls.add("file:///android_asset/www/livros/17/10.html");
      pageUrls.add("file:///android_asset/www/livros/19/72.html");
      pageUrls.add("file:///android_asset/www/livros/47/2.html");
      pageUrls.add("file:///android_asset/www/livros/19/94.html");
      pageUrls.add("file:///android_asset/www/livros/14/34.html");
      pageUrls.add("file:///android_asset/www/livros/26/23.html");
      pageUrls.add("file:///android_asset/www/livros/18/21.html");
      pageUrls.add("file:///android_asset/www/livros/10/21.html");
      pageUrls.add("file:///android_asset/www/livros/46/1.html");
      pageUrls.add("file:///android_asset/www/livros/15/4.html");
      pageUrls.add("file:///android_asset/www/livros/24/40.html");
      pageUrls.add("file:///android_asset/www/livros/12/12.html");
      pageUrls.add("file:///android_asset/www/livros/66/2.html");
      pageUrls.add("file:///android_asset/www/livros/02/33.html");
      pageUrls.add("file:///android_asset/www/livros/13/14.html");
      pageUrls.add("file:///android_asset/www/livros/07/4.html");
      pageUrls.add("file:///android_asset/www/livros/09/11.html");
      pageUrls.add("file:///android_asset/www/livros/22/2.html");
      pageUrls.add("file:///android_asset/www/livros/05/22.html");
      pageUrls.add("file:///android_asset/www/livros/16/3.html");
      pageUrls.add("file:///android_asset/www/livros/01/17.html");
      pageUrls.add("file:///android_asset/www/livros/60/3.html");
      pageUrls.add("file:///android_asset/www/livros/23/46.html");
      pageUrls.add("file:///android_asset/www/livros/44/12.html");
      pageUrls.add("file:///android_asset/www/livros/40/8.html");
      pageUrls.add("file:///android_asset/www/livros/19/5.html");
      pageUrls.add("file:///android_asset/www/livros/07/15.html");
      pageUrls.add("file:///android_asset/www/livros/06/23.html");
      pageUrls.add("file:///android_asset/www/livros/05/9.html");
      pageUrls.add("file:///android_asset/www/livros/02/16.html");
      pageUrls.add("file:///android_asset/www/livros/55/1.html");
      pageUrls.add("file:///android_asset/www/livros/02/19.html");
      pageUrls.add("file:///android_asset/www/livros/18/4.html");
      pageUrls.add("file:///android_asset/www/livros/19/118.html");
      pageUrls.add("file:///android_asset/www/livros/23/43.html");
      pageUrls.add("file:///android_asset/www/livros/13/22.html");
      pageUrls.add("file:///android_asset/www/livros/14/21.html");
      pageUrls.add("file:///android_asset/www/livros/09/5.html");
      pageUrls.add("file:///android_asset/www/livros/23/37.html");
      pageUrls.add("file:///android_asset/www/livros/03/7.html");
      pageUrls.add("file:///android_asset/www/livros/20/18.html");
      pageUrls.add("file:///android_asset/www/livros/17/9.html");
      pageUrls.add("file:///android_asset/www/livros/47/8.html");
      pageUrls.add("file:///android_asset/www/livros/11/15.html");
      pageUrls.add("file:///android_asset/www/livros/45/10.html");
      pageUrls.add("file:///android_asset/www/livros/19/147.html");
      pageUrls.add("file:///android_asset/www/livros/41/8.html");
      pageUrls.add("file:///android_asset/www/livros/28/3.html");
      pageUrls.add("file:///android_asset/www/livros/23/20.html");
      pageUrls.add("file:///android_asset/www/livros/49/1.html");
      pageUrls.add("file:///android_asset/www/livros/19/46.html");
      pageUrls.add("file:///android_asset/www/livros/18/23.html");
      pageUrls.add("file:///android_asset/www/livros/58/12.html");
      pageUrls.add("file:///android_asset/www/livros/03/4.html");
      pageUrls.add("file:///android_asset/www/livros/12/13.html");
      pageUrls.add("file:///android_asset/www/livros/01/42.html");
      pageUrls.add("file:///android_asset/www/livros/35/1.html");
      pageUrls.add("file:///android_asset/www/livros/54/5.html");
      pageUrls.add("file:///android_asset/www/livros/09/31.html");
      pageUrls.add("file:///android_asset/www/livros/01/26.html");
      pageUrls.add("file:///android_asset/www/livros/25/1.html");
      pageUrls.add("file:///android_asset/www/livros/16/1.html");
      pageUrls.add("file:///android_asset/www/livros/33/6.html");
      pageUrls.add("file:///android_asset/www/livros/24/41.html");
      pageUrls.add("file:///android_asset/www/livros/66/8.html");
      pageUrls.add("file:///android_asset/www/livros/05/5.html");
      pageUrls.add("file:///android_asset/www/livros/38/10.html");
      pageUrls.add("file:///android_asset/www/livros/06/17.html");
      pageUrls.add("file:///android_asset/www/livros/15/8.html");
      pageUrls.add("file:///android_asset/www/livros/06/2.html");
      pageUrls.add("file:///android_asset/www/livros/19/39.html");
      pageUrls.add("file:///android_asset/www/livros/24/39.html");
      pageUrls.add("file:///android_asset/www/livros/12/14.html");
      pageUrls.add("file:///android_asset/www/livros/66/5.html");
      pageUrls.add("file:///android_asset/www/livros/44/21.html");
      pageUrls.add("file:///android_asset/www/livros/24/37.html");
      pageUrls.add("file:///android_asset/www/livros/37/1.html");
      pageUrls.add("file:///android_asset/www/livros/14/28.html");
      pageUrls.add("file:///android_asset/www/livros/10/22.html");
      pageUrls.add("file:///android_asset/www/livros/58/5.html");
      pageUrls.add("file:///android_asset/www/livros/03/27.html");
      pageUrls.add("file:///android_asset/www/livros/23/9.html");
      pageUrls.add("file:///android_asset/www/livros/05/19.html");
      pageUrls.add("file:///android_asset/www/livros/56/3.html");
      pageUrls.add("file:///android_asset/www/livros/09/23.html");
      pageUrls.add("file:///android_asset/www/livros/62/2.html");
      pageUrls.add("file:///android_asset/www/livros/19/13.html");
      pageUrls.add("file:///android_asset/www/livros/23/18.html");
      pageUrls.add("file:///android_asset/www/livros/06/4.html");
      pageUrls.add("file:///android_asset/www/livros/23/4.html");
      pageUrls.add("file:///android_asset/www/livros/14/22.html");
      pageUrls.add("file:///android_asset/www/livros/19/136.html");
      pageUrls.add("file:///android_asset/www/livros/47/5.html");
      pageUrls.add("file:///android_asset/www/livros/26/24.html");
      pageUrls.add("file:///android_asset/www/livros/26/33.html");
      pageUrls.add("file:///android_asset/www/livros/19/87.html");
      pageUrls.add("file:///android_asset/www/livros/19/65.html");
      pageUrls.add("file:///android_asset/www/livros/47/10.html");
      pageUrls.add("file:///android_asset/www/livros/29/1.html");
      pageUrls.add("file:///android_asset/www/livros/25/2.html");
      pageUrls.add("file:///android_asset/www/livros/01/6.html");
      pageUrls.add("file:///android_asset/www/livros/01/30.html");
      pageUrls.add("file:///android_asset/www/livros/19/131.html");
      pageUrls.add("file:///android_asset/www/livros/19/124.html");
      pageUrls.add("file:///android_asset/www/livros/42/4.html");
      pageUrls.add("file:///android_asset/www/livros/03/24.html");
      pageUrls.add("file:///android_asset/www/livros/54/6.html");
      pageUrls.add("file:///android_asset/www/livros/07/2.html");
      pageUrls.add("file:///android_asset/www/livros/20/30.html");
      pageUrls.add("file:///android_asset/www/livros/03/10.html");
      pageUrls.add("file:///android_asset/www/livros/19/24.html");
      pageUrls.add("file:///android_asset/www/livros/15/1.html");
      pageUrls.add("file:///android_asset/www/livros/23/15.html");
      pageUrls.add("file:///android_asset/www/livros/46/9.html");
      pageUrls.add("file:///android_asset/www/livros/45/9.html");
      pageUrls.add("file:///android_asset/www/livros/05/15.html");
      pageUrls.add("file:///android_asset/www/livros/23/41.html");
      pageUrls.add("file:///android_asset/www/livros/18/25.html");
      pageUrls.add("file:///android_asset/www/livros/26/41.html");
      pageUrls.add("file:///android_asset/www/livros/01/14.html");
      pageUrls.add("file:///android_asset/www/livros/66/16.html");
      pageUrls.add("file:///android_asset/www/livros/50/3.html");
      pageUrls.add("file:///android_asset/www/livros/18/3.html");
      pageUrls.add("file:///android_asset/www/livros/09/9.html");
      pageUrls.add("file:///android_asset/www/livros/24/14.html");
      pageUrls.add("file:///android_asset/www/livros/01/43.html");
      pageUrls.add("file:///android_asset/www/livros/14/19.html");
      pageUrls.add("file:///android_asset/www/livros/15/3.html");
      pageUrls.add("file:///android_asset/www/livros/04/3.html");
      pageUrls.add("file:///android_asset/www/livros/23/1.html");
      pageUrls.add("file:///android_asset/www/livros/11/17.html");
      pageUrls.add("file:///android_asset/www/livros/23/53.html");
      pageUrls.add("file:///android_asset/www/livros/42/6.html");
      pageUrls.add("file:///android_asset/www/livros/24/46.html");
      pageUrls.add("file:///android_asset/www/livros/43/11.html");
      pageUrls.add("file:///android_asset/www/livros/10/1.html");
      pageUrls.add("file:///android_asset/www/livros/20/13.html");
      pageUrls.add("file:///android_asset/www/livros/04/1.html");
      pageUrls.add("file:///android_asset/www/livros/34/2.html");
      pageUrls.add("file:///android_asset/www/livros/13/28.html");
      pageUrls.add("file:///android_asset/www/livros/14/25.html");
      pageUrls.add("file:///android_asset/www/livros/40/12.html");
      pageUrls.add("file:///android_asset/www/livros/19/60.html");
      pageUrls.add("file:///android_asset/www/livros/42/17.html");
      pageUrls.add("file:///android_asset/www/livros/40/4.html");
      pageUrls.add("file:///android_asset/www/livros/21/12.html");
      pageUrls.add("file:///android_asset/www/livros/02/36.html");
      pageUrls.add("file:///android_asset/www/livros/23/2.html");
      pageUrls.add("file:///android_asset/www/livros/27/7.html");
      pageUrls.add("file:///android_asset/www/livros/46/2.html");
      pageUrls.add("file:///android_asset/www/livros/23/8.html");
      pageUrls.add("file:///android_asset/www/livros/66/6.html");
      pageUrls.add("file:///android_asset/www/livros/12/21.html");
      pageUrls.add("file:///android_asset/www/livros/23/29.html");
      pageUrls.add("file:///android_asset/www/livros/45/13.html");
      pageUrls.add("file:///android_asset/www/livros/14/8.html");
      pageUrls.add("file:///android_asset/www/livros/19/71.html");
      pageUrls.add("file:///android_asset/www/livros/49/6.html");
      pageUrls.add("file:///android_asset/www/livros/27/2.html");
      pageUrls.add("file:///android_asset/www/livros/13/25.html");
      pageUrls.add("file:///android_asset/www/livros/19/130.html");
      pageUrls.add("file:///android_asset/www/livros/27/8.html");
      pageUrls.add("file:///android_asset/www/livros/11/4.html");
      pageUrls.add("file:///android_asset/www/livros/19/98.html");
      pageUrls.add("file:///android_asset/www/livros/23/52.html");
      pageUrls.add("file:///android_asset/www/livros/18/12.html");
      pageUrls.add("file:///android_asset/www/livros/01/44.html");
      pageUrls.add("file:///android_asset/www/livros/41/11.html");
      pageUrls.add("file:///android_asset/www/livros/24/21.html");
      pageUrls.add("file:///android_asset/www/livros/02/39.html");
      pageUrls.add("file:///android_asset/www/livros/19/8.html");
      pageUrls.add("file:///android_asset/www/livros/26/20.html");
      pageUrls.add("file:///android_asset/www/livros/48/2.html");
      pageUrls.add("file:///android_asset/www/livros/19/59.html");
      pageUrls.add("file:///android_asset/www/livros/14/5.html");
      pageUrls.add("file:///android_asset/www/livros/19/16.html");
      pageUrls.add("file:///android_asset/www/livros/01/16.html");
      pageUrls.add("file:///android_asset/www/livros/05/21.html");
      pageUrls.add("file:///android_asset/www/livros/58/7.html");
      pageUrls.add("file:///android_asset/www/livros/19/148.html");
      pageUrls.add("file:///android_asset/www/livros/42/1.html");
      pageUrls.add("file:///android_asset/www/livros/41/9.html");
      pageUrls.add("file:///android_asset/www/livros/01/12.html");
      pageUrls.add("file:///android_asset/www/livros/66/7.html");
      pageUrls.add("file:///android_asset/www/livros/55/3.html");
      pageUrls.add("file:///android_asset/www/livros/30/3.html");
      pageUrls.add("file:///android_asset/www/livros/21/5.html");
      pageUrls.add("file:///android_asset/www/livros/26/19.html");
      pageUrls.add("file:///android_asset/www/livros/05/13.html");
      pageUrls.add("file:///android_asset/www/livros/44/14.html");
      pageUrls.add("file:///android_asset/www/livros/11/5.html");
      pageUrls.add("file:///android_asset/www/livros/06/7.html");
      pageUrls.add("file:///android_asset/www/livros/01/34.html");
      pageUrls.add("file:///android_asset/www/livros/07/8.html");
      pageUrls.add("file:///android_asset/www/livros/44/26.html");
      pageUrls.add("file:///android_asset/www/livros/24/8.html");
      pageUrls.add("file:///android_asset/www/livros/16/12.html");
      pageUrls.add("file:///android_asset/www/livros/07/13.html");
      pageUrls.add("file:///android_asset/www/livros/01/48.html");
      pageUrls.add("file:///android_asset/www/livros/19/48.html");
      pageUrls.add("file:///android_asset/www/livros/23/19.html");
      pageUrls.add("file:///android_asset/www/livros/01/25.html");
      pageUrls.add("file:///android_asset/www/livros/26/16.html");
      pageUrls.add("file:///android_asset/www/livros/01/36.html");
      pageUrls.add("file:///android_asset/www/livros/42/14.html");
      pageUrls.add("file:///android_asset/www/livros/19/100.html");
      pageUrls.add("file:///android_asset/www/livros/40/18.html");
      pageUrls.add("file:///android_asset/www/livros/10/16.html");
      pageUrls.add("file:///android_asset/www/livros/19/57.html");
      pageUrls.add("file:///android_asset/www/livros/24/22.html");
      pageUrls.add("file:///android_asset/www/livros/02/31.html");
      pageUrls.add("file:///android_asset/www/livros/66/20.html");
      pageUrls.add("file:///android_asset/www/livros/24/10.html");
      pageUrls.add("file:///android_asset/www/livros/04/34.html");
      pageUrls.add("file:///android_asset/www/livros/24/23.html");
      pageUrls.add("file:///android_asset/www/livros/23/17.html");
      pageUrls.add("file:///android_asset/www/livros/01/5.html");
      pageUrls.add("file:///android_asset/www/livros/18/18.html");
      pageUrls.add("file:///android_asset/www/livros/10/24.html");
      pageUrls.add("file:///android_asset/www/livros/18/2.html");
      pageUrls.add("file:///android_asset/www/livros/19/49.html");
      pageUrls.add("file:///android_asset/www/livros/46/11.html");
      pageUrls.add("file:///android_asset/www/livros/19/19.html");
      pageUrls.add("file:///android_asset/www/livros/18/17.html");
      pageUrls.add("file:///android_asset/www/livros/20/22.html");
      pageUrls.add("file:///android_asset/www/livros/09/21.html");
      pageUrls.add("file:///android_asset/www/livros/19/126.html");
      pageUrls.add("file:///android_asset/www/livros/13/18.html");
      pageUrls.add("file:///android_asset/www/livros/24/27.html");
      pageUrls.add("file:///android_asset/www/livros/23/66.html");
      pageUrls.add("file:///android_asset/www/livros/19/54.html");
      pageUrls.add("file:///android_asset/www/livros/28/13.html");
      pageUrls.add("file:///android_asset/www/livros/01/8.html");
      pageUrls.add("file:///android_asset/www/livros/19/92.html");
      pageUrls.add("file:///android_asset/www/livros/52/1.html");
      pageUrls.add("file:///android_asset/www/livros/12/4.html");
      pageUrls.add("file:///android_asset/www/livros/02/7.html");
      pageUrls.add("file:///android_asset/www/livros/56/1.html");
      pageUrls.add("file:///android_asset/www/livros/13/24.html");
      pageUrls.add("file:///android_asset/www/livros/19/63.html");
      pageUrls.add("file:///android_asset/www/livros/38/12.html");
      pageUrls.add("file:///android_asset/www/livros/19/32.html");
      pageUrls.add("file:///android_asset/www/livros/19/102.html");
      pageUrls.add("file:///android_asset/www/livros/42/12.html");
      pageUrls.add("file:///android_asset/www/livros/18/32.html");
      pageUrls.add("file:///android_asset/www/livros/19/36.html");
      pageUrls.add("file:///android_asset/www/livros/19/141.html");
      pageUrls.add("file:///android_asset/www/livros/09/17.html");
      pageUrls.add("file:///android_asset/www/livros/01/39.html");
      pageUrls.add("file:///android_asset/www/livros/13/20.html");
      pageUrls.add("file:///android_asset/www/livros/13/23.html");
      pageUrls.add("file:///android_asset/www/livros/26/43.html");
      pageUrls.add("file:///android_asset/www/livros/23/21.html");
      pageUrls.add("file:///android_asset/www/livros/18/10.html");
      pageUrls.add("file:///android_asset/www/livros/51/2.html");
      pageUrls.add("file:///android_asset/www/livros/13/16.html");
      pageUrls.add("file:///android_asset/www/livros/19/138.html");
      pageUrls.add("file:///android_asset/www/livros/18/35.html");
      pageUrls.add("file:///android_asset/www/livros/06/8.html");
      pageUrls.add("file:///android_asset/www/livros/09/10.html");
      pageUrls.add("file:///android_asset/www/livros/14/36.html");
      pageUrls.add("file:///android_asset/www/livros/11/11.html");
      pageUrls.add("file:///android_asset/www/livros/38/1.html");
      pageUrls.add("file:///android_asset/www/livros/44/3.html");
      pageUrls.add("file:///android_asset/www/livros/03/13.html");
      pageUrls.add("file:///android_asset/www/livros/04/19.html");
      pageUrls.add("file:///android_asset/www/livros/50/4.html");
      pageUrls.add("file:///android_asset/www/livros/44/23.html");
      pageUrls.add("file:///android_asset/www/livros/20/25.html");
      pageUrls.add("file:///android_asset/www/livros/19/83.html");
      pageUrls.add("file:///android_asset/www/livros/47/1.html");
      pageUrls.add("file:///android_asset/www/livros/06/18.html");
      pageUrls.add("file:///android_asset/www/livros/39/4.html");
      pageUrls.add("file:///android_asset/www/livros/20/6.html");
      pageUrls.add("file:///android_asset/www/livros/21/8.html");
      pageUrls.add("file:///android_asset/www/livros/26/26.html");
      pageUrls.add("file:///android_asset/www/livros/10/9.html");
      pageUrls.add("file:///android_asset/www/livros/18/9.html");
      pageUrls.add("file:///android_asset/www/livros/44/7.html");
      // Index 364: the page for day 365, the last day of a common year.
      pageUrls.add("file:///android_asset/www/livros/23/57.html");
      // Index 365, reached only on day 366 of a leap year, the largest value DAY_OF_YEAR can take.
      pageUrls.add("file:///android_asset/www/livros/04/36.html");
      pageUrls.add("file:///android_asset/www/livros/40/3.html");
      pageUrls.add("file:///android_asset/www/livros/52/2.html");
      pageUrls.add("file:///android_asset/www/livros/24/52.html");
      pageUrls.add("file:///android_asset/www/livros/02/13.html");
      pageUrls.add("file:///android_asset/www/livros/18/39.html");
      pageUrls.add("file:///android_asset/www/livros/42/13.html");
      pageUrls.add("file:///android_asset/www/livros/06/12.html");
      pageUrls.add("file:///android_asset/www/livros/21/10.html");
      pageUrls.add("file:///android_asset/www/livros/19/44.html");
      pageUrls.add("file:///android_asset/www/livros/43/14.html");
      pageUrls.add("file:///android_asset/www/livros/40/9.html");
      pageUrls.add("file:///android_asset/www/livros/40/11.html");
      pageUrls.add("file:///android_asset/www/livros/13/6.html");
      pageUrls.add("file:///android_asset/www/livros/11/10.html");
      pageUrls.add("file:///android_asset/www/livros/04/15.html");
      pageUrls.add("file:///android_asset/www/livros/04/28.html");
      pageUrls.add("file:///android_asset/www/livros/41/10.html");
      pageUrls.add("file:///android_asset/www/livros/28/8.html");
      pageUrls.add("file:///android_asset/www/livros/41/5.html");
      pageUrls.add("file:///android_asset/www/livros/01/10.html");
      pageUrls.add("file:///android_asset/www/livros/24/29.html");
      pageUrls.add("file:///android_asset/www/livros/23/36.html");
      pageUrls.add("file:///android_asset/www/livros/60/2.html");
      pageUrls.add("file:///android_asset/www/livros/24/17.html");
      pageUrls.add("file:///android_asset/www/livros/24/19.html");
      pageUrls.add("file:///android_asset/www/livros/11/1.html");
      pageUrls.add("file:///android_asset/www/livros/60/1.html");
      pageUrls.add("file:///android_asset/www/livros/01/37.html");
      pageUrls.add("file:///android_asset/www/livros/20/29.html");
      pageUrls.add("file:///android_asset/www/livros/45/12.html");
      pageUrls.add("file:///android_asset/www/livros/33/3.html");
      pageUrls.add("file:///android_asset/www/livros/19/17.html");
      pageUrls.add("file:///android_asset/www/livros/18/37.html");
      pageUrls.add("file:///android_asset/www/livros/19/101.html");
      pageUrls.add("file:///android_asset/www/livros/59/2.html");
      pageUrls.add("file:///android_asset/www/livros/22/6.html");
      pageUrls.add("file:///android_asset/www/livros/12/18.html");
      pageUrls.add("file:///android_asset/www/livros/23/55.html");
      pageUrls.add("file:///android_asset/www/livros/28/11.html");
      pageUrls.add("file:///android_asset/www/livros/11/8.html");
      pageUrls.add("file:///android_asset/www/livros/22/7.html");
      pageUrls.add("file:///android_asset/www/livros/26/6.html");
      pageUrls.add("file:///android_asset/www/livros/03/26.html");
      pageUrls.add("file:///android_asset/www/livros/46/5.html");
      pageUrls.add("file:///android_asset/www/livros/01/29.html");
      pageUrls.add("file:///android_asset/www/livros/23/40.html");
      pageUrls.add("file:///android_asset/www/livros/46/15.html");
      pageUrls.add("file:///android_asset/www/livros/63/1.html");
      pageUrls.add("file:///android_asset/www/livros/45/7.html");
      pageUrls.add("file:///android_asset/www/livros/19/76.html");
      pageUrls.add("file:///android_asset/www/livros/03/5.html");
      pageUrls.add("file:///android_asset/www/livros/26/46.html");
      pageUrls.add("file:///android_asset/www/livros/58/8.html");
      pageUrls.add("file:///android_asset/www/livros/14/3.html");
      pageUrls.add("file:///android_asset/www/livros/19/45.html");
      pageUrls.add("file:///android_asset/www/livros/02/3.html");
      pageUrls.add("file:///android_asset/www/livros/24/20.html");
      pageUrls.add("file:///android_asset/www/livros/12/9.html");
      pageUrls.add("file:///android_asset/www/livros/26/39.html");
      pageUrls.add("file:///android_asset/www/livros/09/15.html");
      pageUrls.add("file:///android_asset/www/livros/19/88.html");
      pageUrls.add("file:///android_asset/www/livros/04/2.html");
      pageUrls.add("file:///android_asset/www/livros/19/22.html");
      pageUrls.add("file:///android_asset/www/livros/20/8.html");
      pageUrls.add("file:///android_asset/www/livros/24/12.html");
      pageUrls.add("file:///android_asset/www/livros/23/61.html");
      pageUrls.add("file:///android_asset/www/livros/01/28.html");
      pageUrls.add("file:///android_asset/www/livros/19/107.html");
      pageUrls.add("file:///android_asset/www/livros/19/70.html");
      pageUrls.add("file:///android_asset/www/livros/23/51.html");
      pageUrls.add("file:///android_asset/www/livros/01/24.html");
      pageUrls.add("file:///android_asset/www/livros/19/23.html");
      pageUrls.add("file:///android_asset/www/livros/20/14.html");
      pageUrls.add("file:///android_asset/www/livros/24/24.html");
      pageUrls.add("file:///android_asset/www/livros/19/93.html");
      pageUrls.add("file:///android_asset/www/livros/05/3.html");
      pageUrls.add("file:///android_asset/www/livros/43/9.html");
      pageUrls.add("file:///android_asset/www/livros/38/14.html");
      pageUrls.add("file:///android_asset/www/livros/44/19.html");
      pageUrls.add("file:///android_asset/www/livros/26/45.html");
      pageUrls.add("file:///android_asset/www/livros/01/19.html");
      pageUrls.add("file:///android_asset/www/livros/24/32.html");
      pageUrls.add("file:///android_asset/www/livros/06/21.html");
      pageUrls.add("file:///android_asset/www/livros/24/16.html");
    }

    // Devuelve el flag actual para la URL consultada
    private boolean isAuthorized(String url, String method) {
        // Every URL and method gets the same answer. Only the current toggle value decides it,
        // and both arguments are ignored.
        return this.toggle;
    }

    // Da el contexto al método recibido si es de tipo JSToast
    private void handleToast(String tag, XJavaMethod message) {
        // Other method types get no context; tag is not used.
        if (message instanceof JSToast) {
            ((JSToast) message).setContext(this);
        }
    }

    // Carga la página correspondiente al día del año
    private void loadPageOfDay() {
        // The flag is reset to false before it is toggled, so it ends true whatever its previous
        // value was. The authorization check registered in onCreate reads it.
        this.toggle = false;
        // The reset before toggleFlag fixes the end state at true. Without it, each call would
        // flip the flag, and every second call would leave the bridge check answering false.
        toggleFlag();

        // Calendar.getInstance uses the device's default time zone and locale, so the day, and
        // with it the page, changes at local midnight. DAY_OF_YEAR runs from 1 to 365, or to 366
        // in a leap year.
        int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Subtracting one maps day 1 to index 0. Example: on day 45 the index is 44 % 450 = 44,
        // the 45th URL added. The modulo keeps any positive day inside the list, whatever its
        // length. With 450 entries and at most 366 days it never wraps, so the index is always
        // dayOfYear minus one.
        int index = (dayOfYear - 1) % this.pageUrls.size();
        // Cannot go out of range, because the index lies between 0 and size minus 1 for any
        // non-empty list.
        String url = this.pageUrls.get(index);
        // Goes through the wrapper's own loadUrl. In onCreate this comes after the index.html load
        // on the same wrapper, so the day's page is the later of the two requests.
        this.webView.loadUrl(url);
    }

    // Construye la configuración de toasts y el filtro de URLs
    private ToastConfig buildToastConfig() {
        // Each register call ties a tag string to a class, and these three pairs are the whole set
        // this screen configures. The listener lambda passes its tag and XJavaMethod arguments on
        // to handleToast, which gives JSToast instances this activity as their context. The chain
        // ends by assigning the config to cfg, so the filter calls below change that same object.
        ToastConfig cfg = ToastConfig.create()
                .register("toast_public", PublicToast.class)
                .register("toast_private", PrivateToast.class)
                .register("toast_authorized", AuthorizedToast.class)
                .setInstanceListener((tag, message) -> handleToast(tag, message));
        // At most one filter is set. A non-empty host string wins, the pattern is used only when
        // the host is null or empty, and if both are absent neither setter is called.
        if (!TextUtils.isEmpty(this.allowedHost)) {
            // Receives the raw allowedHost string unchanged. With the initial field values this is
            // the branch that runs.
            cfg.setFilter(this.allowedHost);
        } else if (this.urlPattern != null) {
            // Reached only when allowedHost is null or empty and urlPattern is non-null.
            cfg.setFilterPattern(this.urlPattern);
        }
        // The same object is returned after the filter calls, so the setters matter only for what
        // they change on cfg, not for any value they return.
        return cfg;
    }

    /**
     * Replaces the default back handling, which would only finish this activity, with a hop to
     * MainActivityStart. super.onBackPressed is not called; finish below closes the screen
     * instead.
     */
    @Override
    public void onBackPressed() {
        // The intent names MainActivityStart explicitly, so only that activity can receive it.
        Intent intent = new Intent(this, MainActivityStart.class);
        // If MainActivityStart is already in the task, the activities above it are closed instead
        // of a new copy being stacked on top. setFlags replaces any flags already on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Goes through safeStartActivity, which logs the call and skips a null intent. The intent
        // built here is never null, so the start always reaches startActivity.
        safeStartActivity(this, intent);
        // Finishing here removes this screen even when MainActivityStart was not below it in the
        // task and CLEAR_TOP had nothing to clear, so the next back press does not come back here.
        finish();
    }

    /**
     * Order matters here. The wrapper must exist before loadPageOfDay uses webView, and the list
     * must be filled before its size is used. The authorization checker is a lambda that calls
     * isAuthorized each time it runs, so it reads the toggle as loadPageOfDay leaves it, not the
     * field's value at registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before the layout is set and any view is looked up.
        super.onCreate(savedInstanceState);
        // The layout must contain wv2 and ad_view_container2, because both are found by id further
        // down. findViewById returns null for an id that is not in it.
        setContentView(R.layout.activity_main_noite);

        // wv2 must be a WebView or a subclass of it. Any other view type throws
        // ClassCastException here.
        WebView rawWebView = findViewById(R.id.wv2);

        // Configura motor web
        this.webView = XWebView.with(rawWebView, this)
                .setCacheMode(WebSettings.LOAD_NO_CACHE)
                .setJSBridgeEnabled(buildToastConfig(), new DefaultToastHandler())
                .setJSBridgeAuthorizedChecker((url, method) -> isAuthorized(url, method))
                .loadUrl("file:///android_asset/index.html");

        // Carga las páginas y la del día
        loadPageList();
        // This must follow loadPageList, because the day index is taken modulo the list size. It
        // also sets the toggle to true, which the authorization check registered above reads.
        loadPageOfDay();
        // Runs after both page requests have been issued, so the page loading set up above does
        // not wait on it.
        this.analytics = FirebaseAnalytics.getInstance(this);

        // Ad setup is called before the loader below is created and the banner is requested.
        // Moving it after them changes that order.
        AdsInitializer.init(this);
        Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // getLong reads the value FirebaseRemoteConfig currently holds for the key sdk_atual, with
        // no fetch here. If no value has been fetched or set as a default, it returns 0, and that
        // 0 is what the loader receives.
        AdLoader adLoader = new AdLoader(this, FirebaseRemoteConfig.getInstance().getLong("sdk_atual"));
        AdRequest2 adConfig = new AdRequest2("YOUR_AD_UNIT_ID", "YOUR_PLACEMENT_ID", "");
        // The cast needs ad_view_container2 to be a FrameLayout or a subclass of it; any other
        // view type throws ClassCastException. The false argument is passed to loadBanner as is.
        adLoader.loadBanner((FrameLayout) findViewById(R.id.ad_view_container2), adConfig, false);
    }

    /**
     * Public and static, so any class can call it with any Context, not only this activity.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        // Logged before the null check, so the line appears even when no activity is then started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns quietly instead of reaching startActivity.
        if (intent == null) {
            return;
        }
        // Exceptions from startActivity, such as no activity matching the intent, are not caught
        // here and reach the caller. From a context that is not an activity, Android needs
        // FLAG_ACTIVITY_NEW_TASK on the intent. onBackPressed passes the activity itself, so it
        // does not need that flag.
        context.startActivity(intent);
    }
}
