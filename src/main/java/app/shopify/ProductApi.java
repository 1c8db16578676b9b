package app.shopify;

import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;

import analytics.AppUtils;
import analytics.ToggleCallback;
import graph.GraphNode;
import kotlin.Unit;

/** Loads a product by its handle (as shop links carry it); ProductByHandleRunnable stores it and reports on the main thread whether that worked. */
public final class ProductApi {

    public static void fetchProduct(String handle, ToggleCallback callback) {
        // The handle is the form shop links carry.
        GraphNode.GraphQLWriter query = GraphNode.query(AppUtils.getQueryDirectives(), (GraphNode.GraphQLQuery) new BlogAndProductQuery(handle));
        BelritoApplication.instance.getGraphClient().query(query).enqueue(result -> {
            // The result arrives on the client's callback thread. Posting the runnable makes
            // storing and reporting happen on the main thread.
            new Handler(Looper.getMainLooper()).post(new ProductByHandleRunnable(result, query, callback));
            // The Kotlin callback must return Unit.
            return Unit.INSTANCE;
        });
    }
}
