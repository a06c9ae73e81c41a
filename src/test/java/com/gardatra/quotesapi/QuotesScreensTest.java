/*
 * Tests the quotes screens against a local HTTP stub. A Python script is launched once for the
 * class on the port taken from the quotes.server property, and the class waits for its first
 * output line before any test runs. Screens are built with Robolectric, and their network results
 * are awaited by polling the main looper with a 20-second limit. RecyclerViews are laid out at a
 * fixed 800×3200 so every row exists before its text is read. The tests cover the category list
 * and its filter, a failed request, the path from category to quotes to one quote, the copy, share
 * and favourite actions on a card, and the favourites fragment, which keeps its list in
 * SharedPreferences as a JSON array.
 */
package com.gardatra.quotesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatra.MainActivityStart;
import com.gardatra.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The quotes screens against stubs/quotes-server started here, at the port quotes.server names. */
@RunWith(RobolectricTestRunner.class)
public class QuotesScreensTest {
    /**
     * The first quote the stub serves for category 1 ("Amor"), reused as the copied, shared and
     * favourite text.
     */
    private static final String AMOR = "Quem ama cuida, escuta e perdoa.";
    /**
     * Static so startServer and stopServer share it; one test stops and restarts it in the middle.
     */
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The pom sets quotes.server; ConfigAPI reads it once, when its class loads.
        System.setProperty("quotes.server", System.getProperty("quotes.server", "http://127.0.0.1:8089"));
        // The port is read from that address, for example 8089 for the default, and passed to the
        // script.
        int port = URI.create(System.getProperty("quotes.server")).getPort();
        // Discarding stderr means an unread error pipe cannot fill up and block the script.
        server = new ProcessBuilder("python3", "stubs/quotes-server/server.py", String.valueOf(port))
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // readLine blocks until the script prints its first line; null means the process ended
        // before printing, for example because the port was taken.
        String first = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        assertNotNull("quotes server did not start on port " + port + " (in use?)", first);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Waiting for the process to end frees the port before startServer binds it again in the
        // failure test.
        server.destroy();
        server.waitFor();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Loops until done returns true, idling the main looper and sleeping 50 ms between checks,
        // and fails after 20 seconds; the final idle runs any work posted along with the last
        // result.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    private static List<String> shown(RecyclerView list, int textId) {
        // Exact specs give a fixed 800×3200 area, so the list creates a child for every row before
        // their texts are collected.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 3200);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static RecyclerView loaded(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A non-empty adapter shows that the network response has arrived and been bound.
        await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static void search(Activity activity, RecyclerView list, String query, int count) throws InterruptedException {
        // On a device the filtering step runs on a worker thread (Robolectric runs the whole filter
        // at once): that step alone leaves the adapter counting the rows the list shows.
        int shown = list.getAdapter().getItemCount();
        // performFiltering is protected, so it is called by reflection; alone it must leave the
        // count unchanged, because only publishing the results may change the adapter's rows.
        ReflectionHelpers.callInstanceMethod(((Filterable) list.getAdapter()).getFilter(), "performFiltering",
                ReflectionHelpers.ClassParameter.from(CharSequence.class, query));
        assertEquals(shown, list.getAdapter().getItemCount());
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery(query, false);
        await(() -> list.getAdapter().getItemCount() == count);
    }

    @Test
    public void categoriesAreListedAndFilteredAndAFailedRequestShowsTheMessage() throws Exception {
        CatActivityAPI activity = Robolectric.buildActivity(CatActivityAPI.class).setup().get();
        RecyclerView list = loaded(activity);
        // Categories appear in the order the stub serves them.
        assertEquals(Arrays.asList("Amor", "Fé", "Esperança", "Gratidão"), shown(list, R.id.cat_name));
        // "ESP" matches "Esperança" even though the case differs.
        search(activity, list, "ESP", 1);
        assertEquals(Arrays.asList("Esperança"), shown(list, R.id.cat_name));
        // An empty query restores all four categories, so the list is whole again before the
        // failure case.
        search(activity, list, "", 4);

        // No server: ConfigAPI keeps its address, so the server is stopped for this case and started again.
        stopServer();
        try {
            CatActivityAPI failed = Robolectric.buildActivity(CatActivityAPI.class).setup().get();
            TextView erro = failed.findViewById(R.id.tv_erro);
            // On failure the error text becomes visible while both the list and the progress bar
            // are gone.
            await(() -> erro.getVisibility() == View.VISIBLE);
            assertEquals(failed.getString(R.string.quotes_erro), erro.getText().toString());
            assertEquals(View.GONE, failed.findViewById(R.id.recyclerView).getVisibility());
            assertEquals(View.GONE, failed.findViewById(R.id.progressLoading).getVisibility());
        } finally {
            // Running this in finally restarts the server even when an assertion fails, so later
            // tests still have it.
            startServer();
        }
    }

