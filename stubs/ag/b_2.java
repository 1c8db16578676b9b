// Stand-in for the Matomo SDK's CustomVariables under its obfuscated name: index -> [name, value], as JSON.
package ag;

import org.json.JSONArray;
import org.json.JSONObject;

public class b_2 {
    private final JSONObject vars = new JSONObject();

    /** put(index, name, value): indexes 1 to 5 only. */
    public b_2 a(int index, String name, String value) {
        if (index > 0 && index <= 5 && name != null && value != null) {
            try {
                vars.put(Integer.toString(index), new JSONArray().put(name).put(value));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return this;
    }

    @Override
    public String toString() {
        return vars.toString();
    }
}
