/*
 * Checks the Jogo model directly. A game with lives must draw every question in the JSON pool once
 * before any repeats, each question with three options that include its answer, and must reload
 * the pool when it runs out. The test then pins the life rules and checks that a newly created
 * game has its own flag and zeroed counters.
 */
package com.gardatra.game.modelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JogoTest {

    @Test
    public void drawsEveryQuestionOnceBeforeRepeatingAndFollowsTheLifeRules() {
        Jogo jogo = Jogo.novoJogoComVidas(RuntimeEnvironment.getApplication(), 0, 1, 5, 10);
        jogo.iniciar();
        // The pool size comes from the same helper that loads the questions, so the loop asks
        // exactly once per question.
        int pool = PerguntaJsonHelper.lePerguntas(RuntimeEnvironment.getApplication()).size();
        assertTrue(pool >= 10);
        Set<String> asked = new HashSet<>();
        for (int i = 0; i < pool; i++) {
            PerguntaJson pergunta = jogo.selecionarPergunta();
            assertEquals(3, pergunta.getOptions().size());
            assertTrue(pergunta.getOptions().contains(pergunta.getAnswer()));
            assertTrue("repeated " + pergunta.getQuestion(), asked.add(pergunta.getQuestion()));
        }
        // the pool is empty: the next draw reloads it instead of failing
        assertTrue(asked.contains(jogo.selecionarPergunta().getQuestion()));

        // From 2 lives, two losses succeed and a third returns false at 0. ganharVida(3) returns
        // true but leaves 0, ganharVida(5) brings the count to 5, and ganharVida(10) is refused.
        jogo.setTotalVidas(2);
        assertTrue(jogo.perderVida(1));
        assertTrue(jogo.perderVida(2));
        assertFalse(jogo.perderVida(3));
        assertEquals(0, jogo.getTotalVidas());
        assertTrue(jogo.ganharVida(3));
        assertEquals(0, jogo.getTotalVidas());
        assertTrue(jogo.ganharVida(5));
        assertEquals(5, jogo.getTotalVidas());
        assertFalse(jogo.ganharVida(10));

        // a new game has its own arguments and fresh counters
        jogo.setAcertos(3);
        Jogo novo = Jogo.novoJogoPadrao(RuntimeEnvironment.getApplication(), 1, 1, 10);
        assertEquals(0, novo.getAcertos());
        assertFalse(novo.isJogoComVidas());
    }
}
