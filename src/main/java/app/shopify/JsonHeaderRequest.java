/*
 * Volley JSON request that supplies its own header map, built from the content-type name and the
 * application/json value; Volley sends whatever getHeaders returns.
 */
package app.shopify;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

public class JsonHeaderRequest extends JsonObjectRequest
{
    public JsonHeaderRequest(int method, String url, JSONObject jsonRequest,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
    {
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders()
    {
        return androidx.constraintlayout.core.state.l_2.a("content-type", "application/json");
    }
}
