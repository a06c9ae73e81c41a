/*
 * Opens LatestFragment, which is built as an activity, with the theme "Fé" in the "assunto" extra.
 * It checks the verse rows listed and then clicks both share buttons on one row. The same row and
 * ShadowActivity are reused so each click's started intent is read in turn. The last click runs
 * with checkActivities on, so an intent nothing can handle throws and the screen must show a toast
 * instead.
 */
package com.gardatra.categorias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gardatra.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LatestFragmentTest {

    @Test
    public void listsTheVersesOfAThemeAndSharesThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LatestFragment.class).putExtra("assunto", "Fé");
        LatestFragment activity = Robolectric.buildActivity(LatestFragment.class, intent).setup().get();
        RecyclerView lista = activity.findViewById(R.id.recyclerVersiculos);
        // A tall layout makes all three rows exist as children before they are counted.
        lista.measure(0, 0);
        lista.layout(0, 0, 480, 4000);

        // categoria rows of "Fé": Êxodo 2:1, João 1:2, João 3:4 (book ids from 0)
        assertEquals(3, lista.getChildCount());
        assertEquals("Texto de exemplo: Êxodo 2:1 Êxodo 2:1", texto(lista.getChildAt(0)));
        assertEquals("Texto de exemplo: João 3:4 João 3:4", texto(lista.getChildAt(2)));

        View linha = lista.getChildAt(1);
        // The expected text is the row's text, then a line with an asterisk and the app name, then
        // the short link, each ending in a newline; both buttons must send exactly this.
        String mensagem = "Texto de exemplo: João 1:2 João 1:2\n*" + activity.getString(R.string.app_name)
                + "\n" + activity.getString(R.string.link_curto) + "\n";
        ShadowActivity sombra = shadowOf(activity);
        linha.findViewById(R.id.btnCompartilharCategoria).performClick();
        Intent escolha = sombra.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the text is checked on that
        // inner intent.
        Intent envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals(mensagem, envio.getStringExtra(Intent.EXTRA_TEXT));

        linha.findViewById(R.id.btnCompartilharCategoriaZap).performClick();
        Intent zap = sombra.getNextStartedActivity();
        // The direct share targets one messaging app by its package name instead of going through
        // a chooser.
        assertEquals("com.whatsapp", zap.getPackage());
        assertEquals(mensagem, zap.getStringExtra(Intent.EXTRA_TEXT));

        // a device without WhatsApp: nothing resolves the intent, so the start throws
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        linha.findViewById(R.id.btnCompartilharCategoriaZap).performClick();
        // Null means the failed start recorded no intent.
        assertNull(sombra.getNextStartedActivity());
        assertEquals("Instale o Whatsapp para fazer esse compartilhamento.", ShadowToast.getTextOfLatestToast());
    }

    private static String texto(View linha) {
        return ((TextView) linha.findViewById(R.id.cat_name)).getText().toString();
    }
}
