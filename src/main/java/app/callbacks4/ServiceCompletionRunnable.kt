package app.callbacks4

import fc.x_2
import fc.z_2
import java.util.concurrent.atomic.AtomicInteger
import analytics.ResultCallback

class ServiceCompletionRunnable(
    val serviceCallCount: z_2,
    val handleServiceComplete: x_2,
    val idServiceComplete: x_2,
    val pageServicesOnComplete: ResultCallback
) : Runnable {

    override fun run() {
        // Replaces the shared counter with a fresh AtomicInteger holding the decremented value.
        val remainingCalls = AtomicInteger((serviceCallCount.a as AtomicInteger).decrementAndGet())
        serviceCallCount.a = remainingCalls
        // The page callback fires only once both the handle and the id services are done
        if (remainingCalls.get() < 1) {
            handleServiceComplete.a = true
            if (idServiceComplete.a) {
                pageServicesOnComplete.onResult2(true)
            }
        }
    }
}
