package analytics

// The name CheckoutService uses for app.shopify.ResultCallback.
typealias ResultCallbackAnalytics = app.shopify.ResultCallback
