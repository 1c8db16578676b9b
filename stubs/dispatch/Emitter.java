// Stand-in for the coroutine library's internal scope coroutine: a continuation that completes once with a
// final state (makeCompletingOnce).
package dispatch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class Emitter<T> implements Continuation<T> {
    private boolean completed;
    private Object state;

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    /** A later resumption completes with its result. */
    @Override
    public void resumeWith(Object result) {
        completeOnce(result);
    }

    /** Completes with state the first time and returns it; later calls return the first state. */
    public synchronized Object completeOnce(Object proposed) {
        if (!completed) {
            completed = true;
            state = proposed;
        }
        return state;
    }
}
