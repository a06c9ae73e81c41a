/*
 * Robolectric tests of ActivityDevocional covering today's entry and the golden prayer heading,
 * day-by-day navigation for premium users, the share and direct-message buttons, text-to-speech,
 * the notification prompt, the hidden WebView and the update check. The expected texts always come
 * from DevotionalRepository, using the same day and month strings that the screen would use.
 * Purchases are made through TestPurchases and the subscription screen's restore button, and they
 * are cleared after each test so premium state never carries over.
 */
package com.gardatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.android.billingclient.api.TestPurchases;
import com.gardatra.assinatura.AssinaturaActivity;
import java.util.Calendar;
import ads.AdsInitializer;
import data.DevotionalRepository;
import model.DevotionalEntry;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityDevocionalTest {

    @After
    public void tearDown() {
        // Without this, a subscription owned in one test would make later tests run as premium.
        TestPurchases.clear();
    }

    private static ActivityDevocional start() {
        // setup drives the screen through creation to a resumed, visible state before any view is
        // checked.
        return Robolectric.buildActivity(ActivityDevocional.class).setup().get();
    }

    private static DevotionalEntry entry(Calendar c) {
        // Calendar.MONTH counts from 0, hence the +1; March 5 becomes ("5", "3"), the unpadded
        // form the devocional table stores.
        return new DevotionalRepository(RuntimeEnvironment.getApplication()).getDevotional(
                String.valueOf(c.get(Calendar.DAY_OF_MONTH)), String.valueOf(c.get(Calendar.MONTH) + 1));
    }

    private static String text(ActivityDevocional a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertShows(ActivityDevocional a, DevotionalEntry e) {
        assertEquals(e.getMessage(), text(a, R.id.txtMensagem));
        assertEquals(e.getReflection(), text(a, R.id.txtReflexao));
        assertEquals(e.getPrayer(), text(a, R.id.txtOracao));
    }

    @Test
    public void showsTodaysDevotionalWithTheGoldenPrayerStartAndNoNavigationForNonPremium() {
        ActivityDevocional a = start();
        assertShows(a, entry(Calendar.getInstance()));
        assertEquals("Devocional", a.getSupportActionBar().getTitle().toString());

        // The prayer view holds a Spanned; exactly one TextAppearanceSpan must cover characters 0
        // to 6, drawn bold in the devocional_dourado colour.
        Spanned prayer = (Spanned) ((TextView) a.findViewById(R.id.txtOracao)).getText();
        TextAppearanceSpan[] spans = prayer.getSpans(0, prayer.length(), TextAppearanceSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, prayer.getSpanStart(spans[0]));
        assertEquals(6, prayer.getSpanEnd(spans[0]));
        assertEquals(ContextCompat.getColor(a, R.color.devocional_dourado), spans[0].getTextColor().getDefaultColor());
        assertEquals(Typeface.BOLD, spans[0].getTextStyle());

        // Non-premium users get no day navigation: both arrows are INVISIBLE, so they keep their
        // space in the layout.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btnDevocionalProximo).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btnDevocionalAnterior).getVisibility());
    }

    @Test
    public void premiumBoughtInTheSubscriptionScreenWalksBackAndForthAcrossAMonthEnd() {
        // Owns the "mensal" product before the subscription screen starts. idleMainLooper runs the
        // billing callbacks posted by setup and by the restore tap, so premium is recorded before
        // the devotional screen opens.
        TestPurchases.own("mensal", 0L);
        AssinaturaActivity assinatura = Robolectric.buildActivity(AssinaturaActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assinatura.findViewById(R.id.restore_button).performClick();
        ShadowLooper.idleMainLooper();

        ActivityDevocional a = start();
        View previous = a.findViewById(R.id.btnDevocionalAnterior);
        View next = a.findViewById(R.id.btnDevocionalProximo);
        assertEquals(View.VISIBLE, previous.getVisibility());

        Calendar day = Calendar.getInstance();
        int today = day.get(Calendar.DAY_OF_MONTH);
        // One tap per day of the month walks back past day 1; on the 3rd, three taps land on the
        // last day of the previous month.
        for (int i = 0; i < today; i++) {
            previous.performClick();
        }
        day.add(Calendar.DAY_OF_MONTH, -today);
        // Confirms that the walk crossed the month boundary: the shown day must be the last day of
        // the previous month.
        assertEquals(day.getActualMaximum(Calendar.DAY_OF_MONTH), day.get(Calendar.DAY_OF_MONTH));
        assertShows(a, entry(day));
        // Next becomes visible as soon as the shown day is before today.
        assertEquals(View.VISIBLE, next.getVisibility());

        next.performClick();
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertShows(a, entry(day));
        // If today is the 1st, one step forward returns to today, where next is hidden again; on
        // any other day it stays visible.
        assertEquals(today == 1 ? View.INVISIBLE : View.VISIBLE, next.getVisibility());
    }

    @Test
    public void shareOpensTheChooserAndWhatsAppTargetsItsPackageOrSaysItIsMissing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // a device: the system chooser is there, WhatsApp is not (yet)
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        // The chooser activity is registered and checkActivities(true) is enabled, so
        // startActivity succeeds only for intents that some registered activity resolves.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter chooses = new IntentFilter(Intent.ACTION_CHOOSER);
        chooses.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chooser, chooses);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        ActivityDevocional a = start();
        DevotionalEntry e = entry(Calendar.getInstance());
        // Both share buttons must open ACTION_CHOOSER wrapping an ACTION_SEND that carries the
        // full devotional text.
        for (int id : new int[] {R.id.fabCompartilharDevocional, R.id.btnCompartilharFinal2}) {
            a.findViewById(id).performClick();
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, started.getAction());
            Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertSharedText(a, e, send.getStringExtra(Intent.EXTRA_TEXT));
        }

        for (int id : new int[] {R.id.fabEnviaZap, R.id.btnCompartilharNoZap}) {
            // The toast is reset before each tap, so the assertion reads the toast of that tap
            // alone.
            ShadowToast.reset();
            a.findViewById(id).performClick();
            // With no app able to take the message, nothing is started; the only result is the
            // toast.
            assertNull(shadowOf(a).getNextStartedActivity());
            assertEquals("WhatsApp não instalado no dispostivo!", ShadowToast.getTextOfLatestToast());
        }

        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        // Registers an activity in that package that accepts text/plain ACTION_SEND, so the same
        // buttons now send straight to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsApp);
        IntentFilter sends = new IntentFilter(Intent.ACTION_SEND);
        sends.addCategory(Intent.CATEGORY_DEFAULT);
        sends.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsApp, sends);
        for (int id : new int[] {R.id.fabEnviaZap, R.id.btnCompartilharNoZap}) {
            a.findViewById(id).performClick();
            Intent send = shadowOf(a).getNextStartedActivity();
            assertEquals("com.whatsapp", send.getPackage());
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertSharedText(a, e, send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    private static void assertSharedText(ActivityDevocional a, DevotionalEntry e, String shared) {
        // The shared text must contain every part below, including the app name and the link;
        // their order is not checked.
        String[] parts = {e.getMessage(), e.getReflection(), e.getPrayer(), a.getString(R.string.app_name), "https://links.example/app"};
        for (String part : parts) {
            assertTrue(shared, shared.contains(part));
        }
    }

    /** A device speaks from speak() until stop(); Robolectric's shadow does not answer isSpeaking. */
    @Implements(TextToSpeech.class)
    public static class SpeakingTextToSpeech extends ShadowTextToSpeech {
        @Implementation
        protected boolean isSpeaking() {
            // Speaking counts as true once speak has recorded some text and until stop is called.
            return getLastSpokenText() != null && !isStopped();
        }
    }

    @Test
    @Config(shadows = SpeakingTextToSpeech.class)
    public void listenSpeaksTheDevotionalAndASecondTapStopsAndLeavingShutsTheSpeechDown() {
        // The controller is kept so the test can destroy the screen at the end.
        ActivityController<ActivityDevocional> screen = Robolectric.buildActivity(ActivityDevocional.class).setup();
        ActivityDevocional a = screen.get();
        DevotionalEntry e = entry(Calendar.getInstance());
        View listen = a.findViewById(R.id.fabOuvirDevocional);

        listen.performClick();
        SpeakingTextToSpeech tts = (SpeakingTextToSpeech) shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The three texts are spoken as one string, queued with QUEUE_ADD.
        assertEquals(e.getMessage() + e.getReflection() + e.getPrayer(), tts.getLastSpokenText());
        assertEquals(TextToSpeech.QUEUE_ADD, tts.getQueueMode());
        assertEquals("Você pode parar a leitura clicando novamente no botão de ouvir", ShadowToast.getTextOfLatestToast());

        listen.performClick();
        assertTrue(tts.isStopped());
        // The second tap only stops playback; the spoken list still holds the single first text.
        assertEquals(1, tts.getSpokenTextList().size());

        screen.destroy();
        // Destroying the screen must shut the engine down, not only stop it.
        assertTrue(tts.isShutdown());
    }

    @Test
    public void notificationPromptShowsWhenNotificationsAreOffAndOpensTheirSettings() {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Notifications are switched off before start so that onCreate finds them disabled and
        // shows the prompt.
        shadowOf(nm).setNotificationsEnabled(false);
        ActivityDevocional a = start();
        View prompt = a.findViewById(R.id.textAtivarNot);
        View button = a.findViewById(R.id.ativarnotifi);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The settings intent names this app through EXTRA_APP_PACKAGE so that the app's own
        // notification page opens.
        assertEquals(a.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // back from the settings with notifications on: the prompt goes
        shadowOf(nm).setNotificationsEnabled(true);
        // Delivers the settings result to the screen, which checks again and sets both views to
        // GONE.
        shadowOf(a).receiveResult(settings, android.app.Activity.RESULT_OK, null);
        assertEquals(View.GONE, prompt.getVisibility());
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void hiddenWebViewLoadsTheAdsPageAndTheUpdateCheckStartsNoFlow() {
        ActivityDevocional a = start();
        // Runs the work posted during startup, including the WebView load and the update check.
        ShadowLooper.idleMainLooper();
        assertEquals(AdsInitializer.getUrl(), shadowOf((android.webkit.WebView) a.findViewById(R.id.wv)).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.wv).getVisibility());
        // the real in-app update library was asked; with no Play Store it answers API_NOT_AVAILABLE
        // (-9), so no update flow is started
        boolean asked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayCore")) {
            // The |= keeps the flag true once any PlayCore log line matches.
            asked |= item.msg.contains("AppUpdateService : onError(-9)");
        }
        assertTrue(asked);
        // No activity was started, so no update flow was launched.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
