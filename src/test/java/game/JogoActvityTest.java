/*
 * Drives JogoActvity under Robolectric through whole rounds of its quiz. Each test opens the
 * screen, then answers by clicking the button whose text matches, or does not match, the answer of
 * the question in its tag, and idles the main looper so the work the click posted runs. It then
 * reads the views, the latest dialog, the snackbar or the default SharedPreferences, where lives
 * sit under TOTAL_VIDAS and the refill time under RESTAURA_VIDA_1H. Jogo's static instancia is
 * cleared before each test, and the default time zone is put back after each one.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.gardatra.R;
import com.gardatra.game.modelo.Jogo;
import com.gardatra.game.modelo.PerguntaJson;
import java.lang.reflect.Field;
import java.util.Calendar;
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

/** The quiz that MainActivityStart opens. */
@RunWith(RobolectricTestRunner.class)
public class JogoActvityTest {

    /**
     * The screen opened last. text() and answer() read from it, so open() or the test must set it
     * first.
     */
    private JogoActvity activity;
    /**
     * These are the app's default preferences, so this test sees the values the activity writes,
     * and the activity reads a value put here the next time it opens.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * Read when JUnit builds the test instance, which it does once per test, so restoreZone puts
     * back the zone that was in force before a test changed it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Before
    public void setUp() throws Exception {
        // Gives every media source a length of 60 s and no preparation delay, so Robolectric's
        // MediaPlayer shadow can load the answer sounds and report isPlaying.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Resets Jogo's static singleton by reflection; otherwise the question count and round of
        // one test would carry into the next.
        Field instancia = Jogo.class.getDeclaredField("instancia");
        instancia.setAccessible(true);
        instancia.set(null, null);
    }

    private JogoActvity open() {
        // setup() runs create, start and resume and makes the window visible, so the first
        // question is on screen when this returns.
        activity = Robolectric.buildActivity(JogoActvity.class).setup().get();
        return activity;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the button whose text is (or is not) the answer of the question in its tag. */
    private void answer(boolean right) {
        for (int id : new int[] {R.id.btnResposta1, R.id.btnResposta2, R.id.btnResposta3}) {
            Button button = activity.findViewById(id);
            PerguntaJson pergunta = (PerguntaJson) button.getTag();
            // With right set to true this clicks the first button whose text equals the answer;
            // with false it clicks the first whose text differs. Every button's tag must hold a
            // PerguntaJson, or the cast fails.
            if (pergunta.getAnswer().equals(button.getText().toString()) == right) {
                button.performClick();
                // Runs the work the click posted to the main thread, such as the next question,
                // the snackbar or the dialog, before the caller checks the views.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no such button");
    }

    @Test
    public void roundOfTenEndsWithTheResultDialog() {
        open();
        assertFalse(text(R.id.txtPergunta).isEmpty());
        assertFalse(text(R.id.btnResposta3).isEmpty());
        // A fresh game starts at question 1 of 10 with five lives.
        assertEquals("Pergunta 1/10", text(R.id.txtQuantidadePergunta));
        assertEquals("5", text(R.id.txtVidaAtual));

        String first = text(R.id.txtPergunta);
        answer(true);
        assertTrue(JogoActvity.correctAnswerPlayer.isPlaying());
        assertEquals("Pergunta 2/10", text(R.id.txtQuantidadePergunta));
        assertNotEquals(first, text(R.id.txtPergunta));

        // Read before the wrong click, because that click loads the next question into the tags.
        String rightOne = ((PerguntaJson) activity.findViewById(R.id.btnResposta1).getTag()).getAnswer();
        answer(false);
        TextView snack = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Você errou a resposta certa era: \n" + rightOne, snack.getText().toString());
        assertEquals("4", text(R.id.txtVidaAtual));
        assertEquals("Pergunta 3/10", text(R.id.txtQuantidadePergunta));

        // Seven more right answers give 1 + 7 = 8 right and one wrong, which reaches question 10.
        for (int i = 0; i < 7; i++) answer(true);
        assertEquals("Pergunta 10/10", text(R.id.txtQuantidadePergunta));
        answer(false); // the tenth answer, a wrong one, also ends the round

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // 8 right out of 10 answers gives 8 * 100 / 10 = 80, which the dialog shows as 80% and as
        // the progress bar's value.
        assertEquals("8", ((TextView) dialog.findViewById(R.id.txtTotalAcertos)).getText().toString());
        assertEquals("2", ((TextView) dialog.findViewById(R.id.txtTotalErros)).getText().toString());
        assertEquals("80%", ((TextView) dialog.findViewById(R.id.txtResult)).getText().toString());
        assertEquals(80f, ((CircularProgressBar) dialog.findViewById(R.id.circularProgressBar)).getProgress(), 0f);
    }

    @Test
    public void livesRunOutCountDownAndComeBack() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Chatham")); // +12:45: a wait read as local time shows shifted minutes
        open();
        long before = Calendar.getInstance().getTimeInMillis();
        // Each wrong answer stores one life fewer, so five of them take the count from 5 down to
        // 0.
        for (int lives = 4; lives >= 0; lives--) {
            answer(false);
            assertEquals(lives, prefs.getInt("TOTAL_VIDAS", -1));
        }
        long after = Calendar.getInstance().getTimeInMillis();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_fechar_erro).performClick();

        Button button = activity.findViewById(R.id.btnResposta1);
        // With no lives left the answer buttons stop being clickable, and the premium card
        // appears.
        assertFalse(button.isClickable());
        String question = text(R.id.txtPergunta);
        button.performClick(); // a click that still gets through changes nothing
        assertEquals(question, text(R.id.txtPergunta));
        assertEquals("0", text(R.id.txtVidaAtual));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardViewBotaoPremiado).getVisibility());
        long restore = prefs.getLong("RESTAURA_VIDA_1H", 0);
        // The refill time is 65 000 ms, that is 1:05, after the fifth loss. The clock readings
        // taken before and after the loop bound it.
        assertTrue(restore >= before + 65_000 && restore <= after + 65_000);

        // the countdown's first tick comes after one second on its background thread
        for (int i = 0; i < 60 && text(R.id.txtMensagemTempo).isEmpty(); i++) {
            // Polls up to 60 times at 50 ms each, about 3 s, and idles the looper so the text the
            // countdown thread posts reaches the view.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A wait of about 65 s reads 1:05 or 1:04, depending on how long the test took. The first
        // argument puts the actual text into the failure message.
        assertTrue(text(R.id.txtMensagemTempo),
                text(R.id.txtMensagemTempo).matches("Aguarde enquanto carregamos mais vidas em: 1:0[45]"));
        activity.onBackPressed();

        // reopening once the time has passed gives five lives back
        prefs.edit().putLong("RESTAURA_VIDA_1H", Calendar.getInstance().getTimeInMillis() - 1000).commit();
        open();
        assertEquals("5", text(R.id.txtVidaAtual));
        // The refill restores the full five lives, both on screen and in the stored count.
        assertEquals(5, prefs.getInt("TOTAL_VIDAS", -1));
        assertTrue(activity.findViewById(R.id.btnResposta1).isClickable());
        assertEquals("Pergunta 1/10", text(R.id.txtQuantidadePergunta));

        // only once: a life lost afterwards stays lost on the next opening
        answer(false);
        activity.onBackPressed();
        open();
        // The refill time was used up by the earlier opening, so the life lost after it is not
        // restored.
        assertEquals("4", text(R.id.txtVidaAtual));
        activity.onBackPressed();
    }

    @Test
    public void resultDialogContinuesOrCloses() {
        open();
        // Ten right answers end the round at 100%.
        for (int i = 0; i < 10; i++) answer(true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.txtResult)).getText().toString());
        String last = text(R.id.txtPergunta);
        // Confirming closes the dialog and starts a new round of ten with another question.
        dialog.findViewById(R.id.btn_confirmar).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Pergunta 1/10", text(R.id.txtQuantidadePergunta));
        assertNotEquals(last, text(R.id.txtPergunta));

        for (int i = 0; i < 10; i++) answer(true);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // Each finished round shows a new dialog object, not the earlier one again.
        assertNotEquals(dialog, second);
        assertEquals("10", ((TextView) second.findViewById(R.id.txtTotalAcertos)).getText().toString());
        second.findViewById(R.id.btn_fechar_erro).performClick();
        assertFalse(second.isShowing());
        // Closing the result dialog leaves the quiz screen open.
        assertFalse(activity.isFinishing());

        // leaving and coming back starts a new game, not the finished one
        activity.onBackPressed();
        open();
        assertEquals("Pergunta 1/10", text(R.id.txtQuantidadePergunta));
    }

    @Test
    public void answersStillSoundAfterTheScreenStops() {
        ActivityController<JogoActvity> controller = Robolectric.buildActivity(JogoActvity.class).setup();
        activity = controller.get();
        answer(true);
        answer(false);
        // The answers that follow check that sound still plays once the screen comes back after
        // its players were released.
        controller.pause().stop().restart().start().resume(); // onStop released both playing players
        answer(true);
        answer(false);
        assertTrue(JogoActvity.wrongAnswerPlayer.isPlaying());
        // Four answers were given in all, so the screen stands at question 5.
        assertEquals("Pergunta 5/10", text(R.id.txtQuantidadePergunta));
    }
}
