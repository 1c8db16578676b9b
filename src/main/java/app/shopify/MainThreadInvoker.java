/*
 * Kotlin callback that posts the query result to the main thread. With kind 0 it posts an
 * AccessTokenRenewTask, and with any other kind a BlogArticlesOrCheckoutTask in mode 1; both are
 * built from the result, listener and checkout mutation. invoke returns Unit as soon as the task
 * is queued, before it runs.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import graph.GraphNode;
import graph.QueryResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainThreadInvoker implements Function1
{
    /**
     * Any value other than 0 takes the default branch.
     */
    public final int kind;

    public final ResultListener listener;
    public final GraphNode.CheckoutMutation client;

    public MainThreadInvoker(final ResultListener l, final GraphNode.CheckoutMutation c,
            final int k)
    {
        this.kind = k;
        this.listener = l;
        this.client = c;
    }

    @Override
    public final Object invoke(final Object target)
    {
        switch(this.kind)
        {
            case 0:
            {
                new Handler(Looper.getMainLooper()).post(
                        new AccessTokenRenewTask((QueryResult) target, this.listener, this.client)
                );

                return Unit.INSTANCE;
            }

            default:
            {
                new Handler(Looper.getMainLooper()).post(
                        new BlogArticlesOrCheckoutTask((QueryResult) target, this.listener,
                                this.client, 1)
                );

                return Unit.INSTANCE;
            }
        }
    }
}
