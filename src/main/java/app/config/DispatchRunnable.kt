/*
 * Runs one of four jobs picked by the action code, casting target and argument to the types that
 * code expects. Code 0 persists an app event, 1 delivers fetched settings to a listener, 2 runs a
 * task and reports its failure, and any other value shows a warning dialog on a review fragment. A
 * type mismatch throws ClassCastException inside run().
 */
package app.config

import analytics.DialogHelper
import com.belrito.base.fragment.CommonReviewFragment
import common.ActivityAction
import com.belrito.R
import appsettings.AppSettings
import appsettings.AppSettingsStore
import tasks.ResultTask
import java.util.Locale

class DispatchRunnable(@JvmField val target: Any?, @JvmField val argument: Any?, @JvmField val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val accessTokenAppIdPair = target as AccessTokenAppIdPair
                val appEventsArr = argument as AppEvents
                // This is skipped entirely when l2.a_2.b returns true for SensorEventListener. Any
                // throwable from persisting is passed to l2.a_2.a rather than escaping.
                if (!l2.a_2.b(SensorEventListener::class.java)) {
                    try {
                        EventPersister.persistEvent(accessTokenAppIdPair, appEventsArr)
                    } catch (th: Throwable) {
                        l2.a_2.a(th, SensorEventListener::class.java)
                    }
                }
            }

            1 -> {
                val appSettingsListener = target as AppSettingsStore.AppSettingsListener
                appSettingsListener.onSettingsFetched(argument as AppSettings)
            }

            2 -> {
                val runnable = target as Runnable
                val completer = argument as ResultTask.Completer<Any>
                try {
                    runnable.run()
                } catch (exception: Exception) {
                    // The exception is both recorded on the completer and rethrown to the thread
                    // running this.
                    completer.outer.setException(exception)
                    throw exception
                }
            }

            else -> {
                val commonReviewFragment = target as CommonReviewFragment
                val objArray = argument as Array<Any?>?
                val dialogHelper = DialogHelper(commonReviewFragment.context)
                // The message is the first array element, or an empty string when the argument is
                // null or empty.
                val message = if (!objArray.isNullOrEmpty()) objArray[0] as String? else ""
                val upperCase = commonReviewFragment.getString(R.string.button_title_ok).uppercase(Locale.getDefault())
                val activity = commonReviewFragment.activity
                // A detached fragment has a null activity, and this then throws
                // NullPointerException before any dialog is shown.
                activity!!
                dialogHelper.showWarningDialog(message, upperCase, ActivityAction(activity, 4), false)
            }
        }
    }
}
