/*
 * Passes the first checkout user error from a successful checkout response to the callback as a
 * failure, with its message converted from HTML to plain text. It expects a QuerySuccess whose
 * payload holds a non-empty checkoutUserErrors list.
 */
package app.shopify;

import android.text.Html;

import graph.QueryResult;
import graph.GraphNode.CheckoutPayload;
import graph.GraphNode.CheckoutUserError;

import java.util.List;

public final class CheckoutErrorNotifier implements Runnable {
    public final ResultCallback callback;
    public final QueryResult result;

    public CheckoutErrorNotifier(ResultCallback callback, QueryResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        List errors = (List) ((CheckoutPayload) ((QueryResult.QuerySuccess) result).response.data).getData().get("checkoutUserErrors");
        // Html.fromHtml turns the message markup into styled text, and toString keeps only its
        // plain characters.
        callback.onResult(false, Html.fromHtml(((CheckoutUserError) errors.get(0)).getMessage()).toString());
    }
}
