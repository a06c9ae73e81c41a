/*
 * Lists Categoria subjects in a RecyclerView and narrows them by a search string. The
 * constructor's list stays as the full source. A second reference holds what is shown: it starts
 * equal to the source and is replaced each time the filter publishes results. Binding reads only
 * the shown list, and tapping a card starts an Intent carrying that row's subject as "assunto".
 */
package com.gardatra.categorias;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatra.R;
import com.gardatra.modelo.Categoria;

import java.util.ArrayList;
import java.util.List;

public class CategoriaAdapter extends RecyclerView.Adapter<CategoriaAdapter.MyViewHolder> implements Filterable {

    private List<Categoria> CategoriaList;
    /**
     * Rows currently displayed; getItemCount and onBindViewHolder both read this, never the full
     * list.
     */
    private List<Categoria> CategoriaListFiltered;
    Context context;

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView cat_name;
        CardView card_cat;
        ImageView cat_image;
        ProgressBar progressBar;

        MyViewHolder(View view) {
            super(view);
            cat_name = view.findViewById(R.id.cat_name);
            card_cat = view.findViewById(R.id.card_cat);

        }
    }

    public CategoriaAdapter(List<Categoria> CategoriaList, Context context) {
        this.CategoriaList = CategoriaList;
        // Both fields point to the same list object at first, so with no filter applied every row
        // is shown.
        this.CategoriaListFiltered = CategoriaList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_category_banco, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position indexes the filtered list, so it matches the last published filter result.
        final Categoria row = CategoriaListFiltered.get(position);
        holder.cat_name.setText(row.getAssunto());
        holder.card_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row's subject travels as the "assunto" extra; row is final so the
                // listener keeps the row bound at this position.
                Intent intent = new Intent(context, LatestFragment.class);
                intent.putExtra("assunto", row.getAssunto());
                v.getContext().startActivity(intent);
            }
        });
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Categoria> result;
                // An empty query returns the full list object itself, not a copy, which brings
                // every row back.
                if (charString.isEmpty()) {
                    result = CategoriaList;
                } else {
                    // Keeps rows whose lowercased subject contains the lowercased query, in source
                    // order; e.g. "fé" matches "Fé e Obra".
                    List<Categoria> filteredList = new ArrayList<>();
                    for (Categoria row : CategoriaList) {

                        // case-insensitive match on the subject
                        if (row.getAssunto().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swapping the reference and calling notifyDataSetChanged redraws all rows from
                // the new list.
                CategoriaListFiltered = (ArrayList<Categoria>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return CategoriaListFiltered.size();
    }
}
