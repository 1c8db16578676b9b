package app.shopify;

import android.content.Context;

import com.belrito.BelritoApplication;

import java.util.ArrayList;
import java.util.List;

import graph.GraphNode;

/** Answer of the checkout poll: the polled checkout becomes the app's; the handler gets it in a list. */
public final class PollEmitter extends GraphEmitter<GraphNode.ProductList> {
    public final ResultCallback handler;
    /** The screen that polls. */
    public final Context context;

    public PollEmitter(ResultCallback handler, Context context) {
        // There is no request to keep here, so null is passed as the request.
        super(null, "pollCheckout");
        this.handler = handler;
        this.context = context;
    }

    @Override
    String onData(GraphNode.ProductList data) {
        // Any node other than a checkout answers "" instead of null, and the handler is not told.
        if (!(data.getNode() instanceof GraphNode.Basket)) {
            return "";
        }
        GraphNode.Basket checkout = data.getBasket();
        // The checkout is stored as the app's before the handler hears, so the handler already
        // sees the polled checkout there.
        BelritoApplication.instance.setCheckout(checkout);
        List<GraphNode.Basket> checkouts = new ArrayList<>();
        checkouts.add(checkout);
        handler.onComplete(true, checkouts);
        return null;
    }

    @Override
    void onFailure(String message) {
        handler.onComplete(false, message);
    }
}
