/*
 * Receives the sort options response from the backend API. On success, c turns each returned
 * string into a CollectionItem and reports true with the list. On failure, a logs the error
 * together with the path and reports false with the exception and status code. The two progress
 * methods do nothing.
 */
package app.shopify;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import models.CollectionItem;

public class SortOptionsCallback implements ApiCallback {
    public final ResultListener callback;
    public final String path;

    public SortOptionsCallback(String path, ResultListener callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void b(long contentLength, long bytesRead, boolean done) {
    }

    @Override
    public void a(ApiException apiException, int i, Map response) {
        RequestErrorLogger.logRequestError("", apiException, "AppBackend", "/api/integration/productReview/sortOptions", path);
        // The listener receives the exception and the status code as extras, in that order.
        callback.onResult(false, apiException, i);
    }


    @Override
    public void c(Object data, int i, Map response) {
        List<String> sortOptions = (List) data;
        ArrayList<CollectionItem> result = new ArrayList<>();
        // Null or empty data still reports success, with an empty list; for ["newest","rating"]
        // the list holds two CollectionItems in that order.
        if (sortOptions != null && sortOptions.size() > 0) {
            for(String sortOption: sortOptions) {
                CollectionItem collectionItem = new CollectionItem(sortOption);
                result.add(collectionItem);
            }
        }

        callback.onResult(true, result);
    }

    @Override
    public void d(long contentLength, long bytesRead, boolean done) {
    }
}
