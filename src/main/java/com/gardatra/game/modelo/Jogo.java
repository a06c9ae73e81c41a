/*
 * Holds one quiz game's settings and running counters, and deals out its questions. A game is
 * built only through the three static factories, which differ in the times, lives and lives flag
 * they set. iniciar must then run: it logs an analytics level-start event, sets the state to
 * JOGANDO and loads the question pool that selecionarPergunta draws from. Lives change only
 * through perderVida, ganharVida or the setter, while the correct and wrong counts are set from
 * outside.
 */
package com.gardatra.game.modelo;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class Jogo implements Serializable{

    /**
     * Values for estado; iniciar sets JOGANDO, and the other two reach estado only through
     * setEstado.
     */
    public static final int JOGANDO = 1;
    public static final int PAUSADO = 2;
    public static final int CONCLUIDO = 3;
    /**
     * The game made last. Every factory makes a new one with its own arguments and fresh counters.
     */
    private static Jogo instancia;
    private final String TAG = this.getClass().getSimpleName();
    private Context context;
    private int id;
    private long tempoJogo;
    private long tempoPorQuestao;
    private int estado;
    private int acertos;
    private int erros;
    private int questoesPorNivel;
    private int totalNiveis;
    private int totalVidas;
    private int totalQuestoes;
    /**
     * Null until iniciar loads it; each selecionarPergunta call shrinks it by one and refills it
     * when empty.
     */
    private ArrayList<PerguntaJson> perguntaJsonList;
    private boolean isJogoComVidas;

    /**
     * Private, so instances come only from the factories, which also set isJogoComVidas after this
     * returns.
     */
    private Jogo(Context ctx, int id, long tempoJogo, long tempoPorQuestao, int questoesPorNivel, int totalNiveis,
                 int totalVidas, int totalQuestoes) {
        this.context = ctx;
        this.id = id;
        this.tempoJogo = tempoJogo;
        this.tempoPorQuestao = tempoPorQuestao;
        this.questoesPorNivel = questoesPorNivel;
        this.totalNiveis = totalNiveis;
        this.totalVidas = totalVidas;
        this.totalQuestoes = totalQuestoes;
    }

    public static Jogo novoJogoPadrao(Context ctx, int id, int questoesPorNivel,
                                         int totalQuestoes) {
        // Same fixed times as novoJogoComVidas, with 5 questions per level, 1 level and 0 lives.
        instancia = new Jogo(ctx, id, 500000, 300000, 5, 1, 0, totalQuestoes);
        instancia.isJogoComVidas = false;
        return instancia;
    }

    public static Jogo novoJogoComVidas(Context ctx, int id, int questoesPorNivel, int vidas, int totalQuestoes) {
        // Starts with the given vidas; perderVida then counts them down, and ganharVida can raise
        // them to 5.
        instancia = new Jogo(ctx, id, 500000, 300000, 5, 1, vidas, totalQuestoes);
        instancia.isJogoComVidas = true;
        return instancia;
    }

    /**
     * Both times are 0 and lives are 0; questions per level and levels are still 5 and 1.
     */
    public static Jogo novoJogoSemTempoSemVidas(Context ctx, int id, int questoesPorNivel, int totalQuestoes) {
        instancia = new Jogo(ctx, id, 0, 0, 5, 1, 0, totalQuestoes);
        instancia.isJogoComVidas = false;
        return instancia;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTempoJogo() {
        return tempoJogo;
    }

    public void setTempoJogo(long tempoJogo) {
        this.tempoJogo = tempoJogo;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public long getTempoPorQuestao() {
        return tempoPorQuestao;
    }

    public void setTempoPorQuestao(long tempoPorQuestao) {
        this.tempoPorQuestao = tempoPorQuestao;
    }

    public int getAcertos() {
        return acertos;
    }

    public void setAcertos(int acertos) {
        this.acertos = acertos;
    }

    public int getErros() {
        return erros;
    }

    public void setErros(int erros) {
        this.erros = erros;
    }

    public int getQuestoesPorNivel() {
        return questoesPorNivel;
    }

    public void setQuestoesPorNivel(int questoesPorNivel) {
        this.questoesPorNivel = questoesPorNivel;
    }

    public int getTotalNiveis() {
        return totalNiveis;
    }

    public void setTotalNiveis(int totalNiveis) {
        this.totalNiveis = totalNiveis;
    }

    public int getTotalVidas() {
        return totalVidas;
    }

    public void setTotalVidas(int totalVidas) {
        Log.e(TAG, "Atualizou total de vidas " + totalVidas);
        this.totalVidas = totalVidas;
    }

    public boolean isJogoComVidas() {
        return isJogoComVidas;
    }

    public void setJogoComVidas(boolean jogoComVidas) {
        isJogoComVidas = jogoComVidas;
    }

    /**
     * Replaces the pool with a fresh full read, so questions already drawn can come up again.
     */
    private void lePerguntas() {
        this.perguntaJsonList = PerguntaJsonHelper.lePerguntas(context);
    }

    /**
     * Must run before selecionarPergunta, because the pool is null until this loads it; calling it
     * again logs another event and reloads every question.
     */
    public void iniciar() {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.LEVEL_NAME, "quiz");
        FirebaseAnalytics.getInstance(context).logEvent(
                FirebaseAnalytics.Event.LEVEL_START,
                params
        );
        this.estado = JOGANDO;
        lePerguntas();
    }

    public PerguntaJson selecionarPergunta() {

        // An exhausted pool is reloaded in full, so repeats begin only after every question was
        // drawn once; e.g. with 3 questions, three calls return three different ones and the
        // fourth reloads all 3. If the resource holds no questions, get(0) throws
        // IndexOutOfBoundsException.
        if (perguntaJsonList.size() == 0) {
            lePerguntas();
        }

        // Shuffling the whole list and taking index 0 picks a uniformly random question, at the
        // cost of one full shuffle per draw.
        Collections.shuffle(perguntaJsonList);

        PerguntaJson perguntaSelecionada = perguntaJsonList.get(0);

        // remove(Object) scans from the front, so it drops the element at index 0 that was just
        // taken.
        perguntaJsonList.remove(perguntaSelecionada);

        return perguntaSelecionada;
    }

    public int getTotalQuestoes() {
        return totalQuestoes;
    }

    public void setTotalQuestoes(int totalQuestoes) {
        this.totalQuestoes = totalQuestoes;
    }

    /**
     * At 0 lives this returns false and changes nothing; otherwise it takes one life and returns
     * true, e.g. 2 lives become 1. The argument is only logged.
     */
    public boolean perderVida(int totalRespondidas) {
        if (totalVidas == 0) {
            return false;
        }
        Log.e(TAG, "Perdeu Vida: " + totalRespondidas);
        totalVidas = totalVidas - 1;

        return true;
    }

    public boolean ganharVida(int totalAcertos) {
        // Se o total de vidas atual já for 5 ou mais, não ganha vida.
        if (totalVidas >= 5) {
            return false;
        }

        // Lives jump straight to 5 rather than rising by one, and only at exactly 5 or 10 correct
        // answers. For any other count with fewer than 5 lives nothing changes, yet true is still
        // returned; e.g. 2 lives with 7 correct stay at 2.
        if (totalAcertos == 5 || totalAcertos == 10) {
            this.totalVidas = 5;
            Log.e(TAG, "Ganhou" + totalAcertos);
        }

        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Jogo jogo = (Jogo) o;

        if (id != jogo.id) return false;
        if (tempoJogo != jogo.tempoJogo) return false;
        if (estado != jogo.estado) return false;
        if (tempoPorQuestao != jogo.tempoPorQuestao) return false;
        if (acertos != jogo.acertos) return false;
        if (erros != jogo.erros) return false;
        if (questoesPorNivel != jogo.questoesPorNivel) return false;
        return totalNiveis == jogo.totalNiveis;

    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (int) (tempoJogo ^ (tempoJogo >>> 32));
        result = 31 * result + estado;
        result = 31 * result + (int) (tempoPorQuestao ^ (tempoPorQuestao >>> 32));
        result = 31 * result + acertos;
        result = 31 * result + erros;
        result = 31 * result + questoesPorNivel;
        result = 31 * result + totalNiveis;
        return result;
    }
}
