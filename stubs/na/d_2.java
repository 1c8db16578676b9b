// Stand-in for Branch's BranchEvent under its obfuscated name (Branch's servers can't be reached here): logged
// events are kept in a list tests can read. a = custom data, b = top-level parameter, c = log, d = currency,
// e = description, f = content items.
package na;

import android.content.Context;

import io.branch.indexing.BranchUniversalObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class d_2 {
    public static final List<d_2> loggedEvents = new CopyOnWriteArrayList<>();

    public final String name;
    public final boolean isStandardEvent;
    public final HashMap<String, String> customData = new HashMap<>();
    public final HashMap<String, Object> topLevelProperties = new HashMap<>();
    public final List<BranchUniversalObject> f = new ArrayList<>();
    public String description;

    public d_2(String name) {
        this.name = name;
        this.isStandardEvent = false;
    }

    public d_2(a_2 standardEvent) {
        this.name = standardEvent.getName();
        this.isStandardEvent = true;
    }

    public d_2 a(String key, String value) {
        customData.put(key, value);
        return this;
    }

    public d_2 b(String key, Object value) {
        if (value == null) {
            topLevelProperties.remove(key);
        } else {
            topLevelProperties.put(key, value);
        }
        return this;
    }

    /**
     * Only lists the event and always gives true; Branch's logEvent sends it and can give false.
     */
    public boolean c(Context context) {
        loggedEvents.add(this);
        return true;
    }

    public d_2 d(e_2 currency) {
        return b("currency", currency.toString());
    }

    public d_2 e(String description) {
        return b("description", this.description = description);
    }
}
