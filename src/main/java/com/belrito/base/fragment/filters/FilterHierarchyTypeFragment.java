/*
 * Walks a filter whose option texts are paths joined by " > ", showing one level at a time. path
 * holds the shown level; buildLevel derives that level's names and which of them have deeper
 * values, and showLevel changes path, rebuilds, switches the back callback and redraws. Tapping a
 * row with values under it descends; tapping any other row picks the option with that exact full
 * text and enables Apply. The back callback, enabled only below the top level, climbs one segment
 * instead of leaving the page.
 */
package com.belrito.base.fragment.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.callbacks4.ActivityClickListener;
import app.callbacks4.BackNavClickListener;
import filters.FilterGroup;
import filters.SearchFilter;

/**
 * A filter page of nested values ("Clothing > Shirts" lies under "Clothing"): a level at a time, a
 * value with values under it opens them, back goes up a level; one value is chosen on Apply.
 */
public class FilterHierarchyTypeFragment extends BaseFragment {
    /**
     * The single chosen option; it is kept while moving between levels and stays null until a row
     * without values under it is picked.
     */
    public SearchFilter selectedFilter;
    public FilterGroup filterGroup;
    /** The level shown ("" the top one). */
    public String path = "";
    public RecyclerView recyclerView;
    private View applyButton;
    /**
     * Created disabled because the page opens at the top level; showLevel enables it whenever path
     * is not empty.
     */
    private final OnBackPressedCallback upLevel = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            // Drops the last segment: "Clothing > Shirts" becomes "Clothing", and "Clothing",
            // which has no separator, becomes the top level "".
            int end = path.lastIndexOf(" > ");
            showLevel(end < 0 ? "" : path.substring(0, end));
        }
    };

    /** Leaves this page for the previous filter page. */
    public void closeFragment() {
        getParentFragmentManager().popBackStack();
    }

    /** The names one level below path, in the values' order. */
    public List<String> children(String path) {
        List<String> names = new ArrayList<>();
        // The prefix leaves out the level's own option: under "Clothing" the prefix is "Clothing >
        // ", so "Clothing" itself fails startsWith, while "Clothing > Shirts > Long" yields
        // "Shirts".
        String prefix = path.isEmpty() ? "" : path + " > ";
        for (SearchFilter option : filterGroup.options) {
            if (option.displayText.startsWith(prefix) && option.displayText.length() > prefix.length()) {
                String name = option.displayText.substring(prefix.length()).split(" > ")[0];
                // Several deeper options can share one child name, so each name is added once, in
                // order of first appearance.
                if (!names.contains(name)) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    /** The names on the shown level, and whether each has values under it (worked out once per level). */
    private List<String> levelNames = new ArrayList<>();
    private List<Boolean> levelHasChildren = new ArrayList<>();

    private void buildLevel() {
        levelNames = children(path);
        levelHasChildren = new ArrayList<>();
        for (String name : levelNames) {
            // A name has values under it when the level below its full path is not empty; this
            // scans all options again for each name.
            levelHasChildren.add(!children(path.isEmpty() ? name : path + " > " + name).isEmpty());
        }
    }

    public void showLevel(String level) {
        path = level;
        buildLevel();
        upLevel.setEnabled(!path.isEmpty());
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Rebuilds the full option text a row stands for from the shown level and the row's bare name.
     */
    private String fullPath(int position) {
        String name = levelNames.get(position);
        return path.isEmpty() ? name : path + " > " + name;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_filter_list_type, container, false);
        recyclerView = root.findViewById(R.id.filterValuesRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        applyButton = root.findViewById(R.id.filterValueApplyBtn);
        buildLevel();
        recyclerView.setAdapter(new FilterRowsAdapter() {
            @Override
            public String text(int position) {
                // Rows with values under them get a trailing marker for display only; fullPath
                // uses levelNames, so the marker never enters a path.
                return levelNames.get(position) + (levelHasChildren.get(position) ? " \u203A" : "");
            }

            @Override
            public boolean checked(int position) {
                return selectedFilter != null && selectedFilter.displayText.equals(fullPath(position));
            }

            @Override
            public void toggle(int position) {
                String chosen = fullPath(position);
                // A row with values under it only navigates, so a value that also has values below
                // it can never be chosen itself.
                if (levelHasChildren.get(position)) {
                    showLevel(chosen);
                    return;
                }
                selectedFilter = null;
                // Matching is on the exact full text; when several options share it the last one
                // wins, and when none does the choice stays null and Apply is disabled.
                for (SearchFilter option : filterGroup.options) {
                    if (option.displayText.equals(chosen)) {
                        selectedFilter = option;
                    }
                }
                applyButton.setEnabled(selectedFilter != null);
            }

            @Override
            public int getItemCount() {
                return levelNames.size();
            }
        });
        // Apply starts enabled only if selectedFilter was already set before the view was built.
        applyButton.setEnabled(selectedFilter != null);
        applyButton.setOnClickListener(new ActivityClickListener(this, 1));
        root.findViewById(R.id.filterValueBackBtn).setOnClickListener(new BackNavClickListener(this, 1));
        // Clear forgets the choice but keeps the shown level.
        root.findViewById(R.id.filterValueClearBtn).setOnClickListener(v -> {
            selectedFilter = null;
            applyButton.setEnabled(false);
            recyclerView.getAdapter().notifyDataSetChanged();
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with the view's lifecycle owner, so the dispatcher drops the callback when
        // this view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), upLevel);
    }
}
