// Stand-in for Realm's io.realm.internal.UncheckedRow: a row of a Table as column key -> value.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

import realmcore.Row;

/**
 * Holds values in a Java map keyed by column key, not in native memory as in Realm.
 */
public class UncheckedRow implements Row {
    private final Table table;
    private final long objectKey;
    private final Map<Long, Object> values = new HashMap<>();

    UncheckedRow(Table table, long objectKey) {
        this.table = table;
        this.objectKey = objectKey;
    }

    synchronized Object get(long columnKey) {
        return values.get(columnKey);
    }

    public synchronized void set(long columnKey, Object value) {
        values.put(columnKey, value);
    }

    @Override
    public boolean isValid() {
        return table.getUncheckedRow(objectKey) == this;
    }

    @Override
    public long getObjectKey() {
        return objectKey;
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public String getString(long columnKey) {
        return (String) get(columnKey);
    }

    @Override
    public long getLong(long columnKey) {
        return ((Number) get(columnKey)).longValue();
    }

    @Override
    public void setString(long columnKey, String value) {
        set(columnKey, value);
    }

    @Override
    public void setNull(long columnKey) {
        set(columnKey, null);
    }
}
