/*
 * Kotlin callback that posts the incoming query result to the main Looper as a task chosen by
 * kind. Kind 0 posts a ResultDispatchTask with target treated as a ResultCallback. Any other kind
 * posts an r_2 task with target treated as an AppBootstrap. Both tasks receive the writer and the
 * constant 1, and invoke returns Unit right after posting.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import dispatch.ResultDispatchTask;
import graph.GraphNode;
import graph.QueryResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainThreadDispatcher implements Function1
{
    /**
     * Selects the task type; target must match the cast that the chosen branch applies.
     */
    public final int kind;

    public final Object target;
    public final GraphNode.GraphQLWriter session;

    public MainThreadDispatcher(final Object target,
            final GraphNode.GraphQLWriter session, final int kind)
    {
        this.kind = kind;
        this.target = target;
        this.session = session;
    }

    @Override
    public final Object invoke(final Object raw)
    {
        switch(this.kind)
        {
            case 0:
            {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new ResultDispatchTask((QueryResult) raw,
                        (ResultCallback) this.target, this.session, 1));
                return Unit.INSTANCE;
            }

            default:
            {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new com.appsflyer.internal.r_2((AppBootstrap) this.target,
                        (QueryResult) raw, this.session, 1));
                return Unit.INSTANCE;
            }
        }
    }
}
