// Stand-in for Realm's io.realm.Realm under the obfuscated name the callers use; every Realm instance is one.
package io.realm;

public class m0_2 extends Realm {
    /** The schema, as the callers name it. */
    public final RealmSchema p = schema;

    m0_2(RealmConfiguration configuration) {
        super(configuration);
    }

    /** getDefaultInstance. */
    public static m0_2 Q() {
        return (m0_2) getDefaultInstance();
    }

    /** Realm.Transaction, whose body the callers name c. */
    public interface a_2 extends Realm.Transaction {
        void c(m0_2 realm);

        @Override
        default void execute(Realm realm) {
            c((m0_2) realm);
        }
    }
}
