/*
 * Reads and updates rows of the SQLite "verses" table through a helper built from the Context, and
 * maps cursor rows into Verso and Capitulo objects. Every query and update method first calls
 * openDataBase, which stores a writable handle in the shared db field, and then runs a
 * parameterized statement and closes its cursor in a finally block. Failures are logged or printed
 * instead of thrown, so callers get an empty or partly filled list, null, false or zero. Most
 * verse queries left-join favorito and nota and join books in one fixed 14-column order that
 * preencheVerse reads by position. The chapter navigation methods save the last book and chapter
 * to SharedPreferences and call themselves again to cross book boundaries, stopping at book ids 0
 * and 65.
 */
package com.gardatra.modelo.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.gardatra.db.Database;
import com.gardatra.modelo.Capitulo;
import com.gardatra.modelo.Verso;

import java.util.ArrayList;
import java.util.List;

public class RepositorioVersiculo {

    /**
     * Highest book id: once encontraProximoCapitulo reaches this book and finds no chapter, it
     * stops moving forward and returns an empty list.
     */
    private final int APOCALIPSE = 65;
    /**
     * Lowest book id: once encontraCapituloAnterior reaches this book and finds no chapter, it
     * stops stepping back and returns an empty list.
     */
    private final int GENESIS = 0;

    /**
     * Preference keys under which both navigation methods store the book and chapter they last
     * loaded. They are public so other code can read the saved position back with the same keys.
     */
    public static final String KEY_ULTIMO_LIVRO_SELECIONADO = "livro_selecionado";
    public static final String KEY_ULTIMO_CAPITULO_SELECIONADO = "capitulo_selecionado";
    private static final String TAG = "RepositorioVersiculo";
    private static final String TABLE_NAME = "verses";

    /**
     * Shared handle that openDataBase reassigns at the start of every public call. Until the first
     * successful open it is null, and a failed open leaves whatever value it held before.
     */
    private SQLiteDatabase db;
    private Database sqLiteHelper;

    /**
     * Only builds the helper. The database itself is opened lazily by the first query or update.
     */
    public RepositorioVersiculo(Context context) {
        sqLiteHelper = new Database(context);
    }

    /**
     * Asks the helper for a writable database on every call and catches SQLException, so this
     * method never actually throws one.
     */
    private void openDataBase() throws SQLException {
        try {
            db = sqLiteHelper.getWritableDatabase();
        } catch (SQLException sqle) {
        }
    }

