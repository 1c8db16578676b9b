/*
 * Checks the search screen against a running SearchProvider that has been enabled. Typing a query
 * without submitting fetches suggestions, and submitting it loads results. loadNextPage then
 * fetches the next page until none is left. Clearing the query empties the suggestions without
 * sending another request.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.SearchProvider;
import app.Shop;

import com.belrito.base.activity.IntegrationSearchFilterActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchQueryListenerTest {
    /** A search provider switched on is asked instead of the storefront, page by page; an empty query asks nobody. */
    @Test
    public void aSearchProviderAnswersSuggestionsAndPagesAndAnEmptyQuerySendsNothing() throws Exception {
        try (SearchProvider provider = new SearchProvider()) {
            SearchProvider.enable("searchspring", "siteId", "site1", 2);
            IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();

            search.searchView.setQuery("summer", false);
            Shop.waitFor(() -> !search.suggestions.isEmpty());
            assertEquals(Arrays.asList("classic cotton tee", "linen shirt", "canvas tote"), search.suggestions);
            assertEquals("/api/suggest/query", provider.requests.get(0));

            search.searchView.setQuery("summer", true);
            // The first page brings at least two titles. After loadNextPage the list must hold
            // exactly three, hasNextPage must be false, and the last request must name page 2.
            Shop.waitFor(() -> search.titles.size() >= 2);
            search.loadNextPage();
            Shop.waitFor(() -> search.titles.size() == 3);
            assertEquals(Arrays.asList("Classic Cotton Tee", "Linen Shirt", "Canvas Tote"), search.titles);
            assertFalse(search.hasNextPage);
            assertTrue(provider.requests.get(provider.requests.size() - 1).contains("q=summer&page=2"));

            // Counts the requests sent before the query is cleared; an unchanged count afterwards
            // shows that the empty query sent nothing.
            int sent = provider.requests.size();
            search.searchView.setQuery("", false);
            Shop.waitFor(() -> search.suggestions.isEmpty());
            assertEquals(sent, provider.requests.size());
        }
    }
}
