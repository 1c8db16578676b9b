/*
 * Moves search-suggestion replies onto the UI thread of the listener's activity, passing success
 * and payload unchanged to a SearchSuggestionRunnable.
 */
package app.callbacks4;

import app.shopify.ResultListener;

public final class SearchResponseForwarder implements ResultListener {
    public final SearchQueryListener queryListener;

    public SearchResponseForwarder(SearchQueryListener searchQueryListener) {
        this.queryListener = searchQueryListener;
    }

    @Override
    public final void onResult(boolean success, Object[] objectArray) {
        SearchQueryListener searchQueryListener = this.queryListener;
        searchQueryListener.activity.runOnUiThread(new SearchSuggestionRunnable(success, objectArray));
    }
}
