/*
 * Shows one row per option in filterGroup, drawn as five stars with as many filled as ratingOf
 * finds in the option's value, so filterGroup must be set before the view is created. Ticks are
 * kept as star counts in selectedRatings, not as options, so options with the same whole number
 * tick and untick together. Apply hands the activity a test that picks every option whose star
 * count is ticked.
 */
package com.belrito.base.fragment.filters;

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

import app.callbacks4.ActivityNavClickListener;
import filters.FilterGroup;
import filters.SearchFilter;

/** A rating filter page: a row of stars per rating the filter offers; the ticked ratings are chosen on Apply. */
public class FilterRatingTypeFragment extends BaseFragment {
    public RecyclerView recyclerView;
    /** The star ratings ticked on this page. */
    public final ArrayList<Integer> selectedRatings = new ArrayList<>();
    public FilterGroup filterGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_filter_list_type, container, false);
        recyclerView = root.findViewById(R.id.filterValuesRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new FilterRowsAdapter() {
            @Override
            public String text(int position) {
                // The star count comes from the option's value, e.g. "4 & up" gives 4 and the text
                // "★★★★☆"; counts above 5 show five filled stars and 0 shows five empty ones.
                int stars = ratingOf(filterGroup.options.get(position));
                StringBuilder text = new StringBuilder();
                for (int i = 1; i <= 5; i++) {
                    text.append(i <= stars ? '\u2605' : '\u2606');
                }
                return text.toString();
            }

            @Override
            public boolean checked(int position) {
                // The int is boxed to an Integer, which compares by value, so any ticked 4
                // matches.
                return selectedRatings.contains(ratingOf(filterGroup.options.get(position)));
            }

            @Override
            public void toggle(int position) {
                // This stays a boxed Integer so that remove(Object) drops the value; remove(int)
                // would drop the element at that index instead.
                Integer stars = ratingOf(filterGroup.options.get(position));
                // remove returns false when the count was not ticked, and then it is added, so one
                // tap flips the tick.
                if (!selectedRatings.remove(stars)) {
                    selectedRatings.add(stars);
                }
            }

            @Override
            public int getItemCount() {
                return filterGroup.options.size();
            }
        });
        root.findViewById(R.id.filterValueClearBtn).setOnClickListener(new ActivityNavClickListener(this, 3));
        // Back leaves through the activity's own back handling without calling apply, so the ticks
        // here are not chosen.
        root.findViewById(R.id.filterValueBackBtn).setOnClickListener(v -> requireActivity().onBackPressed());
        root.findViewById(R.id.filterValueApplyBtn).setOnClickListener(v -> apply());
        return root;
    }

    /** The values of the ticked ratings take the place of the rating filter's chosen ones. */
    public void apply() {
        ((CommonFiltersActivity) requireActivity()).chooseAndClose(filterGroup, option -> selectedRatings.contains(ratingOf(option)));
    }

    /** The stars a rating value stands for: its whole number ("4", "4.0", "4 & up"); 0 when it has none. */
    public static int ratingOf(SearchFilter option) {
        // The first run of digits is taken, so "4.5" gives 4; a null value is matched as empty
        // text and gives 0.
        java.util.regex.Matcher number = java.util.regex.Pattern.compile("\\d+").matcher(option.value == null ? "" : option.value);
        return number.find() ? Integer.parseInt(number.group()) : 0;
    }
}
