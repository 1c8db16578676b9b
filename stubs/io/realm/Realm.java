// Stand-in for Realm's io.realm.Realm: objects are copied into per-class tables of an in-memory store shared
// by every instance of the same configuration; one instance per thread, counted by getDefaultInstance/close.
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.Table;

public class Realm extends BaseRealm {
    /**
     * Every default instance opens this one fixed store. In Realm the default configuration comes
     * from Realm.init and setDefaultConfiguration, and getDefaultInstance throws when none was
     * set.
     */
    private static final RealmConfiguration DEFAULT_CONFIGURATION = new RealmConfiguration("default.realm");
    private static final ThreadLocal<Realm> DEFAULT_INSTANCE = new ThreadLocal<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    public final RealmSchema schema;

    Realm(RealmConfiguration configuration) {
        super(configuration);
        schema = new RealmSchema(store);
    }

    public static Realm getDefaultInstance() {
        Realm realm = DEFAULT_INSTANCE.get();
        if (realm == null || realm.isClosed()) {
            realm = new Realm(DEFAULT_CONFIGURATION);
            DEFAULT_INSTANCE.set(realm);
        }
        realm.refCount++;
        return realm;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Runs the transaction in a write transaction, which is cancelled if it throws. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a copy of the object and of the objects it links to; a primary key already stored throws. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        checkIfInTransaction();
        return copy(object, false, new IdentityHashMap<>());
    }

    /** Like copyToRealm, but an object whose primary key is stored overwrites the stored one, which is returned. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        checkIfInTransaction();
        return copy(object, true, new IdentityHashMap<>());
    }

    /** insertOrUpdate. */
    public void O(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        checkIfInTransaction();
        schema.getTable(clazz).clear();
    }

    public void deleteAll() {
        checkIfValid();
        checkIfInTransaction();
        for (Table table : store.allTables()) {
            table.clear();
        }
    }

    void deleteObjects(Collection<?> objects) {
        checkIfValid();
        checkIfInTransaction();
        for (Object object : objects) {
            Table table = store.table(object.getClass());
            synchronized (table) {
                table.objects.removeIf(stored -> stored == object);
            }
        }
    }

    List<Object> snapshot(Class<?> clazz) {
        checkIfValid();
        Table table = store.table(clazz);
        synchronized (table) {
            return new ArrayList<>(table.objects);
        }
    }

    @SuppressWarnings("unchecked")
    private <E> E copy(E object, boolean update, Map<Object, Object> done) {
        Object known = done.get(object);
        if (known != null) {
            return (E) known;
        }
        Table table = store.table(object.getClass());
        Field primaryKey = primaryKey(object.getClass());
        Object target = null;
        synchronized (table) {
            for (Object stored : table.objects) {
                if (stored == object) {
                    target = stored; // already stored: its links are stored too, below
                    break;
                }
            }
            if (target == null && primaryKey != null) {
                Object key = get(primaryKey, object);
                for (Object stored : table.objects) {
                    if (RealmQuery.same(get(primaryKey, stored), key)) {
                        if (!update) {
                            // Realm signals a duplicate primary key with
                            // RealmPrimaryKeyConstraintException, not IllegalArgumentException.
                            throw new IllegalArgumentException("Primary key value already exists: " + key);
                        }
                        target = stored;
                        break;
                    }
                }
            }
            if (target == null) {
                // The stored copy is a plain instance of the model class, not a Realm proxy. Its
                // fields can be changed outside a write transaction without error, where Realm's
                // managed objects throw.
                target = newInstance(object.getClass());
                if (primaryKey != null) {
                    set(primaryKey, target, get(primaryKey, object));
                }
                table.objects.add(target);
            }
        }
        done.put(object, target);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = copy(value, update, done);
            } else if (value instanceof RealmList) {
                value = copyList((RealmList<Object>) value, update, done);
            }
            set(field, target, value);
        }
        return (E) target;
    }

    @SuppressWarnings("unchecked")
    private RealmList<Object> copyList(RealmList<Object> list, boolean update, Map<Object, Object> done) {
        boolean stored = list.realm != null && list.realm.store == store;
        RealmList<Object> out = stored ? list : newInstance(list.getClass());
        for (int i = 0; i < list.size(); i++) {
            Object element = list.get(i);
            if (element instanceof RealmModel) {
                element = copy(element, update, done);
            }
            if (stored) {
                list.set(i, element);
            } else {
                out.add(element);
            }
        }
        out.realm = this;
        return out;
    }

    /** The persisted fields of a model class and its superclasses. */
    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> k = c; k != null && k != Object.class && k != RealmObject.class; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    // Fields carrying Realm's @Ignore annotation are still copied and queried
                    // here, because only static, transient and synthetic fields are skipped. Realm
                    // leaves @Ignore fields out of the schema.
                    if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (T) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName() + ": it needs a no-argument constructor", e);
        }
    }
}
