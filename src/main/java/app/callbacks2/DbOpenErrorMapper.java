/*
 * Turns any throwable passed to apply into a SynchronizationException reporting a timed-out
 * database open, with the throwable kept as its cause, so apply never returns normally.
 */
package app.callbacks2;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

public final class DbOpenErrorMapper implements RowHandler.Mapper, com.google.crypto.tink.internal.d_2.a_2 {
    public static final DbOpenErrorMapper retryInstance = new DbOpenErrorMapper(1);

    public final int state;

    public DbOpenErrorMapper(int state) {
        this.state = state;
    }

    @Override
    public Object apply(Object it) {
        Throwable error = (Throwable) it;
        throw new SynchronizationException("Timed out while trying to open db.", error);
    }
}
