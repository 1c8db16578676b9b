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
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                android.widget.CheckedTextView row = new android.widget.CheckedTextView(parent.getContext());
                row.setPadding(32, 24, 32, 24);
                row.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                SearchFilter value = options.get(position);
                android.widget.CheckedTextView row = (android.widget.CheckedTextView) holder.itemView;
                row.setText(value.displayText);
                row.setChecked(isSelected(value));
                row.setOnClickListener(v -> {
                    if (!selectedItems.removeIf(chosen -> chosen.id.equals(value.id))) {
                        selectedItems.add(value);
                    }
                    notifyItemChanged(holder.getAdapterPosition());
                });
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

    public boolean isSelected(SearchFilter value) {
        for (SearchFilter chosen : selectedItems) {
            if (chosen.id.equals(value.id)) {
                return true;
            }
        }
        return false;
    }
}
