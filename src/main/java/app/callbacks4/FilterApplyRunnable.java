/*
 * Copies a loaded product page and its filter data into a CommonFiltersActivity. It then reports
 * through a ResultCallback whether a page was received. A null product list leaves the activity
 * unchanged and reports false.
 */
package app.callbacks4;

import com.belrito.base.activity.CommonFiltersActivity;

import analytics.ResultCallback;

import filters.FilterParser;

import java.util.List;

public final class FilterApplyRunnable implements Runnable {
    private final CommonFiltersActivity activity;
    private final List products;
    private final List filters;
    private final int page;
    private final String query;
    private final Boolean flag;
    private final ResultCallback callback;

    public FilterApplyRunnable(CommonFiltersActivity activity, List products, List filters,
                               int page, String query, Boolean flag, ResultCallback callback) {
        this.activity = activity;
        this.products = products;
        this.filters = filters;
        this.page = page;
        this.query = query;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CommonFiltersActivity host = activity;
        List data = products;
        List meta = filters;
        int p = page;
        String q = query;
        Boolean hasMore = flag;
        ResultCallback result = callback;

        try {
            // Only the product list is checked for null.
            if (data != null) {
                host.products = data;
                host.filterItems = meta;
                // The int passed as page is stored as totalCount and the string as cursor;
                // argument position decides where each value goes.
                host.totalCount = p;
                host.filters = FilterParser.fromList(meta);
                host.cursor = q;
                host.hasNextPage = hasMore;
                // Reported only after every field is set, so the callback sees the new state.
                result.onResult2(true);
            } else {
                result.onResult2(false);
            }
        } catch (Exception e) {
        }
    }
}
