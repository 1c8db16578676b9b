package app.shopify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import graph.GraphNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's whole product selection, as ProductQueryBuilder writes it, is answered by the storefront stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductQueryBuilderTest {

    @Test
    public void productSelectionIsAnswered() {
        GraphNode.GraphQLWriter query = GraphNode.query(new ProductQuery("gid://shopify/Product/1"));
        // media, images and variants each carry their own "first" once.
        assertTrue(query.toString(), query.toString().contains("media(first:250)"));
        JsonObject product = NodeWriterTest.send(query).getAsJsonObject("node");
        assertEquals("Classic Cotton Tee", product.get("title").getAsString());
        // The tee's six variants all come back on one page.
        assertEquals(6, product.getAsJsonObject("variants").getAsJsonArray("edges").size());
        assertTrue(product.getAsJsonObject("collections").getAsJsonArray("edges").size() > 0);
    }
}
