/*
 * Shows the colour filter's options as rows with swatches and keeps the ticked ones by their
 * display text in selectedColors. A tap toggles a name in that list, checked looks the row's name
 * up in it, and Apply hands chooseAndClose a test that accepts each option whose display text is
 * in the list. Swatches come from colorOf, which parses the display text itself.
 */
package com.belrito.base.fragment.filters;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Locale;

import app.callbacks4.ToolbarClickListener;
import filters.FilterGroup;

/** The colour filter page: a swatch per colour; the ticked colours are chosen on Apply. */
public class FilterColorTypeFragment extends BaseFragment {
    public ArrayList<String> selectedColors = new ArrayList<>();
    public RecyclerView recyclerView;
    public FilterGroup filterGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_filter_list_type, container, false);
        recyclerView = root.findViewById(R.id.filterValuesRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new FilterRowsAdapter() {
            @Override
            public String text(int position) {
                return filterGroup.options.get(position).displayText;
            }

            @Override
            public boolean checked(int position) {
                return selectedColors.contains(text(position));
            }

            @Override
            public void toggle(int position) {
                // List.remove returns false when the name was absent, so this one call either
                // unticks or ticks, and toggling never stores a name twice.
                if (!selectedColors.remove(text(position))) {
                    selectedColors.add(text(position));
                }
            }

            @Override
            public int swatch(int position) {
                // The swatch depends only on the option's display text, so a name colorOf cannot
                // parse gets 0.
                return colorOf(text(position));
            }

            @Override
            public int getItemCount() {
                return filterGroup.options.size();
            }
        });
        root.findViewById(R.id.filterValueClearBtn).setOnClickListener(new ToolbarClickListener(this, 3));
        root.findViewById(R.id.filterValueBackBtn).setOnClickListener(v -> requireActivity().onBackPressed());
        root.findViewById(R.id.filterValueApplyBtn).setOnClickListener(v -> apply());
        return root;
    }

    /** The ticked colours' values take the place of the colour filter's chosen ones. */
    public void apply() {
        ((CommonFiltersActivity) requireActivity()).chooseAndClose(filterGroup, option -> selectedColors.contains(option.displayText));
    }

    /** The colour a colour's name stands for ("Navy", "Light Gray"), or 0 when it names none. */
    public static int colorOf(String name) {
        try {
            // Lower-casing and dropping spaces turns "Light Gray" into "lightgray", the form
            // Color.parseColor accepts; a name it does not know throws IllegalArgumentException,
            // caught below.
            return Color.parseColor(name.toLowerCase(Locale.ROOT).replace(" ", ""));
        } catch (IllegalArgumentException e) {
            // 0 is the int value of Color.TRANSPARENT.
            return 0;
        }
    }
}
