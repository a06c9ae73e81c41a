/*
 * Robolectric tests for the app's start flow: the splash screen hands off to MainActivityStart,
 * and that screen's buttons, web page, first-run notice, notification requests, exit dialog and ad
 * hooks are driven through their views. Results are checked through shadows, shared preferences
 * and log tags. Every test reads the same default preferences. startAgain prepares a later launch
 * by writing the first-run flag and granting the notification permission before the activity is
 * built, because the screen reads both while it is created. Analytics events and ad loads are seen
 * only as ShadowLog entries under the FirebaseAnalytics and AdLoader tags.
 */
package com.gardatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import com.gardatra.assinatura.AssinaturaActivity;
import com.gardatra.categorias.CatActivity;
import com.gardatra.quotesapi.CatActivityAPI;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    /**
     * Default shared preferences of the test application. Robolectric resets them for each test,
     * so a test begins as a fresh install unless it writes the flags itself.
     */
    private SharedPreferences pref;

    @Before
    public void setUp() {
        pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** A later launch: the first-run notice has been seen and notifications are allowed. */
    private MainActivityStart startAgain() {
        // Uses commit rather than apply so the flag is written synchronously before onCreate reads
        // it. Without the flag the first-run notice would open and become the latest dialog.
        pref.edit().putBoolean("first_time_open_app", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivityStart activity = Robolectric.buildActivity(MainActivityStart.class).setup().get();
        // Runs the work the screen posted to the main looper during setup, so it has finished
        // before the caller reads views or logs.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void splashOpensTheStartScreenWhoseButtonsShow() {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        // Advances the main looper by two seconds of simulated time so the splash's delayed
        // hand-off runs; the test expects the hand-off within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivityStart.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // Builds the start screen from the same intent the splash sent, so any extras it carries
        // reach the screen.
        MainActivityStart start = Robolectric.buildActivity(MainActivityStart.class, next).setup().get();
        // These six buttons must all be visible on a first launch, while the notice has not yet
        // been confirmed.
        for (int id : new int[]{R.id.antigo, R.id.novo, R.id.devocional, R.id.btnGame, R.id.btnAssinar, R.id.politica}) {
            assertEquals(View.VISIBLE, visibility(start, id));
        }
        assertEquals("Antigo Testamento", ((android.widget.Button) start.findViewById(R.id.antigo)).getText().toString());

        // an app-open ad click reaches Splash, which counts it
        Splash.registerAdClick(start);
        Splash.registerAdClick(start);
        // Preferences start empty in each test, so two clicks give exactly 2.
        assertEquals(2, pref.getInt("ad_click_count", 0));
    }

    @Test
    public void loadsItsPageAndReadsTheRemoteConfigDefaults() {
        MainActivityStart activity = startAgain();
        WebView wv = activity.findViewById(R.id.wv);
        assertEquals("file:///android_asset/www/telainicial.html", shadowOf(wv).getLastLoadedUrl());
        // The expected 1 has to come from the Remote Config defaults set up when the screen
        // starts, read back through the shared instance.
        assertEquals(1L, FirebaseRemoteConfig.getInstance().getLong("sdk_int"));
        // the defaults switch the interstitial on: the screen asks for one, and none fills
        assertTrue(ShadowLog.getLogsForTag("AdLoader").stream().anyMatch(l -> l.msg.startsWith("Intersticial")));
    }

    @Test
    public void firstLaunchShowsTheNoticeAndLaterLaunchesAskForNotificationsTwiceAtMost() {
        // No first-run flag is written, so this launch shows the notice, which ShadowDialog
        // returns as the most recent dialog.
        Robolectric.buildActivity(MainActivityStart.class).setup();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // Confirming closes the notice and stores the first-run flag that the later launches
        // depend on.
        notice.findViewById(R.id.btn_dialog_confirmar2).performClick();
        assertFalse(notice.isShowing());
        assertTrue(pref.getBoolean("first_time_open_app", false));

        // The permission is never granted here, so later launches may ask, and a stored counter
        // caps the asks at two. Launches 1 and 2 ask and leave the count at 1 and 2; launch 3 asks
        // nothing and the count stays at 2, as Math.min(launch, 2) encodes.
        for (int launch = 1; launch <= 3; launch++) {
            MainActivityStart activity = Robolectric.buildActivity(MainActivityStart.class).setup().get();
            // Reads the first permission requested by this activity instance, or null on the third
            // launch, where no request exists.
            String asked = shadowOf(activity).getLastRequestedPermission() == null ? null
                    : shadowOf(activity).getLastRequestedPermission().requestedPermissions[0];
            if (launch <= 2) {
                assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked);
            } else {
                assertNull(asked);
            }
            assertEquals(Math.min(launch, 2), pref.getInt("post_notifications_request_count", 0));
        }
    }

    @Test
    public void eachMenuButtonOpensItsScreenAndLogsItsEvent() {
        // Each row pairs a button id with the activity class it must start and the analytics event
        // name it must log.
        Object[][] menu = {
                {R.id.antigo, com.gardatra.MenusRadios.MainOldActivityRadio.class, "ler_antigo"},
                {R.id.novo, com.gardatra.MenusRadios.MainNewActivityRadio.class, "ler_novo"},
                {R.id.devocional, ActivityDevocional.class, "ler_devocional"},
                {R.id.plano, com.gardatra.MenusRadios.MainPlanoActivityRadio.class, "ler_plano"},
                {R.id.radios, MainActivityRadios.class, "ler_radios"},
                {R.id.versiculos, VersiculosActivity.class, "ler_versiculos"},
                {R.id.dicionario, com.gardatra.MenusRadios.MainDicionarioActivityRadio.class, "ler_dicionario"},
                {R.id.pesquisa, com.gardatra.MenusRadios.MainBuscaActivityRadio.class, "ler_busca"},
                {R.id.pedidos, MainPedidoActivity.class, "ler_pedidos"},
                {R.id.temasapi, CatActivityAPI.class, "ler_temas_api"},
                {R.id.temasbanco, CatActivity.class, "ler_temas_banco"},
                {R.id.politica, MainPoliticaActivity.class, "ler_politica"},
                {R.id.btnGame, game.JogoActvity.class, "quiz_biblico"},
                {R.id.btnAssinar, AssinaturaActivity.class, "viu_assinatura"},
        };
        MainActivityStart activity = startAgain();
        for (Object[] item : menu) {
            // Clearing the log before each click makes the event count below refer to that click
            // alone.
            ShadowLog.clear();
            activity.findViewById((Integer) item[0]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) item[1]).getName(), next.getComponent().getClassName());
            List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("FirebaseAnalytics");
            assertEquals(1, events.size());
            // The trailing space stops an event whose name only begins with the expected name from
            // passing.
            assertTrue(events.get(0).msg.startsWith("event " + item[2] + " "));
        }
    }

    @Test
    public void rateButtonOpensTheStorePageOrSaysPlayIsMissing() {
        MainActivityStart activity = startAgain();
        activity.findViewById(R.id.btnAvalia).performClick();
        // While activity checks are off, the started intent is simply recorded, carrying the store
        // URI for this package.
        assertEquals("market://details?id=com.gardatra", shadowOf(activity).getNextStartedActivity().getDataString());

        // With activity checks on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, so the screen shows its fallback toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btnAvalia).performClick();
        assertEquals("Google Play Services não está instalado neste aparelho", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateButtonStartsNoFlowWithoutAStore() {
        MainActivityStart activity = startAgain();
        activity.findViewById(R.id.atualizacao).performClick();
        // Five simulated seconds let any asynchronous update check finish. With no store present,
        // neither a plain start nor a start-for-result may be recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void backShowsTheExitDialogWhoseButtonsStayOrLeaveForHome() {
        ActivityController<MainActivityStart> controller = Robolectric.buildActivity(MainActivityStart.class);
        // The flag is written after the controller is built but before setup creates the activity,
        // which is when the flag is read. This keeps the notice away, so the latest dialog is the
        // exit dialog.
        pref.edit().putBoolean("first_time_open_app", true).commit();
        MainActivityStart activity = controller.setup().get();

        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // While the exit dialog is up, both the ad container and constraintLayout3 are hidden.
        assertEquals(View.INVISIBLE, visibility(activity, R.id.ad_view_container));
        assertEquals(View.INVISIBLE, visibility(activity, R.id.constraintLayout3));
        assertEquals("Sair", ((android.widget.Button) exit.findViewById(R.id.btn_dialog_fechar)).getText().toString());

        // The confirm button means stay: the dialog closes and the layout reappears, while the
        // activity keeps running.
        exit.findViewById(R.id.btn_dialog_confirmar).performClick();
        assertFalse(exit.isShowing());
        assertEquals(View.VISIBLE, visibility(activity, R.id.constraintLayout3));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The radio-id button means leave: it starts the home launcher intent and closes the
        // dialog, and the layout stays hidden until the app comes back.
        exit.findViewById(R.id.btn_dialog_radio).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(exit.isShowing());
        assertEquals(View.INVISIBLE, visibility(activity, R.id.constraintLayout3));

        // coming back to the app shows the hidden views again
        controller.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, visibility(activity, R.id.ad_view_container));
        assertEquals(View.VISIBLE, visibility(activity, R.id.constraintLayout3));
    }

    @Test
    public void startScreenAsksForAnAppOpenAdAndTheFailedLoadCallsTheScreensDelayedAds() {
        // Set before either activity is created so the start screen shows no notice.
        pref.edit().putBoolean("first_time_open_app", true).commit();
        // the devotional screen registers itself with App as the delayed-ad callback when it pauses
        ActivityController<ActivityDevocional> devocional = Robolectric.buildActivity(ActivityDevocional.class).setup();
        // Pausing is what registers the devotional screen, and its ad container is gone once it
        // has paused.
        devocional.pause();
        assertEquals(View.GONE, visibility(devocional.get(), R.id.ad_view_container));

        Robolectric.buildActivity(MainActivityStart.class).setup();
        // the app-open load fails (no fill); 500 ms later App calls loadAds, which shows the
        // screen's ad container again after its own 100 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(View.VISIBLE, visibility(devocional.get(), R.id.ad_view_container));
    }
}
