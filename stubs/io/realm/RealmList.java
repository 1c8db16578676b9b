// Stand-in for Realm's io.realm.RealmList: a plain list; lists of stored objects belong to their Realm.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    BaseRealm realm; // set when the list is held by an object stored in a Realm

    public RealmList() {
    }

    /** Unmanaged lists are always valid; managed ones while their Realm is open. */
    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }
}
