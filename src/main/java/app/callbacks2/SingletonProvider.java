/*
 * Supplies DatabaseHelper.SCHEMA_VERSION on each get, through the shared instance held by
 * SingletonHolder.
 */
package app.callbacks2;

public final class SingletonProvider implements inject.Provider {
    @Override
    public Object get() {
        return DatabaseHelper.SCHEMA_VERSION;
    }

    public static final class SingletonHolder {
        public static final SingletonProvider INSTANCE = new SingletonProvider();
    }
}
