/*
 * Kotlin callback that moves a query result onto the main thread: invoke posts a
 * BlogArticlesOrCheckoutTask, built from the result, the stored listener and writer, and mode 0,
 * to a Handler on the main Looper, then returns Unit.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import graph.GraphNode;
import graph.QueryResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HandlerPostInvoker implements Function1
{
    public final ResultListener listener;

    public final GraphNode.GraphQLWriter session;

    @Override
    public final Object invoke(final Object target)
    {
        new Handler(Looper.getMainLooper()).post(
                new BlogArticlesOrCheckoutTask((QueryResult) target, this.listener, this.session,
                        0
                )
        );

        return Unit.INSTANCE;
    }

    public HandlerPostInvoker(final ResultListener l, final GraphNode.GraphQLWriter s)
    {
        this.listener = l;
        this.session = s;
    }
}
