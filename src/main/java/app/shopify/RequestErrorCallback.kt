/*
 * Fills in the report that RequestErrorLogger sends for a failed request. It sets warning
 * severity, prefixes the context with the endpoint, and adds a "Request Detail" section.
 */
package app.shopify

import android.text.TextUtils
import com.bugsnag.android.Severity
import com.bugsnag.android.c
import com.google.gson.Gson
import com.bugsnag.android.OnErrorCallback

class RequestErrorCallback(
    private val endpoint: String,
    section: String,
    private val channel: String?,
    private val request: Any,
    private val gson: Gson,
    private val response: Any?,
    private val requestId: String?
) : OnErrorCallback {
    /**
     * The response is serialised with the same Gson the filter used, so a null response shows as
     * "null". The request id is added only when it is non-empty, and returning true lets the
     * report go out.
     */
    override fun onError(event: c): Boolean {
        val severity = Severity.WARNING
        if (severity != null) {
            event.a.severityInfo.severity = severity
        } else {
            event.b("severity")
        }
        event.a.displayContext =
            endpoint + ' ' + event.a.context
        event.a("Request Detail", "Channel", channel)
        event.a("Request Detail", "Endpoint", endpoint)
        if (request is String) {
            event.a("Request Detail", "Request", request)
        } else {
            event.a("Request Detail", "Request", request.toString())
        }
        event.a("Request Detail", "Response", gson.toJson(response))
        if (!TextUtils.isEmpty(requestId)) {
            event.a("Request Detail", "RequestID", requestId)
        }
        return true
    }
}
