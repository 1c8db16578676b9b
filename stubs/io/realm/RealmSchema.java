// Stand-in for Realm's io.realm.RealmSchema: gives the table of each model class.
package io.realm;

import io.realm.internal.ColumnIndices;
import io.realm.internal.Table;

public class RealmSchema {
    private final BaseRealm.Store store;
    public final ColumnIndices columnIndices = new ColumnIndices();

    RealmSchema(BaseRealm.Store store) {
        this.store = store;
    }

    public Table getTable(Class<? extends RealmModel> clazz) {
        return store.table(clazz);
    }

    /** getTable. */
    public Table g(Class<? extends RealmModel> clazz) {
        return getTable(clazz);
    }

    public void checkColumnKeys() {
        // column keys never change in memory
    }
}
