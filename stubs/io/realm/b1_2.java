// Stand-in for Realm's RealmObject statics under the obfuscated name the callers use.
package io.realm;

import javax.annotation.Nullable;

public final class b1_2 {
    private b1_2() {
    }

    /** RealmObject.isValid. */
    public static <E extends RealmModel> boolean Ge(@Nullable E object) {
        return RealmObject.isValid(object);
    }
}
