// Stand-in for androidx.security.crypto.EncryptedSharedPreferences: Robolectric has no Android Keystore, so the
// values are kept in the plain SharedPreferences file of that name.
package androidx.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class EncryptedSharedPreferences {
    public enum PrefKeyEncryptionScheme { AES256_SIV }

    public enum PrefValueEncryptionScheme { AES256_GCM }

    private EncryptedSharedPreferences() {
    }

    public static SharedPreferences create(Context context, String fileName, MasterKey masterKey,
            PrefKeyEncryptionScheme keyScheme, PrefValueEncryptionScheme valueScheme)
            throws GeneralSecurityException, IOException {
        // Ignores the key and schemes, which the real class encrypts with.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
