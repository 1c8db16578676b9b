/*
 * Kotlin function that runs with a query result. Whatever the result, it ends by calling
 * postCartUpdate on the owning CheckoutWebViewClient and then returns Unit.
 */
package analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultStateHandler implements Function1 {

    public final CheckoutWebViewClient owner;

    @Override
    public final Object invoke(Object obj) {
        CheckoutWebViewClient owner = this.owner;
        graph.QueryResult result = (graph.QueryResult) obj;
        // The "order" field is tracked only for a graph.QueryResult.QuerySuccess result whose response flag a is false
        // and whose data is present.
        if (result instanceof graph.QueryResult.QuerySuccess) {
            graph.QueryResult.QuerySuccess querySuccess = (graph.QueryResult.QuerySuccess) result;
            graph.ResponseEnvelope response = querySuccess.a;
            if (!response.a) {
                graphql.ResponseData data = response.b;
                // The data and its q() value are both checked for null first, because the next
                // line casts and dereferences them.
                if (data != null && ((graph.GraphNode.ProductList) data).q() != null) {
                    graph.GraphNode.Order order = (graph.GraphNode.Order) ((graph.GraphNode.Basket) ((graph.GraphNode.ProductList) querySuccess.a.b).q()).e("order");
                    AnalyticsTracker.getInstance().trackOrderPlaced(order);
                }
            }
            // postCartUpdate runs after any tracking and on both branches. So a cart update
            // follows a failed result as well as a successful one.
            owner.postCartUpdate();
        } else {
            owner.postCartUpdate();
        }
        return Unit.INSTANCE;
    }

    public ResultStateHandler(CheckoutWebViewClient checkoutWebViewClient) {
        this.owner = checkoutWebViewClient;
    }
}
