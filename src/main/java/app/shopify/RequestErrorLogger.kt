/*
 * Reports failed network requests to Bugsnag. logRequestError first asks ErrorMessageFilter
 * whether the response should be reported. It then notifies with a Throwable whose message is the
 * endpoint, plus a RequestErrorCallback that carries the request details. log and logQueryError
 * pass through to the same call.
 */
package app.shopify

import android.text.TextUtils
import com.google.gson.Gson
import com.bugsnag.android.Bugsnag

object RequestErrorLogger {

    @JvmStatic
    fun logRequestError(
        request: Any,
        response: Any?,
        channel: String?,
        endpoint: String,
        requestId: String?
    ) {
        try {
            val gson = Gson()
            // The filter and the callback share this one Gson instance.
            if (!ErrorMessageFilter.isLoggable(response, gson)) {
                return
            }

            val throwable = Throwable(endpoint)

            val callback = RequestErrorCallback(
                endpoint,
                "Request Detail",
                channel,
                request,
                gson,
                response,
                requestId
            )

            Bugsnag.getClient().notify(throwable, callback)
        } catch (t: Exception) {
            // Reporting failures are ignored
        }
    }

    /** logRequestError under the name other callers use. */
    @JvmStatic
    fun log(request: Any, response: Any?, channel: String?, endpoint: String, requestId: String?) =
        logRequestError(request, response, channel, endpoint, requestId)

    /** logRequestError under the name the search callers use. */
    @JvmStatic
    fun logQueryError(request: Any, response: Any?, channel: String?, endpoint: String, requestId: String?) =
        logRequestError(request, response, channel, endpoint, requestId)

    object ErrorMessageFilter {

        // Serialises the response with Gson and rejects it when the JSON is empty or contains any
        // of six markers. The match is a plain, case-sensitive substring search over the whole
        // text, so a marker inside any field counts. A null response serialises to "null" and is
        // logged. A response containing "code":"BLANK" anywhere is not logged.
        @JvmStatic
        fun isLoggable(response: Any?, gson: Gson): Boolean {
            val responseJson = gson.toJson(response)
            var shouldLog = !TextUtils.isEmpty(responseJson)

            if (shouldLog) {
                val containsInvalidPhone = responseJson.contains("Phone is invalid")
                val containsBlankValue = responseJson.contains("\"code\":\"BLANK\"")
                val containsDisabled = responseJson.contains("CUSTOMER_DISABLED")
                val containsUnidentifiedCustomer = responseJson.contains("UNIDENTIFIED_CUSTOMER")
                val containsNotFound = responseJson.contains("DISCOUNT_NOT_FOUND")
                val containsAlreadyApplied = responseJson.contains("DISCOUNT_ALREADY_APPLIED")

                shouldLog = !containsInvalidPhone &&
                        !containsBlankValue &&
                        !containsDisabled &&
                        !containsUnidentifiedCustomer &&
                        !containsNotFound &&
                        !containsAlreadyApplied
            }
            return shouldLog
        }
    }
}
