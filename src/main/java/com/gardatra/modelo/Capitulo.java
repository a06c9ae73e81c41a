package com.gardatra.modelo;

/**
 * One chapter of a book as RepositorioVersiculo lists it: the position numbers of its first row
 * and whether it was read.
 */
public class Capitulo {

    private int id;
    private String version;
    private int testament;
    private int book;
    private int chapter;
    private int verse;
    private boolean lido;

    public void setId(int id) {
        this.id = id;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setTestament(int testament) {
        this.testament = testament;
    }

    public void setBook(int book) {
        this.book = book;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setVerse(int verse) {
        this.verse = verse;
    }

    public void setLido(boolean lido) {
        this.lido = lido;
    }
}
