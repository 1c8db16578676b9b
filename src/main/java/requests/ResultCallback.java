package requests;

/** A ResultCallback that callers may also tell through onResult. */
public interface ResultCallback extends app.shopify.ResultCallback {
    /**
     * Forwards to onComplete unchanged, so implementers need only onComplete.
     */
    default void onResult(boolean success, Object... results) {
        onComplete(success, results);
    }
}
