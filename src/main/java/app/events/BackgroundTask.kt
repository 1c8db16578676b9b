/*
 * Runs one of three actions chosen by kind: 0 requeues an event batch into g_2's list depending on
 * the status code, 1 passes an event to target's b.d0, and any other value re-enables a form and
 * shows a warning dialog.
 */
package app.events

import android.view.View
import com.belrito.base.activity.CommonChooseAdressActivity
import java.util.Locale
import analytics.DialogHelper
import com.belrito.R

class BackgroundTask(
    val target: Any?,
    val argument: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val statusCode = target as Int?
                @Suppress("UNCHECKED_CAST")
                val processedEvents = argument as List<Map<String, Any>>
                // Only a status equal to g_2.c and unequal to g_2.b requeues, putting the batch at
                // the front in its own order. Once f has reached 5, the next such call clears the
                // list and resets f.
                if (g_2.b != statusCode && g_2.c == statusCode) {
                    if (g_2.f >= 5) {
                        g_2.a.c().clear()
                        g_2.f = 0
                        return
                    }
                    g_2.a.c().addAll(0, processedEvents)
                    g_2.f += 1
                }
            }
            1 -> {
                val audioListener = target as com.google.android.exoplayer2.audio.a_2.a_3
                val event = argument as q3.e_2
                audioListener.b.d0(event)
            }
            else -> {
                val activity = target as CommonChooseAdressActivity
                @Suppress("UNCHECKED_CAST")
                val args = argument as Array<Any?>?
                activity.submitButton.isEnabled = true
                activity.progressBar.visibility = View.GONE
                // Null or empty args, or a null first element, fall back to the generic error
                // string; a non-null first element must be a String.
                val message = if (args == null || args.size <= 0 || args[0] == null) {
                    activity.getString(R.string.ann_error_has_occured)
                } else {
                    args[0] as String
                }
                DialogHelper(activity).showWarningDialog(
                    message,
                    activity.getString(R.string.button_title_ok)
                        .uppercase(Locale.getDefault()),
                    null,
                    false
                )
            }
        }
    }
}
