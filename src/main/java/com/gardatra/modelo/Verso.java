/*
 * Serializable holder for one verse: its position by testament, book, chapter and verse number,
 * its text and version, a read marker, favourite and annotation data, and three UI flags. Three
 * constructors fill different subsets of the fields and leave the rest at Java defaults, and every
 * field has a setter. equals and hashCode cover every field except selecionado, so toggling
 * selection keeps an instance's identity in hash-based collections while any other change does
 * not.
 */
package com.gardatra.modelo;

import java.io.Serializable;

public class Verso implements Serializable {

    /**
     * Only one of the compared fields: two instances with the same id but different text are still
     * unequal.
     */
    private int id;
    private String version;
    private int testament;
    private int book;
    private String nomeLivro;
    private int chapter;
    private int verse;
    private String text;
    /**
     * Kept as a string rather than a boolean and compared by string equality in equals; null when
     * a constructor without it was used.
     */
    private String lido;
    private boolean possuiFavorito;
    private boolean possuiAnotacao;
    /**
     * These two flags take part in equals and hashCode, so setting one on an element stored in a
     * HashSet, or used as a map key, leaves it filed under the old hash.
     */
    private boolean layout_acoes;
    private boolean layout_anotacao;
    private String textoAnotacao;
    private String tituloAnotacao;
    private String dataAnotacao;
    /**
     * Left out of equals, hashCode and toString, so selecting a verse changes neither its equality
     * nor its hash.
     */
    private boolean selecionado;

    /**
     * Leaves the ints at 0, the strings null and the flags false until setters run.
     */
    public Verso() {

    }

    /**
     * Parameter order differs from field order: nomeLivro comes after textoAnotacao and lido comes
     * last, so neighbouring String arguments are easy to swap unnoticed. The layout flags and
     * selecionado stay false.
     */
    public Verso(int id, String version, int testament, int book, int chapter, int verse, String text,
                 boolean possuiFavorito, boolean possuiAnotacao, String textoAnotacao, String nomeLivro,
                 String tituloAnotacao, String dataAnotacao, String lido) {
        this.id = id;
        this.version = version;
        this.testament = testament;
        this.book = book;
        this.chapter = chapter;
        this.verse = verse;
        this.text = text;
        this.possuiFavorito = possuiFavorito;
        this.possuiAnotacao = possuiAnotacao;
        this.textoAnotacao = textoAnotacao;
        this.nomeLivro = nomeLivro;
        this.tituloAnotacao = tituloAnotacao;
        this.dataAnotacao = dataAnotacao;
        this.lido = lido;
    }

    /**
     * The annotation fields, the book name and lido stay null, and every flag stays false.
     */
    public Verso(int id, String version, int testament, int book, int chapter, int verse, String text) {
        this.id = id;
        this.version = version;
        this.testament = testament;
        this.book = book;
        this.chapter = chapter;
        this.verse = verse;
        this.text = text;
    }

