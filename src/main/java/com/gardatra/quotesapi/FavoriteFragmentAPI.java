/*
 * Lists the quotes saved as favorites and lets the user open or delete them. Favorites are stored
 * in the "PREFERENCES_NAME" preferences under the key "content" as a Gson JSON array of strings,
 * the same store that QuoteAdapterAPI fills. LoadBookmarks turns that array into rows for a
 * SimpleAdapter. The list loads when the view is created, again on each pull-to-refresh, and again
 * after each confirmed delete. A tap opens QuoteDetailsActivity with the row's text, and a long
 * press asks for confirmation, removes the stored string and reloads.
 */
package com.gardatra.quotesapi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardatra.MainActivityStart;
import com.gardatra.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteFragmentAPI extends Fragment {
    /**
     * These are the same names this file and QuoteAdapterAPI use as literals for the preferences
     * file and its key.
     */
    public static final String PREFERENCES = "PREFERENCES_NAME";
    public static final String Q_CONTENT = "content";
    private SimpleAdapter adapter;
    private LinearLayout linearLayout;
    /**
     * One map per favorite. "saved" holds the stored string and "content" holds the text shown.
     * The list is rebuilt on each load.
     */
    private ArrayList<HashMap<String, String>> listRowData;
    private ListView listView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SearchView searchView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        // The host activity must be MainActivityStart, or the cast in getActionBar fails.
        getActionBar().setTitle(getResources().getString(R.string.title_fav));
        this.listView = view.findViewById(R.id.listView);
        this.linearLayout = view.findViewById(R.id.emptyList);
        this.mSwipeRefreshLayout = view.findViewById(R.id.swipeToRefresh);
        this.mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        this.mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                new LoadBookmarks().execute(new String[0]);
            }
        });
        new LoadBookmarks().execute(new String[0]);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Object object = FavoriteFragmentAPI.this.listView.getAdapter().getItem(position);
                if (object instanceof Map) {
                    Map<String, String> item = (Map) object;
                    Intent intent = new Intent(FavoriteFragmentAPI.this.getContext(), QuoteDetailsActivity.class);
                    // Passes the shown text, so a favorite whose stored string is empty opens with
                    // its "Favorite N" label.
                    intent.putExtra("content", String.valueOf(item.get("content")));
                    FavoriteFragmentAPI.this.startActivity(intent);
                }
            }
        });
        this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                Object object = FavoriteFragmentAPI.this.listView.getAdapter().getItem(position);
                if (object instanceof Map) {
                    Map<String, String> item = (Map) object;
                    // Uses "saved" rather than the shown text, so removal matches the exact stored
                    // string.
                    FavoriteFragmentAPI.this.deleteBookmark(String.valueOf(item.get("saved")));
                }
                // Returning true consumes the long press, so the tap listener does not also open
                // the quote.
                return true;
            }
        });
        setHasOptionsMenu(true);
        return view;
    }

    private ActionBar getActionBar() {
        return ((MainActivityStart) getActivity()).getSupportActionBar();
    }

    private void deleteBookmark(final String content) {
        // The dialog asks in Portuguese whether to delete the favorite verse. Only the positive
        // button changes storage.
        new AlertDialog.Builder(getContext()).setTitle("DELETAR").setMessage("Deseja realmente deletar o vers\u00edculo favorito?").setPositiveButton("SIM", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                SharedPreferences sp = FavoriteFragmentAPI.this.getActivity().getSharedPreferences("PREFERENCES_NAME", Context.MODE_PRIVATE);
                String json = sp.getString("content", null);
                if (json != null) {
                    List<String> list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    // List.remove drops only the first equal string. If the string is missing, the
                    // list is unchanged but is still written back.
                    list.remove(content);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("content", new Gson().toJson(list));
                    editor.apply();
                    // Reloads so the rows and the empty view match the new stored array.
                    new LoadBookmarks().execute(new String[0]);
                }
                dialogInterface.dismiss();
            }
        }).setNegativeButton("N\u00e3o", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    private class LoadBookmarks extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... strings) {
            // Reading preferences and building rows are posted to the main thread because that
            // work also sets the adapter and view visibility.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    String json = FavoriteFragmentAPI.this.getActivity().getSharedPreferences("PREFERENCES_NAME", Context.MODE_PRIVATE).getString("content", null);
                    FavoriteFragmentAPI.this.listRowData = new ArrayList();
                    if (json != null) {
                        List<String> list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
                        }.getType());
                        for (int i = 0; i < list.size(); i++) {
                            HashMap<String, String> rowData = new HashMap();
                            rowData.put("saved", list.get(i));
                            // An empty saved string gets a 1-based label. For example, the third
                            // entry shows "Favorite 3".
                            if (list.get(i).length() == 0) {
                                rowData.put("content", "Favorite " + (i + 1));
                            } else {
                                rowData.put("content", list.get(i));
                            }
                            FavoriteFragmentAPI.this.listRowData.add(rowData);
                        }
                        // Only the "content" value is bound, into quote_content of each
                        // card_quote_fav row.
                        FavoriteFragmentAPI.this.adapter = new SimpleAdapter(FavoriteFragmentAPI.this.getContext(), FavoriteFragmentAPI.this.listRowData, R.layout.card_quote_fav, new String[]{"content"}, new int[]{R.id.quote_content});
                        FavoriteFragmentAPI.this.listView.setAdapter(FavoriteFragmentAPI.this.adapter);
                    }
                    // Once it is set as the empty view, the ListView shows this
                    // layout only while its adapter is empty.
                    FavoriteFragmentAPI.this.linearLayout.setVisibility(View.VISIBLE);
                    FavoriteFragmentAPI.this.listView.setEmptyView(FavoriteFragmentAPI.this.linearLayout);
                }
            });
            return null;
        }

        protected void onPostExecute(String s) {
            // Stops the pull-to-refresh spinner once the load task finishes.
            FavoriteFragmentAPI.this.mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
