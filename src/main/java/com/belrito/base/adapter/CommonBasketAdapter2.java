package com.belrito.base.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.view.View;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.ArrayList;
import android.content.Context;
import android.widget.RelativeLayout;

/** The basket's line list; its rows come with the basket job (J15). */
public class CommonBasketAdapter2 {
    public Context context;
    /** The basket's loading overlay; taps are ignored while it shows. */
    public RelativeLayout loadingLayout;

    /** Quantity per variant id, as the basket keeps it (BelritoApplication.saveBasket). */
    public LinkedHashMap<String, Integer> quantities = new LinkedHashMap<>();
    /** The variant id of each row, by position. */
    public List<String> itemIds = new ArrayList<>();

    /** A basket line's row. */
    public static class BasketHolder extends RecyclerView.ViewHolder {
        public TextView quantityText;

        public BasketHolder(View itemView) {
            super(itemView);
        }
    }

    /** The row of featured products under the basket lines. */
    public static class FeaturedProductHolder extends RecyclerView.ViewHolder {
        public FeaturedProductHolder(View itemView) {
            super(itemView);
        }
    }

    /** Redraws the rows after a quantity change (J15). */
    public void notifyDataSetChanged() {
    }

    /** Shows the featured products in the featured row's view (J15). */
    public void bindFeaturedProducts(ArrayList products, View view) {
    }

    /** Redraws the rows (the callers name it several ways). */
    public void update() {
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
