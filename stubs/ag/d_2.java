// Stand-in for the Matomo SDK's EcommerceItems under its obfuscated name: items by id, as a JSON array.
package ag;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    public final Map<String, JSONArray> a = new HashMap<>();

    public String toJson() {
        JSONArray items = new JSONArray();
        for (JSONArray item : a.values()) {
            items.put(item);
        }
        return items.toString();
    }
}
