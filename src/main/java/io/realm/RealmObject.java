package io.realm;

import io.realm.annotations.RealmClass;

import javax.annotation.Nullable;

import realmcore.RealmObjectProxy;
import realmcore.Row;

@RealmClass
public abstract class RealmObject implements RealmModel {

    /**
     * Check if the Realm object is a frozen object. For any unmanaged or live objects, this will always return {@code false}.
     *
     * @param object the object to be checked.
     * @return {@code true} if the provided object is a managed and frozen object.
     */
    public static <E extends RealmModel> boolean isFrozen(E object) {
        // Only proxies carry a realm, so unmanaged objects always report false here.
        if (object instanceof RealmObjectProxy) {
            BaseRealm realm = ((RealmObjectProxy) object).realmGet$proxyState().realm;
            return realm.isFrozen();
        }
        return false;
    }

    /**
     * Checks if a given {@link RealmModel} is valid ie. can be used.
     * <p>
     * Managed objects are valid while their row is valid. Unmanaged objects are always valid.
     *
     * This accepts {@code null} as a valid input parameter to make it possible to use
     *
     * <pre>
     * {@code
     * Person person = realm.where(Person.class).findFirst();
     * if (RealmObject.isValid(person)) { // isValid() accepts null -> returns false
     *     person.getName();
     * }
     * }
     * </pre>
     *
     * @param obj object to check
     * @return {@code true} if the object is valid, {@code false} otherwise.
     */
    public static <E extends RealmModel> boolean isValid(@Nullable E obj) {
        // A null argument is not a proxy, so it reaches the else branch and yields false.
        if (obj instanceof RealmObjectProxy) {
            final ProxyState proxyState = ((RealmObjectProxy) obj).realmGet$proxyState();
            final Row realmRow = proxyState.row;
            // A proxy with no row attached counts as invalid rather than throwing.
            return realmRow != null && realmRow.isValid();
        } else {
            return obj != null;
        }
    }

    /**
     * Get the {@link Realm} instance for this object.
     *
     * @return {@link Realm} instance for this object or {@code null} if this is an unmanaged object.
     * @throws IllegalStateException if this is a {@link DynamicRealmObject} or the object is already deleted.
     */
    @Nullable
    public Realm getRealm() {
        // Dynamic objects are rejected even when managed, because the realm below is cast to
        // Realm.
        if (this instanceof DynamicRealmObject) {
            throw new IllegalStateException("the object is an instance of DynamicRealmObject. " + "Use DynamicRealmObject.getDynamicRealm() instead.");
        }

        //noinspection ConstantConditions
        if (!(this instanceof RealmObjectProxy)) {
            return null;
        }

        BaseRealm realm = ((RealmObjectProxy) this).realmGet$proxyState().realm;

        // The realm's own check runs before the row check, so its failure takes precedence over
        // the "already deleted" error.
        realm.checkIfValid();

        if (RealmObject.isValid(this)) {
            return (Realm) realm;
        } else {
            throw new IllegalStateException("the object is already deleted.");
        }
    }
}