    /**
     * Loads the verses of one book and chapter with no version filter. "group by verse" keeps one
     * row per verse number, so if several versions hold that chapter only one row per verse
     * survives, and the query does not decide which version's row that is. Results come out
     * ordered by verse number, and an empty list means no rows matched or the query failed.
     */
    public List<Verso> encontraVersoByLivroIdCapituloId(int livroId, int capituloId) {
        List<Verso> listVerse = new ArrayList<>();

        openDataBase();

        String sqlQuery = "SELECT id, version, testament, book, chapter, verse, text, lido" +
                " FROM " + TABLE_NAME +
                " WHERE " + TABLE_NAME + ".book = ? and chapter = ? " +
                "group by verse order by verse asc";

        String[] sqlArgs = {String.valueOf(livroId), String.valueOf(capituloId)};

        Cursor c = null;

        try {
            c = db.rawQuery(sqlQuery, sqlArgs);

            // moveToFirst returns false on an empty result, so the loop body is skipped and the
            // list stays empty.
            if (c.moveToFirst()) {
                do {
                    int id = c.getInt(0);
                    String version = c.getString(1);
                    int testament = c.getInt(2);
                    int book = c.getInt(3);
                    int chapter = c.getInt(4);
                    int verse = c.getInt(5);
                    String text = c.getString(6);
                    String lido = c.getString(7);

                    Verso v = new Verso(id, version, testament, book, chapter, verse, text, lido);

                    listVerse.add(v);

                } while (c.moveToNext());
            }

            // Closed early on the normal path. The finally block checks isClosed, so the cursor is
            // never closed twice.
            c.close();

        } catch (SQLException e) {
            Log.e(TAG, "Erro ao encontraVersoByCapituloId: " + livroId + "  mensagem de erro: " + e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return listVerse;
    }


    /**
     * Returns one verse matched by book, chapter, verse number and version. The version is
     * compared with LIKE, so '%' or '_' inside versao act as wildcards. If several rows match, the
     * loop keeps overwriting verso and the last row wins. The method returns null when nothing
     * matches or the query throws.
     */
    public Verso encontraVersoByLivroIdCapituloIdVersoId(int livroId, int capituloId, int versoId, String versao) {
        Verso verso = null;

        openDataBase();
        String sqlQuery = "SELECT "
                + "id, version, testament, book, chapter, verse, text, lido"
                + " FROM " + TABLE_NAME
                + " WHERE " + TABLE_NAME + ".book = ? and chapter = ? and verses.verse = ?  " +
                " and " + TABLE_NAME + ".version like ? group by verse order by verse asc";

        String[] sqlArgs = {String.valueOf(livroId), String.valueOf(capituloId), String.valueOf(versoId), versao};

        Cursor c = null;
        try {
            c = db.rawQuery(sqlQuery, sqlArgs);

            if (c.moveToFirst()) {
                do {
                    int id = c.getInt(0);
                    String version = c.getString(1);
                    int testament = c.getInt(2);
                    int book = c.getInt(3);
                    int chapter = c.getInt(4);
                    int verse = c.getInt(5);
                    String text = c.getString(6);
                    String lido = c.getString(7);
                    verso = new Verso(id, version, testament, book, chapter, verse, text, lido);

                } while (c.moveToNext());
            }

            c.close();

        } catch (SQLException e) {
            Log.e(TAG, "Erro ao encontraVersoByCapituloIdVersoId: " + livroId + "  mensagem de erro: " + e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return verso;
    }

    /**
     * Builds one Capitulo per distinct chapter of the book in the matching version, ordered by id.
     * Because of the grouping, the id, verse and text values come from one row of each chapter's
     * group. lido is always set to false here and is not read from the table.
     */
    public List<Capitulo> encontraCapitulosLivroByLivroID(int livroId, String versao) {
        List<Capitulo> listCapitulo = new ArrayList<>();

        openDataBase();

        String sqlQuery = "SELECT id, version, testament, book, chapter, verse, text" +
                " FROM " + TABLE_NAME +
                " WHERE " + TABLE_NAME + ".book = ? " +
                " and " + TABLE_NAME + ".version like ?" +
                " group by chapter order by id";

        String[] sqlArgs = {String.valueOf(livroId), versao};

        Cursor c = null;
        try {
            c = db.rawQuery(sqlQuery, sqlArgs);

            if (c.moveToFirst()) {
                do {

                    Capitulo capitulo = new Capitulo();

                    capitulo.setId(c.getInt(0));
                    capitulo.setVersion(c.getString(1));
                    capitulo.setTestament(c.getInt(2));
                    capitulo.setBook(c.getInt(3));
                    capitulo.setChapter(c.getInt(4));
                    capitulo.setVerse(c.getInt(5));
                    capitulo.setLido(false);

                    listCapitulo.add(capitulo);

                } while (c.moveToNext());

                // This close sits inside the moveToFirst branch, so an empty result is closed only
                // by the finally block.
                c.close();

            }

        } catch (SQLException e) {
            Log.e(TAG, "Erro ao encontraCapitulosLivro Livro Id: " + livroId + "  mensagem de erro: " + e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return listCapitulo;
    }

    /**
     * Loads a chapter in the given version together with favorite, note and book name, and saves
     * it as the last position when it has verses. When the chapter has no verses, it steps to the
     * last chapter of the previous book and calls itself. For example, book 5 chapter 0 gives no
     * rows, so it moves to book 4 and its highest chapter, say 34, then loads 4/34. This repeats
     * until a chapter exists or book 0 is reached.
     */
    public List<Verso> encontraCapituloAnterior(int livroId, int capituloId, String versao, SharedPreferences sharedPreferences) {
        List<Verso> listVerse = new ArrayList<>();

        openDataBase();

        // The column order must match the positions preencheVerse reads: 0-6 verse fields, 7
        // favorite id, 8 note id, 9 note text, 10 book name, 11 note title, 12 note date, 13 lido.
        // The inner join on books drops verses whose book id has no books row.
        String sqlQuery = "SELECT v.ID, v.VERSION, v.TESTAMENT, v.BOOK, v.CHAPTER, v.VERSE," +
                " v.TEXT, f.idVerso as favorito, " +
                " n.idVerso as nota, n.texto, b.name, n.titulo, n.data," +
                " v.lido FROM " + TABLE_NAME + " v left join favorito f on f.idVerso=v.id" +
                " left join nota n on n.idVerso = v.id" +
                " join books b on b.id=v.book" +
                " WHERE book = ? and chapter = ? and version = ?";

        String[] sqlArgs = {String.valueOf(livroId), String.valueOf(capituloId), versao};

        Cursor c = null;
        try {
            c = db.rawQuery(sqlQuery, sqlArgs);

            if (c.moveToFirst()) {
                do {
                    Verso verse = preencheVerse(c);

                    listVerse.add(verse);
                } while (c.moveToNext());
            }

        } catch (SQLException e) {
            Log.e(TAG, "Erro ao encontraProximoCapitulo Livro: " + livroId + "  Capitulo: " + capituloId + " Versão: " + versao + " mensagem de erro: " + e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        // The position is saved only when rows were found, so an empty lookup does not overwrite
        // the stored book and chapter at this level.
        if (listVerse.size() > 0) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(KEY_ULTIMO_LIVRO_SELECIONADO, livroId);
            editor.putInt(KEY_ULTIMO_CAPITULO_SELECIONADO, capituloId);
            editor.apply();

            Log.i(TAG, "Livro Pesquisado:" + livroId);
            Log.i(TAG, "Capitulo Pesquisado:" + capituloId);

        }

        // Capítulo inexistente: recua para o último capítulo do livro anterior
        if (listVerse.isEmpty() && livroId != GENESIS) {
            // encontraUltimoCapituloLivro ignores the version, so the chapter chosen is the
            // highest one of that book across all versions.
            int livro = livroId - 1;
            int capitulo = encontraUltimoCapituloLivro(String.valueOf(livro));

            // The target position is written before recursing. If the recursive lookup also comes
            // back empty, the preferences still point at this book and chapter.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(KEY_ULTIMO_LIVRO_SELECIONADO, livro);
            editor.putInt(KEY_ULTIMO_CAPITULO_SELECIONADO, capitulo);
            editor.apply();

            listVerse = encontraCapituloAnterior(livro, capitulo, versao, sharedPreferences);
        }

        return listVerse;
    }

    /**
     * Same structure as encontraCapituloAnterior but moving forward. When the chapter has no
     * verses, it jumps to chapter 1 of the next book and calls itself. For example, asking for
     * book 3 chapter 51 when book 3 ends at 50 returns no rows, so it loads book 4 chapter 1. The
     * recursion stops at the first existing chapter or at book 65.
     */
    public List<Verso> encontraProximoCapitulo(int livroId, int capituloId, String versao, SharedPreferences sharedPreferences) {
        List<Verso> listVerse = new ArrayList<>();

        openDataBase();

        // The aliases here differ from the other verse queries (b.name is aliased "nota").
        // preencheVerse reads columns by index, so only the column order matters.
        String sqlQuery = "SELECT v.ID, v.VERSION, v.TESTAMENT, v.BOOK, v.CHAPTER, v.VERSE," +
                " v.TEXT, f.idVerso as favorito, " +
                " n.idVerso, n.texto, b.name as nota, n.titulo, n.data," +
                " v.lido FROM " + TABLE_NAME + " v left join favorito f on f.idVerso=v.id" +
                " left join nota n on n.idVerso = v.id" +
                " join books b on b.id = v.book " +
                " WHERE book = ? and chapter = ? and version = ?";

        String[] sqlArgs = {String.valueOf(livroId), String.valueOf(capituloId), versao};

        Cursor c = null;
        try {
            c = db.rawQuery(sqlQuery, sqlArgs);

            if (c.moveToFirst()) {
                do {
                    Verso verse = preencheVerse(c);

                    listVerse.add(verse);
                } while (c.moveToNext());
            }

        } catch (SQLException e) {
            Log.e(TAG, "Erro ao encontraProximoCapitulo Livro: " + livroId + "  Capitulo: " + capituloId + " Versão: " + versao + " mensagem de erro: " + e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        // As in the backward case, only a non-empty result records the requested book and chapter.
        if (listVerse.size() > 0) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(KEY_ULTIMO_LIVRO_SELECIONADO, livroId);
            editor.putInt(KEY_ULTIMO_CAPITULO_SELECIONADO, capituloId);
            editor.apply();

            Log.i(TAG, "Livro Pesquisado:" + livroId);
            Log.i(TAG, "Capitulo Pesquisado:" + capituloId);

        }

        // Capítulo inexistente: avança para o primeiro capítulo do livro seguinte
        if (listVerse.isEmpty() && livroId != APOCALIPSE) {
            // The next book always starts at chapter 1. No lookup is needed, unlike stepping
            // backward.
            int livro = livroId + 1;
            int capitulo = 1;

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(KEY_ULTIMO_LIVRO_SELECIONADO, livro);
            editor.putInt(KEY_ULTIMO_CAPITULO_SELECIONADO, capitulo);
            editor.apply();

            listVerse = encontraProximoCapitulo(livro, capitulo, versao, sharedPreferences);
        }

        return listVerse;
    }

    /**
     * Counts all verses of the book in the exact version and, in a subquery, those with lido = 1.
     * It returns true when the two counts are equal. With no rows for that book and version both
     * counts are 0, so the result is also true. A query error returns false.
     */
    public boolean verificaLivroFoiLido(String livroId, String versao) {
        boolean foiLido = false;
        openDataBase();

        String sqlQuery = "SELECT COUNT(*) as totalVersos, " +
                "(select COUNT(*) from " + TABLE_NAME +
                "  where " + TABLE_NAME + ".book = ?  and " +
                TABLE_NAME + ".lido = 1 and " + TABLE_NAME +
                ".version = ?) as totalLidos " +
                " from " + TABLE_NAME + " where " + TABLE_NAME +
                ".book = ? and " + TABLE_NAME +
                ".version = ?";

        // The subquery's placeholders come first in the SQL text, so the arguments are its book
        // and version followed by the outer query's book and version.
        String[] sqlArgs = {String.valueOf(livroId), String.valueOf(versao), String.valueOf(livroId), String.valueOf(versao)};

        Cursor c = null;
        try {
            c = db.rawQuery(sqlQuery, sqlArgs);

            if (c.moveToFirst()) {
                int totalVersos = c.getInt(0);
                int totalLidos = c.getInt(1);

                if (totalLidos == totalVersos) {
                    foiLido = true;
                }
            }

        } catch (SQLException e) {
            Log.e(TAG, "Erro ao verificar se capítulo já foi lido mensagem de erro: " + e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return foiLido;
    }

    /**
     * Same check as verificaLivroFoiLido, narrowed to one chapter. The chapter is complete when
     * every row of book, chapter and version has lido = 1, and an empty chapter counts as
     * complete.
     */
    public boolean verificaCapituloFoiLido(String livroId, String capitulo, String versao) {
        boolean foiLido = false;
        openDataBase();

        String sqlQuery = "SELECT COUNT(*) as totalVersos, " +
                "(select COUNT(*) from " + TABLE_NAME +
                "  where " + TABLE_NAME + ".book = ?  and " +
                TABLE_NAME + ".lido = 1 and " + TABLE_NAME +
                ".chapter= ? and " + TABLE_NAME +
                ".version = ?) as totalLidos " +
                " from " + TABLE_NAME + " where " + TABLE_NAME +
                ".book = ? and " + TABLE_NAME +
                ".chapter= ? and " + TABLE_NAME +
                ".version = ?";

        // Six arguments in placeholder order: book, chapter and version for the subquery, then the
        // same three for the outer count.
        String[] sqlArgs = {String.valueOf(livroId), String.valueOf(capitulo), String.valueOf(versao),
                String.valueOf(livroId), String.valueOf(capitulo), String.valueOf(versao)};

        Cursor c = null;
        try {
            c = db.rawQuery(sqlQuery, sqlArgs);

            if (c.moveToFirst()) {
                int totalVersos = c.getInt(0);
                int totalLidos = c.getInt(1);

                if (totalLidos == totalVersos) {
                    foiLido = true;
                }
            }

        } catch (SQLException e) {
            Log.e(TAG, "Erro ao verificar se capítulo já foi lido mensagem de erro: " + e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return foiLido;
    }

    /**
     * Returns the verse with this id, including its favorite, note and book name. When nothing
     * matches or the query fails, it returns an empty Verso from the no-argument constructor
     * rather than null. The left joins can produce one row per note or favorite, and the loop
     * keeps the last row.
     */
    public Verso encontraVersoByID(int versoId) {
        Verso v = new Verso();
        openDataBase();

        String sqlQuery = "SELECT v.ID, v.VERSION, v.TESTAMENT, v.BOOK, v.CHAPTER, v.VERSE," +
                " v.TEXT, f.idVerso as favorito, " +
                " n.idVerso as nota, n.texto, b.name, n.titulo, n.data," +
                " v.lido FROM " + TABLE_NAME + " v " +
                " left join favorito f on f.idVerso=v.id" +
                " left join nota n on n.idVerso = v.id" +
                " join books b on b.id = v.book" +
                " where v.id = ?";

        String[] sqlArgs = {String.valueOf(versoId)};

        Cursor c = null;
        try {
            c = db.rawQuery(sqlQuery, sqlArgs);

            if (c.moveToFirst()) {
                do {
                    v = preencheVerse(c);
                } while (c.moveToNext());
            }
        } catch (SQLException e) {
            Log.e(TAG, "Erro ao encontraVersoById mensagem de erro: " + e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return v;
    }

    /**
     * Searches verse text of one version for a substring. The term is wrapped in '%' on both
     * sides, so '%' or '_' inside texto also act as wildcards. SQLite LIKE ignores case only for
     * ASCII letters.
     */
    public List<Verso> encontraVersosByTextoVersao(String texto, String versao) {
        List<Verso> listVerse = new ArrayList<>();
        openDataBase();

        String sqlQuery = "SELECT v.ID, v.VERSION, v.TESTAMENT, v.BOOK, v.CHAPTER, v.VERSE," +
                " v.TEXT, f.idVerso as favorito," +
                " n.idVerso as nota, n.texto, b.name, n.titulo, n.data," +
                " v.lido FROM " + TABLE_NAME + " v " +
                " left join favorito f on f.idVerso=v.id" +
                " left join nota n on n.idVerso = v.id" +
                " join books b on b.id =v.book" +
                " where v.TEXT like ? and v.version = ?";
        String[] sqlArgs = {"%" + texto + "%", versao};

        Cursor c = null;
        try {
            c = db.rawQuery(sqlQuery, sqlArgs);

            if (c.moveToFirst()) {
                do {
                    Verso verse = preencheVerse(c);

                    listVerse.add(verse);
                } while (c.moveToNext());
            }

        } catch (SQLException e) {
            Log.e(TAG, "Erro ao encontraVersoById mensagem de erro: " + e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return listVerse;
    }

    /**
     * Text search with optional filters. livro "-1" means any book and capitulo "0" means any
     * chapter. Arguments are appended in the same order the placeholders appear: term, version,
     * then book and chapter when used. For example, livro "-1" and capitulo "3" give the extra
     * clause " and v.CHAPTER = ?" with arguments [%term%, versao, 3].
     */
    public List<Verso> encontraVersosByTextoVersaoLivroCapitulo(String texto, String versao, String livro, String capitulo) {
        List<Verso> listVerse = new ArrayList<>();
        openDataBase();

        List<String> sqlArgs = new ArrayList<>();
        sqlArgs.add("%" + texto + "%");
        sqlArgs.add(versao);

        String where = "";
        if (livro.equals("-1")) {
            where += "";
        } else {
            where += " and v.BOOK = ?";
            sqlArgs.add(livro);
        }

        if (capitulo.equals("0")) {
            where += "";
        } else {
            where += " and v.CHAPTER = ?";
            sqlArgs.add(capitulo);
        }

        // UPPER on both sides makes the match case-insensitive for letters that SQLite's UPPER
        // converts. The optional clauses are appended after the version condition, so the
        // placeholder order matches sqlArgs.
        String sqlQuery = "SELECT v.ID, v.VERSION, v.TESTAMENT, v.BOOK, v.CHAPTER, v.VERSE," +
                " v.TEXT, f.idVerso as favorito," +
                " n.idVerso as nota, n.texto, b.name, n.titulo, n.data," +
                " v.lido FROM " + TABLE_NAME + " v " +
                " left join favorito f on f.idVerso=v.id" +
                " left join nota n on n.idVerso = v.id" +
                " join books b on b.id =v.book" +
                " where UPPER(v.TEXT) like UPPER(?) and v.version = ? " +
                where;

        Cursor c = null;
        try {
            c = db.rawQuery(sqlQuery, sqlArgs.toArray(new String[0]));

            if (c.moveToFirst()) {
                do {
                    Verso verse = preencheVerse(c);

                    listVerse.add(verse);
                } while (c.moveToNext());
            }

        } catch (SQLException e) {
            Log.e(TAG, "Erro ao encontraVersoById mensagem de erro: " + e.getMessage());
        } catch (IllegalStateException e) {
            Log.e(TAG, "Erro ao encontraVersoById mensagem de erro: " + e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return listVerse;
    }

    /**
     * Loads a full chapter in the exact version with favorite, note and book name. It runs the
     * same query as the navigation methods but never falls back to another book and never touches
     * preferences.
     */
    public List<Verso> encontraVersosPeloLivroIDCapituloIDVersao(int livroId, int capitulo, String versao) {
        List<Verso> listVerse = new ArrayList<>();
        openDataBase();

        String sqlQuery = "SELECT v.ID, v.VERSION, v.TESTAMENT, v.BOOK, v.CHAPTER, v.VERSE," +
                " v.TEXT, f.idVerso as favorito," +
                " n.idVerso as nota, n.texto, b.name, n.titulo, n.data," +
                " v.lido FROM " + TABLE_NAME + " v " +
                " left join favorito f on f.idVerso=v.id" +
                " left join nota n on n.idVerso = v.id" +
                " join books b on b.id=v.book " +
                " WHERE book = ? and chapter = ? and version = ?";

        String[] sqlArgs = {String.valueOf(livroId), String.valueOf(capitulo), versao};
        Cursor c = null;

        try {
            c = db.rawQuery(sqlQuery, sqlArgs);

            if (c.moveToFirst()) {
                do {
                    Verso verse = preencheVerse(c);

                    listVerse.add(verse);
                } while (c.moveToNext());
            }
        } catch (SQLException e) {
            Log.e(TAG, "Erro ao encontraVersosByLivroCapitulo Livro: " + livroId + "  Capitulo: " + capitulo + " mensagem de erro: " + e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return listVerse;
    }

    /**
     * Maps the current cursor row of the shared 14-column select into a Verso. The caller must
     * have positioned the cursor and must select the columns in that exact order.
     */
    private Verso preencheVerse(Cursor c) {
        int id = c.getInt(0);
        String version = c.getString(1);
        int testament = c.getInt(2);
        int book = c.getInt(3);
        int chapter = c.getInt(4);
        int verse = c.getInt(5);
        String text = c.getString(6);

        // The favorite and note ids come from left joins, so a non-null value means a matching
        // favorito or nota row exists. That is all these booleans record.
        boolean favoritado = c.getString(7) != null;
        boolean anotado = c.getString(8) != null;

        String anotacao = c.getString(9);
        String livro = c.getString(10);
        String tituloNota = c.getString(11);
        String data = c.getString(12);
        String lido = c.getString(13);

        return new Verso(id, version, testament, book, chapter, verse, text, favoritado, anotado, anotacao, livro, tituloNota, data, lido);
    }

    /**
     * Returns the highest chapter number of a book across every version, used when stepping back
     * into the previous book. CAST makes the comparison numeric, so chapter 10 beats 9 even if
     * chapter is stored as text. The value stays 0 when the query fails.
     */
    private int encontraUltimoCapituloLivro(String livroId) {
        int ultimoCapitulo = 0;

        openDataBase();

        String sqlQuery = "SELECT MAX(CAST(chapter as integer)) as ULTIMO_CAPITULO FROM " + TABLE_NAME + " where book = ?";
        String[] sqlArgs = new String[]{String.valueOf(livroId)};

        Cursor c = null;
        try {
            c = db.rawQuery(sqlQuery, sqlArgs);

            if (c.moveToFirst()) {
                ultimoCapitulo = c.getInt(0);
            }

            c.close();

        } catch (SQLException e) {
            Log.e(TAG, "quantidadeRegistros: " + e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return ultimoCapitulo;
    }

    /**
     * Lists favorited verses of all versions. The inner join on favorito keeps only verses with a
     * favorite row, and results are sorted by descending favorite id.
     */
    public List<Verso> encontraVersosFavoritos() {
        List<Verso> listVerse = new ArrayList<>();
        openDataBase();

        String sqlQuery = "SELECT v.ID, v.VERSION, v.TESTAMENT, v.BOOK, v.CHAPTER, v.VERSE," +
                " v.TEXT, f.idVerso as favorito," +
                " n.idVerso as nota, n.texto, b.name, n.titulo, n.data," +
                " v.lido FROM " + TABLE_NAME + " v " +
                " inner join favorito f on f.idVerso=v.id" +
                " left join nota n on n.idVerso = v.id" +
                " join books b on b.id=v.book order by f.id desc";
        Cursor c = null;
        try {
            c = db.rawQuery(sqlQuery, null);

            if (c.moveToFirst()) {
                do {
                    Verso verse = preencheVerse(c);
                    listVerse.add(verse);
                } while (c.moveToNext());
            }

        } catch (SQLException e) {
            Log.e(TAG, "quantidadeRegistros: " + e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return listVerse;
    }

    /**
     * Filters favorites by exact version plus optional term, book and chapter. An empty termo
     * skips the text filter, livro "-1" means any book, and capitulo "0" or "-1" means any
     * chapter. Arguments are added in the same order as their clauses, starting with the version
     * that the fixed "v.version = ?" needs first.
     */
    public List<Verso> encontraVersosFavoritosByTermoVersaoLivroCapitulo(String termo, String versao, String livro, String capitulo) {
        List<Verso> listVerse = new ArrayList<>();
        openDataBase();

        List<String> sqlArgs = new ArrayList<>();
        sqlArgs.add(versao);
        String where = " ";
        if (!termo.equals("")) {
            sqlArgs.add("%" + termo + "%");
            where += " and v.text like ? ";
        }

        if (livro.equals("-1")) {
            where += "";
        } else {
            where += " and v.BOOK = ?";
            sqlArgs.add(livro);
        }

        if (capitulo.equals("0") || capitulo.equals("-1")) {
            where += "";
        } else {
            where += " and v.CHAPTER = ?";
            sqlArgs.add(capitulo);
        }

        String sqlQuery = "SELECT v.ID, v.VERSION, v.TESTAMENT, v.BOOK, v.CHAPTER, v.VERSE," +
                " v.TEXT, f.idVerso as favorito," +
                " n.idVerso as nota, n.texto, b.name, n.titulo, n.data," +
                " v.lido FROM " + TABLE_NAME + " v " +
                " inner join favorito f on f.idVerso=v.id" +
                " left join nota n on n.idVerso = v.id" +
                " join books b on b.id=v.book" +
                " where " +
                " v.version = ? " +
                where +
                " order by f.id desc";

        Cursor c = null;
        try {
            c = db.rawQuery(sqlQuery, sqlArgs.toArray(new String[0]));

            if (c.moveToFirst()) {
                do {
                    Verso verse = preencheVerse(c);
                    listVerse.add(verse);
                } while (c.moveToNext());
            }

        } catch (SQLException e) {
            Log.e(TAG, "quantidadeRegistros: " + e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return listVerse;
    }

    /**
     * Same filters as the favorites search, but the plain join on nota keeps only verses that have
     * a note. The favorite join stays a left join, so verses without a favorite are still
     * returned.
     */
    public List<Verso> encontraVersosAnotacaoByTermoVersaoLivroCapitulo(String termo, String versao, String livro, String capitulo) {
        List<Verso> listVerse = new ArrayList<>();
        openDataBase();

        List<String> sqlArgs = new ArrayList<>();
        sqlArgs.add(versao);

        String where = " ";
        if (!termo.equals("")) {
            sqlArgs.add("%" + termo + "%");
            where += " and v.text like ? ";
        }

        if (livro.equals("-1")) {
            where += "";
        } else {
            where += " and v.BOOK = ?";
            sqlArgs.add(livro);
        }

        if (capitulo.equals("0") || capitulo.equals("-1")) {
            where += "";
        } else {
            where += " and v.CHAPTER = ?";
            sqlArgs.add(capitulo);
        }

        String sqlQuery = "SELECT v.ID, v.VERSION, v.TESTAMENT, v.BOOK, v.CHAPTER, v.VERSE," +
                " v.TEXT, f.idVerso as favorito," +
                " n.idVerso as nota, n.texto, b.name, n.titulo, n.data," +
                " v.lido FROM " + TABLE_NAME + " v " +
                " left join favorito f on f.idVerso=v.id" +
                " join nota n on n.idVerso = v.id" +
                " join books b on b.id=v.book" +
                " where " +
                " v.version = ? " +
                where +
                " order by f.id desc";

        Cursor c = null;
        try {
            c = db.rawQuery(sqlQuery, sqlArgs.toArray(new String[0]));

            if (c.moveToFirst()) {
                do {
                    Verso verse = preencheVerse(c);
                    listVerse.add(verse);
                } while (c.moveToNext());
            }

        } catch (SQLException e) {
            Log.e(TAG, "quantidadeRegistros: " + e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return listVerse;
    }

    /**
     * Sets lido = 1 on every verse of the book, chapter and version inside a transaction. It
     * returns the number of rows changed, or 0 when nothing matched or the update threw.
     */
    public int atualizaVersosLidos(int livroId, int capitulo, String versao) {
        int registroAtualizado = 0;

        openDataBase();

        ContentValues registro = new ContentValues();
        registro.put("lido", 1);

        String where = "book = ? and chapter = ? and version = ?";

        String[] sqlArgs = new String[]{String.valueOf(livroId), String.valueOf(capitulo), versao};

        try {
            // endTransaction in finally commits only if setTransactionSuccessful was reached.
            // Otherwise the update is rolled back.
            db.beginTransaction();

            registroAtualizado = db.update(TABLE_NAME, registro, where, sqlArgs);

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.endTransaction();
        }

        return registroAtualizado;
    }

    /**
     * Writes the given status into lido for the verse with this id and returns the number of rows
     * changed. The status is stored as the string passed in.
     */
    public int atualizaVersosLidosByVersoId(String id, String status) {
        int registroAtualizado = 0;

        openDataBase();

        ContentValues registro = new ContentValues();
        registro.put("lido", status);

        String where = "id = ?";

        String[] sqlArgs = new String[]{id};

        try {
            db.beginTransaction();

            registroAtualizado = db.update(TABLE_NAME, registro, where, sqlArgs);

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.endTransaction();
        }

        return registroAtualizado;
    }

    /**
     * Same statement as atualizaVersosLidosByVersoId: sets lido to status for one id inside a
     * transaction and returns the row count.
     */
    public int updateVersiculo(String idVersiculo, String status) {
        int registroAtualizado = 0;

        openDataBase();

        ContentValues registro = new ContentValues();
        registro.put("lido", status);

        String where = "id = ?";

        String[] sqlArgs = new String[]{idVersiculo};

        try {
            db.beginTransaction();

            registroAtualizado = db.update(TABLE_NAME, registro, where, sqlArgs);

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.endTransaction();
        }

        return registroAtualizado;
    }


    /**
     * Counts verses of a book whose version contains versao and whose lido differs from status.
     * For example, status "0" counts rows whose lido is anything other than 0. Rows with a NULL
     * lido are never counted, because NULL != ? is not true in SQL.
     */
    public int totalVersiculosLidoByLivroVersao(String livro, String versao, String status) {
        int quantidade = 0;

        openDataBase();

        Cursor c = null;
        try {

            // The version is wrapped in '%', so any version containing the text matches, not only
            // an exact one.
            String[] sqlArgs = new String[]{livro, "%" + versao + "%", status};

            c = db.rawQuery("select COUNT(*) from verses where book= ? and version like ? and lido != ?", sqlArgs);

            c.getCount();

            if (c.moveToFirst()) {
                quantidade = c.getInt(0);
            }

            c.close();
        } catch (SQLException e) {
            Log.e(TAG, "quantidadeRegistros: " + e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return quantidade;
    }

    /**
     * Counts all verses of a book whose version contains versao, whatever their lido value.
     */
    public int totalVersiculoByLivroVersao(String livro, String versao, String status) {
        int quantidade = 0;

        openDataBase();

        Cursor c = null;
        try {

            String[] sqlArgs = new String[]{livro, "%" + versao + "%"};

            c = db.rawQuery("select COUNT(*) from verses where book= ? and version like ?", sqlArgs);

            if (c.moveToFirst()) {
                quantidade = c.getInt(0);
            }

            c.close();
        } catch (SQLException e) {
            Log.e(TAG, "quantidadeRegistros: " + e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return quantidade;
    }

    /**
     * Counts every row of the verses table across all books and versions. It returns 0 on an empty
     * table or a query error.
     */
    public int quantidadeRegistros() {
        int quantidade = 0;

        openDataBase();
        String sqlQuery = "SELECT COUNT(*) as QUANTIDADE_REGISTROS FROM " + TABLE_NAME;
        Cursor c = null;
        try {
            c = db.rawQuery(sqlQuery, null);

            if (c.moveToFirst()) {
                quantidade = c.getInt(0);
            }

            c.close();

        } catch (SQLException e) {
            Log.e(TAG, "quantidadeRegistros: " + e.getMessage());
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return quantidade;
    }

}
