/*
 * Lists pick-up stores as single-choice rows inflated from the platform layout, each labelled with
 * its id. The checked row is the store whose id equals the id AppUtils holds as selected, so the
 * choice lives in AppUtils rather than in this adapter. A tap stores the location there. When a
 * checkout page is given, the tap also runs a script in it that clicks the matching pick-up radio
 * input, and then all rows are redrawn to move the check mark.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import analytics.AppUtils;
import models.PickUpLocation;

/** The shop's pick-up stores, one checkable row each; a tap chooses the store for the checkout. */
public class LocalPickUpAdapter extends RecyclerView.Adapter<LocalPickUpAdapter.LocationHolder> {
    /**
     * May be null, as after the empty constructor; getItemCount then reports 0, but binding needs
     * a list.
     */
    public List<PickUpLocation> locations;
    /** The hidden checkout page that a chosen store is applied to, when there is one. */
    public WebView checkoutWebView;

    /**
     * Leaves both fields null; the list can be supplied later through setPickUpLocations.
     */
    public LocalPickUpAdapter() {
    }

    public LocalPickUpAdapter(Context context, List<PickUpLocation> locations, WebView checkoutWebView) {
        this.locations = locations;
        this.checkoutWebView = checkoutWebView;
    }

    /** The locations under the name the Kotlin callers use (pickUpLocations). */
    public List<PickUpLocation> getPickUpLocations() {
        return locations;
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their old data until the
     * view is redrawn.
     */
    public void setPickUpLocations(List<PickUpLocation> locations) {
        this.locations = locations;
    }

    @NonNull
    @Override
    public LocationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocationHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LocationHolder holder, int position) {
        PickUpLocation location = locations.get(position);
        CheckedTextView row = (CheckedTextView) holder.itemView;
        row.setText(location.getId());
        // A location with a null id is never checked.
        row.setChecked(location.getId() != null && location.getId().equals(AppUtils.getSelectedPickUpLocationId()));
        row.setOnClickListener(v -> {
            AppUtils.setSelectedPickUpLocation(location);
            // Without a checkout page, the choice is only stored in AppUtils.
            if (checkoutWebView != null) {
                // The script finds the input named after the checkout's pick-up handle field whose
                // value is this id, and clicks it; the null callback ignores any result.
                checkoutWebView.evaluateJavascript("(function() { document.querySelector('input[name=\"checkout[pick_up_in_store][handle]\"][value=\""
                        + location.getId() + "\"]').click()})()", null);
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return locations == null ? 0 : locations.size();
    }

    public static class LocationHolder extends RecyclerView.ViewHolder {
        public LocationHolder(View itemView) {
            super(itemView);
        }
    }
}
