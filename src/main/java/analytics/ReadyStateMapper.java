/*
 * Maps a basket query result to a Boolean: true for a failure, or for a success whose basket's
 * ready value is false.
 */
package analytics;

import graph.GraphNode.Basket;
import graph.GraphNode.ProductList;
import graph.QueryResult;
import kotlin.jvm.functions.Function1;

public final class ReadyStateMapper implements Function1 {
    public static final ReadyStateMapper INSTANCE = new ReadyStateMapper();

    @Override
    public final Object invoke(Object obj) {
        QueryResult queryResult = (QueryResult) obj;
        int initialState = CartWebViewClient.INITIAL_STATE;
        Boolean bool;
        try {
            // Any exception, such as a missing basket, null data or a ready value that is not a
            // Boolean, gives false; a result of any other type also gives false.
            bool = queryResult instanceof QueryResult.Failure || queryResult instanceof QueryResult.QuerySuccess
                    && !(Boolean) ((ProductList) ((QueryResult.QuerySuccess) queryResult).payload.data).getBasket().get("ready");
        } catch (Exception e) {
            bool = Boolean.FALSE;
        }
        return bool;
    }
}
