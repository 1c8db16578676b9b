package com.belrito.base.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.model.Media;

import java.util.ArrayList;
import java.util.List;

import model.Product;
import models.CartVariantModel;

/** The variant chooser's option lists. */
public class VariantAdapter {
    /**
     * This is not a RecyclerView adapter. It holds the chooser's state, and each row reaches that
     * state through adapter, which is the same object as this$0.
     */
    public final Product product;
    /** The option values of the list and the ones the customer picked. */
    public List<CartVariantModel> variants = new ArrayList<>();
    public List<CartVariantModel> selectedVariants = new ArrayList<>();
    /** The photo of the picked variant, and the product's photos. */
    public Media selectedMedia;
    public List<Media> mediaItems = new ArrayList<>();

    public VariantAdapter(Product product) {
        this.product = product;
    }

    /** An option list row. */
    public class VariantItemAdapter extends RecyclerView.ViewHolder {
        public final VariantAdapter adapter = VariantAdapter.this;
        public final VariantAdapter this$0 = VariantAdapter.this;
        public final Context context;

        /**
         * The row's context comes from its own view, not from the chooser.
         */
        public VariantItemAdapter(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
        }
    }
}
