/*
 * Handles the result of a basket query for the cart web view. A successful, error-free result that
 * has a basket reports the basket's order to AnalyticsTracker, and every outcome then calls
 * notifyCartReady on the owning client.
 */
package analytics;

import graph.GraphNode.Basket;
import graph.GraphNode.Order;
import graph.GraphNode.ProductList;
import graph.QueryResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CartResultHandler implements Function1 {
    public final CartWebViewClient owner;

    public CartResultHandler(CartWebViewClient cartWebViewClient) {
        this.owner = cartWebViewClient;
    }

    @Override
    public final Object invoke(Object obj) {
        CartWebViewClient cartWebViewClient = this.owner;
        QueryResult queryResult = (QueryResult) obj;
        if (!(queryResult instanceof QueryResult.Failure)) {
            if (queryResult instanceof QueryResult.QuerySuccess) {
                QueryResult.QuerySuccess querySuccess = (QueryResult.QuerySuccess) queryResult;
                if (!querySuccess.payload.hasErrors && querySuccess.payload.data != null && ((ProductList) querySuccess.payload.data).getBasket() != null) {
                    AnalyticsTracker.getInstance().trackOrderPlaced((Order) ((ProductList) querySuccess.payload.data).getBasket().get("order"));
                }
            }
        }
        // Reached for failures and unmatched result types too, so the client always moves on; Unit
        // is returned because the Kotlin function type expects it.
        cartWebViewClient.notifyCartReady();
        return Unit.INSTANCE;
    }
}
