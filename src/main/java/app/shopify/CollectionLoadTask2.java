/*
 * Runnable that turns a successful product query into stored items. It maps the returned product
 * nodes with ProductMapper using the application's product config and appends them to the shared
 * items list. It then persists that list through ProductRepository and passes the persist outcome
 * to the listener's onComplete.
 */
package app.shopify;

import androidx.annotation.Nullable;

import analytics.ResultCallback;
import analytics.ProductMapper;
import analytics.ProductRepository;
import graph.GraphNode;
import graph.ResponseEnvelope;
import graph.QueryResult;
import com.belrito.BelritoApplication;

import java.util.ArrayList;
import java.util.List;

public class CollectionLoadTask2 implements Runnable
{
    public final QueryResult result;

    public final ArrayList items;

    public final ResultCallback listener;

    public CollectionLoadTask2(final QueryResult result,
            final ArrayList items, final ResultCallback listener)
    {
        this.result = result;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        // The result is cast to QuerySuccess without a check, so this task must only be posted for
        // successful queries.
        final ResponseEnvelope outcome = ((QueryResult.QuerySuccess) this.result).data;

        final List<GraphNode.ProductEdgeNode> data =
                ((GraphNode.ProductList) outcome.payload).getNodes();

        this.items.addAll(ProductMapper.mapProducts(data, BelritoApplication.instance.productConfig));

        io.realm.Realm.getDefaultInstance();

        ProductRepository.persist(this.items, new ResultListener()
        {
            @Override
            public void onResult(boolean success, @Nullable Object... items)
            {
                listener.onComplete(success);
            }
        });
    }
}
