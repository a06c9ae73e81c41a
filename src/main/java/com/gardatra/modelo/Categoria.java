/*
 * Plain data holder with an int id and four strings, filled either by the full constructor or by
 * setters after the empty one.
 */
package com.gardatra.modelo;

/**
 * Without equals or hashCode, two instances compare by identity in collections.
 */
public class Categoria {

    private int id;
    private String cap;
    private String versiculo;
    private String livro;
    private String assunto;

    /**
     * Leaves id at 0 and every string null until setters run.
     */
    public Categoria() {
    }

    public Categoria(int id, String cap, String versiculo, String livro, String assunto) {
        this.id = id;
        this.cap = cap;
        this.versiculo = versiculo;
        this.livro = livro;
        this.assunto = assunto;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCap() {
        return cap;
    }

    public void setCap(String cap) {
        this.cap = cap;
    }

    public String getVersiculo() {
        return versiculo;
    }

    public void setVersiculo(String versiculo) {
        this.versiculo = versiculo;
    }

    public String getLivro() {
        return livro;
    }

    public void setLivro(String livro) {
        this.livro = livro;
    }

    public String getAssunto() {
        return assunto;
    }

    public void setAssunto(String assunto) {
        this.assunto = assunto;
    }
}