    @Test
    public void aCategoryOpensItsQuotesAndAQuoteOpensInFull() throws Exception {
        CatActivityAPI cats = Robolectric.buildActivity(CatActivityAPI.class).setup().get();
        RecyclerView catList = loaded(cats);
        // The layout is needed only to create the child view that gets clicked.
        shown(catList, R.id.cat_name);
        catList.getChildAt(0).findViewById(R.id.card_cat).performClick();
        Intent open = shadowOf(cats).getNextStartedActivity();
        assertEquals(LatestActivityAPI.class.getName(), open.getComponent().getClassName());
        // The category id travels as a string extra, alongside the name that becomes the next
        // screen's title.
        assertEquals("1", open.getStringExtra("cat_id"));
        assertEquals("Amor", open.getStringExtra("cat_name"));

        LatestActivityAPI latest = Robolectric.buildActivity(LatestActivityAPI.class, open).setup().get();
        assertEquals("Amor", latest.getTitle().toString());
        RecyclerView list = loaded(latest);
        assertEquals(Arrays.asList(AMOR,
                "O amor verdadeiro se mostra nas pequenas atitudes de cada dia.",
                "Amar o próximo começa por tratá-lo com paciência.",
                "Onde há amor, sempre há lugar para mais um."), shown(list, R.id.quote_content));
        search(latest, list, "pequenas", 1);
        List<String> found = shown(list, R.id.quote_content);
        assertEquals(Arrays.asList("O amor verdadeiro se mostra nas pequenas atitudes de cada dia."), found);

        // Tapping the one filtered row must open the details screen showing that quote's text.
        list.getChildAt(0).findViewById(R.id.card_quote).performClick();
        Intent details = shadowOf(latest).getNextStartedActivity();
        assertEquals(QuoteDetailsActivity.class.getName(), details.getComponent().getClassName());
        QuoteDetailsActivity screen = Robolectric.buildActivity(QuoteDetailsActivity.class, details).setup().get();
        assertEquals(found.get(0), ((TextView) screen.findViewById(R.id.tv_quote)).getText().toString());
    }

    @Test
    public void aQuoteCardCopiesSharesAndTogglesTheFavourite() throws Exception {
        Intent intent = new Intent().putExtra("cat_id", "1").putExtra("cat_name", "Amor");
        LatestActivityAPI activity = Robolectric.buildActivity(LatestActivityAPI.class, intent).setup().get();
        RecyclerView list = loaded(activity);
        shown(list, R.id.quote_content);
        View card = list.getChildAt(0);
        // tail is a format string: its placeholder takes the word before the app name, "Download"
        // for copy and "Baixar" for share, followed by the short link and a newline.
        String tail = "\n\n%s " + activity.getString(R.string.app_name) + "\n" + activity.getString(R.string.link_curto) + "\n";

        card.findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(AMOR + String.format(tail, "Download"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copiado para área e transferência.", ShadowToast.getTextOfLatestToast());

        card.findViewById(R.id.ll_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(AMOR + String.format(tail, "Baixar"), send.getStringExtra(Intent.EXTRA_TEXT));

        ImageView heart = card.findViewById(R.id.fav);
        TextView label = card.findViewById(R.id.tv_like);
        SharedPreferences prefs = activity.getSharedPreferences("PREFERENCES_NAME", 0);
        assertEquals("Gostei", label.getText().toString());
        card.findViewById(R.id.ll_fav).performClick();
        // Favourites are stored as a JSON array of quote strings under "content" in the
        // "PREFERENCES_NAME" file.
        assertEquals("[\"" + AMOR + "\"]", prefs.getString("content", null));
        // getCreatedFromResId shows which drawable resource the heart icon now uses.
        assertEquals(R.drawable.ic_favorite_filled, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals("Favorito", label.getText().toString());
        assertEquals("Adicionado aos Favoritos", ShadowToast.getTextOfLatestToast());
        // A new bind (CheckFav) keeps the state the preferences hold.
        list.getAdapter().notifyDataSetChanged();
        assertEquals("Favorito", ((TextView) list.getChildAt(0).findViewById(R.id.tv_like)).getText().toString());

        // A second tap removes the quote, leaving an empty array, the outline heart and the
        // original label.
        card.findViewById(R.id.ll_fav).performClick();
        assertEquals("[]", prefs.getString("content", null));
        assertEquals(R.drawable.ic_favorite, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals("Gostei", label.getText().toString());
        assertEquals("Removido dos favoritos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFavouritesFragmentListsAndDeletesInMainActivityStart() throws Exception {
        String other = "Uma fé pequena já basta para começar.";
        // Two favourites are seeded before the screen starts so the fragment reads them when it is
        // created.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES_NAME", 0).edit()
                .putString("content", "[\"" + AMOR + "\",\"" + other + "\"]").commit();
        MainActivityStart activity = Robolectric.buildActivity(MainActivityStart.class).setup().get();
        // commitNow attaches the fragment synchronously over the activity's content before the
        // title and list are checked.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FavoriteFragmentAPI()).commitNow();
        assertEquals("Favoritos", activity.getSupportActionBar().getTitle().toString());
        ListView list = activity.findViewById(R.id.listView);
        // The adapter may be set later, so the check tests for null before counting.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 3200);
        // In this list each row is itself a TextView holding the quote.
        assertEquals(other, ((TextView) list.getChildAt(1)).getText().toString());

        // Clicking the second item must pass its text to the details screen as the "content"
        // extra.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuoteDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(other, details.getStringExtra("content"));

        // The long-click listener is called directly on item 0 (AMOR); confirming the dialog
        // deletes that item.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> list.getAdapter().getCount() == 1);
        // The remaining item is a map whose "content" key holds the quote, and the stored array
        // shrinks to match.
        assertEquals(other, ((Map<?, ?>) list.getAdapter().getItem(0)).get("content"));
        assertEquals("[\"" + other + "\"]", activity.getSharedPreferences("PREFERENCES_NAME", 0).getString("content", null));
    }
}
