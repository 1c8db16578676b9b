// Stand-in for Realm's io.realm.ProxyState: the realm and row a generated proxy object is bound to.
package io.realm;

import java.util.List;

import realmcore.Row;

public final class ProxyState<E> {
    public BaseRealm realm;
    public Row row;
    public boolean acceptDefaultValue;
    public List<String> excludeFields;
    public boolean underConstruction = true;

    public ProxyState(E model) {
    }

    public void setConstructionFinished() {
        underConstruction = false;
    }
}
