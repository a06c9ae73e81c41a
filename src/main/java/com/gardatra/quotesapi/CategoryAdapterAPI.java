/*
 * Shows the quote categories in a RecyclerView and opens LatestActivityAPI for the tapped one. The
 * constructor keeps the given list as both the full list and the shown list, and it starts loading
 * an interstitial ad. Each bind fills a card with the category name and an image loaded by Glide.
 * It also attaches a click listener that either shows the ad first and opens the category when the
 * ad closes, or opens the category at once. getFilter narrows the shown list by name, and binding
 * and getItemCount read only the shown list.
 */
package com.gardatra.quotesapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.gardatra.modelo.quotesapi.Category;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapterAPI extends RecyclerView.Adapter<CategoryAdapterAPI.MyViewHolder> implements Filterable {
    Context context;
    /**
     * Full list from the caller. Filtering always starts from this list, so a shorter query can
     * widen the results again.
     */
    private List<Category> CategoryList;
    /**
     * What the RecyclerView shows. It starts as the same list object as CategoryList and is
     * replaced only in publishResults.
     */
    private List<Category> CategoryListFiltered;
    /**
     * One interstitial shared by every card. It is loaded again only after it has been shown and
     * closed.
     */
    PublisherInterstitialAd mPublisherInterstitialAd;

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView cat_name;
        CardView card_cat;
        ImageView cat_image;
        ProgressBar progressBar;

        MyViewHolder(View itemview) {
            super(itemview);
            cat_name = itemview.findViewById(R.id.cat_name);
            card_cat = itemview.findViewById(R.id.card_cat);
            cat_image = itemview.findViewById(R.id.cat_img);
            progressBar = itemview.findViewById(R.id.progressBar);
        }
    }

    public CategoryAdapterAPI(List<Category> list, Context context) {
        CategoryList = list;
        this.CategoryListFiltered = list;
        this.context = context;
        // Loading starts here so the ad may be ready by the first tap. Until then isLoaded is
        // false and taps open the category directly.
        mPublisherInterstitialAd = new PublisherInterstitialAd(context);
        mPublisherInterstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial_botoes_categoria_api));
        mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_category, parent, false));
    }

    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The row is final so the click and ad listeners below can still open the category bound
        // at this position.
        final Category row = this.CategoryListFiltered.get(position);
        holder.cat_name.setText(row.getCategory_name());
        // Both outcomes hide the spinner. Returning false lets Glide go on with its normal
        // handling, so the image or the failure still reaches cat_image.
        Glide.with(holder.itemView.getContext()).load(row.getCategory_image()).listener(new RequestListener<Drawable>() {
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }

            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(holder.cat_image);
        holder.card_cat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With an ad ready, navigation waits for onAdClosed. The early return stops the
                // category from opening right away as well.
                if (CategoryAdapterAPI.this.mPublisherInterstitialAd.isLoaded()) {
                    CategoryAdapterAPI.this.mPublisherInterstitialAd.show();
                    CategoryAdapterAPI.this.mPublisherInterstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            Intent intent = new Intent(CategoryAdapterAPI.this.context, LatestActivityAPI.class);
                            intent.putExtra("cat_id", row.getCat_id());
                            intent.putExtra("cat_name", row.getCategory_name());
                            view.getContext().startActivity(intent);
                            // Requests the next ad after each close so a later tap can show one
                            // again.
                            CategoryAdapterAPI.this.mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
                        }
                    });
                    return;
                }
                // No ad is loaded, so the category opens at once with the same two extras,
                // "cat_id" and "cat_name".
                Intent intent = new Intent(CategoryAdapterAPI.this.context, LatestActivityAPI.class);
                intent.putExtra("cat_id", row.getCat_id());
                intent.putExtra("cat_name", row.getCategory_name());
                view.getContext().startActivity(intent);
            }
        });
    }

    public Filter getFilter() {
        return new Filter() {
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // This runs off the main thread: the shown list changes only in publishResults.
                List result;
                if (charString.isEmpty()) {
                    // An empty query gives back the full list itself, so every category shows
                    // again.
                    result = CategoryAdapterAPI.this.CategoryList;
                } else {
                    List filteredList = new ArrayList();
                    for (Category row : CategoryAdapterAPI.this.CategoryList) {
                        // Case-insensitive substring match on the name. For example, the query
                        // "am" keeps "Amor" but drops "Fe".
                        if (row.getCategory_name().toLowerCase().contains(charString.toLowerCase())) {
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
                CategoryAdapterAPI.this.CategoryListFiltered = (ArrayList) filterResults.values;
                CategoryAdapterAPI.this.notifyDataSetChanged();
            }
        };
    }

    public int getItemCount() {
        return this.CategoryListFiltered.size();
    }
}
