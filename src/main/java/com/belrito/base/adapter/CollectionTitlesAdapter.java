package com.belrito.base.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import analytics.AppUtils;
import analytics.ListingOptions;
import graph.GraphNode;
import models.CategoryModel;

/** The collection rows of the all-collections pages: one title per collection; a row opens its products. */
public class CollectionTitlesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds GraphNode.CollectionNode or CategoryModel items; any other type fails the cast when a
     * row is bound.
     */
    public List collections = new ArrayList();

    /** Shows the collections loaded so far; page 0 starts the list from the top. */
    public void show(List collections, int page) {
        // The list is taken as given, not copied, and every row is redrawn.
        this.collections = collections;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView title = new TextView(parent.getContext());
        title.setPadding(32, 24, 32, 24);
        return new RecyclerView.ViewHolder(title) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = collections.get(position);
        String title = item instanceof GraphNode.CollectionNode
                ? ((GraphNode.CollectionNode) item).getTitle() : ((CategoryModel) item).getTitle();
        ((TextView) holder.itemView).setText(title);
        // A tapped row opens its collection's product list.
        String id = item instanceof GraphNode.CollectionNode ? ((GraphNode.CollectionNode) item).getId().value : ((CategoryModel) item).getId();
        // Every row opens a TYPE1 product listing, whichever collections layout shows it.
        holder.itemView.setOnClickListener(v -> AppUtils.openProductList(v.getContext(), "TYPE1", id, title, null, null,
                ListingOptions.ContentType.PRODUCT.toString()));
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }
}
