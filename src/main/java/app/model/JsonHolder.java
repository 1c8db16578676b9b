/*
 * Holds a key; the JSON object is not set by the constructor and starts null.
 */
package app.model;

import org.json.JSONObject;

public class JsonHolder {
    public String key;
    public JSONObject json;

    public JsonHolder(String key) {
        this.key = key;
    }
}
