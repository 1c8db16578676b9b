/*
 * Shows a list page's sort options as plain text rows built in code. The option whose label
 * matches selectedKey's label is drawn bold in the theme colour, and every other option is drawn
 * in black. A tap stores the tapped option as selectedKey and redraws all rows so the mark moves.
 * Only then is the option passed to the listener, so the listener always sees the adapter already
 * updated.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import analytics.AppUtils;
import core.SortSelectionListener;
import models.ProductFilter;

/** The sort panel of a list page: a row per sort option, the chosen one in bold and the theme colour; a tap picks it. */
public class CommonSortListAdapter extends RecyclerView.Adapter<CommonSortListAdapter.SortHolder> {
    public final Context context;
    /** The kind of list (CATEGORY, SEARCH, FILTER...). */
    public final String sourceType;
    /**
     * Matched by label, not by identity: a separately built ProductFilter with the same label
     * still marks its row, and null marks no row.
     */
    public ProductFilter selectedKey;
    public final List<ProductFilter> sortList;
    public final SortSelectionListener listener;

    public CommonSortListAdapter(Context context, String sourceType, ProductFilter selectedKey,
                                 List<ProductFilter> sortList, SortSelectionListener listener) {
        this.context = context;
        this.sourceType = sourceType;
        this.selectedKey = selectedKey;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.sortList = sortList == null ? new ArrayList<>() : sortList;
        this.listener = listener;
    }

    public static class SortHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public SortHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }

    @Override
    public SortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(context);
        // The sides get 16 dp and the top and bottom half that, 8 dp, with the dp value turned
        // into pixels for the screen density.
        int padding = AppUtils.dpToPx(context, 16);
        label.setPadding(padding, padding / 2, padding, padding / 2);
        label.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SortHolder(label);
    }

    @Override
    public void onBindViewHolder(SortHolder holder, int position) {
        ProductFilter option = sortList.get(position);
        // An option with a null label is never shown as chosen, even when selectedKey's label is
        // null too.
        boolean selected = selectedKey != null && option.label != null && option.label.equals(selectedKey.label);
        holder.label.setText(option.label);
        holder.label.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        // 0xFF000000 is opaque black for the rows that are not chosen.
        holder.label.setTextColor(selected ? AppUtils.getThemeColor() : 0xFF000000);
        holder.label.setOnClickListener(v -> {
            selectedKey = option;
            notifyDataSetChanged();
            listener.onSortSelected(option);
        });
    }

    @Override
    public int getItemCount() {
        return sortList.size();
    }
}
