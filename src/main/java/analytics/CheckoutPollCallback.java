package analytics;

import com.belrito.BelritoApplication;

import java.util.LinkedHashMap;

import app.model.CartRefreshEvent;
import graph.GraphNode;
import graph.QueryResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Ends a web checkout whose order exists: the order is tracked, the basket and checkout are cleared. */
public final class CheckoutPollCallback implements Function1<QueryResult, Unit> {
    public final CheckoutWebViewClient client;

    public CheckoutPollCallback(CheckoutWebViewClient client) {
        this.client = client;
    }

    @Override
    public Unit invoke(QueryResult result) {
        if (result instanceof QueryResult.QuerySuccess && ((QueryResult.QuerySuccess<?>) result).response.data != null) {
            GraphNode.Basket checkout = ((GraphNode.ProductList) ((QueryResult.QuerySuccess<?>) result).response.data).getBasket();
            if (checkout != null && checkout.getOrder() != null) {
                AnalyticsTracker.getInstance().trackOrderPlaced(checkout.getOrder());
                BelritoApplication.instance.saveBasket(new LinkedHashMap<>());
                BelritoApplication.instance.setCheckout((GraphNode.Basket) null);
                client.redirectDone = true;
                vf.c.b().f(new CartRefreshEvent());
            }
        }
        return Unit.INSTANCE;
    }
}
