/*
 * Handles one successful page out of several parallel collection requests. It maps the products to
 * collections using the app's current language code and adds them to a list shared by all
 * requests. It then saves that list and lets a shared counter decide which save reports
 * completion.
 */
package app.shopify;

import androidx.annotation.Nullable;

import com.belrito.BelritoApplication;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CollectionsAppender implements Runnable {
    public final graph.QueryResult result;
    public final ArrayList items;
    /**
     * Shared across the parallel requests, together with items.
     */
    public final AtomicInteger counter;
    /**
     * The number of requests that will each finish a save; completion fires when the counter
     * reaches this value.
     */
    public final int expected;
    public final analytics.ResultCallback callback;

    public CollectionsAppender(final graph.QueryResult result, final ArrayList items, final AtomicInteger counter, final int expected, final analytics.ResultCallback callback) {
        this.result = result;
        this.items = items;
        this.counter = counter;
        this.expected = expected;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Expects a QuerySuccess whose data is a ProductList; any other result fails the cast.
        List<graph.GraphNode.ProductEdgeNode> products = ((graph.GraphNode.ProductList) ((graph.QueryResult.QuerySuccess) this.result).response.data).getNodes();
        this.items.addAll(analytics.ProductMapper.toCollections(products, BelritoApplication.instance.languageCode));

        ArrayList items = this.items;
        Realm.getDefaultInstance();
        // The whole shared list is saved each time, including collections added by earlier pages.
        analytics.ProductRepository.saveCollections(items, new ResultListener() {
            @Override
            public void onResult(boolean success, @Nullable Object... results) {
                // Each finished save counts itself here, so the last one sees the expected total.
                int current = CollectionsAppender.this.counter.incrementAndGet();
                CollectionsAppender appender = CollectionsAppender.this;
                // Only the last of the parallel requests reports completion
                if (current == appender.expected) {
                    // Only the success flag of that last save is passed on; the flags of earlier
                    // saves are not combined with it.
                    appender.callback.onComplete(success);
                }

            }
        });
    }
}
