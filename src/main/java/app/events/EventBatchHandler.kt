package app.events

import fc.l_2
import g2.z0_2

class EventBatchHandler(
    val eventsBatch: List<Map<String, Any?>>
) : l_2<Unit>(2), Function2<String?, Int?, Unit> {

    /**
     * The error message is ignored; only the status code decides, on the posted task, whether the
     * batch is retried.
     */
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
