package com.gardatra.categorias;

import android.database.Cursor;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatra.R;
import com.gardatra.db.Database;
import com.gardatra.modelo.Verso;
import com.gardatra.modelo.repositorio.RepositorioVersiculo;

import java.util.ArrayList;
import java.util.List;

/**
 * Despite its name this is an Activity: CategoriaAdapter starts it with an Intent whose "assunto"
 * extra names the theme. It lists that theme's verses, read through RepositorioVersiculo.
 */
public class LatestFragment extends AppCompatActivity {

    /**
     * The one version harpa.db holds.
     */
    private static final String VERSAO = "ARC";

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoria_versiculos);

        String assunto = getIntent().getStringExtra("assunto");
        setTitle(assunto);

        recyclerView = findViewById(R.id.recyclerVersiculos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter casts its context to Activity to open the share chooser, so it gets this.
        recyclerView.setAdapter(new CategoriaVersiculosAdapter(encontraVersiculos(assunto), this));
    }

    /**
     * The theme's rows name book (from 0), chapter and verse; each is looked up in the verses
     * table, in the order the rows were stored. A reference with no verse is skipped.
     */
    private List<Verso> encontraVersiculos(String assunto) {
        List<Verso> versos = new ArrayList<>();
        RepositorioVersiculo repositorio = new RepositorioVersiculo(this);
        Database database = new Database(this);
        Cursor c = database.getReadableDatabase().rawQuery("SELECT livro, cap, versiculo FROM categoria" +
                " WHERE assunto = ? ORDER BY id", new String[]{String.valueOf(assunto)});
        try {
            while (c.moveToNext()) {
                Verso verso = repositorio.encontraVersoByLivroIdCapituloIdVersoId(c.getInt(0), c.getInt(1), c.getInt(2), VERSAO);
                if (verso != null) {
                    versos.add(verso);
                }
            }
        } finally {
            c.close();
            database.close();
        }
        return versos;
    }
}
