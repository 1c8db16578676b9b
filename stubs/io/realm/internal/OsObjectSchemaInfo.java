// Stand-in for Realm's io.realm.internal.OsObjectSchemaInfo: a model class's name and property keys.
package io.realm.internal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OsObjectSchemaInfo {
    private static final List<OsObjectSchemaInfo> ALL = new ArrayList<>();

    public final long nativePtr;
    private final String className;
    private final Map<String, Long> columnKeys = new LinkedHashMap<>();

    /** The last argument is unused in memory. */
    public OsObjectSchemaInfo(String publicName, String className, boolean embedded, Object unused) {
        this.className = className;
        synchronized (ALL) {
            ALL.add(this);
            // An index into ALL, not a native pointer as in Realm; entries are never removed.
            nativePtr = ALL.size() - 1;
        }
    }

    public static void nativeAddProperties(long nativePtr, long[] persistedKeys, long[] computedKeys) {
        OsObjectSchemaInfo info;
        synchronized (ALL) {
            info = ALL.get((int) nativePtr);
        }
        for (long key : persistedKeys) {
            info.columnKeys.put(Property.get(key).name, key);
        }
        for (long key : computedKeys) {
            info.columnKeys.put(Property.get(key).name, key);
        }
    }

    public String getClassName() {
        return className;
    }

    public long getColumnKey(String propertyName) {
        Long key = columnKeys.get(propertyName);
        if (key == null) {
            throw new IllegalArgumentException("No property '" + propertyName + "' in " + className);
        }
        return key;
    }
}
