/*
 * Builds each product row in code as a vertical LinearLayout with an ImageView followed by a
 * TextView, and the holder reads those two children back by index. The add order in
 * onCreateViewHolder and the indexes in the holder must therefore match. Binding sets the title
 * and starts loading the image from the product's image URL. A tap shows a progress dialog and
 * asks AppBootstrap to fetch the product by id, handing the holder and the dialog to
 * RecommendedProductCallback, which receives the result.
 */
package com.belrito.base.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import analytics.AppUtils;
import app.listeners2.RecommendedProductCallback;
import app.shopify.AppBootstrap;
import model.Product;

/** The product detail's horizontal product rows (recommended and recently viewed): image and title; a tap loads the product and opens its page. */
public class RecommendedProductsAdapter extends RecyclerView.Adapter<RecommendedProductsAdapter.RecommendedProductHolder> {
    public final Context context;
    public final List<Product> products;

    public RecommendedProductsAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
    }

    public static class RecommendedProductHolder extends RecyclerView.ViewHolder {
        /** The rows' only view type. */
        public static int viewType;
        public final RecommendedProductsAdapter adapter;
        /**
         * Holds the same adapter as the adapter field.
         */
        public final RecommendedProductsAdapter this$0;
        public final ImageView image;
        public final TextView title;

        public RecommendedProductHolder(RecommendedProductsAdapter adapter, LinearLayout row) {
            super(row);
            this.adapter = adapter;
            this.this$0 = adapter;
            // Child 0 is the image and child 1 the title, matching the order in which
            // onCreateViewHolder adds them.
            this.image = (ImageView) row.getChildAt(0);
            this.title = (TextView) row.getChildAt(1);
        }
    }

    @Override
    public RecommendedProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.addView(new ImageView(context));
        row.addView(new TextView(context));
        return new RecommendedProductHolder(this, row);
    }

    @Override
    public void onBindViewHolder(RecommendedProductHolder holder, int position) {
        Product product = products.get(position);
        holder.title.setText(product.getTitle());
        t.d_2 request = t.h_2.i(context).l(String.class);
        request.n = product.getImageUrl();
        request.p = true;
        request.e(holder.image);
        holder.itemView.setOnClickListener(v -> {
            // The dialog is passed on with the holder; nothing here dismisses it.
            AlertDialog dialog = AppUtils.createProgressDialog(context);
            dialog.show();
            AppBootstrap.fetchProduct(product.getId(), new RecommendedProductCallback(holder, dialog));
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
