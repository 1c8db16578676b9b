/*
 * After a preparatory step completes, looks up the fragment's category in the default Realm. If it
 * is found, sends a search request for the current sort, page and page size, and
 * ListFetchResponseListener handles the reply.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.fragment.BaseListFragment;

import common.CompletionListener;
import analytics.ProductRepository;
import models.CategoryModel;
import app.shopify.SearchRequests;

public final class ListLoadCallback implements CompletionListener {
  public final BaseListFragment fragment;
  public final View view;
  public final boolean reload;

  public ListLoadCallback(BaseListFragment fragment, View view, boolean reload) {
    this.fragment = fragment;
    this.view = view;
    this.reload = reload;
  }

  @Override
  public void onComplete(boolean success) {
    if (success) {
      // On failure nothing changes; on success with no matching category the view stays hidden and
      // no request is made.
      view.setVisibility(View.GONE);
      CategoryModel category = ProductRepository.findCategory(io.realm.Realm.getDefaultInstance(),
          fragment.categoryId);
      if (category != null) {
        String url = SearchRequests.buildSearchUrl(category.getHandle(),
            fragment.sortBy, fragment.pageNumber, fragment.pageSize);
        view.setVisibility(View.VISIBLE);
        SearchRequests.sendRequest(url, new ListFetchResponseListener(fragment, view, reload));
      }
    }
  }
}
