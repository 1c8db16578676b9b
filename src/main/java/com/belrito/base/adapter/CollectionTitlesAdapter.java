package com.belrito.base.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import graph.GraphNode;
import models.CategoryModel;

/** The collection rows of the all-collections pages: one title per collection. */
public class CollectionTitlesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List collections = new ArrayList();

    /** Shows the collections loaded so far; page 0 starts the list from the top. */
    public void show(List collections, int page) {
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
        ((TextView) holder.itemView).setText(item instanceof GraphNode.CollectionNode
                ? ((GraphNode.CollectionNode) item).getTitle() : ((CategoryModel) item).getTitle());
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }
}
