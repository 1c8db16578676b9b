// Stand-in for androidx.security.crypto.MasterKey: Robolectric has no Android Keystore, so the key only names its scheme.
package androidx.security.crypto;

import android.content.Context;

public final class MasterKey {
    public enum KeyScheme { AES256_GCM }

    final KeyScheme scheme;

    MasterKey(KeyScheme scheme) {
        this.scheme = scheme;
    }

    public static final class Builder {
        private KeyScheme scheme = KeyScheme.AES256_GCM;

        public Builder(Context context) {
        }

        public Builder setKeyScheme(KeyScheme keyScheme) {
            this.scheme = keyScheme;
            return this;
        }

        /**
         * The real build() throws unless a scheme or spec was set.
         */
        public MasterKey build() {
            return new MasterKey(scheme);
        }
    }
}
