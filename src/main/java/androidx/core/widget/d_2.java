package androidx.core.widget;

import android.view.View;

import analytics.CartWebViewClient;

/** Main-thread steps, by kind: 2 makes the basket a new checkout, 3 moves the address screen's checkout page on after pick-up was chosen, 4 ends the cart page's check (progress hidden, the checkout polled for its order). */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * True only for a successful result whose data holds a checkout with an order. Failures, null
     * data and a missing checkout give false.
     */
    public static boolean hasOrder(graph.QueryResult result) {
        if (!(result instanceof graph.QueryResult.QuerySuccess)) return false;
        Object data = ((graph.QueryResult.QuerySuccess<?>) result).payload.data;
        // A non-null payload must be a ProductList, or the cast fails.
        graph.GraphNode.Basket checkout = data == null ? null : ((graph.GraphNode.ProductList) data).getBasket();
        return checkout != null && checkout.getOrder() != null;
    }

    @Override
    public void run() {
        // Kinds other than 2, 3 and 4 do nothing.
        switch (kind) {
            case 2:
                // The basket's checkout is gone or used: a new one is made.
                ((com.belrito.base.activity.CommonBasketActivity) target).recreateCheckout(null);
                break;
            case 3: {
                // The pick-up delivery is chosen on the address screen's checkout page: the page goes on.
                app.callbacks4.ChooseAddressWebClient.Holder holder = (app.callbacks4.ChooseAddressWebClient.Holder) target;
                // Clicking the page's own continue button moves it on, and WebValueCallback then
                // gets the script's result.
                holder.this$0.activity.webView.evaluateJavascript("document.querySelector('#continue_button').click()",
                        new app.callbacks4.WebValueCallback(holder));
                break;
            }
            case 4: {
                // The cart page's check: its progress goes and the checkout is asked again (while not ready);
                // a checkout with its order ends the page (CartResultHandler).
                CartWebViewClient client = (CartWebViewClient) target;
                // progressBar may be null, and then only the query is made.
                if (client.progressBar != null) {
                    client.progressBar.setVisibility(View.GONE);
                }
                com.belrito.BelritoApplication app = com.belrito.BelritoApplication.instance;
                // Without a checkout id there is nothing to ask for, so the page only hides its
                // progress.
                if (app.checkout != null && app.checkout.getId() != null) {
                    // A result without an order returns Unit and leaves the page as it is.
                    // CartResultHandler runs only once the order exists.
                    app.getGraphClient().query(graph.GraphNode.query(querydefs.CheckoutNodeQuery.instance)).enqueue(null,
                            new graph.RetryPolicy(3, 1000L, 1.2f, analytics.ReadyStateMapper.INSTANCE, null),
                            result -> hasOrder(result) ? new analytics.CartResultHandler(client).invoke(result) : kotlin.Unit.INSTANCE);
                }
                break;
            }
        }
    }
}
