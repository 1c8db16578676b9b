// Stand-in for the Klaviyo SDK's DeviceProperties: what a push token is sent with about the device and the app.
package device

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import sdk.SdkContext
import java.util.UUID

object DeviceInfo {
    private val context: Context get() = SdkContext.application().getContext()

    private val deviceId = lazy {
        val prefs = context.getSharedPreferences("klaviyo", Context.MODE_PRIVATE)
        prefs.getString("device_id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("device_id", it).apply()
        }
    }
    private val manufacturer = lazy { Build.BRAND }
    private val deviceModel = lazy { Build.MODEL }
    private val klaviyoSdk = lazy { "android" }
    private val backgroundAvailable = lazy {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !manager.isBackgroundRestricted
    }

    @JvmStatic fun getDeviceId(): Lazy<String> = deviceId
    @JvmStatic fun getManufacturer(): Lazy<String> = manufacturer
    @JvmStatic fun getDeviceModel(): Lazy<String> = deviceModel
    @JvmStatic fun getKlaviyoSdk(): Lazy<String> = klaviyoSdk
    @JvmStatic fun getBackgroundAvailable(): Lazy<Boolean> = backgroundAvailable
    @JvmStatic fun osName(): String = "Android"
    @JvmStatic fun osVersion(): String = Build.VERSION.SDK_INT.toString()
    @JvmStatic fun sdkVersion(): String = "2.0.0"
    @JvmStatic fun appName(): String = context.applicationInfo.loadLabel(context.packageManager).toString()
    @JvmStatic fun appId(): String = context.packageName
    @JvmStatic fun appVersion(): String = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    @JvmStatic fun appBuild(): String = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toString()
}
