/*
 * Looks up the list, search field, message text, progress view and swipe-refresh layout inside a
 * given root view, once at construction, and exposes them as public fields for callers.
 */
package com.gardatra.helper;

import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.gardatra.R;
import com.gardatra.view.GeneralSwipeRefreshLayout;

public class HinosUiHelper {

    public ListView hinos;
    public SearchView search;
    public TextView mensagem;
    public View progress;
    public GeneralSwipeRefreshLayout swipeLayout;
    public final View view;

    public HinosUiHelper(View view) {
        this.view = view;
        init();
    }

    private void init() {
        this.hinos = (ListView) view.findViewById(R.id.hinos_list);
        this.search = (SearchView) view.findViewById(R.id.hinos_search);
        this.mensagem = (TextView) view.findViewById(R.id.hinos_mensagem);
        this.progress = view.findViewById(R.id.hinos_progress);

        swipeLayout = (GeneralSwipeRefreshLayout) view.findViewById(R.id.fragment_hinos_swipe);
        // The swipe layout is handed the list view, so hinos must be found first; a missing id
        // makes swipeLayout null and this call throws NullPointerException.
        swipeLayout.setListView(hinos);
    }
}
