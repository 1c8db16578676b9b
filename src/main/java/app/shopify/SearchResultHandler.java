/*
 * Function1 that reduces a product-list query result to one ResultCallback call. It calls
 * onResult(true, id, title) for the first product. It calls onStatus(false) when the result is not
 * a QuerySuccess, when its payload data is null, or when the list has no first product.
 */
package app.shopify;

import graph.GraphNode;
import graph.QueryResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchResultHandler implements Function1 {

    public final ResultCallback callback;

    @Override
    public Object invoke(Object o) {
        ResultCallback receiver = callback;
        QueryResult result = (QueryResult) o;
        if (result instanceof QueryResult.QuerySuccess) {
            QueryResult.QuerySuccess success = (QueryResult.QuerySuccess) result;
            if (success.payload.data != null) {
                // payload.data is cast to GraphNode.ProductList. getFirstProduct is called again
                // on the next line rather than reusing this value, and the title is read through
                // getField("title") as a String.
                if (((GraphNode.ProductList) ((QueryResult.QuerySuccess) result).payload.data).getFirstProduct() != null) {
                    GraphNode.ProductData product = ((GraphNode.ProductList) ((QueryResult.QuerySuccess) result).payload.data).getFirstProduct();
                    receiver.onResult(true, product.getId().value, (String) product.getField("title"));
                } else {
                    receiver.onStatus(false);
                }
            } else {
                receiver.onStatus(false);
            }
        } else {
            receiver.onStatus(false);
        }
        return Unit.INSTANCE;
    }

    public SearchResultHandler(ResultCallback callback) {
        super();
        this.callback = callback;
    }
}
