package com.appsflyer.internal;

import com.belrito.BelritoApplication;

import analytics.CheckoutWebViewClient;
import analytics.DialogHelper;

/**
 * Deferred steps, by kind: 1 runs a dialog's task; 2 ends a web checkout that placed its order
 * (basket emptied, order-success dialog that closes the page, no further basket updates).
 */
public final class q_2 implements Runnable {
    public final Object target;
    public final int kind;

    public q_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((Runnable) target).run();
                break;
            case 2: {
                CheckoutWebViewClient client = (CheckoutWebViewClient) target;
                // The basket is emptied before the dialog shows, so the ordered items are gone
                // however the page is left.
                BelritoApplication.instance.clearCart();
                new DialogHelper(client.activity).showOrderSuccessDialog(client.activity::finish);
                // Set after the dialog is shown; later page loads check it and leave the basket
                // alone.
                client.redirectDone = true;
                break;
            }
        }
    }
}
