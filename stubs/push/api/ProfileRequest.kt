// Stand-in for the Klaviyo SDK's profile request: the attribute pairs a profile is sent with.
package push.api

import profile.Profile

object ProfileRequest {
    @JvmStatic
    fun profilePairs(profile: Profile): Array<Pair<String, Any?>> = arrayOf(
        "external_id" to profile.externalId,
        "email" to profile.email,
        "phone_number" to profile.phoneNumber,
        "anonymous_id" to profile.anonymousId
    )
}
