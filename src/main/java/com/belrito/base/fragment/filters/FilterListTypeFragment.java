/*
 * Lists a filter's options as tickable rows and keeps the ticked ones in selectedItems, matched by
 * id rather than by object, so values put in selectedItems before the page opens still show as
 * ticked. A tap toggles a value by id, Clear empties the list and redraws, and the Apply button's
 * clicks go to FilterClickListener.
 */
package com.belrito.base.fragment.filters;

import filters.SearchFilter;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import com.belrito.base.fragment.BaseFragment;

/** A filter page with a list of values. */
public class FilterListTypeFragment extends BaseFragment {

    /** The values ticked on this page. */
    public ArrayList<SearchFilter> selectedItems = new ArrayList<>();
    public RecyclerView recyclerView;
    /** The key of the filter shown, e.g. "filter.v.option.size". */
    public String filterKey;
    /** The values the filter offers. */
    public java.util.List<SearchFilter> options = new ArrayList<>();

    /** A row per value, ticked when chosen; a tap ticks or unticks it; Apply takes the ticked ones. */
    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
                                          android.os.Bundle savedInstanceState) {
        android.view.View root = inflater.inflate(com.belrito.R.layout.fragment_filter_list_type, container, false);
        recyclerView = root.findViewById(com.belrito.R.id.filterValuesRv);
        recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new FilterRowsAdapter() {
            @Override
            public String text(int position) {
                return options.get(position).displayText;
            }

            @Override
            public boolean checked(int position) {
                return isSelected(options.get(position));
            }

            @Override
            public void toggle(int position) {
                SearchFilter value = options.get(position);
                // removeIf drops every entry with the tapped id and reports whether any existed;
                // only when none did is the option added, so one tap flips it.
                if (!selectedItems.removeIf(chosen -> chosen.id.equals(value.id))) {
                    selectedItems.add(value);
                }
            }

            @Override
            public int getItemCount() {
                return options.size();
            }
        });
        root.findViewById(com.belrito.R.id.filterValueApplyBtn).setOnClickListener(new app.callbacks4.FilterClickListener(this, 1));
        root.findViewById(com.belrito.R.id.filterValueBackBtn).setOnClickListener(v -> requireActivity().onBackPressed());
        root.findViewById(com.belrito.R.id.filterValueClearBtn).setOnClickListener(v -> {
            selectedItems.clear();
            recyclerView.getAdapter().notifyDataSetChanged();
        });
        return root;
    }

    /**
     * Compares ids, so a chosen value held as a different object with the same id still counts as
     * ticked.
     */
    public boolean isSelected(SearchFilter value) {
        for (SearchFilter chosen : selectedItems) {
            if (chosen.id.equals(value.id)) {
                return true;
            }
        }
        return false;
    }
}
