// Stand-in for the Facebook SDK's GraphRequest. Facebook's servers can't be reached here, so a request sent
// completes with an error response.
package com.facebook;

import android.os.Bundle;

import graph.HttpMethod;

public class GraphRequest {
    /** Told the response of the request. */
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public final Object accessToken;
    public final String graphPath;
    public final Bundle parameters;
    public final HttpMethod httpMethod;
    public final Callback callback;

    public GraphRequest(Object accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    /** executeAsync() */
    public void d() {
        o1.y_2.e().execute(() -> {
            if (callback != null) {
                callback.onCompleted(new GraphResponse(null, "Facebook's servers can't be reached"));
            }
        });
    }

    @Override
    public String toString() {
        return "{Request: method: " + httpMethod + ", graphPath: " + graphPath + "}";
    }
}
