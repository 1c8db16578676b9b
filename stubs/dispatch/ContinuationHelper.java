// Stand-in for the coroutine library's internal resumeCancellableWith: resumes a continuation with a value.
package dispatch;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ContinuationHelper {
    private ContinuationHelper() {
    }

    /** Resumes continuation with value (a success result); onCancellation is not used here. */
    public static <T> void resumeCancellable(Continuation<? super T> continuation, T value,
                                             Function1<? super Throwable, Unit> onCancellation) {
        // Resumes on the calling thread, with no dispatch.
        continuation.resumeWith(value);
    }
}
