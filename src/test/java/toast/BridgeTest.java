package toast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.gardatra.JavaMethod.JSToast;
import com.gardatra.MenusRadios.MainOldActivityRadio;
import com.gardatra.R;
import com.joey.xwebview.XWebView;

import java.lang.reflect.Method;
import java.util.regex.Pattern;

import config.ToastConfig;
import handler.DefaultToastHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /** Calls the screen's "XWebView" JavaScript object as a page does: XWebView.call(name, text). */
    private static void pageCalls(WebView wv, String name, String text) throws Exception {
        Object bridge = shadowOf(wv).getJavascriptInterface("XWebView");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        assertTrue(call.isAnnotationPresent(JavascriptInterface.class));
        call.invoke(bridge, name, text);
    }

    @Test
    public void publicRunsAnywhereAuthorizedWhenTheAppSaysYesPrivateOnlyOnAllowedPages()
            throws Exception {
        MainOldActivityRadio screen = Robolectric.buildActivity(MainOldActivityRadio.class).setup().get();
        WebView wv = screen.findViewById(R.id.wv);

        pageCalls(wv, "toast_public", "Olá da página");
        assertEquals("Olá da página", ShadowToast.getTextOfLatestToast());
        // the screen's authorization callback answers yes
        pageCalls(wv, "toast_authorized", "Chamada autorizada");
        assertEquals("Chamada autorizada", ShadowToast.getTextOfLatestToast());
        // the screen's filter is the host "ddd", so its own pages are refused: no toast, told to the handler
        pageCalls(wv, "toast_private", "Chamada privada");
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowLog.getLogsForTag("XWebView").get(0).msg.startsWith("refused toast_private "));

        // no screen allows the app's own pages; a config whose pattern allows them lets it run
        ToastConfig allowing = ToastConfig.create()
                .register("toast_private", PrivateToast.class)
                .setFilterPattern(Pattern.compile("file:///android_asset/.*"))
                .setInstanceListener((name, method) -> ((JSToast) method).setContext(screen));
        XWebView.with(wv, screen).setJSBridgeEnabled(allowing, new DefaultToastHandler());
        pageCalls(wv, "toast_private", "Chamada privada");
        assertEquals("Chamada privada", ShadowToast.getTextOfLatestToast());
    }
}
