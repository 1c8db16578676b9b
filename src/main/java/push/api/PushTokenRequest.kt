/*
 * Sends a device's push token for a profile as a POST to client/push-tokens and accepts only
 * status 202. The secondary constructor builds a body with the token, profile, platform and
 * vendor. getBody then writes notification permission, background availability and device
 * metadata, read at send time, into that same JSON object. Equality and the hash both come from
 * the JSON text.
 */
package push.api

import android.content.pm.ApplicationInfo
import androidx.core.app.NotificationManagerCompat
import device.DeviceInfo
import org.json.JSONObject
import profile.Profile
import sdk.SdkContext

class PushTokenRequest(timestamp: Long? = null, id: String? = null) : BaseRequest(
    "client/push-tokens",
    HttpMethod.POST,
    timestamp,
    id
) {

    private val displayName = "Push Token"
    /**
     * The company_id header is the SDK application's API key, read when the request is created.
     */
    override var headers: Map<String, String> = mapOf("company_id" to SdkContext.application().getApiKey())

    /**
     * Body shape: {data:{type:"push-token", attributes:{profile:{...}, token, platform, vendor}}},
     * with the profile entries from ProfileRequest.profilePairs.
     */
    constructor(token: String, profile: Profile) : this() {
        json = BaseRequest.jsonOf(
            Pair(
                "data", mapOf(
                    Pair("type", "push-token"),
                    Pair(
                        "attributes",
                        BaseRequest.attributesOf(
                            arrayOf(
                                Pair(
                                    "profile",
                                    mapOf(*ProfileRequest.profilePairs(profile))
                                ),
                                Pair("token", token),
                                Pair("platform", DeviceInfo.osName()),
                                Pair("vendor", "FCM")
                            ),
                            false
                        )
                    )
                )
            )
        )
    }

    /**
     * Changes json in place. put replaces existing keys, so repeated calls give the same keys with
     * current values. Without a data.attributes object nothing is added, and a null json gives a
     * null body.
     */
    override fun getBody(): String? {
        val data = json?.optJSONObject("data")
        val attributes = data?.optJSONObject("attributes")
        attributes?.let { metadata ->
            metadata.put(
                "enablement_status",
                if (NotificationManagerCompat.from(SdkContext.application().getContext())
                        .areNotificationsEnabled()
                ) "AUTHORIZED" else "UNAUTHORIZED"
            )
            // Only a value of exactly true gives AVAILABLE; false or null gives DENIED.
            metadata.put(
                "background",
                if (DeviceInfo.getBackgroundAvailable().value == true) "AVAILABLE" else "DENIED"
            )
            // "environment" is "debug" when the app's FLAG_DEBUGGABLE bit is set in its flags, and
            // "release" otherwise.
            metadata.put(
                "device_metadata",
                JSONObject(
                    mapOf(
                        Pair(
                            "device_id",
                            DeviceInfo.getDeviceId().value
                        ),
                        Pair(
                            "manufacturer",
                            DeviceInfo.getManufacturer().value
                        ),
                        Pair(
                            "device_model",
                            DeviceInfo.getDeviceModel().value
                        ),
                        Pair("os_name", DeviceInfo.osName()),
                        Pair(
                            "os_version",
                            DeviceInfo.osVersion()
                        ),
                        Pair(
                            "klaviyo_sdk",
                            DeviceInfo.getKlaviyoSdk().value
                        ),
                        Pair(
                            "sdk_version",
                            DeviceInfo.sdkVersion()
                        ),
                        Pair("app_name", DeviceInfo.appName()),
                        Pair("app_id", DeviceInfo.appId()),
                        Pair(
                            "app_version",
                            DeviceInfo.appVersion()
                        ),
                        Pair("app_build", DeviceInfo.appBuild()),
                        Pair(
                            "environment",
                            if (0 != (SdkContext.application()
                                    .getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
                            ) "debug" else "release"
                        )
                    )
                )
            )
        }
        return json?.toString()
    }

    override fun getExpectedStatusCodes(): IntRange {
        // The range holds a single value, so any other status, including 200, falls outside it.
        return 202..202
    }

    override fun getDisplayName(): String {
        return displayName
    }

    /**
     * Two push-token requests are equal when their JSON text matches, whatever their timestamp or
     * id; other types defer to the superclass.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is PushTokenRequest) {
            json.toString() == other.json.toString()
        } else {
            super.equals(other)
        }
    }

    /**
     * Hashes the same JSON text that equals compares.
     */
    override fun hashCode(): Int {
        return json.toString().hashCode()
    }
}
