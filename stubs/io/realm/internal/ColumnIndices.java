// Stand-in for Realm's io.realm.internal.ColumnIndices: column info per model class (generated proxies' ColumnInfo).
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

import io.realm.RealmModel;
import realmcore.ColumnInfo;

public final class ColumnIndices {
    private final Map<Class<? extends RealmModel>, ColumnInfo> infos = new HashMap<>();

    public synchronized ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return infos.get(clazz);
    }
}
