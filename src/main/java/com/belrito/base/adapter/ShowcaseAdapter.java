/*
 * Shows showcase sections as rows whose view type is chosen from the section's type string. Most
 * types map to the id of one part of the shared showcase_section layout, which is inflated with
 * that part made visible. Banner-like types get showcase_section_banner. Video and indicator
 * sections use their own layout id as the view type and inflate it directly. Binding is handed to
 * ShowcaseSectionBuilder, and a row for which it returns null is shrunk to zero size.
 */
package com.belrito.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;

import java.util.List;

import analytics.ShowcaseSectionBuilder;
import models.ShowcaseModel;

/** The showcase page's section list: one row per section, bound by ShowcaseSectionBuilder. */
public class ShowcaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ShowcaseSectionBuilder builder;
    public final List<ShowcaseModel> sections;
    public final boolean hideHiddenProduct;

    public ShowcaseAdapter(ShowcaseSectionBuilder builder, List<ShowcaseModel> sections, boolean hideHiddenProduct) {
        this.builder = builder;
        this.sections = sections;
        this.hideHiddenProduct = hideHiddenProduct;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    /** The view type is the part of the section layout that the section's type uses. */
    @Override
    public int getItemViewType(int position) {
        // String.valueOf turns a null type into "null", which falls to the default case instead of
        // throwing in the switch.
        switch (String.valueOf(sections.get(position).getType())) {
            case "SHOWCASE_BANNER":
            case "SHOWCASE_DISCOUNT":
            case "SHOWCASE_LOYALTY":
                // Banner, discount and loyalty share one view type, so they share recycled rows.
                return R.id.imageLy;
            case "SLIDER":
                return R.id.viewPager;
            case "SHOWCASE_CAROUSEL":
            case "HORIZONTAL_SCROLL":
            case "GRID":
            case "CIRCLE":
            case "SHOWCASE_RECENTLY_VIEW":
                return R.id.itemRecycler;
            case "TITLE":
                return R.id.titleLy;
            case "SEPERATOR":
                return R.id.imageView;
            case "SEARCH_BAR":
                return R.id.searchRow;
            case "SHOWCASE_COUNTDOWNTIMER":
                return R.id.cdtimer_layout;
            case "SHOWCASE_VIDEO":
                // Layout ids and view ids serve as view types side by side; onCreateViewHolder
                // tells them apart by checking the two layout ids first.
                return R.layout.showcase_section_video;
            case "SHOWCASE_BANNER_WITH_INDICATOR":
                return R.layout.showcase_section_indicator;
            default:
                // Unknown types get 0, which means the shared layout with no part shown and its
                // header hidden.
                return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if (viewType == R.layout.showcase_section_video || viewType == R.layout.showcase_section_indicator) {
            view = inflater.inflate(viewType, parent, false); // sections with a layout of their own
        } else if (viewType == R.id.imageLy) {
            view = inflater.inflate(R.layout.showcase_section_banner, parent, false);
        } else {
            view = inflater.inflate(R.layout.showcase_section, parent, false);
            if (viewType != 0) {
                // Shows the part named by the view type; for example, SLIDER gives R.id.viewPager,
                // which must exist in showcase_section.
                view.findViewById(viewType).setVisibility(View.VISIBLE);
            }
            // Sections without a header row of their own hide the shared one.
            if (viewType == R.id.titleLy || viewType == R.id.imageView || viewType == R.id.searchRow
                    || viewType == R.id.cdtimer_layout || viewType == 0) {
                // Title, separator, search bar, countdown and unknown rows hide itemTitleLy, while
                // the slider and the list types such as carousel and grid keep it.
                view.findViewById(R.id.itemTitleLy).setVisibility(View.GONE);
            }
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A type the builder does not know binds nothing: its row takes no room.
        if (builder.bindSection(sections.get(position), (ViewGroup) holder.itemView, hideHiddenProduct) == null) {
            // Zero width and height keep the row in the list, so positions stay aligned with
            // sections, while the row takes no room.
            holder.itemView.getLayoutParams().width = 0;
            holder.itemView.getLayoutParams().height = 0;
        }
    }
}
