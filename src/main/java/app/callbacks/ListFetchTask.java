/*
 * Applies a search response to a Theme1 item list on the main thread. It hides the loading view,
 * stores the JSON response on the fragment, optionally clears the list, appends the parsed
 * products and works out whether more pages exist.
 */
package app.callbacks;

import android.view.View;

import com.belrito.theme1.adapter.Theme1ItemListAdapter;

import org.json.JSONObject;

import model.FeatureFlags;
import search.PagingResult;
import search.ProductHelper;

public final class ListFetchTask implements Runnable {
  public final ListFetchResponseListener listener;
  public final View view;
  public final boolean success;
  public final Object[] results;
  public final boolean clear;

  public ListFetchTask(ListFetchResponseListener listener, View view, boolean success, Object[] results,
      boolean clear) {
    this.listener = listener;
    this.view = view;
    this.success = success;
    this.results = results;
    this.clear = clear;
  }

  @Override
  public void run() {
    try {
      view.setVisibility(View.GONE);
      if (success) {

        // results[0] must be a JSONObject; it is kept on the fragment so the paging checks below
        // read the same response.
        listener.fragment.searchResponse
            = ((JSONObject) results[0]);

        if (clear) {
          ((Theme1ItemListAdapter) listener.fragment.adapter)
              .clear();
          // After a clear, the list scrolls back to the top so the new first page is shown from
          // its start.
          listener.fragment.recyclerView.scrollToPosition(0);
        }
        ((Theme1ItemListAdapter) listener.fragment.adapter).addItems(
            ProductHelper.parseProducts(listener.fragment.searchResponse));

        // With response paging, the parsed products must be non-null and the response must report
        // a next page; otherwise paging is derived from the response and the current pageNumber.
        if (FeatureFlags.usesResponsePaging()) {
          listener.fragment.hasMore =
              ProductHelper.parseProducts(listener.fragment.searchResponse) != null
                  && ProductHelper.hasNextPage(listener.fragment.searchResponse);
        } else {
          PagingResult result =
              ProductHelper.parsePaging(listener.fragment.searchResponse,
              listener.fragment.pageNumber);
          listener.fragment.hasMore = result.hasMore;
        }
      }
    } catch (Exception e) {
    }
  }
}
