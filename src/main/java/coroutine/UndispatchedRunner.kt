package coroutine

import dispatch.Emitter
import job.Failure
import job.Symbol
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function2

object UndispatchedRunner {

  /**
   * Runs [block] in place; returns its final value, or COROUTINE_SUSPENDED when it
   * suspended or the emitter still waits for its children
   */
  @JvmStatic
  fun <T, R> startUndispatched(
    emitter: Emitter<T>,
    receiver: R,
    block: Function2<R, Continuation<T>, Any?>
  ): Any? {
    return try {
      block.invoke(receiver, emitter)
    } catch (e: Throwable) {
      Failure(e)
    }.let { result ->
      val state = COROUTINE_SUSPENDED
      // A suspended block is left to finish later, so the emitter is not completed here.
      if (result === state) return state
      // A thrown exception is wrapped in Failure so the emitter completes with it rather than
      // losing it.
      val symbol = emitter.completeOnce(result)
      when {
        // Children still running means the final value is not ready yet, so suspension is
        // reported.
        symbol === Symbol.WAITING_CHILDREN -> state
        symbol is Failure -> throw symbol.cause
        else -> Symbol.unbox(symbol)
      }
    }
  }
}
