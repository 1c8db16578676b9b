/*
 * Handles the result of the query that loads a category's products and passes the outcome to an
 * ItemsLoadedCallback. Errors that are not access denials are logged and reported as an empty
 * load, which is onLoaded with all nulls and a count of 0. Otherwise the collection in the
 * response is handed, with the cached products, category id, filter and product list, to a
 * CollectionLoadTask run on the activity's UI thread. Returns Unit because it is used as a Kotlin
 * Function1.
 */
package app.shopify;

import android.app.Activity;

import java.util.ArrayList;

import analytics.ItemsLoadedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoryProductsHandler2 implements Function1 {
    public final graph.GraphNode.GraphQLWriter queryBuilder;
    public final ItemsLoadedCallback callback2;
    public final Activity ctx;
    public final io.realm.RealmList products;
    public final String categoryId;
    public final models.ProductFilter filterListener;
    public final ArrayList productList;

    @Override
    public final Object invoke(Object result) {
        graph.GraphNode.GraphQLWriter query = this.queryBuilder;
        ItemsLoadedCallback callback = this.callback2;
        Activity ctx = this.ctx;
        io.realm.RealmList currentProducts = this.products;
        String categoryId = this.categoryId;
        models.ProductFilter filterListener = this.filterListener;
        ArrayList productData = this.productList;

        if (result instanceof graph.QueryResult.QuerySuccess) {
            graph.QueryResult.QuerySuccess success = (graph.QueryResult.QuerySuccess) result;
            boolean isError = success.response.hasErrors;

            // An access-denied response is not treated as an error here: it falls through and its
            // data is still parsed like a clean response.
            if (isError && !AppBootstrap.isAccessDenied((graph.QueryResult) result)) {
                RequestErrorLogger.logRequestError(query, result, "Shopify", "getProductsByShopifyCategoryId", null);
                callback.onLoaded(null, null, null, null, null, 0);
            } else {
                // A response with no data is logged and reported in the same empty form as an
                // error response.
                graph.GraphNode.ProductList data = (graph.GraphNode.ProductList) success.response.data;

                if (data != null) {
                    graph.GraphNode.CollectionNode collectionResponse = data.getCollection();

                    // Both the collection and its products must be present before the loading task
                    // is given the collection.
                    if (collectionResponse != null && collectionResponse.getProducts() != null) {
                        ctx.runOnUiThread(new CollectionLoadTask(currentProducts, collectionResponse, ctx, categoryId, callback, filterListener, productData));
                    } else {
                        // When the collection or its products are missing, this runnable is built
                        // from the callback and the number 6 and posted to the UI thread in place
                        // of the loading task.
                        Runnable emptyCallback = new androidx.constraintlayout.helper.widget.a_2(callback, 6);
                        ctx.runOnUiThread(emptyCallback);
                    }
                } else {
                    RequestErrorLogger.logRequestError(query, result, "Shopify", "getProductsByShopifyCategoryId", null);
                    callback.onLoaded(null, null, null, null, null, 0);
                }
            }
        } else {
            // A non-success result is logged, and the callback is not called on this path.
            RequestErrorLogger.logRequestError(query, result, "Shopify", "getProductsByShopifyCategoryId", null);
        }
        return Unit.INSTANCE;
    }

    public CategoryProductsHandler2(graph.GraphNode.GraphQLWriter queryBuilder, ItemsLoadedCallback callback, Activity ctx, io.realm.RealmList products, String categoryId, models.ProductFilter filterListener, ArrayList productList) {
        this.queryBuilder = queryBuilder;
        this.callback2 = callback;
        this.ctx = ctx;
        this.products = products;
        this.categoryId = categoryId;
        this.filterListener = filterListener;
        this.productList = productList;
    }
}
