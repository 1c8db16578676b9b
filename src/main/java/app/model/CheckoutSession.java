package app.model;

import com.belrito.BelritoApplication;

import graph.GraphNode;

/** The checkout as the app holds it between requests. */
public class CheckoutSession {
    /** The address the checkout now ships to: kept on the app and on the checkout held. */
    public void setShippingAddress(GraphNode.Address address) {
        // The app keeps the address even with no checkout held. The checkout gets it only when one
        // is present.
        BelritoApplication application = BelritoApplication.instance;
        application.shippingAddress = address;
        if (application.checkout != null) {
            application.checkout.put("shippingAddress", address);
        }
    }

    /** The payment due after a checkout change, kept on the checkout held (when there is one). */
    public void setPrimaryDetail(GraphNode.MoneyV2 paymentDue) {
        // With no checkout held, the amount is dropped and kept nowhere else.
        if (BelritoApplication.instance.checkout != null) {
            BelritoApplication.instance.checkout.setPaymentDue(paymentDue);
        }
    }

    /** The total price after a checkout change, kept on the checkout held (when there is one). */
    public void setSecondaryDetail(GraphNode.MoneyV2 totalPrice) {
        // With no checkout held, the total is dropped and kept nowhere else.
        if (BelritoApplication.instance.checkout != null) {
            BelritoApplication.instance.checkout.setTotalPrice(totalPrice);
        }
    }
}
