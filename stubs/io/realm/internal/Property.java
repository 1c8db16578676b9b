// Stand-in for Realm's io.realm.internal.Property: the properties generated proxies declare; a property's key
// (its index here) is also its column key.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmFieldType;

public final class Property {
    private static final int NULLABLE = 64;
    private static final List<Property> ALL = new ArrayList<>();

    final String name;
    final int type;
    final boolean primaryKey;

    private Property(String name, int type, boolean primaryKey) {
        this.name = name;
        this.type = type;
        this.primaryKey = primaryKey;
    }

    public static synchronized long nativeCreatePersistedProperty(String name, String publicName, int type,
                                                                  boolean isPrimaryKey, boolean isIndexed) {
        ALL.add(new Property(name, type, isPrimaryKey));
        // Returns a list index, not a native pointer; isIndexed and publicName are ignored.
        return ALL.size() - 1;
    }

    public static int convertFromRealmFieldType(RealmFieldType fieldType, boolean isRequired) {
        // Ordinal, not Realm's core type codes.
        return fieldType.ordinal() | (isRequired ? 0 : NULLABLE);
    }

    static synchronized Property get(long key) {
        return ALL.get((int) key);
    }

    public static boolean isPrimaryKey(long key) {
        return get(key).primaryKey;
    }
}
