// Stand-in for the storefront GraphQL client library: a GraphQL response, its typed data root and
// its "errors" list.
package graph;

import java.util.Collections;
import java.util.List;

import graphql.GraphError;
import graphql.ResponseData;

public final class ResponseEnvelope<T extends ResponseData> {
    // The data root, the errors and the error flag under the names the callers use.
    public final T data;
    public final T payload;
    public final T b;
    public final List<GraphError> errors;
    public final List<GraphError> c;
    public final boolean hasErrors;
    public final boolean failed;
    public final boolean success;
    public final boolean a;

    public ResponseEnvelope(T data, List<GraphError> errors) {
        this.data = data;
        this.payload = data;
        this.b = data;
        this.errors = errors == null ? Collections.<GraphError>emptyList() : errors;
        this.c = this.errors;
        this.hasErrors = !this.errors.isEmpty();
        this.failed = hasErrors;
        this.success = hasErrors;
        this.a = hasErrors;
    }
}
