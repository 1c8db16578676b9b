/*
 * Feeds a search provider's JSON page, and an empty object, to the OrderParser static methods. The
 * page must give products, paging and filters; the empty object must give none of them.
 */
package app.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import graph.GraphNode;

import java.util.List;

import model.Product;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderParserTest {
    /**
     * The page holds one product with uid "7", pagination with totalPages 2 and nextPage 2, and a
     * brand facet with one value.
     */
    private static final String PAGE = "{\"results\":[{\"uid\":\"7\",\"name\":\"Linen Shirt\",\"brand\":\"Northwind\",\"price\":39.5}],"
            + "\"pagination\":{\"currentPage\":1,\"totalPages\":2,\"nextPage\":2},"
            + "\"facets\":[{\"field\":\"brand\",\"label\":\"Brand\",\"values\":[{\"value\":\"Northwind\",\"count\":3}]}]}";

    /** A provider's page: products by uid and name, a next page named or counted, facets as "field:value" inputs. */
    @Test
    public void aProviderPageGivesProductsPagingAndFilters() throws Exception {
        JSONObject page = new JSONObject(PAGE);
        Product product = OrderParser.parseProducts(page).get(0);
        assertEquals("gid://shopify/Product/7", product.getId());
        assertEquals("Linen Shirt", product.getTitle());
        assertEquals("Northwind", product.getVendor());
        assertTrue(OrderParser.parseHasNextPage(page));
        // For the same page the answer depends on the second argument: 0 gives a next page and 1
        // does not.
        assertTrue(OrderParser.parsePageInfo(page, 0).hasNextPage);
        assertFalse(OrderParser.parsePageInfo(page, 1).hasNextPage);
        List<GraphNode.FilterItem> filters = OrderParser.parseFilters(page);
        // A facet's field and value are joined with a colon: "brand" and "Northwind" give
        // "brand:Northwind".
        assertEquals("brand:Northwind", ((List<GraphNode.FilterValue>) filters.get(0).get("values")).get(0).get("input"));
    }

    /** An answer without results has no products (null, not empty) and no next page. */
    @Test
    public void anAnswerWithoutResultsHasNoProductsAndNoNextPage() throws Exception {
        JSONObject empty = new JSONObject("{}");
        assertNull(OrderParser.parseProducts(empty));
        assertFalse(OrderParser.parseHasNextPage(empty));
        // Unlike the products, the filters come back as an empty list rather than null.
        assertTrue(OrderParser.parseFilters(empty).isEmpty());
    }
}
