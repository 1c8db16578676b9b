// Stand-in for Realm's io.realm.internal.Table: holds the stored objects of one model class, and the rows that
// generated proxies write column by column.
package io.realm.internal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Table {
    private final String name;
    /** The stored model objects; guarded by this table. */
    public final List<Object> objects = new ArrayList<>();
    final Map<Long, UncheckedRow> rows = new LinkedHashMap<>();
    private long nextKey;

    public Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized void clear() {
        objects.clear();
        rows.clear();
    }

    /** clear. */
    public void e() {
        clear();
    }

    public synchronized UncheckedRow newRow() {
        UncheckedRow row = new UncheckedRow(this, nextKey++);
        rows.put(row.getObjectKey(), row);
        return row;
    }

    /** The key of the first row whose column holds value, or -1. */
    public synchronized long findFirstLong(long columnKey, long value) {
        for (UncheckedRow row : rows.values()) {
            Object v = row.get(columnKey);
            if (v instanceof Number && ((Number) v).longValue() == value) {
                return row.getObjectKey();
            }
        }
        return -1;
    }

    public synchronized UncheckedRow getUncheckedRow(long objectKey) {
        return rows.get(objectKey);
    }

    /**
     * isDefault is ignored in this stub, unlike Realm, which passes it to the native table.
     */
    public void setNull(long columnKey, long objectKey, boolean isDefault) {
        getUncheckedRow(objectKey).setNull(columnKey);
    }

    public void setString(long columnKey, long objectKey, String value, boolean isDefault) {
        getUncheckedRow(objectKey).setString(columnKey, value);
    }
}
