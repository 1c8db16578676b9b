// Stand-in for the Facebook SDK's Conversions API settings callback: keeps the endpoint, dataset and access key
// that the cloudbridge_settings response gives.
package app.events

import com.facebook.GraphRequest
import com.facebook.GraphResponse

object RequestCallback : GraphRequest.Callback {
    @Volatile var url: String? = null
    @Volatile var datasetId: String? = null
    @Volatile var accessKey: String? = null

    override fun onCompleted(response: GraphResponse) {
        if (response.error != null) return
        val settings = response.jsonObject?.optJSONArray("data")?.optJSONObject(0) ?: return
        url = settings.optString("url")
        datasetId = settings.optString("dataset_id")
        accessKey = settings.optString("access_key")
    }
}
