/*
 * Handles the result of a collection-products query. Products go to a BasketProductsCallback on
 * the activity's UI thread, while error and missing-data outcomes are logged under
 * getProductsByShopifyCategoryId.
 */
package app.shopify;

import android.app.Activity;

import basket.BasketProductsCallback;
import graph.GraphNode;
import graph.QueryResult;
import graphql.ResponseData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.UiTask;

/**
 * Receives the query result as a Function1 and returns Unit, because the result is used only for
 * its side effects.
 */
public final class CategoryProductsHandler implements Function1 {
    public final GraphNode.GraphQLWriter context;
    public final BasketProductsCallback callback;
    public final Activity activity;

    @Override
    public final Object invoke(Object queryResult) {
        GraphNode.GraphQLWriter context2 = this.context;
        BasketProductsCallback callback2 = this.callback;
        Activity activity2 = this.activity;
        QueryResult queryResult2 = (QueryResult) queryResult;
        if (queryResult2 instanceof QueryResult.QuerySuccess) {
            QueryResult.QuerySuccess querySuccess = (QueryResult.QuerySuccess) queryResult2;
            // Proceeds on an error-free response, and also when AppBootstrap.isAccessDenied
            // accepts the result despite its errors.
            if (!querySuccess.response.hasErrors || AppBootstrap.isAccessDenied(queryResult2)) {
                ResponseData responseData = querySuccess.response.data;
                if (responseData == null) {
                    RequestErrorLogger.logRequestError(context2, queryResult2, "Shopify", "getProductsByShopifyCategoryId", null);
                    // Missing data calls the callback with two nulls on the current thread, not
                    // through runOnUiThread.
                    callback2.onProductsLoaded(null, null);
                } else {
                    GraphNode.CollectionNode productData = (GraphNode.CollectionNode) ((GraphNode.ProductList) responseData).getNode();
                    if (productData == null || productData.getProducts() == null) {
                        // A null collection node or products field still notifies the callback on
                        // the UI thread, through a task built from the callback alone.
                        activity2.runOnUiThread(new androidx.appcompat.widget.a_2(callback2, 3));
                    } else {
                        activity2.runOnUiThread(new UiTask(productData, callback2, 3));
                    }
                }
            } else {
                RequestErrorLogger.logRequestError(context2, queryResult2, "Shopify", "getProductsByShopifyCategoryId", null);
                callback2.onProductsLoaded(null, null);
            }
        } else {
            // A failed request is only logged, here under a different source label; the callback
            // is not called on this path.
            RequestErrorLogger.logRequestError(context2, queryResult2, "Shopify Basket Widget", "getProductsByShopifyCategoryId", null);
        }
        return Unit.INSTANCE;
    }

    public CategoryProductsHandler(GraphNode.GraphQLWriter graphQLWriter, BasketProductsCallback callback2, Activity activity2) {
        this.context = graphQLWriter;
        this.callback = callback2;
        this.activity = activity2;
    }
}
