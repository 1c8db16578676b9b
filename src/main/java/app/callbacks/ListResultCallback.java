/*
 * Bridges a background items-loaded event to the list UI by posting a ListUpdateTask on the main
 * looper.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.belrito.base.fragment.BaseListFragment;

import java.util.List;

import analytics.ItemsLoadedCallback;
import common.ListCallback;

public final class ListResultCallback implements ItemsLoadedCallback {
  public final BaseListFragment fragment;
  public final ListCallback callback;
  public final View view;
  public final boolean reload;

  public ListResultCallback(BaseListFragment fragment, ListCallback callback, View view,
      boolean reload) {
    this.fragment = fragment;
    this.callback = callback;
    this.view = view;
    this.reload = reload;
  }

  @Override
  public void onLoaded(List items, String page, Integer count, Boolean hasMore,
      List maps, int position) {
    // Only items, hasMore and page are forwarded; count, maps and position are dropped, and reload
    // becomes the task's reset flag.
    new Handler(Looper.getMainLooper()).post(
        new ListUpdateTask(fragment, callback, items, hasMore, view, reload, page));
  }
}
