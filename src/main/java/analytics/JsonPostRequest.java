/*
 * Volley JSON request with the caller's HTTP method and JSONObject body; the parsed JSONObject
 * response goes to the listener.
 */
package analytics;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonPostRequest extends JsonObjectRequest {
    public JsonPostRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The jsonRequest argument is forwarded and sent as the request body.
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map holding only the JSON content type replaces whatever headers the base
        // request would send.
        Map<String, String> params = new HashMap<>();
        params.put("Content-type", "application/json");
        return params;
    }
}
