/*
 * On success, the stored message is passed as the email to CheckoutService.fetchCustomerByEmail,
 * which then reports to the callback; otherwise the callback receives false at once.
 */
package app.shopify;

public final class ConditionalCallbackRunner implements Runnable {
    public final boolean success;
    public final String message;
    public final ResultCallback callback;

    public ConditionalCallbackRunner(boolean success, String message, ResultCallback callback) {
        this.success = success;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean success = this.success;
        String message = this.message;
        ResultCallback callback = this.callback;
        if (success) {
            CheckoutService.fetchCustomerByEmail(message, callback);
        } else {
            callback.onResult(false);
        }
    }
}
