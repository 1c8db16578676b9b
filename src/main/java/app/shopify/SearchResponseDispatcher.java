/*
 * Function1 that routes a product-search QueryResult to the listener on the activity's UI thread.
 * A QuerySuccess whose payload reports success and is not access denied goes to a CallbackTask.
 * Any other QuerySuccess goes to a ResultCallbackTask, both with code 2. A non-success result goes
 * to a u_2 task with code 7. runOnUiThread lets invoke be called from any thread.
 */
package app.shopify;

import android.app.Activity;

import dispatch.CallbackTask;
import graph.GraphNode;
import graph.QueryResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import uitasks.ResultCallbackTask;

public final class SearchResponseDispatcher implements Function1 {

    public final GraphNode.GraphQLWriter writer;
    public final Activity activity;
    public final ResultListener listener;

    @Override
    public Object invoke(Object o) {
        GraphNode.GraphQLWriter writer = this.writer;
        Activity activity = this.activity;
        ResultListener listener = this.listener;
        QueryResult result = (QueryResult) o;
        if (result instanceof QueryResult.QuerySuccess) {
            QueryResult.QuerySuccess success = (QueryResult.QuerySuccess) result;
            if (success.payload.success &&
                    !AppBootstrap.isAccessDenied(result)) {
                // This path and the non-success path both pass the writer and result to
                // RequestErrorLogger.logQueryError; the unsuccessful-payload path does not log.
                RequestErrorLogger.logQueryError(writer, result, "Shopify", "getShopifySearchProducts", null);
                activity.runOnUiThread(new CallbackTask(listener, result, 2));
            } else {
                activity.runOnUiThread(new ResultCallbackTask(listener, result, 2));
            }
        } else {
            RequestErrorLogger.logQueryError(writer, result, "Shopify", "getShopifySearchProducts", null);
            activity.runOnUiThread(new com.appsflyer.internal.u_2(listener, 7));
        }
        return Unit.INSTANCE;
    }

    public SearchResponseDispatcher(GraphNode.GraphQLWriter writer, Activity activity, ResultListener listener) {
        super();
        this.writer = writer;
        this.activity = activity;
        this.listener = listener;
    }
}
