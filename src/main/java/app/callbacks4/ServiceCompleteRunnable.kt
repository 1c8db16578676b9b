/*
 * Records a successful service call and, if handleServiceComplete is already true, reports that
 * the page is complete. A failed result changes nothing.
 */
package app.callbacks4

import analytics.ResultCallback
import holders.CompletionFlag

class ServiceCompleteRunnable(
    private val success: Boolean,
    private val serviceCompleteFlag: CompletionFlag,
    private val handleServiceComplete: CompletionFlag,
    private val pageServicesOnComplete: ResultCallback
) : Runnable {
    override fun run() {
        if (success) {
            serviceCompleteFlag.value = true

            if (handleServiceComplete.value)
                pageServicesOnComplete.onResult2(true)
        }
    }
}
