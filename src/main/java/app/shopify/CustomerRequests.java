package app.shopify;

/** Requests about the logged-in customer. */
public final class CustomerRequests {
    /** Attaches the stored customer to the checkout; the callback hears the outcome. */
    public static void associateStoredCustomer(ResultCallback callback) {
        // Only forwards to CheckoutService.loadCustomer, which answers the callback.
        CheckoutService.loadCustomer(callback);
    }
}
