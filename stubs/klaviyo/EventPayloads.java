// Stand-in for the Klaviyo client-events API (its servers can't be reached here): payloads become JSON properties,
// events and profiles get the API's JSON:API shape, and each sent event is kept in `sent` for tests to read.
package klaviyo;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventPayloads {
    /** One sent request. */
    public static final class Sent {
        public final String url;
        public final JSONObject body;

        Sent(String url, JSONObject body) {
            this.url = url;
            this.body = body;
        }
    }

    public static final List<Sent> sent = new CopyOnWriteArrayList<>();

    private EventPayloads() {
    }

    /** The payload's public fields as properties (null ones left out). */
    public static JSONObject toJson(Object payload) {
        JSONObject json = new JSONObject();
        try {
            for (Field field : payload.getClass().getFields()) {
                json.putOpt(field.getName(), field.get(payload));
            }
        } catch (IllegalAccessException | JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    /** {"data":{"type":"event","attributes":{"properties":..,"metric":{"data":{"type":"metric","attributes":{"name":..}}},"profile":..}}} */
    public static JSONObject buildEvent(String name, JSONObject properties, JSONObject profile) {
        try {
            JSONObject metric = new JSONObject().put("data",
                    new JSONObject().put("type", "metric").put("attributes", new JSONObject().put("name", name)));
            JSONObject attributes = new JSONObject().put("properties", properties).put("metric", metric).put("profile", profile);
            return new JSONObject().put("data", new JSONObject().put("type", "event").put("attributes", attributes));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {"data":{"type":"profile","attributes":..}} */
    public static JSONObject buildProfile(JSONObject attributes) {
        try {
            return new JSONObject().put("data", new JSONObject().put("type", "profile").put("attributes", attributes));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void send(String url, JSONObject body) {
        sent.add(new Sent(url, body));
    }
}
