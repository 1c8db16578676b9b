package analytics;

import app.shopify.ResultListener;

/**
 * Once the showcase's category that was not stored yet has been fetched, opens it on the main
 * thread (ShowcaseOpenRunnable); a failed fetch opens nothing.
 */
public final class CategoryFetchCallback implements ResultListener {
    public final ShowcaseSectionBuilder builder;
    public final boolean hideHiddenProducts;
    public final String sortKey;
    public final String categoryId;

    public CategoryFetchCallback(ShowcaseSectionBuilder builder, boolean hideHiddenProducts, String sortKey, String categoryId) {
        this.builder = builder;
        this.hideHiddenProducts = hideHiddenProducts;
        this.sortKey = sortKey;
        this.categoryId = categoryId;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        builder.activity.runOnUiThread(new ShowcaseOpenRunnable(builder, success, false, sortKey, categoryId));
    }
}
