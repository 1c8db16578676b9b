package app.shopify;

import java.util.List;

import graph.GraphNode;
import graph.QueryResult;
import graph.ResponseEnvelope;
import graphql.ResponseData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of CheckoutService's result handlers: an answer without errors goes to onData; a failed
 * call, GraphQL errors or a failure onData finds are logged with the request and go to onFailure.
 */
abstract class GraphEmitter<T extends ResponseData> implements Function1<QueryResult<T>, Unit> {
    final Object request;
    final String endpoint;

    GraphEmitter(Object request, String endpoint) {
        // A null request is replaced by the endpoint name, so the error log always has something
        // to show.
        this.request = request != null ? request : endpoint;
        this.endpoint = endpoint;
    }

    @Override
    public Unit invoke(QueryResult<T> result) {
        String message;
        if (result instanceof QueryResult.QuerySuccess) {
            ResponseEnvelope<T> response = ((QueryResult.QuerySuccess<T>) result).response;
            // Data is read only when there are no errors; errors or missing data make a failure.
            if (!response.hasErrors && response.data != null) {
                message = onData(response.data);
                if (message == null) {
                    return Unit.INSTANCE;
                }
            } else {
                // errors can be empty when only data was missing, which gives an empty message.
                message = response.errors.isEmpty() ? "" : response.errors.get(0).message;
            }
        } else {
            message = ((QueryResult.Failure<T>) result).error.getMessage();
        }
        // Every failure, onData's own included, is logged before onFailure; success returns above
        // without logging.
        RequestErrorLogger.logRequestError(request, result, "Shopify", endpoint, null);
        onFailure(message);
        return Unit.INSTANCE;
    }

    /** Handles the answer: null when it succeeded, else the failure's message. */
    abstract String onData(T data);

    abstract void onFailure(String message);

    /** The first user error's message of a mutation's payload ("" when there is no payload), or null. */
    static String userError(GraphNode.MutationPayload payload) {
        // No payload counts as a failure with an empty message, never as success.
        if (payload == null) {
            return "";
        }
        // Order matters: checkout errors come before customer errors, then plain user errors; only
        // the first message of the first non-empty list is kept.
        for (List<? extends ResponseData> errors : java.util.Arrays.asList(payload.getCheckoutUserErrors(),
                payload.getCustomerUserErrors(), payload.getUserErrors())) {
            if (!errors.isEmpty()) {
                return String.valueOf(errors.get(0).get("message"));
            }
        }
        return null;
    }
}
