/*
 * Builds GraphQL text with the app's writers, checks the text and runs it through StorefrontServer
 * for the demo shop host. The answers must carry no errors. Before each test an AppConfig is
 * stored in the default Realm to set the page size, and after each test it is deleted again. Both
 * writers and server read that shared stored state.
 */
package app.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import graph.GraphNode;
import graph.server.StorefrontServer;
import io.realm.Realm;
import models.AppConfig;
import models.ProductFilter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The writers' rules (paging cursors, escaping, arguments once) in the text that the storefront stand-in answers. */
@RunWith(RobolectricTestRunner.class)
public class NodeWriterTest {

    /** The stored app settings give the page size: 3 products a page. */
    @Before
    public void storePageSize() {
        AppConfig config = new AppConfig();
        config.nb(3);
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(config));
    }

    @After
    public void dropPageSize() {
        // The default Realm's data outlives the test, so the stored config is removed; later tests
        // would otherwise page by 3 as well.
        Realm.getDefaultInstance().executeTransaction(r -> r.delete(AppConfig.class));
    }

    /**
     * Fails with the whole response as its message when it holds "errors"; otherwise it returns
     * only the "data" object.
     */
    static JsonObject send(GraphNode.GraphQLWriter query) {
        JsonObject response = JsonParser.parseString(StorefrontServer.get().execute("demo-shop.myshopify.com", null, query.toString())).getAsJsonObject();
        assertFalse(response.toString(), response.has("errors"));
        return response.getAsJsonObject("data");
    }

    /**
     * A null pageSize leaves the page size to the stored config, which is 3 products in these
     * tests.
     */
    static GraphNode.GraphQLWriter nodeQuery(String id, String after, Integer pageSize) {
        ProductFilter filter = new ProductFilter();
        filter.pageSize = pageSize;
        return GraphNode.query(new NodeWriter(id, null, after, filter));
    }

    /** Each page asks after the last cursor of the one before; the pages add up to the collection, once each. */
    @Test
    public void pagesThroughACollectionWithCursors() {
        List<String> handles = new ArrayList<>();
        String after = null;
        int pages = 0;
        JsonObject products;
        do {
            GraphNode.GraphQLWriter query = nodeQuery("gid://shopify/Collection/5", after, null);
            // The first query carries no cursor. Every later query must contain after:"<cursor>"
            // with the last cursor of the page before, quoted exactly.
            if (after != null) assertTrue(query.toString(), query.toString().contains("after:\"" + after + "\""));
            products = send(query).getAsJsonObject("node").getAsJsonObject("products");
            for (JsonElement edge : products.getAsJsonArray("edges")) {
                handles.add(edge.getAsJsonObject().getAsJsonObject("node").get("handle").getAsString());
                // After the loop, after holds the last edge's cursor, which is the one the next
                // page needs.
                after = edge.getAsJsonObject().get("cursor").getAsString();
            }
            pages++;
        } while (products.getAsJsonObject("pageInfo").get("hasNextPage").getAsBoolean());
        // Eight handles at 3 per page come as 3, 3 and 2, which makes three pages.
        assertEquals(3, pages);
        assertEquals(List.of("classic-cotton-tee", "linen-shirt", "denim-jacket", "wool-beanie", "canvas-tote",
                "leather-belt", "running-sneakers", "gift-card"), handles);
    }

    /** An argument goes once into a field's list, also after a required one that the writer opened itself; a second time is refused. */
    @Test
    public void writesEachArgumentOnce() {
        GraphNode.GraphQLWriter query = GraphNode.query(new PredictiveSearchQuery("tee", null, List.of(GraphNode.SearchType.PRODUCT)));
        // The writer adds limit, limitScope and unavailableProducts to the query and types it was
        // given. All of them sit in one parenthesised list, each exactly once.
        assertTrue(query.toString(), query.toString().contains(
                "predictiveSearch(query:\"tee\",limit:5,limitScope:EACH,unavailableProducts:SHOW,types:[PRODUCT]){"));
        assertEquals(1, send(query).getAsJsonObject("predictiveSearch").getAsJsonArray("products").size());
        // A fresh FieldWriter is used over an empty builder. The first writeFilters call succeeds;
        // the second is refused at the first repeated argument, "first".
        GraphNode.CollectionFields.FieldWriter arguments = new GraphNode.CollectionFields.FieldWriter(new GraphNode.CollectionFields(new StringBuilder()));
        ProductFilterQuery writer = new ProductFilterQuery(null, null, new ProductFilter());
        writer.writeFilters(arguments);
        try {
            writer.writeFilters(arguments);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Already specified argument first", e.getMessage());
        }
    }

    /** Ids and cursors are written as GraphQL strings, quotes and backslashes escaped, so the server reads them back. */
    @Test
    public void escapesStringValues() {
        // The id ends in a quote and a backslash, and the cursor holds a quote. In GraphQL text
        // the quote becomes \" and the backslash becomes \\, so /"5\ is written as /\"5\\.
        String text = nodeQuery("gid://shopify/Collection/\"5\\", "a\"b", null).toString();
        assertTrue(text, text.contains("node(id:\"gid://shopify/Collection/\\\"5\\\\\")"));
        assertTrue(text, text.contains("after:\"a\\\"b\""));
        JsonObject response = JsonParser.parseString(StorefrontServer.get().execute("demo-shop.myshopify.com", null, text)).getAsJsonObject();
        // The response text is searched for "Syntax" or "Unexpected" as the sign that the server
        // could not parse the escaped strings.
        assertFalse(response.toString(), response.toString().contains("Syntax") || response.toString().contains("Unexpected"));
    }
}
