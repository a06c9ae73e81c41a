/*
 * Shows verses as cards, each with the verse text followed by its book name, chapter and verse,
 * plus two share buttons. It keeps the full verse list and a separate filtered reference that the
 * search filter replaces; binding and item count read only the filtered one. One button sends the
 * text through the system share chooser. The other sends it straight to WhatsApp and shows a Toast
 * if that app is missing.
 */
package com.gardatra.categorias;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatra.R;
import com.gardatra.modelo.Verso;

import java.util.ArrayList;
import java.util.List;

public class CategoriaVersiculosAdapter extends RecyclerView.Adapter<CategoriaVersiculosAdapter.MyViewHolder> implements Filterable {

    private List<Verso> versoList;
    /**
     * Displayed verses; starts as the same object as versoList and is swapped by publishResults.
     */
    private List<Verso> versoListFiltrada;
    Context context;

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView cat_name;
        CardView card_cat;
        ImageView cat_image;
        ProgressBar progressBar;
        LinearLayout layoutCompartilhar;
        Button btnCompartilharCategoria, btnCompartilharCategoriaZap;


        MyViewHolder(View view) {
            super(view);
            cat_name = view.findViewById(R.id.cat_name);
            card_cat = view.findViewById(R.id.card_cat);
            layoutCompartilhar = view.findViewById(R.id.layoutCompartilhar);
            // The share row is made visible once per inflated view here, not on each bind.
            layoutCompartilhar.setVisibility(View.VISIBLE);
            btnCompartilharCategoria = view.findViewById(R.id.btnCompartilharCategoria);
            btnCompartilharCategoriaZap = view.findViewById(R.id.btnCompartilharCategoriaZap);
        }
    }

    public CategoriaVersiculosAdapter(List<Verso> versoList, Context context) {
        this.versoList = versoList;
        this.versoListFiltrada = versoList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_category_banco_2, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Verso verso = versoListFiltrada.get(position);
        // The verse's book number is used directly as an index into the bibliaLivEp_arrays string
        // resource, so it must fall within that array's bounds.
        String[] livrosArray = context.getResources().getStringArray(R.array.bibliaLivEp_arrays);
        String livro = livrosArray[verso.getBook()];
        // Display text is "text book chapter:verse"; e.g. text T, book name B, chapter 3, verse 16
        // gives "T B 3:16".
        String textoCompleto = verso.getText() + " " + livro + " " + verso.getChapter() + ":" + verso.getVerse();
        holder.cat_name.setText(textoCompleto);
        holder.btnCompartilharCategoria.setTag(textoCompleto);
        String mensagem = context.getString(R.string.app_name);
        String link = context.getResources().getString(R.string.link_curto);
        // The shared message adds a newline, an asterisk before the app name, then the short link
        // on its own line; the card itself still shows the text without this suffix.
        textoCompleto = textoCompleto.concat("\n*" + mensagem + "\n" + link + "\n");
        // The listener reads the message back from the clicked view's tag, so it sends the text
        // set at the latest bind of that holder.
        holder.btnCompartilharCategoria.setTag(textoCompleto);
        holder.btnCompartilharCategoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the tagged message as plain text through a chooser titled "Compartilhar";
                // the cast requires context to be an Activity, and request code 100 marks the
                // result.
                String message = (String) v.getTag();
                Intent it = new Intent();
                //define a acao
                it.setAction(Intent.ACTION_SEND);
                //Coloca o texto a ser compartilhado
                it.putExtra(Intent.EXTRA_TEXT, message);
                //define o tipo
                it.setType("text/plain");
                //Chama o aplicativo para compartilhar
                ((Activity) context).

                        startActivityForResult(Intent.createChooser(it, "Compartilhar"), 100);
            }
        });
        holder.btnCompartilharCategoriaZap.setTag(textoCompleto);
        holder.btnCompartilharCategoriaZap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = (String) v.getTag();
                // Targeting the com.whatsapp package skips the chooser; if no activity handles it,
                // ActivityNotFoundException is caught and a long Toast asks the user to install
                // WhatsApp.
                Intent it = new Intent(Intent.ACTION_SEND);
                it.setType("text/plain");
                it.setPackage("com.whatsapp");
                it.putExtra(Intent.EXTRA_TEXT, message);

                try {
                    context.startActivity(it);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "Instale o Whatsapp para fazer esse compartilhamento.", Toast.LENGTH_LONG).show();
                }


            }
        });
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Verso> result;
                // An empty query returns the full list object; otherwise rows whose lowercased
                // text contains the lowercased query are collected in order.
                if (charString.isEmpty()) {
                    result = versoList;
                } else {
                    List<Verso> filteredList = new ArrayList<>();
                    for (Verso row : versoList) {

                        // case-insensitive match on the verse text
                        if (row.getText().toLowerCase().contains(charString.toLowerCase())) {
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
                // The filtered reference is replaced and every row rebound, so positions shift
                // with each filter.
                versoListFiltrada = (ArrayList<Verso>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return versoListFiltrada.size();
    }
}
