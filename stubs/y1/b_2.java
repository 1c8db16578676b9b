// Stand-in for the Facebook SDK's on-device model (Model) under its obfuscated name: its weights by name, and the
// renaming (n) from the names in a weights file to the names the model reads.
package y1;

import java.util.HashMap;
import java.util.Map;

public final class b_2 {
    public static final Map<String, String> n = new HashMap<>();

    static {
        n.put("embedding.weight", "embed.weight");
        n.put("dense1.weight", "fc1.weight");
        n.put("dense2.weight", "fc2.weight");
        n.put("dense3.weight", "fc3.weight");
        n.put("dense1.bias", "fc1.bias");
        n.put("dense2.bias", "fc2.bias");
        n.put("dense3.bias", "fc3.bias");
    }

    public final Map<String, a_2> weights;

    public b_2(Map<String, a_2> weights, Object unused) {
        this.weights = weights;
    }
}
