/*
 * Runs a ten-question multiple-choice quiz screen with a life counter saved in shared preferences
 * and, once the lives reach zero, a timed restore. onCreate builds a Jogo, checks whether a
 * restore is due or a countdown must resume, and shows a question whose PerguntaJson is stored as
 * the tag of each of the three answer buttons. onAnswerClicked compares the tapped text with the
 * answer, then either moves on, spends a life through consumeLife, or calls finishGame once ten
 * answers are in. Lives and the restore deadline are kept under TOTAL_VIDAS and RESTAURA_VIDA_1H,
 * which consumeLife, checkLifeRestore and CountdownTask read and write; a finished countdown gives
 * back five lives. Sound players are static and created on demand, released in onStop and
 * onDestroy, and the ad views are loaded after a short delay and shown or hidden with the activity
 * lifecycle.
 */
package game;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.gardatra.App;
import com.gardatra.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.binding.ExtraLivesDialogBinding;
import app.binding.GameActivityBinding;
import app.binding.ResultDialogBinding;

import com.gardatra.game.modelo.PerguntaJson;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import ads.DelayedAdCallback;

import ads.AdLoader;
import ads.AdRequest2;

import com.gardatra.game.modelo.Jogo;

/**
 * Implements DelayedAdCallback through loadAds, and onPause registers this activity with App as
 * its delay callback.
 */
