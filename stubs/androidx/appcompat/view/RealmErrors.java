// Stand-in for the outlined Realm helper the generated proxy calls (it sits in this package in the app):
// checks the Realm, then makes the exception the proxy throws.
package androidx.appcompat.view;

import io.realm.BaseRealm;

public final class RealmErrors {
    private RealmErrors() {
    }

    public static RuntimeException checkAndCreate(BaseRealm realm, String message) {
        realm.checkIfValid();
        return new IllegalStateException(message);
    }
}
