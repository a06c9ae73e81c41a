/*
 * Runs RepositorioVersiculo against the app's bundled Database, with books numbered from 0 and
 * version "ARC". Chapter navigation writes the last book and chapter opened into a private "teste"
 * preferences file, which assertUltimo reads back after each move. The other tests cover text
 * search, favourites and notes inserted straight into the favorito and nota tables, and the
 * read-verse counters per chapter and per book.
 */
package com.gardatra.modelo.repositorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import com.gardatra.db.Database;
import com.gardatra.modelo.Verso;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RepositorioVersiculoTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final RepositorioVersiculo repositorio = new RepositorioVersiculo(context);
    private final SharedPreferences prefs = context.getSharedPreferences("teste", Context.MODE_PRIVATE);

    @Test
    public void movesToTheNextAndPreviousChapterAcrossBookEnds() {
        // In the test data, book 0, chapter 1 holds five verses.
        assertEquals(5, repositorio.encontraVersosPeloLivroIDCapituloIDVersao(0, 1, "ARC").size());

        // Gênesis has 3 chapters: the 4th is Êxodo 1
        List<Verso> proximo = repositorio.encontraProximoCapitulo(0, 4, "ARC", prefs);
        assertEquals(3, proximo.size());
        assertEquals("Êxodo", proximo.get(0).getNomeLivro());
        assertEquals(1, proximo.get(0).getChapter());
        assertUltimo(1, 1);

        // books 2..17 hold no verses: after Êxodo 2 comes Salmos 1
        proximo = repositorio.encontraProximoCapitulo(1, 3, "ARC", prefs);
        assertEquals("Salmos", proximo.get(0).getNomeLivro());
        // The stored place follows the jump to book 18, chapter 1.
        assertUltimo(18, 1);

        // before Êxodo 1 comes the last chapter of Gênesis
        List<Verso> anterior = repositorio.encontraCapituloAnterior(1, 0, "ARC", prefs);
        assertEquals(4, anterior.size());
        assertEquals("Gênesis", anterior.get(0).getNomeLivro());
        assertEquals(3, anterior.get(0).getChapter());
        assertUltimo(0, 3);

        // Stepping back from book 18 skips the empty books 2 to 17 and lands on book 1, chapter 2.
        anterior = repositorio.encontraCapituloAnterior(18, 0, "ARC", prefs);
        assertEquals("Êxodo", anterior.get(0).getNomeLivro());
        assertUltimo(1, 2);

        // Apocalipse (65) is the last book: past its last chapter nothing opens and the stored
        // place stays on the chapter read
        assertEquals(3, repositorio.encontraProximoCapitulo(65, 2, "ARC", prefs).size());
        assertTrue(repositorio.encontraProximoCapitulo(65, 3, "ARC", prefs).isEmpty());
        assertUltimo(65, 2);
    }

    @Test
    public void searchesByTextAndListsFavouritesAndNotes() {
        // The search text matches the reference inside the verse text and finds three verses of
        // book 65.
        List<Verso> achados = repositorio.encontraVersosByTextoVersao("Apocalipse 1:", "ARC");
        assertEquals(3, achados.size());
        assertEquals(65, achados.get(0).getBook());
        // Book and chapter are passed as strings; the lower-case "joão" still matches four verses
        // of book 42, chapter 3.
        assertEquals(4, repositorio.encontraVersosByTextoVersaoLivroCapitulo("joão", "ARC", "42", "3").size());

        Verso verso = achados.get(1);
        // The rows are inserted with plain SQL, so the repository's reads are checked apart from
        // any of its own writes.
        SQLiteDatabase db = new Database(context).getWritableDatabase();
        db.execSQL("INSERT INTO favorito (idVerso) VALUES (?)", new Object[]{verso.getId()});
        db.execSQL("INSERT INTO nota (idVerso, titulo, texto, data) VALUES (?, ?, ?, ?)",
                new Object[]{verso.getId(), "Título", "Minha nota", "01/01/2024"});

        List<Verso> favoritos = repositorio.encontraVersosFavoritos();
        assertEquals(1, favoritos.size());
        assertTrue(favoritos.get(0).isPossuiFavorito());
        // With an empty term and "-1" for book and chapter, the one inserted note comes back with
        // its text.
        List<Verso> notas = repositorio.encontraVersosAnotacaoByTermoVersaoLivroCapitulo("", "ARC", "-1", "-1");
        assertEquals(1, notas.size());
        assertEquals("Minha nota", notas.get(0).getTextoAnotacao());
    }

    @Test
    public void marksChaptersAndVersesReadAndCountsThem() {
        assertFalse(repositorio.verificaCapituloFoiLido("42", "3", "ARC"));
        // Marking book 42, chapter 3 as read updates its four verses and returns that count.
        assertEquals(4, repositorio.atualizaVersosLidos(42, 3, "ARC"));
        assertTrue(repositorio.verificaCapituloFoiLido("42", "3", "ARC"));
        assertFalse(repositorio.verificaLivroFoiLido("42", "ARC"));
        assertEquals(4, repositorio.totalVersiculosLidoByLivroVersao("42", "ARC", "0"));
        // Book 42 has ten verses and only four are read, which is why the book did not count as
        // read.
        assertEquals(10, repositorio.totalVersiculoByLivroVersao("42", "ARC", "0"));

        Verso verso = repositorio.encontraVersosPeloLivroIDCapituloIDVersao(42, 3, "ARC").get(0);
        // Setting one verse's flag back to "0" unmarks the chapter and drops the book's read count
        // from 4 to 3.
        assertEquals(1, repositorio.atualizaVersosLidosByVersoId(String.valueOf(verso.getId()), "0"));
        assertFalse(repositorio.verificaCapituloFoiLido("42", "3", "ARC"));
        assertEquals(3, repositorio.totalVersiculosLidoByLivroVersao("42", "ARC", "0"));

        // Marking chapters 1 and 2 of book 65 is enough for the whole book to count as read.
        repositorio.atualizaVersosLidos(65, 1, "ARC");
        repositorio.atualizaVersosLidos(65, 2, "ARC");
        assertTrue(repositorio.verificaLivroFoiLido("65", "ARC"));
    }

    private void assertUltimo(int livro, int capitulo) {
        // The -1 default makes a missing key fail the check instead of matching a stored 0.
        assertEquals(livro, prefs.getInt(RepositorioVersiculo.KEY_ULTIMO_LIVRO_SELECIONADO, -1));
        assertEquals(capitulo, prefs.getInt(RepositorioVersiculo.KEY_ULTIMO_CAPITULO_SELECIONADO, -1));
    }
}
