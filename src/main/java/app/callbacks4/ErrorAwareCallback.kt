/*
 * Adapts two callback styles onto one object, whose target type depends on which constructor built
 * it. Built with an activity, onResult2 posts a CategoryOpenRunnable to the UI thread and uses the
 * tag as the category handle. Built with a listener, a Volley error is logged under the tag and
 * reported to the listener as a failure.
 */
package app.callbacks4

import com.android.volley.Response
import com.android.volley.VolleyError
import analytics.ResultCallback
import com.belrito.base.activity.DetailTabDescriptionActivity
import app.shopify.RequestErrorLogger
import app.shopify.ResultListener as ShopifyResultListener

/**
 * Each callback method casts target, so only the method that matches the constructor used may be
 * called.
 */
class ErrorAwareCallback private constructor(
    private val target: Any,
    private val tag: String?
) : ResultCallback, Response.ErrorListener {

    constructor(activity: DetailTabDescriptionActivity, tag: String?) : this(activity as Any, tag)

    constructor(tag: String?, listener: ShopifyResultListener) : this(listener as Any, tag)

    override fun onResult2(success: Boolean) {
        val activity = target as DetailTabDescriptionActivity
        activity.runOnUiThread(CategoryOpenRunnable(activity, success, tag))
    }

    override fun onErrorResponse(error: VolleyError?) {
        val listener = target as ShopifyResultListener
        RequestErrorLogger.logRequestError(tag.toString(), error, "BoostSearch", "searhaniseRequest", null)
        listener.onResult(false)
    }
}
