/*
 * Sets up a list whose adapter reads filterList, casts each entry to CategoryModel and shows its
 * title in a padded TextView. UiTaskRunner(this, 4) is run directly on this thread right after the
 * adapter is attached. notifyDataSetChanged then makes the list show whatever filterList holds
 * after that run. A tapped row returns RESULT_OK with categoryId and categoryName and closes the
 * screen.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;

import app.analytics.UiTaskRunner;
import app.callbacks4.ToolbarClickListener;
import models.CategoryModel;

/**
 * The search filter screen: the stored collections that narrow a search (those the app config
 * names, else all), sorted by name; a tap returns the chosen one (categoryId, categoryName).
 */
public class CommonSearchFilterActivity extends BelritoBaseActivity {
    /** The collections offered as filters, sorted by name. */
    public final java.util.ArrayList<Object> filterList = new java.util.ArrayList<>();

    /** The collections the search can be narrowed to. */
    public final java.util.ArrayList<models.CategoryModel> categories = new java.util.ArrayList<>();

    public RecyclerView recyclerView;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_search_filter);
        findViewById(R.id.searchFilterBackBtn).setOnClickListener(new ToolbarClickListener(this, 1));
        recyclerView = findViewById(R.id.searchFilterRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setPadding(32, 24, 32, 24);
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Every entry of filterList must be a CategoryModel; any other type throws
                // ClassCastException at this cast.
                CategoryModel collection = (CategoryModel) filterList.get(position);
                ((TextView) holder.itemView).setText(collection.getTitle());
                // The listener is set again on each bind because recycled rows are reused for
                // other positions; the lambda captures the collection of this position.
                holder.itemView.setOnClickListener(v -> {
                    setResult(RESULT_OK, new Intent().putExtra("categoryId", collection.getId())
                            .putExtra("categoryName", collection.getTitle()));
                    finish();
                });
            }

            @Override
            public int getItemCount() {
                // The row count comes from filterList, not from categories.
                return filterList.size();
            }
        });
        new UiTaskRunner(this, 4).run();
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
