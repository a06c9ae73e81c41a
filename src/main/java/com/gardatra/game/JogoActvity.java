/*
 * Runs a ten-question, three-option quiz screen in which each wrong answer costs one of five
 * lives, which are stored in the default SharedPreferences. Each answer button carries the current
 * PerguntaJson as its tag, and verificaResposta counts hits and misses in the Jogo model before
 * moving to the next question, the result dialog or the lockout. Reaching zero lives stores a
 * restore time and starts TaskAtualizaTempoRetornoVidas, a one-second countdown that refills lives
 * when it ends; verificaTempoNovaVida resumes or completes that wait when the screen opens. A
 * rewarded video ad is the other way back: onRewarded refills lives and clears the stored restore
 * time. Static MediaPlayer fields hold the answer, result and background sounds and are released
 * when an ad opens or the lifecycle ends.
 */
package com.gardatra.game;

import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.gardatra.R;
import com.gardatra.game.modelo.Jogo;
import com.gardatra.game.modelo.PerguntaJson;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class JogoActvity extends AppCompatActivity implements RewardedVideoAdListener {

    private final String TAG = getClass().getSimpleName();

    /**
     * Questions per round; a round ends when hits plus misses reach this count.
     */
    private final int TOTAL_QUESTOES = 10;
    /**
     * Lives at the start, the default when no count is stored, and the amount the timed refill
     * restores.
     */
    public static final int TOTAL_VIDAS = 5;
    private final int SEM_VIDAS = 0;
    /**
     * Prompt that offers a rewarded video; constroi_dialog builds it once in onCreate and
     * onRewardedVideoAdClosed dismisses it.
     */
    private AlertDialog alertaMostrarVideoPremiado;
    /**
     * Preference key set by the prompt's checkbox; while it is true, tapping the reward image
     * opens the ad directly without the prompt.
     */
    private final String PERGUNTAR_VIDEO_PREMIADO = "PERGUNTAR_VIDEO_PREMIADO";
    /**
     * Result dialog, replaced by a new instance each time constroi_dialogResultado runs.
     */
    private AlertDialog alertaResultado;
    private View snackBarView;
    private CoordinatorLayout coordinatorLayout;
    private Snackbar mSnackBar;
    /**
     * Round state: hits, misses, lives and question selection; lives are also mirrored under the
     * TOTAL_VIDAS preference key.
     */
    private Jogo jogo;
    private TextView txtPergunta;
    private Button btnResposta1;
    private Button btnResposta2;
    private Button btnResposta3;
    private TextView txtMensagemTempo;
    private TextView txtVidaAtual;
    private TextView txtQtdePergunta;
    private ImageView imgViewPremiado;
    private RewardedVideoAd mRewardedVideoAd;
    private SharedPreferences mSharedPref;
    /**
     * Single heart icon: filled while lives remain and outlined at zero.
     */
    private ImageView imageViewVida;
    private LinearLayout layoutPergunta;
    /**
     * At most one countdown runs, because both places that start it cancel the previous one first
     * through verificaTaskRecuperaVida.
     */
    private TaskAtualizaTempoRetornoVidas taskAtualizaTempoRetornoVidas;
    /**
     * These are static, so every instance of this screen and every SoundPlayer caller share them;
     * null means released, and the answer handlers and the result dialog recreate them when null.
     */
    public static MediaPlayer  player, playerRespostaCerta, playerRespostaErrada,playerResultado;
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper.
     */
    public Handler handler_atualizacao = new Handler();
    /**
     * Wait in minutes between running out of lives and the automatic refill.
     */
    private final int TOTAL_MINUTOS_RECUPERAR_VIDA = 5;
    /**
     * Order matters here: the views must be bound before verificaTempoNovaVida touches them. The
     * refill check also runs before TOTAL_VIDAS is read, so a refill written there with apply() is
     * already visible to getInt.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.jogo);

        snackBarView = findViewById(R.id.coordinator_layout);
        carregaRespostaCerta();
        carregaRespostaErrada();
        carregaResultado();
        mSharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();
        carregaViews();

        jogo = Jogo.novoJogoComVidas(this, 0, 1, TOTAL_VIDAS, TOTAL_QUESTOES);

        jogo.iniciar();
        // Builds the ad prompt now so the reward image and onRewardedVideoAdClosed can use it at
        // any later time.
        constroi_dialog("Ganhe + Tentativas", "Assista o vídeo para ganhar " + TOTAL_VIDAS + " tentativas!");

        verificaTempoNovaVida();
        preenchePerguntaTela(jogo.selecionarPergunta());

        // Falls back to TOTAL_VIDAS when nothing is stored yet; a saved zero brings back the
        // outlined heart and the reward card.
        int totalVidas = mSharedPref.getInt("TOTAL_VIDAS", TOTAL_VIDAS);

        atualizaTotalVidas(totalVidas);

        // Only hits are counted here, e.g. "Pergunta 1/10" when no hit is recorded yet.
        int perguntaAtual = (jogo.getAcertos() + 1);
        txtQtdePergunta.setText("Pergunta " + perguntaAtual + "/" + jogo.getTotalQuestoes());

        imgViewPremiado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Defaults to false, so the prompt appears until its checkbox has been ticked.
                boolean mostrarVideo = mSharedPref.getBoolean(PERGUNTAR_VIDEO_PREMIADO,false);

                if (!mostrarVideo) {

                    alertaMostrarVideoPremiado.show();

                } else {

                    // Without a loaded ad, only a message is shown; a load is requested in
                    // onCreate and again after each ad closes.
                    if (mRewardedVideoAd.isLoaded()) {

                        mRewardedVideoAd.show();
                    } else {

                        showSnackBar("Aguarde uns segundos enquanto o vídeo carrega, não funciona sem internet!");
                    }
                }



            }
        });


        // All three buttons share the same handler; the chosen text is read from the clicked view.
        btnResposta1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                verificaResposta(v);

            }
        });


        btnResposta2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                verificaResposta(v);
            }
        });

        btnResposta3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                verificaResposta(v);
            }
        });

    }

    /**
     * Result sound, played once at half volume on both channels.
     */
    private void carregaResultado(){

        playerResultado=MediaPlayer.create(this, R.raw.gameresult2);
        playerResultado.setLooping(false);
        playerResultado.setVolume(0.5f,0.5f);
    }
    /**
     * Same setup as the result sound; verificaResposta calls this again when the player has been
     * released.
     */
    private void carregaRespostaErrada() {
        playerRespostaErrada=MediaPlayer.create(this, R.raw.respostaerrada);
        playerRespostaErrada.setLooping(false);
        playerRespostaErrada.setVolume(0.5f,0.5f);
    }

    private void carregaRespostaCerta() {
        playerRespostaCerta=MediaPlayer.create(this, R.raw.respostacerta);
        playerRespostaCerta.setLooping(false);
        playerRespostaCerta.setVolume(0.5f,0.5f);
    }

    /**
     * Creates a new long Snackbar on the coordinator layout on each call; only the last one is
     * kept in mSnackBar.
     */
    private void showSnackBar(String mensagem) {
        mSnackBar = Snackbar.make(snackBarView, mensagem, Snackbar.LENGTH_LONG);

        mSnackBar.show();

    }

    /**
     * Releases and nulls only the players that are playing at this moment; idle answer and result
     * players are kept until onDestroy.
     */
    @Override
    protected void onStop() {
        // Release the players that are still playing
        if (player != null && player.isPlaying()) {
            player.release();
            player=null;
        }

        if (playerRespostaCerta != null && playerRespostaCerta.isPlaying()) {
            playerRespostaCerta.release();
            playerRespostaCerta=null;
        }

        if (playerRespostaErrada != null && playerRespostaErrada.isPlaying()) {
            playerRespostaErrada.release();
            playerRespostaErrada=null;
        }

        if (playerResultado != null && playerResultado.isPlaying()) {
            playerResultado.release();
            playerResultado=null;
        }

        super.onStop();
    }

    /**
     * Binds every view used later, so it must run before any method that touches them.
     */
    private void carregaViews() {

        coordinatorLayout = findViewById(R.id.coordinator_layout);
        btnResposta1 = findViewById(R.id.btnResposta1);
        btnResposta2 = findViewById(R.id.btnResposta2);
        btnResposta3 = findViewById(R.id.btnResposta3);
        txtVidaAtual = findViewById(R.id.txtVidaAtual);
        txtMensagemTempo = findViewById(R.id.txtMensagemTempo);
        txtQtdePergunta = findViewById(R.id.txtQuantidadePergunta);
        imgViewPremiado = findViewById(R.id.imgViewPremiado);
        imageViewVida = findViewById(R.id.vida1);
        layoutPergunta = findViewById(R.id.linearLayoutPergunta);
        txtPergunta = findViewById(R.id.txtPergunta);

    }

    /**
     * Cancels the countdown so it does not outlive the screen; the stored restore time stays, so
     * reopening the screen resumes the wait.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        verificaTaskRecuperaVida();
        finish();
    }

    /**
     * Cancels without interrupting the sleeping thread; doInBackground sees isCancelled at its
     * next one-second tick and returns false.
     */
    private void verificaTaskRecuperaVida(){
        if (taskAtualizaTempoRetornoVidas != null && !taskAtualizaTempoRetornoVidas.isCancelled()) {

            taskAtualizaTempoRetornoVidas.cancel(false);
        }
    }

    /**
     * Reads the stored restore time (epoch milliseconds, with 0 meaning no wait) and takes one of
     * three paths. If the time is past and nonzero, it refills lives and starts a fresh round. If
     * it is zero, it clears the countdown text. If it is in the future, it restarts the countdown
     * for the time left. A restore time exactly equal to now matches none of the paths and changes
     * nothing.
     */
    private void verificaTempoNovaVida() {
        // Verifica tempo de retorno das vidas
        long horaRetornoVida = mSharedPref.getLong("RESTAURA_VIDA_1H", 0);
        long agora = System.currentTimeMillis();

        // Se o horário de restauração já passou, completa as vidas
        if (horaRetornoVida - agora < 0 && horaRetornoVida!=0 ) {

            txtMensagemTempo.setText("");
            Drawable novo = ContextCompat.getDrawable(this, R.drawable.ic_action_favorite);
            SharedPreferences.Editor editor = mSharedPref.edit();
            editor.putInt("TOTAL_VIDAS", TOTAL_VIDAS);
            editor.putLong("RESTAURA_VIDA_1H", 0); // restaura só uma vez
            editor.apply();

            imageViewVida.setImageDrawable(novo);
            Animation animation = AnimationUtils
                    .loadAnimation(getApplicationContext(), R.anim.fadein);

            animation.setDuration(4000);
            imageViewVida.startAnimation(animation);
            // A refill also resets hits and misses, so the new round starts from question 1.
            jogo.setAcertos(0);
            jogo.setErros(0);
            int perguntaAtual = ((jogo.getAcertos() + jogo.getErros()) + 1);
            txtQtdePergunta.setText("Pergunta " + perguntaAtual + "/" + TOTAL_QUESTOES);
            atualizaTotalVidas(TOTAL_VIDAS);
            mostrarNovaPergunta();
            btnResposta1.setClickable(true);
            btnResposta2.setClickable(true);
            btnResposta3.setClickable(true);
            // GONE removes the reward card from the layout; the countdown's end uses INVISIBLE
            // instead.
            findViewById(R.id.cardViewBotaoPremiado).setVisibility(View.GONE);

            verificaTaskRecuperaVida();
        } else {
            if(horaRetornoVida==0){
                txtMensagemTempo.setText("");
                verificaTaskRecuperaVida();
            }else if (horaRetornoVida > agora) {

                // Local-zone calendar; only its millisecond value is used.
                GregorianCalendar tempoRestaurar = (GregorianCalendar) GregorianCalendar.getInstance();
                tempoRestaurar.setTimeInMillis(horaRetornoVida);

                // Stops any running countdown so that two tasks never update the same text.
                verificaTaskRecuperaVida();

                taskAtualizaTempoRetornoVidas = new TaskAtualizaTempoRetornoVidas();
                GregorianCalendar tempoAtualizar = (GregorianCalendar) GregorianCalendar.getInstance(TimeZone.getTimeZone("UTC"));
                tempoAtualizar.setTimeInMillis((tempoRestaurar.getTimeInMillis() - tempoAtualizar.getTimeInMillis()));
                // The remaining time is turned into a UTC calendar so MINUTE and SECOND can be
                // read without the device's zone offset; hours are dropped, so this only counts
                // down correctly for waits under an hour. For example, 270000 ms left gives 4 and 30.
                taskAtualizaTempoRetornoVidas.execute(tempoAtualizar.get(Calendar.MINUTE), tempoAtualizar.get(Calendar.SECOND));
                findViewById(R.id.cardViewBotaoPremiado).setVisibility(View.VISIBLE);

            }


        }

    }
    /**
     * Handles a tap by comparing the button's text with the tagged question's answer, then updates
     * hits or misses and moves on to the next question, the result, or the lockout.
     */
    private void verificaResposta(View v) {

        // Answers are ignored at zero lives, even though the result dialog's button makes the
        // buttons clickable again.
        if (jogo.isJogoComVidas() && jogo.getTotalVidas() == SEM_VIDAS) {

            return;
        }

        Button btn_temp = (Button) v;
        PerguntaJson perguntaJson = (PerguntaJson) btn_temp.getTag();
        boolean respostaCerta = verificaResposta(perguntaJson, btn_temp.getText().toString());
        if (respostaCerta) {
            if (playerRespostaCerta == null) carregaRespostaCerta(); // solto em onStop ou pelo anúncio
            playerRespostaCerta.start();
            jogo.setAcertos(jogo.getAcertos() + 1);

            // Checks the total answered, not just hits: e.g. 7 hits and 3 misses end the round on
            // this tenth answer.
            if (jogo.getAcertos() + jogo.getErros() == TOTAL_QUESTOES) {

                // Total de perguntas do jogo chegou ao fim
                mostraDialogoResultado();
            } else {

                // Two animations are started in turn on the same layout, one before and one after
                // the new question is filled in.
                Animation animationRightToLeft = AnimationUtils
                        .loadAnimation(getApplicationContext(), R.anim.righttoleft);
                animationRightToLeft.setDuration(600);
                layoutPergunta.startAnimation(animationRightToLeft);


                mostrarNovaPergunta();


                Animation animation = AnimationUtils
                        .loadAnimation(getApplicationContext(), R.anim.lefttoright);
                animation.setDuration(600);
                layoutPergunta.startAnimation(animation);

            }

        } else {
            if (playerRespostaErrada == null) carregaRespostaErrada(); // solto em onStop ou pelo anúncio
            playerRespostaErrada.start();
            showSnackBar("Você errou a resposta certa era: \n" + perguntaJson.getAnswer());
            // The label is written before diminuirVida adds the miss; e.g. with 2 hits and 1 miss
            // it shows 4/10, and mostrarNovaPergunta then changes it to 5/10.
            int perguntaAtual = ((jogo.getAcertos() + jogo.getErros()) + 1);
            txtQtdePergunta.setText("Pergunta " + perguntaAtual + "/" + TOTAL_QUESTOES);
            // Also counts the miss and persists the remaining lives.
            diminuirVida(1);
            // With no lives left, no new question is loaded; diminuirVida has already locked the
            // buttons and opened the result. A wrong tenth answer also ends the round.
            if (jogo.getTotalVidas() > 0 && jogo.getAcertos() + jogo.getErros() == TOTAL_QUESTOES) {
                mostraDialogoResultado();
            } else if (jogo.getTotalVidas() > 0) {
                // não esta sem vidas
                mostrarNovaPergunta();
            }


        }


    }

    /**
     * Scores the round as the integer percentage of hits among answered questions, logs the score
     * and shows a newly built result dialog.
     */
    private void mostraDialogoResultado() {

        int totalRespondidas = jogo.getAcertos() + jogo.getErros();

        // Integer division truncates: 2 hits out of 3 answered gives 66, and 7 out of 10 gives 70.
        int media = ((jogo.getAcertos() * 100) / totalRespondidas);

        // Logs two analytics events: the end of the quiz level, then the score as a long.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.LEVEL_NAME, "quiz");
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.LEVEL_END, params);

        Bundle params2 = new Bundle();
        params2.putLong(FirebaseAnalytics.Param.SCORE, media);
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.POST_SCORE, params2);

        // The dialog is rebuilt on each call so its counts, button label and percentage match the
        // current state.
        constroi_dialogResultado("Resultado", "Sua média de acertos foi", media);

        // If the player was released, it is only recreated here and plays from the next result on.
        if (playerResultado!=null) {
            playerResultado.start();
        }else{
            carregaResultado();
        }

        alertaResultado.show();

    }

    /**
     * Sets the model's lives and redraws the heart: filled for 1 to 5, and outlined with the
     * reward card shown for 0. Any other value leaves the icon as it was but still shows the
     * number.
     */
    private void atualizaTotalVidas(int totalVidas) {

        jogo.setTotalVidas(totalVidas);

        Drawable antigo = ContextCompat.getDrawable(this, R.drawable.ic_action_favorite_contorno);
        Drawable novo = ContextCompat.getDrawable(this, R.drawable.ic_action_favorite);
        if (jogo.getTotalVidas() == 5) {

            imageViewVida.setImageDrawable(novo);

        } else if (jogo.getTotalVidas() == 4) {

            imageViewVida.setImageDrawable(novo);

        } else if (jogo.getTotalVidas() == 3) {

            imageViewVida.setImageDrawable(novo);

        } else if (jogo.getTotalVidas() == 2) {

            imageViewVida.setImageDrawable(novo);

        } else if (jogo.getTotalVidas() == 1) {

            imageViewVida.setImageDrawable(novo);


        } else if (jogo.getTotalVidas() == 0) {

            imageViewVida.setImageDrawable(antigo);
            findViewById(R.id.cardViewBotaoPremiado).setVisibility(View.VISIBLE);


        }

        txtVidaAtual.setText(jogo.getTotalVidas() + "");

    }

    /**
     * Requests the next rewarded video for the ad unit named in resources; the outcome arrives
     * through the listener methods below.
     */
    private void loadRewardedVideoAd() {

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mRewardedVideoAd.loadAd(getString(R.string.key_rewarded_ad_quiz), adRequest);
    }

    /**
     * Takes lives only while some remain, returning true in that case and false at zero. Each call
     * counts exactly one miss whatever the amount and persists the new total. At zero it also
     * locks the buttons, schedules the refill and opens the result dialog.
     */
    public boolean diminuirVida(int quantidade) {
        boolean retorno = false;

        if (jogo.getTotalVidas() > 0) {
            retorno = true;

            Drawable antigo = ContextCompat.getDrawable(this, R.drawable.ic_action_favorite_contorno);

            // The outline is set before perderVida, while the count still shows the last life.
            if (jogo.getTotalVidas() == 1) {

                imageViewVida.setImageDrawable(antigo);

            }
            jogo.perderVida(quantidade);

            jogo.setErros((jogo.getErros()) + 1);

            txtVidaAtual.setText(String.valueOf(jogo.getTotalVidas()));

            Animation animation = AnimationUtils
                    .loadAnimation(getApplicationContext(), R.anim.tremer);
            animation.setDuration(2000);
            imageViewVida.startAnimation(animation);
            SharedPreferences.Editor editor = mSharedPref.edit();
            editor.putInt("TOTAL_VIDAS", jogo.getTotalVidas());
            editor.apply();

            if (jogo.getTotalVidas() == SEM_VIDAS) {

                findViewById(R.id.cardViewBotaoPremiado).setVisibility(View.VISIBLE);
                btnResposta1.setClickable(false);
                btnResposta2.setClickable(false);
                btnResposta3.setClickable(false);

                Animation animation2 = AnimationUtils
                        .loadAnimation(getApplicationContext(), R.anim.tremer);
                animation2.setDuration(3000);
                imgViewPremiado.startAnimation(animation2);
                // The restore time is now plus TOTAL_MINUTOS_RECUPERAR_VIDA, e.g. 5 minutes ahead,
                // and it is kept across restarts under RESTAURA_VIDA_1H.
                GregorianCalendar tempoAtual = (GregorianCalendar) GregorianCalendar.getInstance();

                tempoAtual.add(GregorianCalendar.MINUTE, TOTAL_MINUTOS_RECUPERAR_VIDA);
                SharedPreferences.Editor editor2 = mSharedPref.edit();
                editor2.putLong("RESTAURA_VIDA_1H", tempoAtual.getTimeInMillis());
                editor2.apply();

                // Read back right away; apply() updates the in-memory preferences at once, so this
                // is the value just written.
                long horaRetornoVida = mSharedPref.getLong("RESTAURA_VIDA_1H", 0);

                GregorianCalendar tempoRestaurar = (GregorianCalendar) GregorianCalendar.getInstance();
                tempoRestaurar.setTimeInMillis(horaRetornoVida);
                verificaTaskRecuperaVida();
                taskAtualizaTempoRetornoVidas = new TaskAtualizaTempoRetornoVidas();
                // The difference is taken against a slightly later clock reading, so 5 minutes
                // usually arrives as something like 299998 ms, i.e. 4 minutes 59 seconds, or 299
                // ticks.
                GregorianCalendar tempoAtualizar = (GregorianCalendar) GregorianCalendar.getInstance(TimeZone.getTimeZone("UTC"));
                tempoAtualizar.setTimeInMillis((tempoRestaurar.getTimeInMillis() - tempoAtualizar.getTimeInMillis()));
                taskAtualizaTempoRetornoVidas.execute(tempoAtualizar.get(Calendar.MINUTE), tempoAtualizar.get(Calendar.SECOND));

                findViewById(R.id.cardViewBotaoPremiado).setVisibility(View.VISIBLE);
                // Ends the round at once, even before ten answers have been given.
                mostraDialogoResultado();

            }
        }

        return retorno;

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    /**
     * A video is about to play, so any sound playing now is released the same way as in onStop;
     * the answer handlers recreate the players later.
     */
    @Override
    public void onRewardedVideoAdOpened() {

        // Release the players that are still playing
        if (player != null && player.isPlaying()) {
            player.release();
            player=null;
        }

        if (playerRespostaCerta != null && playerRespostaCerta.isPlaying()) {
            playerRespostaCerta.release();
            playerRespostaCerta=null;
        }

        if (playerRespostaErrada != null && playerRespostaErrada.isPlaying()) {
            playerRespostaErrada.release();
            playerRespostaErrada=null;
        }

        if (playerResultado != null && playerResultado.isPlaying()) {
            playerResultado.release();
            playerResultado=null;
        }
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Dismisses the prompt left open behind the ad and requests a fresh ad, so the next tap has
     * one ready.
     */
    @Override
    public void onRewardedVideoAdClosed() {

        if (alertaMostrarVideoPremiado.isShowing()) {

            alertaMostrarVideoPremiado.dismiss();
        }


        loadRewardedVideoAd();
    }

    /**
     * Refills lives from the reward amount, persists them, unlocks answering and clears the
     * restore time. Clearing it before verificaTempoNovaVida makes that call take the zero path,
     * which blanks the countdown text and cancels the task.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {

        // ganharVida sets lives to 5 only when this amount is 5 or 10 and fewer than 5 are left.
        int vidas = rewardItem.getAmount();
        Drawable novo = ContextCompat.getDrawable(this, R.drawable.ic_action_favorite);
        jogo.ganharVida(vidas);

        txtVidaAtual.setText(jogo.getTotalVidas() + "");
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putInt("TOTAL_VIDAS", jogo.getTotalVidas());
        editor.apply();
        imageViewVida.setImageDrawable(novo);
        Animation animation = AnimationUtils
                .loadAnimation(getApplicationContext(), R.anim.fadein);

        animation.setDuration(4000);
        imageViewVida.startAnimation(animation);
        btnResposta1.setClickable(true);
        btnResposta2.setClickable(true);
        btnResposta3.setClickable(true);
        SharedPreferences.Editor editor2 = mSharedPref.edit();
        editor2.putLong("RESTAURA_VIDA_1H", 0);
        editor2.apply();
        findViewById(R.id.cardViewBotaoPremiado).setVisibility(View.GONE);
        verificaTempoNovaVida();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    public void onRewardedVideoCompleted() {

    }

    /**
     * The label is hits plus misses plus one, e.g. 3 hits and 2 misses show "Pergunta 6/10"; the
     * model then picks the next question.
     */
    public void mostrarNovaPergunta() {

        int perguntaAtual = ((jogo.getAcertos() + jogo.getErros()) + 1);
        txtQtdePergunta.setText("Pergunta " + perguntaAtual + "/" + TOTAL_QUESTOES);

        preenchePerguntaTela(jogo.selecionarPergunta());
    }

    /**
     * All three buttons get the same question as their tag so the click handler can read its
     * answer. The question needs at least three options, and only the first three are shown.
     */
    void preenchePerguntaTela(PerguntaJson perguntaJson) {

        txtPergunta.setText(perguntaJson.getQuestion());

        btnResposta1.setTag(perguntaJson);
        btnResposta1.setText(perguntaJson.getOptions().get(0));
        btnResposta2.setTag(perguntaJson);
        btnResposta2.setText(perguntaJson.getOptions().get(1));
        btnResposta3.setTag(perguntaJson);
        btnResposta3.setText(perguntaJson.getOptions().get(2));


    }

    /**
     * Requires an exact, case-sensitive match between the button text and the stored answer; the
     * answer must not be null.
     */
    boolean verificaResposta(PerguntaJson perguntaJson, String resposta) {

        return perguntaJson.getAnswer().equals(resposta);

    }

    /**
     * Builds the ad prompt once. Ticking its checkbox stores PERGUNTAR_VIDEO_PREMIADO, so later
     * taps on the reward image skip the prompt. Confirming leaves the dialog open, and
     * onRewardedVideoAdClosed dismisses it.
     */
    private void constroi_dialog(String titulo, String mensagem) {
        // Criação da view para transformar em um AlertDialog
        final View view = getLayoutInflater().inflate(R.layout.dialog_jogo, null);
        // Referência das Views da interface
        TextView txt_titulo = view.findViewById(R.id.textViewTituloErro);
        TextView txt_mensagem = view.findViewById(R.id.textViewMensagem);

        CheckBox checkboxAviso = view.findViewById(R.id.checkboxAviso);

        checkboxAviso.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = mSharedPref.edit();
                editor.putBoolean(PERGUNTAR_VIDEO_PREMIADO,isChecked);
                editor.apply();
            }
        });

        Button btn_fechar = view.findViewById(R.id.btn_fechar_erro);
        Button btn_confirmar = view.findViewById(R.id.btn_confirmar);

        // Seta o título e a mensagem a serem mostrados
        txt_titulo.setText(titulo);
        txt_mensagem.setText(mensagem);

        btn_fechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertaMostrarVideoPremiado.dismiss();

            }
        });



        btn_confirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (mRewardedVideoAd.isLoaded()) {

                    mRewardedVideoAd.show();
                } else {

                    showSnackBar("Aguarde uns segundos enquanto o vídeo carrega, não funciona sem internet!");
                }


            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(view);

        alertaMostrarVideoPremiado = builder.create();

    }
    /**
     * Starts a looping background track in the static player field; each call replaces the
     * reference, and onStop or an opening ad releases it while it plays.
     */
    public static void SoundPlayer(Context context,int song) {
        player = MediaPlayer.create(context, song);
        player.setLooping(true);
        player.setVolume(0.5f,0.5f);
        player.start();
    }
    /**
     * Builds the result dialog from the current counts. Back presses and outside taps cannot
     * cancel it, so one of its two buttons must close it.
     */
    private void constroi_dialogResultado(String titulo, String mensagem,int media) {
        // Criação da view para transformar em um AlertDialog
        final View view = getLayoutInflater().inflate(R.layout.dialog_jogo_result, null);
        // Referência das Views da interface
        TextView txt_titulo = view.findViewById(R.id.textViewTituloErro);
        TextView txt_mensagem = view.findViewById(R.id.textViewMensagem);

        TextView acertos = view.findViewById(R.id.txtTotalAcertos);
        TextView erros = view.findViewById(R.id.txtTotalErros);
        acertos.setText(String.valueOf(jogo.getAcertos()));
        erros.setText(String.valueOf(jogo.getErros()));
        if (jogo.getTotalVidas()== SEM_VIDAS){
            findViewById(R.id.cardViewBotaoPremiado).setVisibility(View.VISIBLE);
        }

        Button btn_fechar = view.findViewById(R.id.btn_fechar_erro);
        Button btn_confirmar = view.findViewById(R.id.btn_confirmar);




        btn_fechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertaResultado.dismiss();

            }
        });
        // With no lives left the button asks for an ad; otherwise it starts a new round.
        if (jogo.getTotalVidas() == SEM_VIDAS){
            btn_confirmar.setText("Ganhe tentativas");
        }else{
            btn_confirmar.setText("Continuar Jogando");
        }
        btn_confirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pedir para ver videos premiados
                if (jogo.getTotalVidas() == SEM_VIDAS) {

                    if (mRewardedVideoAd.isLoaded()) {

                        mRewardedVideoAd.show();
                    } else {

                        showSnackBar("Aguarde uns segundos enquanto o vídeo carrega, não funciona sem internet!");
                    }
                }

                // Whether or not an ad was shown, the counts reset and a new question appears; at
                // zero lives verificaResposta still ignores answers until lives return.
                jogo.setAcertos(0);
                jogo.setErros(0);
                int perguntaAtual = ((jogo.getAcertos() + jogo.getErros()) + 1);
                txtQtdePergunta.setText("Pergunta " + perguntaAtual + "/" + TOTAL_QUESTOES);
                mostrarNovaPergunta();
                btnResposta1.setClickable(true);
                btnResposta2.setClickable(true);
                btnResposta3.setClickable(true);
                alertaResultado.dismiss();

            }
        });

        CircularProgressBar circularProgressBar = view.findViewById(R.id.circularProgressBar);
        // The progress bar takes the percentage as a float, e.g. 70 becomes 70.0.
        circularProgressBar.setProgress(Float.valueOf(String.valueOf(media)));// Set Progress

        // Seta o título e a mensagem a serem mostrados
        txt_titulo.setText(titulo);
        txt_mensagem.setText(mensagem);

        TextView txtResult = view.findViewById(R.id.txtResult);
        txtResult.setText(media+"%");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(view);

        alertaResultado = builder.create();

        alertaResultado.setCanceledOnTouchOutside(false);
        alertaResultado.setCancelable(false);

    }

    /**
     * Pauses the rewarded ad together with the activity, as the ad API expects.
     */
    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        verificaTaskRecuperaVida();
        // Releases the sound players, idle or not; the next answer or result creates them again.
        for (MediaPlayer mp : new MediaPlayer[]{playerRespostaCerta, playerRespostaErrada, playerResultado}) {
            if (mp != null) mp.release();
        }
        playerRespostaCerta = playerRespostaErrada = playerResultado = null;
        super.onDestroy();
    }

    /**
     * Counts down the remaining wait once per second in the background and shows it as minutes and
     * seconds; finishing the full count refills lives.
     */
    private class TaskAtualizaTempoRetornoVidas extends AsyncTask<Integer, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Integer... numero) {
            // Total seconds from minutes and seconds, e.g. 4 and 59 give 299 ticks.
            int total = (numero[0] * 60) + numero[1];

            for (int i = 0; i < total; i++) {

                // Checked before each sleep, so a cancel takes effect within about one second.
                if (isCancelled()) {
                    return false;
                }
                try {
                    Thread.sleep(1 * 1000);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Published after each sleep as 299, 298 and so on down to 1; zero is never shown.
                publishProgress((total - i) + "");
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(String... valor) {

            Integer tempo = Integer.valueOf(valor[0]);
            // Seconds are turned into milliseconds so the UTC calendar can split them into minutes
            // and seconds, the same way the task was started; 65 shows as "1:05".
            tempo = tempo * 1000;

            GregorianCalendar calendario = (GregorianCalendar) GregorianCalendar.getInstance(TimeZone.getTimeZone("UTC"));

            calendario.setTimeInMillis(tempo);
            Integer minuto = calendario.get(Calendar.MINUTE);
            Integer segundo = calendario.get(Calendar.SECOND);
            String mensagem = "";
            // Pads one-digit seconds, e.g. 4 minutes and 5 seconds show as 4:05.
            if(String.valueOf(segundo).length()<2) {

                mensagem = "Ganhe + Tentativas em: " + minuto + ":" + "0" + segundo;
            }else{
                mensagem = "Ganhe + Tentativas em: " + minuto + ":" + segundo;
            }

            final String txtFinal = mensagem;
            // The text is posted through handler_atualizacao to the main thread.
            handler_atualizacao.post(new Runnable() {
                @Override
                public void run() {

                    txtMensagemTempo.setText(txtFinal);//Tempo restante para ganhar novas tentativas
                }
            });


        }

        @Override
        protected void onPostExecute(Boolean finalizou) {
            // The full wait has passed: a new round starts with TOTAL_VIDAS lives, saved with the
            // restore time cleared so reopening does not refill again, and the answer buttons are
            // unlocked again.
            if (finalizou) {


                SharedPreferences.Editor editor = mSharedPref.edit();
                editor.putInt("TOTAL_VIDAS", TOTAL_VIDAS);
                editor.putLong("RESTAURA_VIDA_1H", 0);
                editor.apply();
                jogo.setAcertos(0);
                jogo.setErros(0);
                atualizaTotalVidas(TOTAL_VIDAS);
                mostrarNovaPergunta();
                btnResposta1.setClickable(true);
                btnResposta2.setClickable(true);
                btnResposta3.setClickable(true);
                handler_atualizacao.post(new Runnable() {
                    @Override
                    public void run() {
                        // INVISIBLE hides the card but keeps its space in the layout, unlike GONE
                        // elsewhere.
                        findViewById(R.id.cardViewBotaoPremiado).setVisibility(View.INVISIBLE);
                        txtMensagemTempo.setText("");

                    }
                });

            }else{

                // Same cleanup as above, without the refill.
                handler_atualizacao.post(new Runnable() {
                    @Override
                    public void run() {

                        txtMensagemTempo.setText("");
                        findViewById(R.id.cardViewBotaoPremiado).setVisibility(View.INVISIBLE);

                    }
                });


            }
        }
    }
}
