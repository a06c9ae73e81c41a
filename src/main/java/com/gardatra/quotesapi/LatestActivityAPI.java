/*
 * Fetches the quotes of one category from the quotes server and lists them in a RecyclerView with
 * a search box. onCreate builds the views and an adapter over the shared quotesList, then calls
 * loadQuotes last. The Volley callbacks either append the parsed quotes and notify the adapter, or
 * hide the list and show the error text. Both callbacks hide the progress bar first, so the
 * spinner goes away whatever the outcome.
 */
package com.gardatra.quotesapi;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.gardatra.App;
import com.gardatra.R;
import com.gardatra.modelo.quotesapi.Quotes;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the quotes of one category. CategoryAdapterAPI sends the extras "cat_id" (appended to
 * ConfigAPI.GET_QUOTE_BY_CAT) and "cat_name" (the title). The search box filters by quote text.
 */
public class LatestActivityAPI extends AppCompatActivity {
    /**
     * The adapter keeps this same ArrayList; its filter needs an ArrayList.
     */
    private final ArrayList<Quotes> quotesList = new ArrayList<>();
    /**
     * Wraps quotesList itself, so appending to that list and calling notifyDataSetChanged is how
     * fetched quotes reach the screen.
     */
    private QuoteAdapterAPI adapter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * Error text from activity_lista_api; it becomes visible only through showError.
     */
    private TextView tvErro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_api);
        setTitle(getIntent().getStringExtra("cat_name"));
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressLoading);
        tvErro = findViewById(R.id.tv_erro);
        // The adapter is attached before the request is sent, so a response that arrives later
        // always has an adapter to notify.
        adapter = new QuoteAdapterAPI(quotesList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        SearchView searchView = findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return false;
            }
        });
        // The request goes out only after every view and listener exists, because the callbacks
        // touch progressBar, tvErro and the adapter. A missing cat_id extra makes catId null, and
        // string concatenation then appends the text "null".
        loadQuotes(getIntent().getStringExtra("cat_id"));
    }

    /**
     * Asks through App's Volley queue. The answer is {"quotes": [{"quote", ...}, ...]}; a failed
     * request or an answer without that array shows the message instead of the list.
     */
    private void loadQuotes(String catId) {
        // The id is appended to the base URL with no separator, so any slash or query key must
        // already end ConfigAPI.GET_QUOTE_BY_CAT.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, ConfigAPI.GET_QUOTE_BY_CAT + catId, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // The TypeToken keeps the element type, so Gson builds Quotes objects rather
                    // than generic maps.
                    List<Quotes> list = new Gson().fromJson(response.getJSONArray("quotes").toString(), new TypeToken<ArrayList<Quotes>>() {
                    }.getType());
                    // addAll appends to whatever the list already holds; each creation of the
                    // screen sends one request.
                    quotesList.addAll(list);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // getJSONArray throws when "quotes" is absent or is not an array.
                    showError();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                showError();
            }
        });
        App.getInstance().addToRequestQueue(request);
    }

    private void showError() {
        // The list is hidden rather than emptied, and the error text replaces it.
        recyclerView.setVisibility(View.GONE);
        tvErro.setVisibility(View.VISIBLE);
    }
}
