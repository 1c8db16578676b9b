package app.shopify;

import android.os.Handler;
import android.os.Looper;

import analytics.ToggleCallback;
import app.callbacks4.MultiActionRunnable2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback for a storefront query that moves the result onto the main looper before the toggle
 * callback sees it, so the caller may run on any thread.
 */
public final class MainThreadResultPoster implements Function1 {
    public final storefront.GraphNode.GraphQLWriter queryBuilder;
    public final ToggleCallback callback;

    @Override
    public final Object invoke(Object result) {
        // Hands the result over to the main thread
        new Handler(Looper.getMainLooper()).post(new MultiActionRunnable2(
                (storefront.QueryResult) result, this.queryBuilder, this.callback, 1));
        // Returns Unit because the Kotlin function type requires a value; nothing reads it.
        return Unit.INSTANCE;
    }

    public MainThreadResultPoster(storefront.GraphNode.GraphQLWriter queryBuilder, ToggleCallback callback) {
        this.queryBuilder = queryBuilder;
        this.callback = callback;
    }
}
