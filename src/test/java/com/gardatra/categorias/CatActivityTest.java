/*
 * Drives the theme list end to end under Robolectric. A click on the start screen's theme button
 * must start CatActivity, which is then built from that same intent. Its RecyclerView is laid out
 * and read row by row, filtered through the SearchView, and one row is tapped to open a theme's
 * verses screen. The linhas helper forces a measure and layout so the rows exist as child views
 * before their texts are read.
 */
package com.gardatra.categorias;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.gardatra.MainActivityStart;
import com.gardatra.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatActivityTest {

    @Test
    public void temasbancoListsOneRowPerThemeFiltersThemAndOpensTheTappedOne() throws Exception {
        MainActivityStart start = Robolectric.buildActivity(MainActivityStart.class).setup().get();
        start.findViewById(R.id.temasbanco).performClick();
        Intent aberto = shadowOf(start).getNextStartedActivity();
        assertEquals(CatActivity.class.getName(), aberto.getComponent().getClassName());

        CatActivity activity = Robolectric.buildActivity(CatActivity.class, aberto).setup().get();
        RecyclerView lista = activity.findViewById(R.id.recyclerCategorias);
        assertEquals(Arrays.asList("Amor", "Esperança", "Fé", "Paz", "Perdão", "Sabedoria"), linhas(lista));

        // case-insensitive; the Filter runs on its own thread and publishes on the main one
        ((SearchView) activity.findViewById(R.id.searchCategoria)).setQuery("PE", false);
        // Polls up to 200 times, 10 ms apart (about two seconds), draining the main looper each
        // time, and stops early once the adapter holds the two rows matching "PE".
        for (int i = 0; i < 200 && lista.getAdapter().getItemCount() != 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("Esperança", "Perdão"), linhas(lista));

        // After filtering, child 1 is "Perdão", so the started intent must carry that name as its
        // "assunto" extra.
        lista.getChildAt(1).performClick();
        Intent tema = shadowOf(activity).getNextStartedActivity();
        assertEquals(LatestFragment.class.getName(), tema.getComponent().getClassName());
        assertEquals("Perdão", tema.getStringExtra("assunto"));
    }

    private static List<String> linhas(RecyclerView lista) {
        // An unspecified measure plus a 4000-pixel-tall layout gives room for every row, so
        // getChildCount counts all rows and not only those that fit a small screen.
        lista.measure(0, 0);
        lista.layout(0, 0, 480, 4000);
        List<String> textos = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            textos.add(((TextView) lista.getChildAt(i).findViewById(R.id.cat_name)).getText().toString());
        }
        return textos;
    }
}
