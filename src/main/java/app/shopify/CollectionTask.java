/*
 * Turns a query result that holds a single collection into a stored collection and reports through
 * a ResultCallback. The collection is mapped with the application's category list, appended to the
 * caller's list, and that whole list is saved, with a CallbackAdapter passing the save outcome on
 * to the listener. A missing collection is reported as onResult2(false).
 */
package app.shopify;

import com.belrito.BelritoApplication;

import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.List;

import analytics.ProductMapper;
import analytics.ProductRepository;
import analytics.ResultCallback;

public final class CollectionTask implements Runnable {
    public final graph.QueryResult result;
    public final ResultCallback callback;
    public final ArrayList collections;

    @Override
    public final void run() {
        graph.QueryResult result = this.result;
        ResultCallback listener = this.callback;
        ArrayList targetList = this.collections;

        // The result is cast to QuerySuccess with no check, so this task must only be given a
        // successful result, or a ClassCastException is thrown.
        graph.GraphNode.CollectionNode collectionData = (graph.GraphNode.CollectionNode) ((graph.GraphNode.ProductList) ((graph.QueryResult.QuerySuccess) result).response.data).get("collection");

        // A response without a collection field saves nothing.
        if (collectionData == null) {
            listener.onResult2(false);
        } else {
            List<CategoryDto> categories = BelritoApplication.instance.categories;

            io.realm.RealmList finalResult = new io.realm.RealmList<>();
            // The mapping uses the categories already held by the application.
            finalResult.add(ProductMapper.mapCollection(collectionData, categories));

            // The caller's list is changed in place, and everything it held before is saved again
            // together with the new collection.
            targetList.addAll(finalResult);
            io.realm.Realm.getDefaultInstance();
            ProductRepository.saveCollections(targetList, new CallbackAdapter(listener));
        }
    }

    public CollectionTask(graph.QueryResult result, ResultCallback callback, ArrayList collections) {
        this.result = result;
        this.callback = callback;
        this.collections = collections;
    }
}
