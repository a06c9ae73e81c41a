/*
 * Robolectric tests for the five MenusRadios page screens opened from the start screen. A WebView
 * shadow that records history is installed so back navigation can be exercised. openFromStart
 * clicks a start-screen button, checks the intent's target and builds that activity from the same
 * intent. OtherPageScreensTest reuses openFromStart together with ASSETS, LINK and the shadow.
 */
package com.gardatra.MenusRadios;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.gardatra.MainActivityRadios;
import com.gardatra.MainActivityStart;
import com.gardatra.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageScreensTest.HistoryWebView.class)
public class PageScreensTest {

    /**
     * Prefix of app asset URLs as the WebView reports them.
     */
    public static final String ASSETS = "file:///android_asset/";
    /** A page the user reaches from the screen's page (a link inside the WebView). */
    public static final String LINK = ASSETS + "www/livros/01/10.html";

    /** Robolectric's WebView keeps no page history; a real one records each load. */
    @Implements(WebView.class)
    public static class HistoryWebView extends ShadowWebView {
        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            // The base shadow records the URL. Also pushing it into history lets goBack, canGoBack
            // and getUrl follow the loads as a real WebView would.
            super.loadUrl(url, headers);
            pushEntryToHistory(url);
        }
    }

    /** Starts the screen that a start-screen button opens, with the intent the button sends. */
    public static Activity openFromStart(Activity start, int buttonId, Class<?> expected) {
        // Drops intents left by earlier clicks so the next read belongs to this click.
        shadowOf(start).clearNextStartedActivities();
        start.findViewById(buttonId).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // asSubclass throws ClassCastException at once if the expected class is not an Activity.
        return Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void eachStartButtonOpensItsPageAndButtonAndBackGoBackBeforeLeaving() {
        Object[][] screens = {
                {R.id.antigo, MainOldActivityRadio.class, "www/livros/antigo.html"},
                {R.id.novo, MainNewActivityRadio.class, "www/livros/novo.html"},
                {R.id.plano, MainPlanoActivityRadio.class, "www/plano.html"},
                {R.id.dicionario, MainDicionarioActivityRadio.class, "www/livros/dicionario/dic.html"},
                {R.id.pesquisa, MainBuscaActivityRadio.class, "www/busca/index.html"},
        };
        // One start screen serves all five rows, because openFromStart clears its queue of started
        // intents each time.
        Activity start = Robolectric.buildActivity(MainActivityStart.class).setup().get();
        for (Object[] s : screens) {
            Activity screen = openFromStart(start, (Integer) s[0], (Class<?>) s[1]);
            WebView wv = screen.findViewById(R.id.wv);
            String page = ASSETS + s[2];
            assertEquals(page, shadowOf(wv).getLastLoadedUrl());
            wv.loadUrl(LINK);

            // history: index.html, the screen's page, LINK
            screen.onBackPressed();
            // Back steps one entry, from LINK to the page.
            assertEquals(page, wv.getUrl());
            // At the page the button also steps back, to index.html, and starts no activity.
            screen.findViewById(R.id.floatingActionButton).performClick();
            assertEquals(ASSETS + "index.html", wv.getUrl());
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertFalse(screen.isFinishing());

            // At the oldest entry the button opens the radios screen instead, while back at the
            // same point closes the screen.
            screen.findViewById(R.id.floatingActionButton).performClick();
            assertEquals(MainActivityRadios.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            screen.onBackPressed();
            assertTrue(s[1] + " stays open", screen.isFinishing());
        }
    }
}
