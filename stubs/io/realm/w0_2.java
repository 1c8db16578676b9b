// Stand-in for Realm's RealmList under the obfuscated name the callers use.
package io.realm;

public class w0_2<E> extends RealmList<E> {
}
