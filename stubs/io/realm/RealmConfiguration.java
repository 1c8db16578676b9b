// Stand-in for Realm's io.realm.RealmConfiguration: names the in-memory store a Realm opens.
package io.realm;

public final class RealmConfiguration {
    public final String canonicalPath;

    RealmConfiguration(String canonicalPath) {
        this.canonicalPath = canonicalPath;
    }
}
