package analytics;

import graph.GraphNode;
import graph.QueryResult;
import kotlin.jvm.functions.Function1;

/** Asks the checkout again while the answer has no order yet (the order is made a moment after payment). */
public final class CheckoutRetryCondition implements Function1<QueryResult, Boolean> {
    public static final CheckoutRetryCondition instance = new CheckoutRetryCondition();

    @Override
    public Boolean invoke(QueryResult result) {
        if (!(result instanceof QueryResult.QuerySuccess)) {
            return false;
        }
        Object data = ((QueryResult.QuerySuccess<?>) result).response.data;
        GraphNode.Basket checkout = data == null ? null : ((GraphNode.ProductList) data).getBasket();
        return checkout != null && checkout.getOrder() == null;
    }
}
