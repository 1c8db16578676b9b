/*
 * Listens to a LoadingTask for a page fragment and reacts only when the loading page is hidden. It
 * then hides the fragment's loading view and clears its isLoading flag; shown and dismissed events
 * are ignored.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.fragment.CommonPageFragment;

import loading.LoadingTask;

public class PageLoadingListener implements LoadingTask.LoadingListener {

    public final CommonPageFragment fragment;

    public PageLoadingListener(CommonPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageHidden(LoadingTask loadingHelper) {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.isLoading = false;
    }

    @Override
    public void onPageDismissed(LoadingTask loadingHelper) {

    }

    @Override
    public void onPageShown(LoadingTask loadingHelper) {

    }
}
