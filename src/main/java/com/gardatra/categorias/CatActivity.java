package com.gardatra.categorias;

import android.database.Cursor;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatra.R;
import com.gardatra.db.Database;
import com.gardatra.modelo.Categoria;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the themes of harpa.db's categoria table, one card per subject, with a search box that
 * filters them through the adapter. A tap opens LatestFragment with that subject.
 */
public class CatActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private SearchView searchView;
    private CategoriaAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorias);
        setTitle("Temas");

        recyclerView = findViewById(R.id.recyclerCategorias);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoriaAdapter(encontraTemas(), this);
        recyclerView.setAdapter(adapter);

        searchView = findViewById(R.id.searchCategoria);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke; an empty box shows every theme again.
                adapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    /**
     * One row per subject, in alphabetical order, taken from its first verse. The list is an
     * ArrayList because the adapter's filter casts its results to one.
     */
    private List<Categoria> encontraTemas() {
        List<Categoria> temas = new ArrayList<>();
        Database database = new Database(this);
        Cursor c = database.getReadableDatabase().rawQuery("SELECT MIN(id), cap, versiculo, livro, assunto" +
                " FROM categoria GROUP BY assunto ORDER BY assunto", null);
        try {
            while (c.moveToNext()) {
                temas.add(new Categoria(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
            }
        } finally {
            c.close();
            database.close();
        }
        return temas;
    }
}
