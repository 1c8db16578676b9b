/*
 * Applies one loaded page to a Theme1 item list on the main thread. It marks the paging callback
 * as loaded; then, if items arrived, it records hasMore, hides the loading view, optionally resets
 * the list, appends the items and advances the page cursor.
 */
package app.callbacks;

import android.text.TextUtils;
import android.view.View;

import com.belrito.base.fragment.BaseListFragment;
import com.belrito.theme1.adapter.Theme1ItemListAdapter;

import java.util.List;

import common.ListCallback;
import paging.PagingCallback;

public final class ListUpdateTask implements Runnable {
  public final BaseListFragment fragment;
  public final ListCallback callback;
  public final List items;
  public final Boolean hasMore;
  public final View loadingView;
  public final boolean reset;
  public final String page;

  public ListUpdateTask(BaseListFragment fragment, ListCallback callback, List items, Boolean hasMore,
      View loadingView, boolean reset, String page) {
    this.fragment = fragment;
    this.callback = callback;
    this.items = items;
    this.hasMore = hasMore;
    this.loadingView = loadingView;
    this.reset = reset;
    this.page = page;
  }

  @Override
  public void run() {
    // setLoaded(true) runs before the items null check, so it happens even when no items arrived.
    if (callback != null) {
      ((PagingCallback) callback).setLoaded(true);
    }
    if (items != null) {
      try {
        fragment.hasMore = hasMore;

        loadingView.setVisibility(View.GONE);
        if (reset) {
          ((Theme1ItemListAdapter) fragment.adapter)
              .clear();
          fragment.recyclerView.scrollToPosition(0);
        }

        ((Theme1ItemListAdapter) fragment.adapter)
            .addItems(items);

        // nextPage keeps the raw page token, while pageNumber changes only for a numeric token:
        // "3" sets it to 3, and null, empty or "abc" leave it as it was.
        fragment.nextPage = page;
        if (!TextUtils.isEmpty(page) && TextUtils.isDigitsOnly(page)) {
          fragment.pageNumber = Integer.parseInt(fragment.nextPage);
        }
        fragment.adapter.notifyDataSetChanged();
      } catch (Exception e) {
      }
    }
  }
}
