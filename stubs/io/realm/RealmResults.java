// Stand-in for Realm's io.realm.RealmResults: the objects a query found, as a list taken when it ran.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

import javax.annotation.Nullable;

/**
 * Unlike Realm's live RealmResults, this list never updates after the query.
 */
public class RealmResults<E> extends ArrayList<E> {
    private final Realm realm;
    /** Access to the first result, as the callers name it (i.a(shouldThrow, default)). */
    public final First i = new First();

    RealmResults(Realm realm, Collection<E> found) {
        super(found);
        this.realm = realm;
    }

    /** Deletes the found objects from the Realm and empties this list; true if there were any. */
    public boolean deleteAllFromRealm() {
        realm.deleteObjects(this);
        boolean any = !isEmpty();
        clear();
        return any;
    }

    public final class First {
        /** The first result; when there is none, throws or returns defaultValue. */
        public E a(boolean shouldThrow, @Nullable E defaultValue) {
            if (!isEmpty()) {
                return get(0);
            }
            if (shouldThrow) {
                throw new IndexOutOfBoundsException("No results were found.");
            }
            return defaultValue;
        }
    }
}