    /**
     * Same as the seven-argument constructor, plus the read marker.
     */
    public Verso(int id, String version, int testament, int book, int chapter, int verse, String text, String lido) {
        this.id = id;
        this.version = version;
        this.testament = testament;
        this.book = book;
        this.chapter = chapter;
        this.verse = verse;
        this.text = text;
        this.lido = lido;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getTestament() {
        return testament;
    }

    public void setTestament(int testament) {
        this.testament = testament;
    }

    public int getBook() {
        return book;
    }

    public void setBook(int book) {
        this.book = book;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getVerse() {
        return verse;
    }

    public void setVerse(int verse) {
        this.verse = verse;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isPossuiFavorito() {
        return possuiFavorito;
    }

    public void setPossuiFavorito(boolean possuiFavorito) {
        this.possuiFavorito = possuiFavorito;
    }

    public boolean isPossuiAnotacao() {
        return possuiAnotacao;
    }

    public void setPossuiAnotacao(boolean possuiAnotacao) {
        this.possuiAnotacao = possuiAnotacao;
    }

    public boolean isLayout_acoes() {
        return layout_acoes;
    }

    public void setLayout_acoes(boolean layout_acoes) {
        this.layout_acoes = layout_acoes;
    }

    public boolean isLayout_anotacao() {
        return layout_anotacao;
    }

    public void setLayout_anotacao(boolean layout_anotacao) {
        this.layout_anotacao = layout_anotacao;
    }

    public String getTextoAnotacao() {
        return textoAnotacao;
    }

    public void setTextoAnotacao(String textoAnotacao) {
        this.textoAnotacao = textoAnotacao;
    }

    public String getNomeLivro() {
        return nomeLivro;
    }

    public void setNomeLivro(String nomeLivro) {
        this.nomeLivro = nomeLivro;
    }

    public String getTituloAnotacao() {
        return tituloAnotacao;
    }

    public void setTituloAnotacao(String tituloAnotacao) {
        this.tituloAnotacao = tituloAnotacao;
    }

    public String getDataAnotacao() {
        return dataAnotacao;
    }

    public void setDataAnotacao(String dataAnotacao) {
        this.dataAnotacao = dataAnotacao;
    }

    public String getLido() {
        return lido;
    }

    public void setLido(String lido) {
        this.lido = lido;
    }

    public boolean isSelecionado() {
        return selecionado;
    }

    public void setSelecionado(boolean selecionado) {
        this.selecionado = selecionado;
    }

    /**
     * Compares every field except selecionado, one by one; two null strings count as equal, while
     * a null and a non-null one do not.
     */
    @Override
    public boolean equals(Object o) {
        // The getClass check means a subclass instance never equals a plain Verso.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Verso verso = (Verso) o;

        if (id != verso.id) return false;
        if (testament != verso.testament) return false;
        if (book != verso.book) return false;
        if (chapter != verso.chapter) return false;
        if (verse != verso.verse) return false;
        if (possuiFavorito != verso.possuiFavorito) return false;
        if (possuiAnotacao != verso.possuiAnotacao) return false;
        if (layout_acoes != verso.layout_acoes) return false;
        if (layout_anotacao != verso.layout_anotacao) return false;
        // Null-aware check: when this side is null the other must be null too, otherwise
        // String.equals decides.
        if (version != null ? !version.equals(verso.version) : verso.version != null) return false;
        if (nomeLivro != null ? !nomeLivro.equals(verso.nomeLivro) : verso.nomeLivro != null)
            return false;
        if (text != null ? !text.equals(verso.text) : verso.text != null) return false;
        if (lido != null ? !lido.equals(verso.lido) : verso.lido != null) return false;
        if (textoAnotacao != null ? !textoAnotacao.equals(verso.textoAnotacao) : verso.textoAnotacao != null)
            return false;
        if (tituloAnotacao != null ? !tituloAnotacao.equals(verso.tituloAnotacao) : verso.tituloAnotacao != null)
            return false;
        return dataAnotacao != null ? dataAnotacao.equals(verso.dataAnotacao) : verso.dataAnotacao == null;

    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (version != null ? version.hashCode() : 0);
        result = 31 * result + testament;
        result = 31 * result + book;
        result = 31 * result + (nomeLivro != null ? nomeLivro.hashCode() : 0);
        result = 31 * result + chapter;
        result = 31 * result + verse;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (lido != null ? lido.hashCode() : 0);
        result = 31 * result + (possuiFavorito ? 1 : 0);
        result = 31 * result + (possuiAnotacao ? 1 : 0);
        result = 31 * result + (layout_acoes ? 1 : 0);
        result = 31 * result + (layout_anotacao ? 1 : 0);
        result = 31 * result + (textoAnotacao != null ? textoAnotacao.hashCode() : 0);
        result = 31 * result + (tituloAnotacao != null ? tituloAnotacao.hashCode() : 0);
        result = 31 * result + (dataAnotacao != null ? dataAnotacao.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Verso{" +
                "id=" + id +
                ", version='" + version + '\'' +
                ", testament=" + testament +
                ", book=" + book +
                ", nomeLivro='" + nomeLivro + '\'' +
                ", chapter=" + chapter +
                ", verse=" + verse +
                ", text='" + text + '\'' +
                ", lido='" + lido + '\'' +
                ", possuiFavorito=" + possuiFavorito +
                ", possuiAnotacao=" + possuiAnotacao +
                ", layout_acoes=" + layout_acoes +
                ", layout_anotacao=" + layout_anotacao +
                ", textoAnotacao='" + textoAnotacao + '\'' +
                ", tituloAnotacao='" + tituloAnotacao + '\'' +
                ", dataAnotacao='" + dataAnotacao + '\'' +
                '}';
    }
}
