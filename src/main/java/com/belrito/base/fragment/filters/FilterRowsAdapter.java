/*
 * Subclasses supply text, checked, toggle and getItemCount over their own state, and this adapter
 * turns them into CheckedTextView rows. A tap calls toggle, then notifyDataSetChanged, so each
 * visible row is bound again from that state and any registered data observer gets onChanged.
 */
package com.belrito.base.fragment.filters;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

/** The rows of a filter page: a text per value, ticked when chosen; a tap toggles it and redraws the list. */
public abstract class FilterRowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract String text(int position);

    public abstract boolean checked(int position);

    public abstract void toggle(int position);

    /** The colour of the row's swatch, or 0 for none. */
    public int swatch(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckedTextView row = new CheckedTextView(parent.getContext());
        row.setPadding(32, 24, 32, 24);
        TypedValue mark = new TypedValue();
        // With resolveRefs true, mark.resourceId holds the drawable of the theme's multiple-choice
        // check box.
        parent.getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, mark, true);
        row.setCheckMarkDrawable(mark.resourceId);
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckedTextView row = (CheckedTextView) holder.itemView;
        row.setText(text(position));
        row.setChecked(checked(position));
        // When there is no swatch, dot stays null and the call below clears a dot left over on a
        // recycled row.
        GradientDrawable dot = null;
        if (swatch(position) != 0) {
            dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(swatch(position));
            dot.setStroke(2, 0xFF999999);
            dot.setSize(48, 48);
        }
        row.setCompoundDrawablesWithIntrinsicBounds(dot, null, null, null);
        row.setOnClickListener(v -> {
            // The position is read when the tap happens and not captured at bind time, because a
            // recycled holder can be bound to another row.
            toggle(holder.getAdapterPosition());
            // Every row is redrawn because a toggle can change more than one row's tick, e.g.
            // rating options that share a star count.
            notifyDataSetChanged();
        });
    }
}
