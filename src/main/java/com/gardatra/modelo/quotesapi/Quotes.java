package com.gardatra.modelo.quotesapi;

/**
 * One quote of the quotes server. Gson fills it from the JSON key "quote"; the other keys the
 * server sends are not kept.
 */
public class Quotes {

    private String quote;

    public String getQuote() {
        return quote;
    }
}
