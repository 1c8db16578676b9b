package service;

/** Told the outcome of a request: success and its results (the storefront callbacks' ResultCallback, under this name). */
public interface ResultCallback extends app.shopify.ResultCallback {
    /**
     * Takes an array rather than varargs, so callers pass the array itself.
     */
    void onResult(boolean success, Object[] result);
}
