/*
 * Supplies StoreConfig.DEFAULT and checks it on each get, so a missing default fails with a
 * descriptive NullPointerException; NonNullHolder keeps one shared instance.
 */
package app.callbacks2;

import java.util.Objects;

public final class NonNullProvider implements inject.Provider {
    @Override
    public Object get() {
        StoreConfig config = StoreConfig.DEFAULT;
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");

        return config;
    }

    public static final class NonNullHolder {
        public static final NonNullProvider INSTANCE = new NonNullProvider();
    }
}
