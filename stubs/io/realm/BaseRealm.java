// Stand-in for Realm's io.realm.BaseRealm: an open handle on a process-wide in-memory store, with write transactions.
package io.realm;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;
import realmcore.ColumnInfo;
import realmcore.Row;

public abstract class BaseRealm implements Closeable {
    /** Context that generated proxies read while they are being built. */
    public static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);
    private static final Map<String, Store> STORES = new HashMap<>();

    public final RealmConfiguration configuration;
    public final long threadId = Thread.currentThread().getId();
    public final OsSharedRealm sharedRealm;
    final Store store;
    int refCount;
    private boolean closed;
    private Map<Table, List<Object>> undo; // table contents at beginTransaction; non-null while in a transaction

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (STORES) {
            store = STORES.computeIfAbsent(configuration.canonicalPath, path -> new Store());
        }
        sharedRealm = store.sharedRealm;
    }

    /** The data of one Realm file: a table of stored objects per model class. */
    static final class Store {
        final Map<Class<?>, Table> tables = new HashMap<>();
        final OsSharedRealm sharedRealm = new OsSharedRealm();

        synchronized Table table(Class<?> clazz) {
            return tables.computeIfAbsent(clazz, c -> new Table("class_" + c.getSimpleName()));
        }

        synchronized List<Table> allTables() {
            return new ArrayList<>(tables.values());
        }
    }

    public static final class RealmObjectContext {
        public BaseRealm realm;
        public Row row;
        public ColumnInfo columnInfo;
        public boolean acceptDefaultValue;
        public List<String> excludeFields;

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = null;
        }
    }

    public boolean isFrozen() {
        return false; // nothing is frozen in memory
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Only closing is checked here. Realm's own check also throws when the instance is used from a
     * thread other than the one that opened it, and this stub never checks the thread.
     */
    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** checkIfValid. */
    public void c() {
        checkIfValid();
    }

    void checkIfInTransaction() {
        if (undo == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    public boolean isInTransaction() {
        return undo != null;
    }

    /** isInTransaction. */
    public boolean F() {
        return isInTransaction();
    }

    /**
     * No write lock is taken, so transactions on different threads run side by side. Realm's
     * beginTransaction blocks until no other thread holds a write transaction.
     */
    public void beginTransaction() {
        checkIfValid();
        if (undo != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        Map<Table, List<Object>> before = new HashMap<>();
        for (Table table : store.allTables()) {
            synchronized (table) {
                before.put(table, new ArrayList<>(table.objects));
            }
        }
        undo = before;
    }

    public void commitTransaction() {
        checkIfValid();
        if (undo == null) {
            throw new IllegalStateException("Changes cannot be committed when no transaction is open.");
        }
        undo = null;
        synchronized (sharedRealm) {
            sharedRealm.version++;
        }
    }

    /** commitTransaction. */
    public void d() {
        commitTransaction();
    }

    /** Puts back the objects each table held at beginTransaction (field changes on stored objects stay). */
    public void cancelTransaction() {
        checkIfValid();
        if (undo == null) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction.");
        }
        for (Table table : store.allTables()) {
            List<Object> before = undo.get(table);
            synchronized (table) {
                table.objects.clear();
                if (before != null) {
                    table.objects.addAll(before);
                }
            }
        }
        undo = null;
    }

    /** Each getDefaultInstance is matched by a close; the last close closes the instance. */
    @Override
    public void close() {
        if (--refCount > 0 || closed) {
            return;
        }
        if (undo != null) {
            cancelTransaction();
        }
        closed = true;
    }
}
