// Stand-in for Realm's io.realm.ImportFlag (no flags are used by the callers).
package io.realm;

public enum ImportFlag {
}
