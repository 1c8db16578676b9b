package network;

/** Told the outcome of a checkout request: success and the results (or the error texts). */
public interface ResultCallback extends app.shopify.ResultListener {
}
