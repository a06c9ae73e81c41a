/*
 * Plays the older quiz screen through its buttons. Each answer is picked by comparing a button's
 * text with the PerguntaJson in its tag, then clicked, and the main looper is idled so the screen
 * moves on. State carries across screens through the Jogo singleton, which setUp clears by
 * reflection, and through the default SharedPreferences, which the third test seeds with lives and
 * a restore time. The default time zone is changed there and put back after each test. MediaPlayer
 * gets a fake 60-second length so the answer sounds can be created and checked as playing.
 */
package com.gardatra.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.gardatra.R;
import com.gardatra.game.modelo.Jogo;
import com.gardatra.game.modelo.PerguntaJson;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The older quiz screen, started directly. */
@RunWith(RobolectricTestRunner.class)
public class JogoActvityTest {

    /**
     * Each test sets this before calling answer or shown, since both read from it.
     */
    private JogoActvity activity;
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * Captured when the test instance is created, before any test changes the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Before
    public void setUp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Nulling the private static "instancia" field makes the next screen build a fresh Jogo
        // instead of reusing one left by an earlier test.
        Field instancia = Jogo.class.getDeclaredField("instancia");
        instancia.setAccessible(true);
        instancia.set(null, null);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void answer(boolean right) {
        // Walks the three buttons in order and clicks the first one whose text equals the answer
        // when right is true, or differs from it when right is false; if none fits, the test
        // fails.
        for (int id : new int[] {R.id.btnResposta1, R.id.btnResposta2, R.id.btnResposta3}) {
            Button button = activity.findViewById(id);
            PerguntaJson pergunta = (PerguntaJson) button.getTag();
            if (pergunta.getAnswer().equals(button.getText().toString()) == right) {
                button.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no such button");
    }

    /** Whether a snackbar (or any view) in the window shows this text. */
    private boolean shown(String message) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text anywhere in the decor view, so a snackbar attached to
        // the window is found as well.
        activity.getWindow().getDecorView().findViewsWithText(found, message, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void playsRoundsAndTheVideoPathSaysItIsLoading() {
        activity = Robolectric.buildActivity(JogoActvity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        assertEquals("Pergunta 1/10", text(screen, R.id.txtQuantidadePergunta));
        assertEquals("5", text(screen, R.id.txtVidaAtual));
        assertFalse(text(screen, R.id.txtPergunta).isEmpty());

        answer(true);
        assertEquals("Pergunta 2/10", text(screen, R.id.txtQuantidadePergunta));
        // The tag is read before the wrong answer is given, so the expected message names this
        // question's answer.
        String rightOne = ((PerguntaJson) activity.findViewById(R.id.btnResposta1).getTag()).getAnswer();
        answer(false);
        assertTrue(shown("Você errou a resposta certa era: \n" + rightOne));
        assertEquals("4", text(screen, R.id.txtVidaAtual));
        // With questions 1 and 2 answered, seven right answers reach question 9, and the wrong one
        // is the tenth: 1+7 = 8 right and 2 wrong, shown as 80%.
        for (int i = 0; i < 7; i++) answer(true);
        answer(false); // the tenth answer ends the round

        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(result.isShowing());
        assertEquals("8", text(result.getWindow().getDecorView(), R.id.txtTotalAcertos));
        assertEquals("2", text(result.getWindow().getDecorView(), R.id.txtTotalErros));
        assertEquals("80%", text(result.getWindow().getDecorView(), R.id.txtResult));
        result.findViewById(R.id.btn_confirmar).performClick();
        // Confirming the result dialog starts a new round at question 1.
        assertEquals("Pergunta 1/10", text(screen, R.id.txtQuantidadePergunta));

        // the three lives left run out: the "watch a video" card shows
        for (int i = 0; i < 3; i++) answer(false);
        assertEquals("0", text(screen, R.id.txtVidaAtual));
        assertFalse(activity.findViewById(R.id.btnResposta1).isClickable());
        // three misses this round, but no lives left: the result offers the video
        assertEquals("Ganhe tentativas", text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.btn_confirmar));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_fechar_erro).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardViewBotaoPremiado).getVisibility());

        // Tapping the prize image opens a confirmation dialog; confirming it and idling the looper
        // must show the loading snackbar.
        activity.findViewById(R.id.imgViewPremiado).performClick();
        AlertDialog video = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(video.isShowing());
        video.findViewById(R.id.btn_confirmar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown("Aguarde uns segundos enquanto o vídeo carrega, não funciona sem internet!"));
        activity.onBackPressed();
    }

    @Test
    public void answersStillSoundAfterTheScreenStops() {
        ActivityController<JogoActvity> controller = Robolectric.buildActivity(JogoActvity.class).setup();
        activity = controller.get();
        answer(true);
        answer(false);
        controller.pause().stop().restart().start().resume(); // onStop released both playing players
        answer(true);
        answer(false);
        // The wrong-answer sound must still play after the restart; four answers in all leave the
        // screen on question 5.
        assertTrue(JogoActvity.playerRespostaErrada.isPlaying());
        assertEquals("Pergunta 5/10", text(activity.getWindow().getDecorView(), R.id.txtQuantidadePergunta));
    }

    @Test
    public void restoreTimeCountsDownInAnyZoneAndRefillsOnce() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Chatham")); // +12:45: a wait read as local time shows shifted minutes
        // Zero lives and a restore time 90 seconds ahead make the screen count down. commit writes
        // synchronously, so the activity built next reads these values.
        prefs.edit().putInt("TOTAL_VIDAS", 0).putLong("RESTAURA_VIDA_1H", System.currentTimeMillis() + 90_000).commit();
        activity = Robolectric.buildActivity(JogoActvity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Polls up to 60 times, 50 ms apart (about three seconds), until the countdown text
        // appears.
        for (int i = 0; i < 60 && text(screen, R.id.txtMensagemTempo).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String tempo = text(screen, R.id.txtMensagemTempo);
        // Ninety seconds minus the short wait shows as 1:xx, for example 1:29; an offset from the
        // +12:45 zone wrongly applied would change the minutes, and the regex catches that.
        assertTrue(tempo, tempo.matches("Ganhe \\+ Tentativas em: 1:\\d\\d"));
        activity.onBackPressed();

        // the wait is over: reopening refills the lives once, not again after a lost life
        prefs.edit().putLong("RESTAURA_VIDA_1H", System.currentTimeMillis() - 1000).commit();
        activity = Robolectric.buildActivity(JogoActvity.class).setup().get();
        assertEquals("5", text(activity.getWindow().getDecorView(), R.id.txtVidaAtual));
        answer(false);
        activity.onBackPressed();
        activity = Robolectric.buildActivity(JogoActvity.class).setup().get();
        // The reopened screen shows 4 after one miss, so the past restore time did not refill the
        // lives a second time.
        assertEquals("4", text(activity.getWindow().getDecorView(), R.id.txtVidaAtual));
        activity.onBackPressed();
    }
}
