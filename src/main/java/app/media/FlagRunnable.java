/*
 * Runs one of two deferred actions chosen by type, with the boolean flag as their only input. Type
 * 0 tells the audio listener that skip-silence changed, and any other type finishes a filter
 * category load. In the load path the flag means success; the progress bar is hidden and the count
 * text shown either way before success or failure is handled.
 */
package app.media;

import android.view.View;
import mediautil.Util;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.filters.FilterCategoriesFragment;

import model.FeatureFlags;

import filtering.FilterHelper;

import com.belrito.R;

public final class FlagRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final boolean flag;

    public FlagRunnable(Object obj, boolean flag, int type) {
        this.type = type;
        this.target = obj;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) this.target;
                boolean enabled = this.flag;
                AudioRendererEventListener listener = eventDispatcher.listener;
                int i = Util.SDK_INT;
                listener.onSkipSilenceEnabledChanged(enabled);
                return;
            default:
                FilterCategoriesFragment.LoadListener loadListener = (FilterCategoriesFragment.LoadListener) this.target;
                boolean success = this.flag;
                loadListener.outer.progressBar.setVisibility(View.GONE);
                loadListener.outer.countText.setVisibility(View.VISIBLE);
                // On success with filter integration off, the list is refreshed and the count text
                // becomes the formatted count, a space and the items label; with integration on,
                // nothing more happens.
                if (success) {
                    boolean flagEnabled = FeatureFlags.isFilterIntegrationEnabled();
                    FilterCategoriesFragment filterCategoriesFragment = loadListener.outer;
                    if (!flagEnabled) {
                        filterCategoriesFragment.recyclerView.getAdapter().notifyDataSetChanged();
                        String count = FilterHelper.formatCount(((CommonFiltersActivity) filterCategoriesFragment.getActivity()).filterData);
                        loadListener.outer.countText.setText(count + " " + loadListener.outer.getString(R.string.search_filter_text_items));
                        return;
                    }
                    return;
                }
                // Reached only on failure, which shows the empty view.
                loadListener.outer.emptyView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
