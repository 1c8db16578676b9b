package app.callbacks;

import android.view.View;

import com.belrito.base.fragment.CommonUrlFragment;

import loading.LoadingTask;

/**
 * Clears the fragment's loading state when a URL load finishes.
 */
public class CommonUrlLoadListener implements LoadingTask.LoadingListener {
  public final CommonUrlFragment fragment;

  public CommonUrlLoadListener(CommonUrlFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoadFinish(LoadingTask task) {
    // Only completion is handled, so after an error the bar (progressBar) and isLoading stay as they
    // were.
    fragment.progressBar.setVisibility(View.GONE);
    fragment.isLoading = false;
  }

  @Override
  public void onLoadStart(LoadingTask task) {
    // No implementation required
  }

  @Override
  public void onLoadError(LoadingTask task) {
    // No implementation required
  }
}
