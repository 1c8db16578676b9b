package app.shopify;

import graph.GraphNode;
import graph.QueryResult;
import graph.RetryPolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Sets up a checkout poll: asked again, up to 10 times, while the answered checkout is not ready. */
public final class RetryCondition implements Function1<RetryPolicy.Builder, Unit> {
    /** The handler the poll reports to. */
    public final ResultCallback handler;
    public final int kind;

    public RetryCondition(ResultCallback handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public Unit invoke(RetryPolicy.Builder builder) {
        // Caps the poll at 10 requests.
        builder.maxCount(10);
        // The decision to ask again rests only on the answer's content.
        builder.whenResponse(RetryCondition::notReady);
        return Unit.INSTANCE;
    }

    /** True for an answer whose checkout says ready: false. */
    static boolean notReady(QueryResult result) {
        // Failed requests are not asked again by this condition.
        if (!(result instanceof QueryResult.QuerySuccess)) {
            return false;
        }
        Object data = ((QueryResult.QuerySuccess<?>) result).response.data;
        // Answers that are not a checkout are not asked again either.
        if (!(data instanceof GraphNode.ProductList) || !(((GraphNode.ProductList) data).getNode() instanceof GraphNode.Basket)) {
            return false;
        }
        // Only an explicit false asks again. A null ready stops the poll, the same as true.
        return Boolean.FALSE.equals(((GraphNode.ProductList) data).getBasket().getReady());
    }
}
