package coroutine

import dispatch.ContinuationHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

object CoroutineUtils {

  /**
   * Resume continuation with the exception, then rethrow it
   * @param e - an exception
   */
  @JvmStatic
  fun resumeWithException(continuation: Continuation<*>, e: Throwable) {
    continuation.resumeWith(Result.failure(e))
    // The failure is thrown again after resuming, so the caller also sees it, not only the
    // continuation.
    throw e
  }

  /**
   * Resumes [completion] through its interceptor; a failure is reported to [exceptionTarget]
   * @param completion - continuation to start
   */
  @JvmStatic
  fun startCoroutineAndResume(completion: Continuation<Unit>, exceptionTarget: Continuation<*>) {
    try {
      // A throw from starting the coroutine is routed to exceptionTarget, which may differ from
      // completion.
      ContinuationHelper.resumeCancellable(completion.intercepted(), Unit, null)
    } catch (e: Throwable) {
      resumeWithException(exceptionTarget, e)
    }
  }

  @JvmStatic
  fun startCoroutine(
    block: suspend Any?.() -> Any?,
    receiver: Any?,
    completion: Continuation<Any?>,
    fallback: ((Throwable) -> Unit)? = null,
  ) {
    try {
      // The coroutine is created without interception, then wrapped so its first step runs through
      // the dispatcher.
      ContinuationHelper.resumeCancellable(
        block.createCoroutineUnintercepted(receiver, completion).intercepted(),
        Unit,
        fallback,
      )
    } catch (e: Throwable) {
      resumeWithException(completion, e)
    }
  }
}
