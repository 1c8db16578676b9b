/*
 * Checks that the autocomplete URL follows the enabled search provider: empty under the first
 * provider, and under searchserver a query string of key, page size, facet and suggestion flags
 * and q, with startIndex added only after page 1.
 */
package app.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.SearchProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchRequestsTest {
    /** No provider switched on gives no URL; SearchServer counts pages from 1 (page 0 starts at 0 too), ten to a page. */
    @Test
    public void theSearchUrlFollowsTheProviderSwitchedOn() {
        SearchProvider.enable("review", "apiKey", "k1", 10);
        assertEquals("", SearchRequests.buildAutocompleteUrl("tee", null, null, 1, null));
        SearchProvider.enable("searchserver", "apiKey", "k1", 10);
        String first = SearchRequests.buildAutocompleteUrl("tee", null, null, 0, null);
        assertTrue(first.endsWith("?apiKey=k1&maxResults=10&facets=true&suggestions=true&q=tee"));
        // Page 0 and page 1 both start at zero, so they give the same URL.
        assertEquals(first, SearchRequests.buildAutocompleteUrl("tee", null, null, 1, null));
        // Page 3 at ten to a page starts at (3 - 1) × 10 = 20.
        assertTrue(SearchRequests.buildAutocompleteUrl("tee", null, null, 3, null).endsWith("&startIndex=20&q=tee"));
        assertFalse(SearchRequests.buildSuggestUrl("tee", "c9").contains("startIndex"));
    }
}
