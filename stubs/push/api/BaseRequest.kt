// Stand-in for the Klaviyo SDK's API request base (KlaviyoApiRequest): a request to Klaviyo's API with its path,
// method, time and id, JSON body and headers.
package push.api

import org.json.JSONObject

open class BaseRequest(
    val urlPath: String,
    /** The HTTP method (a push.api.HttpMethod). */
    val method: Enum<*>,
    val time: Long? = null,
    val uuid: String? = null
) {
    open var headers: Map<String, String> = emptyMap()
    var json: JSONObject? = null

    open fun getBody(): String? = json?.toString()

    open fun getExpectedStatusCodes(): IntRange = 200..299

    open fun getDisplayName(): String = urlPath

    companion object {
        @JvmStatic
        fun jsonOf(vararg pairs: Pair<String, Any?>): JSONObject = JSONObject(mapOf(*pairs))

        /** The pairs whose value is set: not null, not an empty text, and not an empty map unless keepEmptyMaps. */
        @JvmStatic
        fun attributesOf(pairs: Array<out Pair<String, Any?>>, keepEmptyMaps: Boolean): Map<String, Any?> =
            pairs.filter { (_, value) ->
                when (value) {
                    null -> false
                    is String -> value.isNotEmpty()
                    is Map<*, *> -> keepEmptyMaps || value.isNotEmpty()
                    else -> true
                }
            }.toMap()
    }
}
