// Stand-in for AppsFlyer's LinkGenerator: the OneLink service can't be reached here, so the link is made
// locally from the template id, the channel and the parameters.
package com.appsflyer.share;

import android.content.Context;
import android.net.Uri;

import com.appsflyer.CreateOneLinkHttpTask;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * generateLink calls the listener on the calling thread before returning, whereas AppsFlyer calls
 * it only once its OneLink request has finished.
 */
public class LinkGenerator {
    private final String oneLinkId;
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private String channel;

    LinkGenerator(String oneLinkId) {
        this.oneLinkId = oneLinkId;
    }

    public LinkGenerator addParameter(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    public LinkGenerator setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public void generateLink(Context context, CreateOneLinkHttpTask.ResponseListener listener) {
        if (oneLinkId == null || oneLinkId.isEmpty()) {
            listener.onResponseError("OneLink template id is missing");
            return;
        }
        Uri.Builder link = new Uri.Builder().scheme("https").authority("app.onelink.me").appendPath(oneLinkId);
        if (channel != null) {
            link.appendQueryParameter("pid", channel);
        }
        for (Map.Entry<String, String> e : parameters.entrySet()) {
            link.appendQueryParameter(e.getKey(), e.getValue());
        }
        listener.onResponse(link.build().toString());
    }
}