public class JogoActvity extends AppCompatActivity implements DelayedAdCallback{
    // a classe Jogo lida com regras e lógica do jogo.
    private Jogo quizGame;
    private GameActivityBinding binding;
    private final String className = getClass().getSimpleName();
    /**
     * Number of answers, correct plus wrong, after which finishGame shows the result; it is also
     * the denominator of the "Pergunta n/10" label that refreshQuestion and the restore paths
     * write.
     */
    private final int totalQuestions = 10;
    /**
     * Base for restored lives: every restore path stores and shows initialLives + 5, which is 5.
     */
    private final int initialLives = 0;
    private SharedPreferences preferences;
    /**
     * Preference key under which the extra-lives dialog checkbox state is written.
     */
    private final String rewardedVideoPromptKey = "PERGUNTAR_VIDEO_PREMIADO";
    private AlertDialog extraLivesDialog;
    private AlertDialog resultDialog;
    private FirebaseAnalytics analytics;
    private Snackbar snackbar;
    private CountdownTask countdownTask;
    /**
     * Wait before lives come back after reaching zero, added to the current time in consumeLife: 1
     * minute 5 seconds (65 s) by default, or 0 minutes 1 second when onCreate finds the premium
     * flag.
     */
    private int restoreMinutes = 1;
    int restoreSeconds=5;
    /**
     * Static, so every instance of this activity shares them; they can be null after onStop or
     * onDestroy, which is why the answer and result paths recreate them before use.
     */
    public static MediaPlayer clickPlayer, wrongAnswerPlayer, correctAnswerPlayer, resultPlayer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GameActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        analytics = FirebaseAnalytics.getInstance(this);
        // The premium flag comes from the default shared preferences and has to be read before any
        // life is lost, since consumeLife uses these values for the deadline.
        if (preferences.getBoolean("premium",false)){
            restoreSeconds=1;
            restoreMinutes=0;
        }
        // Schedules the ad load; the actual work runs later on the main thread through a Handler.
        loadAds(100);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown so it does not keep running and writing preferences after
                // the screen closes.
                cancelCountdown();
                finish();
            }
        });
        createCorrectAnswerSound();
        createWrongAnswerSound();
        createResultSound();
        setupNothing();
        // Creates the game with initialLives + 5 = 5 lives and totalQuestions (10) questions, and
        // iniciar runs before any question is selected from it.
        quizGame = Jogo.novoJogoComVidas(
                this,
                0,
                1,
                initialLives + 5,
                totalQuestions);
        quizGame.iniciar();
        buildExtraLivesDialog("Ganhe + Tentativas", "Assista o vídeo para ganhar 5 tentativas!");
        // Has to run before TOTAL_VIDAS is read below: when the deadline has passed it writes 5
        // lives back so that read picks them up, and it also needs quizGame and binding to exist
        // already.
        checkLifeRestore();
        // This question replaces the one a restore in checkLifeRestore may have just loaded
        // through refreshQuestion.
        PerguntaJson perguntaJson = quizGame.selecionarPergunta();
        showQuestion(perguntaJson);
        // The stored count replaces the lives passed to novoJogoComVidas. It is 5 when nothing has been
        // stored yet.
        int totalLives = preferences.getInt("TOTAL_VIDAS", 5);
        // Also sets the game's lives, so from here on quizGame and the label both hold the stored
        // count.
        updateLivesIcon(totalLives);
        // Only correct answers are counted here. At this point both counters come straight from
        // Jogo.
        int questionNumber = quizGame.getAcertos() + 1;
        binding.questionNumberText.setText(
                "Pergunta " + questionNumber + "/" + quizGame.getTotalQuestoes());
        // All three buttons share one handler; which answer was chosen is read from the tapped
        // button's own text.
        binding.answerButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                onAnswerClicked(pView);
            }
        });
        binding.answerButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                onAnswerClicked(pView);
            }
        });
        binding.answerButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                onAnswerClicked(pView);
            }
        });
    }

    /**
     * Handles a tap on an answer: ignored at zero lives in a game with lives, otherwise it plays a
     * sound, updates the counters and either loads the next question or ends the game.
     */
    private void onAnswerClicked(View pView) {
        // This guard keeps answers blocked at zero lives even after the result dialog's continue
        // button makes the buttons clickable again; only a restore lifts it.
        if (quizGame.isJogoComVidas() && quizGame.getTotalVidas() == 0)
            return;
        Button answerButton = (Button)pView;
        // showQuestion set this tag to the current PerguntaJson, so every button carries the same
        // question object.
        PerguntaJson perguntaJson = (PerguntaJson)answerButton.getTag();

        String selectedAnswer = answerButton.getText().toString();
        // An exact, case-sensitive match of the button text against getAnswer decides right or
        // wrong.
        if (!isCorrectAnswer(perguntaJson, selectedAnswer)) {
            if (wrongAnswerPlayer == null) createWrongAnswerSound(); // solto em onStop
            wrongAnswerPlayer.start();
            showSnackbar("Você errou a resposta certa era: \n" + perguntaJson.getAnswer());
            // Computed before consumeLife counts the error: with 3 correct and 1 earlier wrong
            // this shows 5, and refreshQuestion below rewrites it as 6 once the error is added.
            int questionNumber = quizGame.getAcertos() + quizGame.getErros() + 1;
            binding.questionNumberText.setText("Pergunta " + questionNumber + "/" + totalQuestions);
            // consumeLife adds the error and removes the life; on the last life it also disables
            // the buttons, starts the countdown and shows the result.
            consumeLife(1);
            // At 0 lives, consumeLife has already shown the result dialog, so no new question is
            // loaded. A wrong tenth answer also ends the game.
            if (quizGame.getTotalVidas() > 0 && quizGame.getAcertos() + quizGame.getErros() == totalQuestions) finishGame();
            else if (quizGame.getTotalVidas() > 0)refreshQuestion();
        }else{
            if (correctAnswerPlayer == null) createCorrectAnswerSound(); // solto em onStop
            correctAnswerPlayer.start();
            // Only correct answers are counted here; errors are counted inside consumeLife.
            quizGame.setAcertos(quizGame.getAcertos() + 1);
            // The game ends when answered questions reach totalQuestions (10).
            if (quizGame.getAcertos() + quizGame.getErros() == totalQuestions) {
                finishGame();
            }else{
                Animation animacao = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.righttoleft); // Define qual animação quer usar
                animacao.setDuration(600);
                binding.questionLayout.startAnimation(animacao); // Aplica a animação na view
                refreshQuestion();
                Animation animacao2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lefttoright); // Define qual animação quer usar
                animacao2.setDuration(600);
                binding.questionLayout.startAnimation(animacao2); // Aplica a animação na view
            }
        }
    }

    /**
     * cancel(false) does not interrupt the sleeping worker thread, so the task notices isCancelled
     * at the top of its next loop, up to about one second later. Does nothing when no task has
     * been started.
     */
    private void cancelCountdown() {
        // cancela a task
        if (countdownTask != null) {
            if (!countdownTask.isCancelled()) {
                countdownTask.cancel(false);
            }
        }
    }

    /**
     * Compares the stored deadline with the clock. A passed, nonzero deadline restores five lives
     * through updateLivesIcon, which also sets them on quizGame, clears the deadline and starts a
     * new round; 0 clears the countdown text; a future deadline restarts the countdown for the
     * time that is left.
     */
    private void checkLifeRestore() {
        // recupera o instante, em milissegundos, em que as vidas devem ser restauradas.
        long restoreLivesMillis = preferences.getLong("RESTAURA_VIDA_1H", 0);
        // RESTAURA_VIDA_1H is 0 both when it was never written and after a restore, so 0 always
        // means no restore is pending.
        long currentTimeMillis = System.currentTimeMillis();
        // tempo de espera já passou
        if (restoreLivesMillis - currentTimeMillis < 0
                && restoreLivesMillis != 0) { // restaurando vidas
            binding.countdownText.setText("");
            Drawable filledHeart = ContextCompat.getDrawable(this, R.drawable.ic_action_favorite);
            SharedPreferences.Editor editor = preferences.edit();
            // Saves the 5 lives given back, which onCreate reads again after this method.
            editor.putInt("TOTAL_VIDAS", initialLives + 5);
            editor.putLong("RESTAURA_VIDA_1H", 0); // restaura só uma vez
            editor.apply();
            binding.livesIcon.setImageDrawable(filledHeart);
            Animation animacao = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein); // Define qual animação quer usar
            animacao.setDuration(4000);
            binding.livesIcon.startAnimation(animacao); // Aplica a animação no ícone de vidas
            // zerando acertos e erros
            quizGame.setAcertos(0);
            quizGame.setErros(0);
            // atualizando info jogo
            int questionNumber = quizGame.getAcertos() + quizGame.getErros() + 1;
            binding.questionNumberText.setText("Pergunta " + questionNumber + "/" + totalQuestions);
            // atualizando vidas
            updateLivesIcon(initialLives + 5);
            // exibe uma nova pergunta
            refreshQuestion();
            // reabilita os botões de resposta
            binding.answerButton1.setClickable(true);
            // The buttons were made unclickable by consumeLife when lives ran out, so a restore
            // has to turn them back on.
            binding.answerButton2.setClickable(true);
            binding.answerButton3.setClickable(true);
            // termina a task
            cancelCountdown();
        }else if (restoreLivesMillis == 0) {
            // desligando o contador de tempo
            binding.countdownText.setText("");
            cancelCountdown();
            return;
        }else if (restoreLivesMillis > currentTimeMillis) {
            // The stored deadline is an absolute instant in milliseconds, so reopening the screen
            // resumes the countdown from the time that is left, not from the full delay.
            Calendar restoreLivesCalendar = (GregorianCalendar) Calendar.getInstance();
            restoreLivesCalendar.setTimeInMillis(restoreLivesMillis);
            // The earlier task is cancelled first so that two countdowns do not write the text at
            // once.
            cancelCountdown();
            countdownTask = new CountdownTask();
            Calendar restoreLivesCalendarAux = (GregorianCalendar) Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // The same as the countdown started in consumeLife: only the MINUTE and SECOND of the
            // time left, read in UTC, reach the task, e.g. 30 000 ms left gives 0 and 30.
            restoreLivesCalendarAux.setTimeInMillis(restoreLivesCalendar.getTimeInMillis() - restoreLivesCalendarAux.getTimeInMillis());
            countdownTask.execute(restoreLivesCalendarAux.get(Calendar.MINUTE), restoreLivesCalendarAux.get(Calendar.SECOND));
        }
    }

    /**
     * Sets the game's lives to the given count, then shows a filled heart for 1 to 30 lives and an
     * outline for 0; any other count leaves the icon as it was, while the number label is always
     * updated.
     */
    private void updateLivesIcon(int pTotalVidasIniciais) {
        quizGame.setTotalVidas(pTotalVidasIniciais);
        Drawable outlineHeart = ContextCompat.getDrawable(this, R.drawable.ic_action_favorite_contorno);
        Drawable filledHeart = ContextCompat.getDrawable(this, R.drawable.ic_action_favorite);

        if (quizGame.getTotalVidas() == 30){
            binding.livesIcon.setImageDrawable(filledHeart);
        } else if (quizGame.getTotalVidas() == 29) {
            binding.livesIcon.setImageDrawable(filledHeart);
        } else if (quizGame.getTotalVidas() == 28) {
            binding.livesIcon.setImageDrawable(filledHeart);
        } else if (quizGame.getTotalVidas() == 27) {
            binding.livesIcon.setImageDrawable(filledHeart);
        } else if (quizGame.getTotalVidas() == 26) {
            binding.livesIcon.setImageDrawable(filledHeart);
        } else if (quizGame.getTotalVidas() == 25) {
            binding.livesIcon.setImageDrawable(filledHeart);
        } else if (quizGame.getTotalVidas() == 24) {
            binding.livesIcon.setImageDrawable(filledHeart);
        } else if (quizGame.getTotalVidas() == 23) {
            binding.livesIcon.setImageDrawable(filledHeart);
        } else if (quizGame.getTotalVidas() == 22) {
            binding.livesIcon.setImageDrawable(filledHeart);
        } else if (quizGame.getTotalVidas() == 21) {
            binding.livesIcon.setImageDrawable(filledHeart);
        } else if (quizGame.getTotalVidas() == 20) {
            binding.livesIcon.setImageDrawable(filledHeart);
        } else if (quizGame.getTotalVidas() == 19) {
            binding.livesIcon.setImageDrawable(filledHeart);
        } else if (quizGame.getTotalVidas() == 18) {
            binding.livesIcon.setImageDrawable(filledHeart);
        } else if (quizGame.getTotalVidas() == 17) {
            binding.livesIcon.setImageDrawable(filledHeart);
        } else if (quizGame.getTotalVidas() == 16) {
            binding.livesIcon.setImageDrawable(filledHeart);
        }else if (quizGame.getTotalVidas() == 15) {
            binding.livesIcon.setImageDrawable(filledHeart);
        }else if (quizGame.getTotalVidas() == 14) {
            binding.livesIcon.setImageDrawable(filledHeart);
        }else if (quizGame.getTotalVidas() == 13) {
            binding.livesIcon.setImageDrawable(filledHeart);
        }else if (quizGame.getTotalVidas() == 12) {
            binding.livesIcon.setImageDrawable(filledHeart);
        }else if (quizGame.getTotalVidas() == 11) {
            binding.livesIcon.setImageDrawable(filledHeart);
        }else if (quizGame.getTotalVidas() == 10) {
            binding.livesIcon.setImageDrawable(filledHeart);
        }else if (quizGame.getTotalVidas() == 9) {
            binding.livesIcon.setImageDrawable(filledHeart);
        }else if (quizGame.getTotalVidas() == 8) {
            binding.livesIcon.setImageDrawable(filledHeart);
        }else if (quizGame.getTotalVidas() == 7) {
            binding.livesIcon.setImageDrawable(filledHeart);
        }else if (quizGame.getTotalVidas() == 6) {
            binding.livesIcon.setImageDrawable(filledHeart);
        }else if (quizGame.getTotalVidas() == 5) {
            binding.livesIcon.setImageDrawable(filledHeart);
        }else if (quizGame.getTotalVidas() == 4) {
            binding.livesIcon.setImageDrawable(filledHeart);
        }else if (quizGame.getTotalVidas() == 3) {
            binding.livesIcon.setImageDrawable(filledHeart);
        }else if (quizGame.getTotalVidas() == 2) {
            binding.livesIcon.setImageDrawable(filledHeart);
        }else if (quizGame.getTotalVidas() == 1) {
            binding.livesIcon.setImageDrawable(filledHeart);
        }else if (quizGame.getTotalVidas() == 0) {
            binding.livesIcon.setImageDrawable(outlineHeart);
        }
        binding.livesText.setText("" + quizGame.getTotalVidas());
    }

    /**
     * Each create method puts a fresh non-looping player at half volume on both channels into its
     * static field.
     */
    private void createCorrectAnswerSound() {
        correctAnswerPlayer = MediaPlayer.create(this, R.raw.respostacerta);
        correctAnswerPlayer.setLooping(false);
        correctAnswerPlayer.setVolume(0.5f, 0.5f);
    }

    private void createWrongAnswerSound() {
        wrongAnswerPlayer = MediaPlayer.create(this, R.raw.respostaerrada);
        wrongAnswerPlayer.setLooping(false);
        wrongAnswerPlayer.setVolume(0.5f, 0.5f);
    }

    private void createResultSound() {
        resultPlayer = MediaPlayer.create(this, R.raw.gameresult2);
        resultPlayer.setLooping(false);
        resultPlayer.setVolume(0.5f, 0.5f);
    }

    private void setupNothing() {
    }

    /**
     * Builds the extra-lives dialog with the given title and message and keeps it in
     * extraLivesDialog.
     */
    private void buildExtraLivesDialog(
            String pTitle,
            String pMessage) {
        // This local binding belongs to the dialog layout and hides the activity's binding field
        // inside this method.
        ExtraLivesDialogBinding binding = ExtraLivesDialogBinding.inflate(getLayoutInflater());
        binding.titleText.setText(pTitle);
        binding.messageText.setText(pMessage);
        binding.askAgainCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton pCompoundButton,
                    boolean pIsChecked) {
                SharedPreferences.Editor editor = preferences.edit();
                // Every toggle of the checkbox is saved under rewardedVideoPromptKey.
                editor.putBoolean(rewardedVideoPromptKey, pIsChecked);
                editor.apply();
            }
        });
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                // extraLivesDialog is assigned at the end of this method, before any click can
                // reach this listener.
                extraLivesDialog.dismiss();
            }
        });
        binding.watchVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                // nenhuma ação
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(binding.getRoot());
        extraLivesDialog = builder.create();
    }

    /**
     * Builds a new result dialog on every call, showing the correct and wrong counts and
     * pHitPercent both as a progress value and as text such as "70%".
     */
    private void buildResultDialog(
            String pTitle,
            String pMessage,
            int pHitPercent) {
        // This local binding is the dialog's; this.binding and JogoActvity.this.binding below
        // refer to the activity's own layout.
        ResultDialogBinding binding = ResultDialogBinding.inflate(getLayoutInflater());
        binding.titleText.setText(pTitle);
        binding.messageText.setText(pMessage);
        binding.correctAnswersText.setText(String.valueOf(quizGame.getAcertos()));
        binding.wrongAnswersText.setText(String.valueOf(quizGame.getErros()));
        // The out-of-lives panel is on the activity screen, not in the dialog, so it stays visible
        // after the dialog closes.
        if (quizGame.getTotalVidas() == 0){
            this.binding.outOfLivesLayout.setVisibility(View.VISIBLE);
        }
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                resultDialog.dismiss();
            }
        });
        // Each wrong answer costs a life; with none left the button offers more tries.
        if (quizGame.getTotalVidas() == 0){
            // Only the label changes with the lives; both labels lead to the same continue action
            // below.
            binding.continueButton.setText("Ganhe tentativas");
        }else{
            binding.continueButton.setText("Continuar Jogando");
        }
        // Starts a new round with zeroed counters and a new question; at 0 lives the buttons
        // become clickable, but onAnswerClicked still ignores taps until lives are restored.
        binding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                // zerando acertos e erros
                quizGame.setAcertos(0);
                quizGame.setErros(0);
                // atualizando info jogo
                int questionNumber = quizGame.getAcertos() + quizGame.getErros() + 1;
                JogoActvity.this.binding.questionNumberText.setText("Pergunta " + questionNumber + "/" + totalQuestions);
                // exibe uma nova pergunta
                refreshQuestion();
                // reabilita os botões de resposta
                JogoActvity.this.binding.answerButton1.setClickable(true);
                JogoActvity.this.binding.answerButton2.setClickable(true);
                JogoActvity.this.binding.answerButton3.setClickable(true);
                resultDialog.dismiss();
            }
        });
        // Converts the int percentage to a float for the progress view, e.g. 70 becomes 70.0.
        binding.hitProgress.setProgress(Float.valueOf(String.valueOf(pHitPercent)));
        binding.hitPercentText.setText(pHitPercent + "%");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(binding.getRoot());
        resultDialog = builder.create();
        // Neither outside touches nor the back key close it, so the user has to pick close or
        // continue.
        resultDialog.setCanceledOnTouchOutside(false);
        resultDialog.setCancelable(false);
    }

    /**
     * Scores the round, logs it and shows the result dialog. Every shown caller reaches it with at
     * least one answered question: consumeLife counts the error first, and onAnswerClicked waits
     * for ten answers.
     */
    private void finishGame() {
        int corrects = quizGame.getAcertos();
        int numberOfQuestions = quizGame.getAcertos() + quizGame.getErros();
        // Integer division rounds down, e.g. 7 of 10 gives 70 and 1 of 3 gives 33.
        int hitPercent = (corrects * 100) / numberOfQuestions;
        Bundle levelEndParameters = new Bundle();
        // Logs a LEVEL_END event named quiz and then a POST_SCORE event carrying the percentage to
        // Firebase Analytics.
        levelEndParameters.putString(FirebaseAnalytics.Param.LEVEL_NAME, "quiz");
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.LEVEL_END, levelEndParameters);
        Bundle postScoreParameters = new Bundle();
        postScoreParameters.putLong(FirebaseAnalytics.Param.SCORE, hitPercent);
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.POST_SCORE, postScoreParameters);
        buildResultDialog(
                "Resultado",
                "Sua média de acertos foi",
                hitPercent);
        // A released player is only recreated here, so that result plays no sound while the next
        // one does.
        if (resultPlayer != null) resultPlayer.start();
        else createResultSound();
        resultDialog.show();
    }

    // Exibe uma mensagem em um Snackbar
    private void showSnackbar(String pMessage) {
        // Anchored to mainLayout; each call replaces the snackbar field with the new one.
        snackbar = Snackbar.make(binding.mainLayout, pMessage, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    boolean isCorrectAnswer(PerguntaJson pPerguntaJson, String pSelectedAnswer) {
        return pPerguntaJson.getAnswer().equals(pSelectedAnswer);
    }

    /**
     * Runs the ad load on the main thread 100 ms later: reads sdk_atual from Remote Config for the
     * AdLoader, loads a native ad into my_template2 and native_ad_layout2, then shows
     * constraintLayout4 if the current layout has it.
     */
    @Override
    public void loadAds(long milissegundos) {
        // Bound to the looper of the calling thread, the main thread when called from onCreate, so
        // the runnable may touch views.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Long sdkAtual = FirebaseRemoteConfig.getInstance().getLong("sdk_atual");
                AdLoader adLoader = new AdLoader(JogoActvity.this, sdkAtual);
                new AdRequest2("YOUR_ADMOB_NATIVE_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_1", "");
                AdRequest2 yandexRequest = new AdRequest2("YOUR_ADMOB_NATIVE_AD_UNIT_ID_2", "YOUR_AD_UNIT_ID_2", "");
                adLoader.loadNativeAd(findViewById(R.id.my_template2), findViewById(R.id.native_ad_layout2), yandexRequest);
                ConstraintLayout adContainer = findViewById(R.id.constraintLayout4);
                if (adContainer != null) {
                    adContainer.setVisibility(View.VISIBLE);
                }

            }
        };

        handler.postDelayed(runnable, 100L);
    }

    @Override
    protected void onPause() {
        // Hides the ad container while the screen is paused; onResume shows it again.
        super.onPause();
        ((App) getApplication()).setDelayCallback(this);
        ConstraintLayout adContainer = findViewById(R.id.constraintLayout4);
        if (adContainer != null) {
            adContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Created with the looper of the thread that constructs the activity, the main thread, so
     * runnables posted through it by CountdownTask update views there.
     */
    public Handler handler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        ConstraintLayout adContainer = findViewById(R.id.constraintLayout4);
        if (adContainer != null) {
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels the countdown so it does not keep running once the screen closes.
        super.onBackPressed();
        cancelCountdown();
        finish();
    }

    @Override
    protected void onStop() {
        FrameLayout frameLayout = findViewById(com.gardatra.R.id.ad_view_container);
        ConstraintLayout adContainer = findViewById(R.id.constraintLayout4);
        if (adContainer != null) {
            adContainer.setVisibility(View.INVISIBLE);
        }

        // Only players that are playing at this moment are released and set to null; idle ones are
        // kept for reuse when the activity comes back.
        if (clickPlayer != null) {
            if (clickPlayer.isPlaying()) {
                clickPlayer.release();
                clickPlayer = null;
            }
        }
        if (correctAnswerPlayer != null) {
            if (correctAnswerPlayer.isPlaying()) {
                correctAnswerPlayer.release();
                correctAnswerPlayer = null;
            }
        }
        if (wrongAnswerPlayer != null) {
            if (wrongAnswerPlayer.isPlaying()) {
                wrongAnswerPlayer.release();
                wrongAnswerPlayer = null;
            }
        }
        if (resultPlayer != null) {
            if (resultPlayer.isPlaying()) {
                resultPlayer.release();
                resultPlayer = null;
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the task keeps it from restoring lives or touching views after the activity
        // is destroyed.
        cancelCountdown();
        // Releases the sound players, idle or not; the next answer or result creates them again.
        for (MediaPlayer mp : new MediaPlayer[]{correctAnswerPlayer, wrongAnswerPlayer, resultPlayer}) {
            if (mp != null) mp.release();
        }
        correctAnswerPlayer = wrongAnswerPlayer = resultPlayer = null;
        super.onDestroy();
    }



    /**
     * Takes pConsumedLifes lives through Jogo.perderVida and counts one error, saving the new
     * count under TOTAL_VIDAS; returns false and changes nothing when no lives are left. When the
     * count reaches 0 it disables the answers, stores the restore deadline, starts the countdown
     * and shows the result.
     */
    public boolean consumeLife(int pConsumedLifes) {
        if (quizGame.getTotalVidas() > 0) {
            Drawable outlineHeart = ContextCompat.getDrawable(this, R.drawable.ic_action_favorite_contorno);
            // Checked before perderVida, so with 1 life left and 1 consumed the outline heart is
            // shown ahead of the drop.
            if (quizGame.getTotalVidas() == 1) {
                binding.livesIcon.setImageDrawable(outlineHeart);
            }
            quizGame.perderVida(pConsumedLifes);
            // Errors go up by one per call whatever pConsumedLifes is.
            quizGame.setErros(quizGame.getErros() + 1);
            binding.livesText.setText("" + quizGame.getTotalVidas());
            Animation animacao = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tremer); // Define qual animação quer usar
            animacao.setDuration(2000);
            binding.livesIcon.startAnimation(animacao); // Aplica a animação no ícone de vidas
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("TOTAL_VIDAS", quizGame.getTotalVidas());
            editor.apply();

            // chegou a 0 vidas
            if (quizGame.getTotalVidas() == 0) {
                // encerra o jogo e agenda a restauração das vidas
                // exibir cardview
                findViewById(R.id.cardViewBotaoPremiado).setVisibility(View.VISIBLE);
                // desabilita os botões de resposta
                binding.answerButton1.setClickable(false);
                binding.answerButton2.setClickable(false);
                binding.answerButton3.setClickable(false);
                // configurando contador de tempo
                Animation animacao2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tremer); // Define qual animação quer usar
                animacao2.setDuration(3000);
                Calendar restoreLivesCalendar = (GregorianCalendar) Calendar.getInstance();
                // Deadline = now + restoreMinutes + restoreSeconds, e.g. 65 seconds from now by
                // default or 1 second for premium.
                restoreLivesCalendar.add(Calendar.MINUTE, restoreMinutes);
                restoreLivesCalendar.add(Calendar.SECOND, restoreSeconds);
                SharedPreferences.Editor editor2 = preferences.edit();
                editor2.putLong("RESTAURA_VIDA_1H", restoreLivesCalendar.getTimeInMillis());
                editor2.apply();
                // Reads back the value just written; apply updates the in-memory preferences at
                // once, so this returns the new deadline.
                long restoreLivesMillis = preferences.getLong("RESTAURA_VIDA_1H", 0);
                Calendar restoreLivesCalendar2 = (GregorianCalendar) Calendar.getInstance();
                restoreLivesCalendar2.setTimeInMillis(restoreLivesMillis);
                cancelCountdown();
                countdownTask = new JogoActvity.CountdownTask();
                Calendar restoreLivesCalendarAux2 = (GregorianCalendar) Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                // The remaining time is stored as a UTC Calendar instant, so the device's zone
                // offset does not shift it, and only its MINUTE and SECOND fields are passed on, so
                // any hours in the difference are dropped. For example, 65 000 ms gives 1 and 5.
                restoreLivesCalendarAux2.setTimeInMillis(restoreLivesCalendar2.getTimeInMillis() - restoreLivesCalendarAux2.getTimeInMillis());
                countdownTask.execute(restoreLivesCalendarAux2.get(Calendar.MINUTE), restoreLivesCalendarAux2.get(Calendar.SECOND));
                binding.outOfLivesLayout.setVisibility(View.VISIBLE);
                // exibir dialog de estatísticas
                finishGame();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Refreshes the question label from the answered count and shows the next question from
     * Jogo.selecionarPergunta; called after each answer, after a restore and when a new round
     * starts.
     */
    public void refreshQuestion() {
        // exibe uma nova pergunta
        int questionNumber = quizGame.getAcertos()
                + quizGame.getErros() + 1;
        binding.questionNumberText.setText(
                "Pergunta " + questionNumber + "/" + totalQuestions);
        PerguntaJson perguntaJson = quizGame.selecionarPergunta();
        showQuestion(perguntaJson);
    }

    /**
     * Counts down a number of seconds on a background thread, publishing the seconds left once a
     * second; when it completes it restores five lives and starts a new round, like
     * checkLifeRestore does for a passed deadline.
     */
    private class CountdownTask
            extends AsyncTask<Integer, String, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Integer... minutesAndSeconds) {
            // Receives minutes and seconds as two parameters, e.g. 1 and 5 give 65 one-second
            // iterations.
            int segundos = (minutesAndSeconds[0] * 60) + minutesAndSeconds[1];

            // Cancellation is checked once per second, before each sleep.
            for (int i = 0; i < segundos ; i++) {
                if (isCancelled()) return false;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Publishes segundos - i after each sleep, so a 65-second run shows 65 first and 1
                // last, and 0 is never published.
                publishProgress(String.valueOf(segundos - i));
            }

            return true;
        }

        /**
         * Runs on the main thread after the loop; the restore writes lives and deadline before the
         * counters and views are reset.
         */
        @Override
        protected void onPostExecute(Boolean finished) {
            // A finished countdown resets the counters, gives back initialLives + 5 = 5 lives,
            // saves them and clears the deadline (restaura só uma vez), and re-enables the answer
            // buttons.
            if (finished) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("TOTAL_VIDAS", initialLives + 5);
                editor.putLong("RESTAURA_VIDA_1H", 0);
                editor.apply();
                quizGame.setAcertos(0);
                quizGame.setErros(0);
                updateLivesIcon(initialLives + 5);
                refreshQuestion();
                binding.answerButton1.setClickable(true);
                binding.answerButton2.setClickable(true);
                binding.answerButton3.setClickable(true);
                // Already on the main thread; posting only defers these view updates until the
                // current message has finished.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.outOfLivesLayout.setVisibility(View.INVISIBLE);
                        binding.countdownText.setText("");
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.countdownText.setText("");
                        binding.outOfLivesLayout.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }

        @Override
        protected void onProgressUpdate(String... secondsLeft) {
            // Turns remaining seconds into a UTC Calendar time and shows MINUTE:SECOND, padding
            // seconds to two digits. For example, 65 shows "1:05".
            Integer miliSegundos = Integer.valueOf(secondsLeft[0]);
            Calendar calendar;
            // The value arrives in seconds and is scaled to milliseconds here, so the UTC Calendar
            // can read it as an instant past the epoch.
            miliSegundos *= 1000;
            calendar = (GregorianCalendar) Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.setTimeInMillis(miliSegundos);
            Integer segundosAux = calendar.get(Calendar.SECOND);
            String segundos = String.valueOf(segundosAux).length() < 2 ?
                    "0" + segundosAux :
                    String.valueOf(segundosAux);
            String texto = "Aguarde enquanto carregamos mais vidas em: "
                    + calendar.get(Calendar.MINUTE)
                    + ":" + segundos;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    binding.countdownText.setText(texto);
                }
            });
        }
    }

    /**
     * Shows the question text and options 0, 1 and 2 in order, tagging each button with the same
     * PerguntaJson so onAnswerClicked can check the answer from the button alone.
     */
    void showQuestion(PerguntaJson pPerguntaJson) {
        binding.questionText.setText(
                pPerguntaJson.getQuestion());
        binding.answerButton1.setTag(pPerguntaJson);
        binding.answerButton1.setText(
                pPerguntaJson.getOptions().get(0));
        binding.answerButton2.setTag(pPerguntaJson);
        binding.answerButton2.setText(
                pPerguntaJson.getOptions().get(1));
        binding.answerButton3.setTag(pPerguntaJson);
        binding.answerButton3.setText(
                pPerguntaJson.getOptions().get(2));
    }

}
