package reedsolomon;

import observers.Observer;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds either the shared GF(929) field (any kind but 1) or a set of observers (kind 1).
 */
public final class ObserverStore {
    /**
     * Kind 1 gets an empty insertion-ordered set; every other kind shares the single GF929 field
     * instance.
     */
    public final Object store;

    public ObserverStore(int kind) {
        if (kind != 1) {
            this.store = ModulusGf.GF929;
            return;
        }
        this.store = new LinkedHashSet<>();
    }

    /**
     * Only valid on a kind-1 store; for other kinds the cast throws ClassCastException.
     */
    public synchronized void unregister(Observer observer) {
        ((Set) this.store).remove(observer);
    }
}
