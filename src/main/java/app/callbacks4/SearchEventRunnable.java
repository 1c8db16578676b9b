/*
 * Processes a search response for IntegrationSearchFilterActivity when flag is true. It stores the
 * JSON on the activity, parses the products and next-page state, tracks the search, and passes the
 * page to ItemsLoadedCallback. After a non-null product list it posts a CategorySelection whose
 * filters come from the response or from the activity's local filters, depending on feature flags,
 * then refreshes the filter views. A null product list or any exception reports an empty page "0"
 * instead.
 */
package app.callbacks4;

import org.greenrobot.eventbus.EventBus;
import android.util.Log;

import com.belrito.base.activity.IntegrationSearchFilterActivity;

import java.util.ArrayList;

import org.json.JSONObject;

import app.filters.CategorySelection;
import model.FeatureFlags;
import model.Product;
import app.parsers.OrderParser;
import analytics.AnalyticsTracker;
import analytics.ItemsLoadedCallback;

public final class SearchEventRunnable implements Runnable {

    public final IntegrationSearchFilterActivity activity; public final boolean flag; public final Object[] list; public final String tag; public final ItemsLoadedCallback callback;
    public SearchEventRunnable(IntegrationSearchFilterActivity activity, boolean flag, Object[] list, String tag, ItemsLoadedCallback callback) {
        this.activity = activity; this.flag = flag; this.list = list; this.tag = tag; this.callback = callback;
    }

    @Override public void run() {

        IntegrationSearchFilterActivity activity = this.activity; boolean flag = this.flag; Object[] list = this.list; String tag = this.tag; ItemsLoadedCallback callback = this.callback;
        // With flag false nothing runs and the callback is never called.
        if (flag) {
            try {
                // list[0] must be a JSONObject. A wrong type or an empty array throws, is caught
                // below, and is reported as an empty result.
                activity.responseObject = (JSONObject) list[0];
                ArrayList<Product> products = OrderParser.parseProducts(activity.responseObject);

                // Exactly one hasNextPage parser runs. With search paging off, the page-info
                // parser runs with the current page. With it on, parseHasNextPage runs, and only
                // after the products parse as non-null.
                if (!FeatureFlags.usesSearchApiPaging()) { activity.hasNextPage = OrderParser.parsePageInfo(activity.responseObject, activity.page).hasNextPage; }
                if (products != null) {
                    if (FeatureFlags.usesSearchApiPaging()) { activity.hasNextPage = OrderParser.parseHasNextPage(activity.responseObject); }
                    // The tracked count is the size of activity.products, or 0 when that list is
                    // null, not the size of the list just parsed.
                    AnalyticsTracker.getInstance().trackProductSearch(tag, activity.products != null ? activity.products.size() : 0);
                    callback.onItemsLoaded(products, String.valueOf(activity.page), products.size(), activity.hasNextPage, null, 0);
                    // Response filters are used whenever search filters or search paging is on.
                    // Local filters are posted only when both are off and local filters are on;
                    // otherwise no selection is posted.
                    if (FeatureFlags.usesSearchApiFilters() || FeatureFlags.usesSearchApiPaging()) {
                        EventBus bus = EventBus.getDefault();
                        CategorySelection selection = new CategorySelection();
                        selection.filters = OrderParser.parseFilters(activity.responseObject);
                        bus.post(selection);
                    }
                    else if (FeatureFlags.usesLocalFilters()) {
                        EventBus bus = EventBus.getDefault();
                        CategorySelection selection = new CategorySelection();
                        selection.filters = activity.localFilters;
                        bus.post(selection);
                    }
                    activity.refreshFilterViews();
                } else { callback.onItemsLoaded(null, "0", 0, Boolean.FALSE,null,0); }
            } catch (Exception e) { Log.d("test event", String.valueOf(e.getLocalizedMessage())); callback.onItemsLoaded(null, "0", 0, Boolean.FALSE, null, 0); }
        }

    }
}
