// Stand-in for the storefront GraphQL client library: how often and how long apart a call is sent
// again while its result asks for it (e.g. polling a checkout until it is ready).
package graph;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

public final class RetryPolicy {
    public final int maxCount;
    public final long delayMillis;
    public final float backoffMultiplier;
    /** Returns true when the result should be fetched again. */
    public final Function1<QueryResult, Boolean> retryWhen;
    /** Returns true when a failure should be retried. */
    public final Function1<Exception, Boolean> retryOnError;

    public RetryPolicy(int maxCount, long delayMillis, float backoffMultiplier,
                       Function1<QueryResult, Boolean> retryWhen, Function1<Exception, Boolean> retryOnError) {
        this.maxCount = maxCount;
        this.delayMillis = delayMillis;
        this.backoffMultiplier = backoffMultiplier;
        this.retryWhen = retryWhen;
        this.retryOnError = retryOnError;
    }

    /** Delay before the given retry (0-based), growing by the backoff multiplier. */
    long delayFor(int attempt) {
        return (long) (delayMillis * Math.pow(backoffMultiplier, attempt));
    }

    public static final class Builder {
        public int maxCount = 1;
        public float backoffMultiplier = 1f;
        public final long delayMillis;
        public Function1<QueryResult, Boolean> retryWhen;
        public Function1<Exception, Boolean> retryOnError;

        public Builder(long delay, TimeUnit unit, Function1<QueryResult, Boolean> retryWhen) {
            this.delayMillis = unit.toMillis(delay);
            this.retryWhen = retryWhen;
        }

        public Builder maxCount(int maxCount) { this.maxCount = maxCount; return this; }
        public Builder backoffMultiplier(float m) { this.backoffMultiplier = m; return this; }
        public Builder whenResponse(Function1<QueryResult, Boolean> retryWhen) { this.retryWhen = retryWhen; return this; }
        public Builder whenError(Function1<Exception, Boolean> retryOnError) { this.retryOnError = retryOnError; return this; }

        public RetryPolicy build() {
            return new RetryPolicy(maxCount, delayMillis, backoffMultiplier, retryWhen, retryOnError);
        }
    }
}
