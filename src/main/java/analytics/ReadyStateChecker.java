package analytics;

import kotlin.jvm.functions.Function1;

public final class ReadyStateChecker implements Function1 {

    public static final ReadyStateChecker INSTANCE = new ReadyStateChecker();

    /**
     * Returns true for a graph.QueryResult.Failure result, and the negation of "ready" for a graph.QueryResult.QuerySuccess result.
     * Anything else, or any exception such as a missing "ready", gives false.
     */
    @Override
    public final Object invoke(Object obj) {
        boolean z;
        graph.QueryResult result = (graph.QueryResult) obj;
        int i = CheckoutWebViewClient.stepStart;
        try {
            if (result instanceof graph.QueryResult.Failure) {
                z = true;
            } else if (result instanceof graph.QueryResult.QuerySuccess) {
                graph.QueryResult.QuerySuccess querySuccess = (graph.QueryResult.QuerySuccess) result;
                z = !((Boolean) ((graph.GraphNode.Basket) ((graph.GraphNode.ProductList)
                        querySuccess.a.b).q()).e("ready")).booleanValue();
            } else {
                z = false;
            }
            return z;
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }
}
