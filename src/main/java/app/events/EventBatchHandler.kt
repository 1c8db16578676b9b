/*
 * Adapts a two-argument callback into a kind-0 BackgroundTask carrying the status code and this
 * batch; the error message isn't passed on.
 */
package app.events

import kotlin.jvm.internal.Lambda
import g2.z0_2

class EventBatchHandler(
    val eventsBatch: List<Map<String, Any?>>
) : Lambda<Unit>(2), Function2<String?, Int?, Unit> {

    override fun invoke(errorMessage: String?, statusCode: Int?) {
        z0_2.S(
            BackgroundTask(
                statusCode,
                eventsBatch,
                0
            )
        )
    }
}
