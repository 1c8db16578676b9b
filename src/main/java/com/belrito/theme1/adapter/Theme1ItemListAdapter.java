package com.belrito.theme1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.callbacks4.ActionClickListener3;
import model.Product;

/** A list of products, one cell each (image, title, price and the struck old price); a tap opens the product. */
public class Theme1ItemListAdapter extends RecyclerView.Adapter<Theme1ItemListAdapter.ItemListHolder> {
    public final Context context;
    public List<Product> products = new ArrayList<>();

    public Theme1ItemListAdapter(Context context) {
        this.context = context;
    }

    /** A list page's adapter: its products (none when null) and the list they come from ("from": CATEGORY, SEARCH, FAVORITES...). */
    public Theme1ItemListAdapter(Context context, List<Product> items, String sourceType) {
        this.context = context;
        this.sourceType = sourceType;
        if (items != null) {
            // The caller's list is kept as it is, so clear() and addItems() change that list too.
            products = items;
        }
    }

    public String sourceType;

    /** The products shown (the list itself, so the page and the adapter share it). */
    public List<Product> getItems() {
        return products;
    }

    public void setItems(List<Product> items) {
        // Nothing is redrawn here; the caller has to notify the adapter.
        products = items;
    }

    @NonNull
    @Override
    public ItemListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemListHolder(LayoutInflater.from(context).inflate(com.belrito.R.layout.item_product_theme1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemListHolder holder, int position) {
        // Stored on the holder so the click listener reads this cell's current product.
        holder.product = products.get(position);
        Product product = holder.product;
        ((TextView) holder.itemView.findViewById(com.belrito.R.id.itemTitleTv)).setText(product.getTitle());
        ((TextView) holder.itemView.findViewById(com.belrito.R.id.itemPriceTv)).setText(product.getFormattedPrice());
        TextView oldPrice = holder.itemView.findViewById(com.belrito.R.id.itemOldPriceTv);
        // Set on every bind because holders are reused; a cell that showed an old price must hide
        // it again.
        oldPrice.setVisibility(product.getFormattedCompareAtPrice() == null ? View.GONE : View.VISIBLE);
        oldPrice.setText(product.getFormattedCompareAtPrice());
        // OR-ing the flag keeps the other paint flags, and repeating it on each bind is harmless.
        oldPrice.setPaintFlags(oldPrice.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        t.d_2 request = t.h_2.i(context).l(String.class);
        request.n = product.getImageUrl();
        request.p = true;
        request.e((android.widget.ImageView) holder.itemView.findViewById(com.belrito.R.id.itemIv));
        holder.itemView.setOnClickListener(new ActionClickListener3(holder, 6));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class ItemListHolder extends RecyclerView.ViewHolder {
        public Product product;

        public ItemListHolder(View itemView) {
            super(itemView);
        }
    }

    /** Empties the list. */
    public void clear() {
        products.clear();
        // The whole list redraws; no item-level change events are sent.
        notifyDataSetChanged();
    }

    /** Adds a loaded page at the end; null adds nothing. */
    public void addItems(List<Product> items) {
        if (items != null) {
            // Appends to the list the page shares, so the page sees the new items as well.
            products.addAll(items);
            notifyDataSetChanged();
        }
    }
}
