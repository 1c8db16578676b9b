// Stand-in for the generated REST client (io.swagger.client): the callback of an asynchronous call.
package io.swagger.client;

import java.util.List;
import java.util.Map;

public interface ApiCallback<T> {
    /** The call failed: the exception, the HTTP status code (0 when no answer) and the response headers. */
    void a(ApiException e, int statusCode, Map<String, List<String>> responseHeaders);

    /** Upload progress of the request body. */
    void b(long bytesWritten, long contentLength, boolean done);

    /** The call succeeded with the decoded result. */
    void c(T result, int statusCode, Map<String, List<String>> responseHeaders);

    /** Download progress of the response body. */
    void d(long bytesRead, long contentLength, boolean done);
}
