/*
 * Robolectric tests of ReaderActivity. One test checks that the screen loads the chapter page for
 * the current day of the year and that back opens MainActivityStart. Another checks that the
 * JavaScript bridge's toast_private call shows nothing from the start page but works after a page
 * from host ddd is loaded. A third checks that every bundled page the screens load has an h1
 * heading. It also reads the private field pageUrls by reflection and checks that each chapter
 * page contains its book name and chapter number.
 */
package app.reader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.AssetManager;
import android.webkit.WebView;

import com.gardatra.MainActivityStart;
import com.gardatra.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ReaderActivityTest {

    /**
     * Prefix of every asset URL; stripping it leaves the path that AssetManager.open expects.
     */
    static final String ASSETS = "file:///android_asset/";

    @Test
    public void loadsThePageOfTheDayOfTheYearAndBackOpensTheStartScreen() {
        int before = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class).setup().get();
        int after = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // pageUrls is indexed from 0 while DAY_OF_YEAR starts at 1, so day 1 maps to pages.get(0)
        // and day 365 to pages.get(364).
        List<String> pages = ReflectionHelpers.getField(reader, "pageUrls");

        String loaded = shadowOf((WebView) reader.findViewById(R.id.wv2)).getLastLoadedUrl();
        // the day may turn at midnight while the screen starts
        assertTrue(loaded, loaded.equals(pages.get(before - 1)) || loaded.equals(pages.get(after - 1)));

        reader.onBackPressed();
        Intent intent = shadowOf(reader).getNextStartedActivity();
        assertEquals(MainActivityStart.class.getName(), intent.getComponent().getClassName());
        // assertEquals on the whole flag set requires FLAG_ACTIVITY_CLEAR_TOP to be the only flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        assertTrue(reader.isFinishing());
    }

    @Test
    public void onlyAPageOfTheAllowedHostMayCallThePrivateToast() throws Exception {
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class).setup().get();
        WebView wv = reader.findViewById(R.id.wv2);
        // The bridge is registered under the name "XWebView"; its class is known only at run time,
        // so call(name, argument) is looked up by reflection.
        Object bridge = shadowOf(wv).getJavascriptInterface("XWebView");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.invoke(bridge, "toast_private", "Chamada privada");
        // From the start page the private call is refused, so no toast exists yet.
        assertNull(ShadowToast.getLatestToast());

        // After a page from host ddd is loaded, the same call is accepted and shows its argument.
        wv.loadUrl("http://ddd/pagina.html");
        call.invoke(bridge, "toast_private", "Chamada privada");
        assertEquals("Chamada privada", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyPageTheScreensLoadAndTheReadersChapterPagesExist() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        AssetManager assets = app.getAssets();
        String[] screenPages = {"index.html", "www/livros/antigo.html", "www/livros/novo.html",
                "www/plano.html", "www/livros/dicionario/dic.html", "www/busca/index.html",
                "www/radios.html", "www/versiculos.html", "www/pedido.html", "www/politica.html"};
        for (String page : screenPages) {
            assertTrue(page, read(assets, page).contains("<h1>"));
        }

        // Book names in reading order: the folder number 01 maps to books[0].
        String[] books = app.getResources().getStringArray(R.array.bibliaLivEp_arrays);
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class).setup().get();
        List<String> pages = ReflectionHelpers.getField(reader, "pageUrls");
        // The reader's plan holds 450 chapter pages in total.
        assertEquals(450, pages.size());
        for (String url : pages) {
            // www/livros/<book from 01>/<chapter>.html
            String[] parts = url.substring(ASSETS.length()).split("/");
            // For example, www/livros/02/5.html splits into www, livros, 02 and 5.html, so the
            // page must contain books[1] followed by " 5".
            String heading = books[Integer.parseInt(parts[2]) - 1] + " " + parts[3].replace(".html", "");
            assertTrue(url, read(assets, url.substring(ASSETS.length())).contains(heading));
        }
    }

    private static String read(AssetManager assets, String path) throws IOException {
        // try-with-resources closes the asset stream even when reading fails; the bytes are
        // decoded as UTF-8.
        try (InputStream in = assets.open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
