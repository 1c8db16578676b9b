/*
 * Finishes a showcase section refresh: when the DoneCallback fires, the owner's adapter is told
 * its data changed, and both the container and the empty view are hidden.
 */
package analytics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class AdapterRefreshCallback implements DoneCallback {
    public final ShowcaseSectionBuilder owner;
    public final ViewGroup container;
    public final FrameLayout emptyView;

    public AdapterRefreshCallback(ShowcaseSectionBuilder showcaseSectionBuilder, ViewGroup viewGroup, FrameLayout frameLayout) {
        this.owner = showcaseSectionBuilder;
        this.container = viewGroup;
        this.emptyView = frameLayout;
    }

    @Override
    public final void onDone() {
        ShowcaseSectionBuilder showcaseSectionBuilder = this.owner;
        ViewGroup viewGroup = this.container;
        FrameLayout frameLayout = this.emptyView;
        // The adapter may not exist yet; the two views are hidden whether or not it does.
        if (showcaseSectionBuilder.adapter != null) {
            showcaseSectionBuilder.adapter.notifyDataSetChanged();
        }
        viewGroup.setVisibility(View.GONE);
        frameLayout.setVisibility(View.GONE);
    }
}
