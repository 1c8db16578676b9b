package callback;

import android.view.View;

import androidx.annotation.Nullable;

import com.belrito.theme1.adapter.Theme1ItemListAdapter;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

import java.util.List;

import analytics.ItemsLoadedCallback;
import analytics.MainThreadListener;
import analytics.TranslationBatcher;
import graph.GraphNode;
import model.FeatureFlags;
import model.Product;

/**
 * A page of the list page's products arrived (the second value is the next page's cursor): the
 * skeleton and the progress go, the products join the list, and the empty state shows when the
 * list has none. A failed load (no list) leaves the list as it was.
 */
public final class CategoryItemsLoadedCallback implements ItemsLoadedCallback {
    public final Theme1CategoryFragment fragment;

    public CategoryItemsLoadedCallback(Theme1CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(@Nullable List<Product> products, @Nullable String cursor, @Nullable Integer totalCount,
                         Boolean hasMorePages, List<GraphNode.FilterItem> filters, int downloadMode) {
        // Checked before posting, because a detached fragment has no activity to run on the UI
        // thread.
        if (fragment.getActivity() == null || fragment.rootView == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(() -> {
            // Checked again on the UI thread, since the view may be destroyed between posting and
            // running.
            if (fragment.rootView == null) {
                return;
            }
            // The skeleton is hidden only once; nulling it lets later pages skip this step.
            if (fragment.skeletonRequest != null) {
                fragment.skeletonRequest.hide();
                fragment.skeletonRequest = null;
            }
            fragment.progressBar.setVisibility(View.GONE);
            fragment.loading = false;
            // A failed load (null list) keeps the cursor, the more-pages flag and the filters as
            // they were.
            if (products != null) {
                fragment.itemList.addAll(products);
                if (fragment.getListAdapter() instanceof Theme1ItemListAdapter) {
                    Theme1ItemListAdapter adapter = (Theme1ItemListAdapter) fragment.getListAdapter();
                    // The adapter is pointed at the fragment's list only when it holds a different
                    // one, so appended pages show.
                    if (adapter.getItems() != fragment.itemList) {
                        adapter.setItems(fragment.itemList);
                    }
                    adapter.notifyDataSetChanged();
                    // With a translation service on, the page's products are shown again in the
                    // chosen language.
                    if (FeatureFlags.isTranslationEnabled()) {
                        TranslationBatcher.translateArticles(products, new MainThreadListener((ok, translated) -> adapter.notifyDataSetChanged(), products));
                    }
                }
                fragment.cursor = cursor;
                // A null hasMorePages counts as no more pages.
                fragment.hasMore = Boolean.TRUE.equals(hasMorePages);
                // Null filters keep the filter list from an earlier page.
                if (filters != null) {
                    fragment.shopifyFilterList = filters;
                }
            }
            // Runs after a failure too, so an empty list after a failed first load still shows the
            // empty state.
            fragment.noProductLayout.setVisibility(fragment.itemList.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
