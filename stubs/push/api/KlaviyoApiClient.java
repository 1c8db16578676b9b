// Stand-in for the Klaviyo SDK's API client (KlaviyoApiClient): Klaviyo's servers can't be reached here, so each
// request handed to it is kept in `sent` with the path, headers and body it would be posted with, for tests to read.
package push.api;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KlaviyoApiClient {
    /** One sent request. */
    public static final class Sent {
        public final String path;
        public final Map<String, String> headers;
        public final String body;

        Sent(String path, Map<String, String> headers, String body) {
            this.path = path;
            this.headers = headers;
            this.body = body;
        }
    }

    public static final List<Sent> sent = new CopyOnWriteArrayList<>();

    private KlaviyoApiClient() {
    }

    /** The body is built when the request goes out, as the SDK's queue does. */
    public static void enqueueRequest(BaseRequest request) {
        sent.add(new Sent(request.getUrlPath(), request.getHeaders(), request.getBody()));
    }
}
