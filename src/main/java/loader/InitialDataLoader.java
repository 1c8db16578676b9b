/*
 * Starts storefront product loads for the list pages and the basket. loadProducts turns the chosen
 * sort into a product sort key and sends a products query, whose answer goes to
 * ShopifyProductsCallback. loadCategoryProducts hands everything to
 * AppBootstrap.searchWithFilters. addToCart fetches products by id, maps and saves them, and
 * reports the outcome through a ResultListener. Each call only starts a request, and its results
 * arrive later in those callbacks.
 */
package loader;

import java.util.List;
import graphql.CheckoutIdWrapper;
import app.shopify.ResultListener;
import android.app.Activity;

import java.util.ArrayList;

import analytics.AppUtils;
import analytics.ItemsLoadedCallback;
import app.shopify.AppBootstrap;
import app.shopify.ProductsQuery;
import app.shopify.ShopifyProductsCallback;
import com.belrito.BelritoApplication;
import filters.SearchFilter;
import graph.GraphNode;
import io.realm.RealmList;
import model.Product;
import models.ProductFilter;

/** Loads the products of the list pages from the storefront, a page after a cursor (null for the first). */
public final class InitialDataLoader {
    private InitialDataLoader() {
    }

    /** The whole catalogue, in the sort's order (a collection sort is taken as the product sort of the same name). */
    public static void loadProducts(Activity activity, String cursor, ProductFilter sortKey,
                                    ItemsLoadedCallback callback, RealmList<Product> bundled) {
        // A new ProductFilter is built because the products query takes only ProductSortKeys,
        // while a sort picked on a collection page may hold a ProductCollectionSortKeys. With a
        // null sortKey, the filter stays as ProductFilter creates it.
        ProductFilter sort = new ProductFilter();
        if (sortKey != null) {
            sort.reverse = sortKey.reverse;
            sort.label = sortKey.label;
            sort.sortKey = toProductSortKey(sortKey.sortKey);
        }
        // The same query object and the converted sort are handed to the callback too.
        GraphNode.GraphQLWriter query = GraphNode.query(AppUtils.getQueryDirectives(), new ProductsQuery(sort, cursor));
        BelritoApplication.instance.getGraphClient().c(query)
                .e(new ShopifyProductsCallback(query, activity, callback, bundled, sort));
    }

    /** A collection's products (categoryId is its storefront id), sorted and filtered. */
    public static void loadCategoryProducts(Activity activity, String cursor, String categoryId,
                                            ItemsLoadedCallback callback, ProductFilter sortKey,
                                            RealmList<Product> bundled, ArrayList<SearchFilter> filters) {
        AppBootstrap.searchWithFilters(activity, cursor, categoryId, callback, sortKey, bundled, filters);
    }

    /**
     * A ProductSortKeys is kept as it is, and the four collection keys with a product counterpart
     * are mapped (CREATED becomes CREATED_AT). Any other collection key, another type or null
     * gives null.
     */
    private static GraphNode.ProductSortKeys toProductSortKey(Object key) {
        if (key instanceof GraphNode.ProductSortKeys) {
            return (GraphNode.ProductSortKeys) key;
        }
        if (key instanceof GraphNode.ProductCollectionSortKeys) {
            switch ((GraphNode.ProductCollectionSortKeys) key) {
                case CREATED:
                    return GraphNode.ProductSortKeys.CREATED_AT;
                case BEST_SELLING:
                    return GraphNode.ProductSortKeys.BEST_SELLING;
                case PRICE:
                    return GraphNode.ProductSortKeys.PRICE;
                case TITLE:
                    return GraphNode.ProductSortKeys.TITLE;
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Loads and stores the products with the ids (e.g. those of an order put back in the basket),
     * so the basket can show them; then reports whether that worked.
     */
    public static void addToCart(ResultListener callback, List<CheckoutIdWrapper> productIds) {
        // Asks for the nodes with these ids and, on each one that is a product, the app's product
        // fields.
        GraphNode.GraphQLWriter query = GraphNode.query(AppUtils.getQueryDirectives(), new GraphNode.GraphQLQuery() {
            @Override
            public void define(GraphNode.GraphQLWriter w) {
                w.nodes(productIds, new GraphNode.NodeDefinition() {
                    @Override
                    public void define(GraphNode.ChildAppender node) {
                        node.onProduct(new app.shopify.ProductQueryBuilder());
                    }
                });
            }
        });
        BelritoApplication.instance.getGraphClient().query(query).enqueue(result -> {
            // A failed result, or a success without data or without a node list, reports false and
            // stores nothing.
            GraphNode.ProductList data = result instanceof graph.QueryResult.QuerySuccess
                    ? ((graph.QueryResult.QuerySuccess<GraphNode.ProductList>) result).response.data : null;
            if (data == null || data.getNodes() == null) {
                callback.onResult(false);
                return null;
            }
            List<Product> products = new ArrayList<>();
            // Nodes that aren't products, including null nodes for unknown ids, are skipped, so
            // the list can be shorter than productIds.
            for (Object node : data.getNodes()) {
                if (node instanceof GraphNode.ProductData) {
                    products.add(analytics.ProductMapper.toProduct((GraphNode.ProductData) node));
                }
            }
            // Products are saved before the callback runs, so a listener that reads the store
            // finds them; the list is also passed as the result's data.
            analytics.ProductRepository.saveProducts(products);
            callback.onResult(true, products);
            return null;
        });
    }
}
