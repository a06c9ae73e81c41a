package com.gardatra.game.modelo;

import java.io.Serializable;
import java.util.List;

/**
 * One quiz question as stored in res/raw/questoes.json: the question, its options and the right
 * answer, which is one of the options.
 */
public class PerguntaJson implements Serializable {

    private String question;
    private List<String> options;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }
}
