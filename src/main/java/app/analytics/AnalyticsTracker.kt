/*
 * Keeps process-wide analytics state in one singleton: a few optional references, a lazily created
 * install id, a send queue and two atomic flags. It also offers a one-shot start that hands a
 * BackgroundTask to the shared executor. Both public calls first ask ExceptionReporter whether
 * this class is disabled and, if it is, do nothing. Any throwable they raise is reported there
 * instead of being rethrown.
 */
package app.analytics

import android.hardware.SensorManager
import androidx.annotation.RestrictTo
import core.AppExecutors
import crashguard.ExceptionReporter
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnalyticsTracker {
    @JvmField
    var sensorManager: SensorManager? = null

    @JvmField
    var indexer: Indexer? = null

    @JvmField
    var installId: String? = null

    @Volatile
    @JvmField
    var started = false

    @JvmField
    val sendQueue: EventQueue = EventQueue()

    @JvmField
    val enabled = AtomicBoolean(true)

    @JvmField
    val pending = AtomicBoolean(false)

    // Lazily creates a random identifier that is kept for the lifetime of the process.
    @JvmStatic
    fun getInstallId(): String? {
        // While reporting has this class disabled, callers get null and no id is created.
        if (ExceptionReporter.isDisabled(AnalyticsTracker::class.java)) {
            return null
        }
        try {
            if (installId == null) {
                installId = UUID.randomUUID().toString()
            }
            return installId as String
        } catch (e: Throwable) {
            ExceptionReporter.report(e, AnalyticsTracker::class.java)
            return null
        }
    }

    // Runs the background task only on the first call.
    fun start(id: String?) {
        if (ExceptionReporter.isDisabled(this)) {
            return
        }
        try {
            if (started) return

            // The flag is set before execute, so if execute throws, the error is reported and
            // started stays true, which makes every later call return early.
            started = true
            AppExecutors.getExecutor().execute(BackgroundTask(id, 0))
        } catch (e: Throwable) {
            ExceptionReporter.report(e, this)
        }
    }
}
