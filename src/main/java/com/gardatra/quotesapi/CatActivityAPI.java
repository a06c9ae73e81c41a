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
import com.gardatra.modelo.quotesapi.Category;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the categories of the quotes server (ConfigAPI.GET_QUOTE_CATEGORY). The search box filters
 * them by name and a tap opens LatestActivityAPI with that category's quotes.
 */
public class CatActivityAPI extends AppCompatActivity {
    /**
     * The adapter keeps this same ArrayList, so the categories added on response show after
     * notifyDataSetChanged.
     */
    private final ArrayList<Category> categoryList = new ArrayList<>();
    private CategoryAdapterAPI adapter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView tvErro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_api);
        setTitle(R.string.quotes_titulo_temas);
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressLoading);
        tvErro = findViewById(R.id.tv_erro);
        adapter = new CategoryAdapterAPI(categoryList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        SearchView searchView = findViewById(R.id.searchView);
        // Filters on every letter typed; an empty query shows every category again.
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
        loadCategories();
    }

    /**
     * Asks through App's Volley queue. The answer is {"category": [{"cat_id", ...}, ...]}; a failed
     * request or an answer without that array shows the message instead of the list.
     */
    private void loadCategories() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, ConfigAPI.GET_QUOTE_CATEGORY, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressBar.setVisibility(View.GONE);
                try {
                    List<Category> list = new Gson().fromJson(response.getJSONArray("category").toString(), new TypeToken<ArrayList<Category>>() {
                    }.getType());
                    categoryList.addAll(list);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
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
        recyclerView.setVisibility(View.GONE);
        tvErro.setVisibility(View.VISIBLE);
    }
}
