package app.shopify

// The names CheckoutService uses for ResultCallback and its onComplete.
typealias ResponseHandler = ResultCallback

/**
 * Only forwards: the flag and results reach onComplete unchanged.
 */
fun ResultCallback.onResponse(success: Boolean, vararg results: Any?) = onComplete(success, *results)
