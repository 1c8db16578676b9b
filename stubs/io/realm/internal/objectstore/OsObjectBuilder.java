// Stand-in for Realm's io.realm.internal.objectstore.OsObjectBuilder: collects column values, then writes a row.
package io.realm.internal.objectstore;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import io.realm.ImportFlag;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

public class OsObjectBuilder {
    private final Table table;
    private final Map<Long, Object> values = new LinkedHashMap<>();

    public OsObjectBuilder(Table table, Set<ImportFlag> flags) {
        // flags are ignored, unlike Realm's builder.
        this.table = table;
    }

    public void addString(long columnKey, String value) {
        values.put(columnKey, value);
    }

    public void addInteger(long columnKey, Number value) {
        values.put(columnKey, value == null ? null : value.longValue());
    }

    public UncheckedRow createNewObject() {
        return write(table.newRow());
    }

    /** Overwrites the row with the same primary-key value, or adds a row when there is none. */
    public void updateExistingTopLevelObject() {
        // Matches only numeric primary keys; a String key always adds a new row, unlike Realm.
        for (Map.Entry<Long, Object> entry : values.entrySet()) {
            if (Property.isPrimaryKey(entry.getKey()) && entry.getValue() instanceof Number) {
                long key = table.findFirstLong(entry.getKey(), ((Number) entry.getValue()).longValue());
                if (key != -1) {
                    write(table.getUncheckedRow(key));
                    return;
                }
            }
        }
        createNewObject();
    }

    private UncheckedRow write(UncheckedRow row) {
        for (Map.Entry<Long, Object> entry : values.entrySet()) {
            row.set(entry.getKey(), entry.getValue());
        }
        return row;
    }
}
