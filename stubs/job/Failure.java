// Stand-in for the coroutine library's internal CompletedExceptionally: a final state that holds a failure.
package job;

public class Failure {
    public final Throwable cause;

    public Failure(Throwable cause) {
        this.cause = cause;
    }
}
