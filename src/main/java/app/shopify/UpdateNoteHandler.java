/*
 * Handles the response to the checkout note update mutation and reports it through a
 * ResultCallback. GraphQL errors and checkout user errors are each logged and reported as false
 * with the first message. On success, the returned note is written into the application's cached
 * checkout data and then reported as true with the note. Exceptions are logged and reported as
 * false without a message, and non-success results are reported with their error's message.
 */
package app.shopify;

import com.belrito.BelritoApplication;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateNoteHandler implements Function1 {
    public final graph.GraphNode.CheckoutMutation queryBuilder;
    public final ResultCallback callback;

    @Override
    public final Object invoke(Object result) {
        graph.GraphNode.CheckoutMutation query = this.queryBuilder;
        ResultCallback callback = this.callback;

        if (result instanceof graph.QueryResult.QuerySuccess) {
            try {
                // Top-level errors are checked first, so the payload is only read from a response
                // without them.
                if (((graph.QueryResult.QuerySuccess) result).response.hasErrors) {
                    RequestErrorLogger.logRequestError(query, result, "Shopify", "updateNote", null);
                    callback.onResult(false, ((graphql.GraphError) ((graph.QueryResult.QuerySuccess) result).response.errors.get(0)).message);
                } else {
                    // Check errors
                    if (!((List) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) result).response.data).getCheckoutUpdate().get("checkoutUserErrors")).isEmpty()) {
                        // Only the first checkout user error is reported, by its message.
                        RequestErrorLogger.logRequestError(query, result, "Shopify", "updateNote", null);
                        callback.onResult(false, ((graph.GraphNode.CheckoutUserError) ((List) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) result).response.data).getCheckoutUpdate().get("checkoutUserErrors")).get(0)).getMessage());
                    } else {
                        graphql.ResponseData checkout = BelritoApplication.instance.checkout;
                        String note = ((graph.GraphNode.Basket) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) result).response.data).getCheckoutUpdate().get("checkout")).getNote();
                        // The note is stored under the checkout's own key for the note field, so
                        // later reads of the cached checkout return the updated note.
                        checkout.responseData.put(checkout.getFieldKey("note"), note);
                        callback.onResult(true, ((graph.GraphNode.Basket) ((graph.GraphNode.CheckoutPayload) ((graph.QueryResult.QuerySuccess) result).response.data).getCheckoutUpdate().get("checkout")).getNote());
                    }
                }
            } catch (Exception e) {
                // Null data gets here too, since getCheckoutUpdate is called on it without a
                // check.
                RequestErrorLogger.logRequestError(query, result, "Shopify", "updateNote", null);
                callback.onResult(false);
            }
        } else {
            RequestErrorLogger.logRequestError(query, result, "Shopify", "updateNote", null);
            // The result is cast to Failure, so any non-success result must be a Failure.
            callback.onResult(false, ((graph.QueryResult.Failure) result).error.getMessage());
        }
        return Unit.INSTANCE;
    }

    public UpdateNoteHandler(graph.GraphNode.CheckoutMutation queryBuilder, ResultCallback callback) {
        this.queryBuilder = queryBuilder;
        this.callback = callback;
    }
}
