// Stand-in for Realm's Row: a stored row read and written by column key.
package realmcore;

import io.realm.internal.Table;

public interface Row {
    boolean isValid();

    long getObjectKey();

    Table getTable();

    String getString(long columnKey);

    long getLong(long columnKey);

    void setString(long columnKey, String value);

    void setNull(long columnKey);
}
