// Stand-in for Realm's io.realm.RealmModel (no native Realm on the JVM): marks a class whose objects a Realm stores.
package io.realm;

public interface RealmModel {
}
