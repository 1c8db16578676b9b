// Stand-in for the storefront GraphQL client library: the outcome of a call, either a response
// (which may still carry GraphQL errors) or a failure to get one.
package graph;

import graphql.ResponseData;

public abstract class QueryResult<T extends ResponseData> {

    public static final class QuerySuccess<T extends ResponseData> extends QueryResult<T> {
        // One response under the names the callers use.
        public final ResponseEnvelope<T> response;
        public final ResponseEnvelope<T> data;
        public final ResponseEnvelope<T> payload;
        public final ResponseEnvelope<T> a;

        public QuerySuccess(ResponseEnvelope<T> response) {
            this.response = response;
            this.data = response;
            this.payload = response;
            this.a = response;
        }
    }

    public static final class Failure<T extends ResponseData> extends QueryResult<T> {
        public final Exception error;
        public final Exception exception;
        public final Exception a;

        public Failure(Exception error) {
            this.error = error;
            this.exception = error;
            this.a = error;
        }
    }
}
