// Stand-in for Realm's io.realm.internal.OsSharedRealm: the version of an in-memory store, raised on each commit.
package io.realm.internal;

public final class OsSharedRealm {
    public long version;

    public Long getVersionID() {
        return version;
    }
}
