// Stand-in for Realm's ColumnInfo: the column keys a generated proxy resolves once per schema.
package realmcore;

import io.realm.internal.OsObjectSchemaInfo;

public abstract class ColumnInfo {
    protected ColumnInfo(int columnCount, boolean mutable) {
    }

    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        return objectSchemaInfo.getColumnKey(internalName);
    }

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
