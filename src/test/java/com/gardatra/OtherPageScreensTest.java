/*
 * Robolectric tests for the radios, verses, requests and policy screens opened from the start
 * screen, and for the MainActivityBibliaDois menu. They install the history-recording WebView
 * shadow from PageScreensTest and reuse its openFromStart helper and URL constants. Analytics is
 * checked through FirebaseAnalytics log entries. The log is cleared before each click so
 * assertEvent sees only that click's events.
 */
package com.gardatra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.gardatra.MenusRadios.MainBuscaActivityRadio;
import com.gardatra.MenusRadios.MainDicionarioActivityRadio;
import com.gardatra.MenusRadios.MainNewActivityRadio;
import com.gardatra.MenusRadios.MainOldActivityRadio;
import com.gardatra.MenusRadios.MainPlanoActivityRadio;
import com.gardatra.MenusRadios.PageScreensTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageScreensTest.HistoryWebView.class)
public class OtherPageScreensTest {

    @Test
    public void startScreensLoadTheirPagesAndButtonAndBackGoBackThenClose() {
        // Each row pairs a start-screen button with the activity it opens and the asset page that
        // activity must load.
        Object[][] screens = {
                {R.id.radios, MainActivityRadios.class, "www/radios.html"},
                {R.id.versiculos, VersiculosActivity.class, "www/versiculos.html"},
                {R.id.pedidos, MainPedidoActivity.class, "www/pedido.html"},
                {R.id.politica, MainPoliticaActivity.class, "www/politica.html"},
        };
        Activity start = Robolectric.buildActivity(MainActivityStart.class).setup().get();
        for (Object[] s : screens) {
            Activity screen = PageScreensTest.openFromStart(start, (Integer) s[0], (Class<?>) s[1]);
            WebView wv = screen.findViewById(R.id.wv);
            String page = PageScreensTest.ASSETS + s[2];
            assertEquals(page, shadowOf(wv).getLastLoadedUrl());
            // Two more loads give the history page, LINK, index.html, with index.html current.
            wv.loadUrl(PageScreensTest.LINK);
            wv.loadUrl(PageScreensTest.ASSETS + "index.html");

            // On these screens the floating button steps back one entry, from index.html to LINK,
            // and back then steps on to the page.
            screen.findViewById(R.id.floatingActionButton).performClick();
            assertEquals(PageScreensTest.LINK, wv.getUrl());
            screen.onBackPressed();
            assertEquals(page, wv.getUrl());
            // At the page the screen keeps running. The test expects the page to be the oldest
            // entry, so the button now closes the screen without starting another activity.
            assertFalse(screen.isFinishing());
            screen.findViewById(R.id.floatingActionButton).performClick();
            assertTrue(s[1] + " stays open", screen.isFinishing());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void bibliaDoisButtonsOpenTheRadioScreensWithTheirEventsAndShareTheApp() {
        Activity menu = Robolectric.buildActivity(MainActivityBibliaDois.class).setup().get();
        // floatingActionButton2 opens the radios screen but must log no event, which the null name
        // marks.
        Object[][] buttons = {
                {R.id.antigo, MainOldActivityRadio.class, "ler_antigo"},
                {R.id.novo, MainNewActivityRadio.class, "ler_novo"},
                {R.id.plano, MainPlanoActivityRadio.class, "ler_plano"},
                {R.id.dicionario, MainDicionarioActivityRadio.class, "ler_dicionario"},
                {R.id.pesquisa, MainBuscaActivityRadio.class, "ler_busca"},
                {R.id.floatingActionButton2, MainActivityRadios.class, null},
        };
        for (Object[] b : buttons) {
            ShadowLog.clear();
            menu.findViewById((Integer) b[0]).performClick();
            assertEquals(((Class<?>) b[1]).getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
            assertEvent((String) b[2]);
        }

        ShadowLog.clear();
        menu.findViewById(R.id.btnsharemenu).performClick();
        // Sharing goes through a chooser that wraps a plain-text ACTION_SEND whose text is the app
        // invitation.
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Baixe você também o app Bíblia da Mulher: https://share.example/app",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEvent("share_app");
    }

    /** The click logged this one event (none when name is null). */
    private static void assertEvent(String name) {
        // When name is null the click must log nothing. Otherwise it must log exactly one event
        // whose message begins with the name followed by a space.
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("FirebaseAnalytics");
        assertEquals(name == null ? 0 : 1, events.size());
        if (name != null) {
            // The logged message is passed as the failure text, so a mismatch shows what was
            // actually logged.
            assertTrue(events.get(0).msg, events.get(0).msg.startsWith("event " + name + " "));
        }
    }
}
