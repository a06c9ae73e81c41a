/*
 * Shows quotes in a RecyclerView, each card with favorite, copy and share actions, and opens
 * QuoteDetailsActivity for a tapped card. A card tap shows the loaded interstitial first and opens
 * the details when it closes; with no ad loaded, it opens them directly. Favorites are the JSON
 * string array under "content" in the "PREFERENCES_NAME" preferences, shared with
 * FavoriteFragmentAPI. CheckFav reads that array on each bind to set the heart icon and label, and
 * addToFav toggles the quote in it. getFilter narrows the shown list by quote text.
 */
package com.gardatra.quotesapi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.gardatra.R;
import com.gardatra.modelo.quotesapi.Quotes;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class QuoteAdapterAPI extends RecyclerView.Adapter<QuoteAdapterAPI.MyViewHolder> implements Filterable {
    Context context;
    /**
     * Full list from the caller. Filtering always starts from this list.
     */
    private List<Quotes> QuotesList;
    /**
     * What the RecyclerView shows. It starts as the same object as QuotesList and is replaced only
     * in publishResults.
     */
    private List<Quotes> QuotesListFiltered;
    /**
     * One interstitial shared by every card. It is loaded again after each close.
     */
    PublisherInterstitialAd mPublisherInterstitialAd;

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout card_quote;
        ImageView fav;
        LinearLayout ll_copy;
        LinearLayout ll_fav;
        LinearLayout ll_share;
        TextView quote_content;
        TextView tv_like;

        MyViewHolder(View itemview) {
            super(itemview);
            this.quote_content = itemview.findViewById(R.id.quote_content);
            this.card_quote = itemview.findViewById(R.id.card_quote);
            this.fav = itemview.findViewById(R.id.fav);
            this.ll_fav = itemview.findViewById(R.id.ll_fav);
            this.tv_like = itemview.findViewById(R.id.tv_like);
            this.ll_copy = itemview.findViewById(R.id.ll_copy);
            this.ll_share = itemview.findViewById(R.id.ll_share);
        }
    }

    public QuoteAdapterAPI(List<Quotes> list, Context context) {
        this.QuotesList = list;
        this.QuotesListFiltered = list;
        this.context = context;
        this.mPublisherInterstitialAd = new PublisherInterstitialAd(context);
        this.mPublisherInterstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial_botoes_categoria_api));
        // Loading starts at construction, so taps open details directly until the ad is ready.
        this.mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_quotes_new, parent, false));
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Quotes row = this.QuotesListFiltered.get(position);
        // The icon and label are set on every bind because recycled holders still show the
        // previous quote's state.
        CheckFav(row.getQuote(), holder.fav, holder.tv_like);
        holder.quote_content.setText(row.getQuote());
        holder.card_quote.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With an ad ready, the details open only in onAdClosed. The return keeps them
                // from also opening at once.
                if (QuoteAdapterAPI.this.mPublisherInterstitialAd.isLoaded()) {
                    QuoteAdapterAPI.this.mPublisherInterstitialAd.show();
                    QuoteAdapterAPI.this.mPublisherInterstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            Intent intent = new Intent(QuoteAdapterAPI.this.context, QuoteDetailsActivity.class);
                            intent.putExtra("content", row.getQuote());
                            QuoteAdapterAPI.this.context.startActivity(intent);
                            // Requests the next ad after each close so a later tap can show one
                            // again.
                            QuoteAdapterAPI.this.mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
                        }
                    });
                    return;
                }
                // No ad is loaded, so the details open now with the quote as the "content" extra.
                Intent intent = new Intent(QuoteAdapterAPI.this.context, QuoteDetailsActivity.class);
                intent.putExtra("content", row.getQuote());
                QuoteAdapterAPI.this.context.startActivity(intent);
            }
        });
        holder.ll_copy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                QuoteAdapterAPI.this.copyQuote(row.getQuote());
            }
        });
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                QuoteAdapterAPI.this.shareChoose(row.getQuote());
            }
        });
        // The toggle updates this holder's icon and label directly. The adapter is not notified.
        holder.ll_fav.setOnClickListener(view -> QuoteAdapterAPI.this.addToFav(row.getQuote(), holder.fav, holder.tv_like));
    }

    public Filter getFilter() {
        return new Filter() {
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // This runs off the main thread: the shown list changes only in publishResults.
                List result;
                if (charString.isEmpty()) {
                    // An empty query gives back the full list itself.
                    result = QuoteAdapterAPI.this.QuotesList;
                } else {
                    List filteredList = new ArrayList();
                    for (Quotes row : QuoteAdapterAPI.this.QuotesList) {
                        // Case-insensitive substring match on the quote text. For example, "fé"
                        // keeps "Tenha fé" but drops "Amor".
                        if (row.getQuote().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the result and redraws every row, since items can move to new
                // positions.
                QuoteAdapterAPI.this.QuotesListFiltered = (ArrayList) filterResults.values;
                QuoteAdapterAPI.this.notifyDataSetChanged();
            }
        };
    }

    public int getItemCount() {
        return this.QuotesListFiltered.size();
    }

    private void CheckFav(String content, ImageView fav, TextView likeText) {
        // Parses the stored array on every call, so it reflects changes made elsewhere, such as
        // deletes in FavoriteFragmentAPI.
        String json = this.context.getSharedPreferences("PREFERENCES_NAME", Context.MODE_PRIVATE).getString("content", null);
        if (json != null) {
            if (((List) new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType())).contains(content)) {
                fav.setImageResource(R.drawable.ic_favorite_filled);
                likeText.setText("Favorito");
            } else {
                fav.setImageResource(R.drawable.ic_favorite);
                likeText.setText("Gostei");
            }
        } else {
            fav.setImageResource(R.drawable.ic_favorite);
            likeText.setText("Gostei");
        }
    }

    private void addToFav(String content, ImageView imageView, TextView likeText) {
        SharedPreferences sp = this.context.getSharedPreferences("PREFERENCES_NAME", Context.MODE_PRIVATE);
        String json = sp.getString("content", null);
        String message;
        if (json != null) {
            List<String> list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
            // A quote already stored is removed, and any other quote is appended. Because it is
            // never added twice, this method adds no duplicates.
            if (list.contains(content)) {
                list.remove(content);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("content", new Gson().toJson(list));
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so the next CheckFav sees the change.
                editor.apply();
                imageView.setImageResource(R.drawable.ic_favorite);
                likeText.setText("Gostei");
                message = "Removido dos favoritos";
            } else {
                list.add(content);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("content", new Gson().toJson(list));
                editor.apply();
                imageView.setImageResource(R.drawable.ic_favorite_filled);
                likeText.setText("Favorito");
                message = "Adicionado aos Favoritos";
            }
        } else {
            // For the first favorite ever, a new array is started with just this quote.
            List<String> list = new ArrayList();
            list.add(content);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("content", new Gson().toJson(list));
            editor.apply();
            imageView.setImageResource(R.drawable.ic_favorite_filled);
            likeText.setText("Favorito");
            message = "Adicionado aos Favoritos";
        }
        // Each toggle ends with one toast that states the outcome, "removed" or "added" in
        // Portuguese.
        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
    }

    private void copyQuote(String content) {
        ((ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(this.context.getResources().getString(R.string.app_name), content + "\n\nDownload " + this.context.getResources().getString(R.string.app_name) + "\n" + this.context.getResources().getString(R.string.link_curto) + "\n"));
        Toast.makeText(this.context, "Copiado para \u00e1rea e transfer\u00eancia.", Toast.LENGTH_SHORT).show();
    }

    private void shareChoose(String content) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The shared text follows the same layout as copyQuote, with "Baixar" in place of
        // "Download".
        sendIntent.putExtra(Intent.EXTRA_TEXT, content + "\n\nBaixar " + this.context.getResources().getString(R.string.app_name) + "\n" + this.context.getResources().getString(R.string.link_curto) + "\n");
        // createChooser shows the app picker with this title each time, even when a default share
        // target is set.
        this.context.startActivity(Intent.createChooser(sendIntent, "Compartilhar com"));
    }
}
