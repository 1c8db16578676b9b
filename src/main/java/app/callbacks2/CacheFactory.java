/*
 * Builds a DatabaseHelper from three injected providers for the context, name and version, reading
 * each provider again on every get call instead of holding the values.
 */
package app.callbacks2;

import android.content.Context;

public final class CacheFactory implements inject.Provider {
    public final inject.Provider<Context> contextProvider;
    public final inject.Provider<String> nameProvider;
    public final inject.Provider<Integer> versionProvider;

    public CacheFactory(inject.Provider<Context> contextProvider, inject.Provider<String> nameProvider, inject.Provider<Integer> versionProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.versionProvider = versionProvider;
    }

    @Override
    public Object get() {
        Context context = contextProvider.get();
        String name = nameProvider.get();
        // The version is unboxed here, so a provider that yields null makes get throw a
        // NullPointerException.
        int intValue = versionProvider.get().intValue();

        return new DatabaseHelper(context, name, intValue);
    }
}
