// Stand-in for Realm's io.realm.RealmQuery: filters and sorts the stored objects of one class by field name.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> filters = new ArrayList<>();
    private Comparator<Object> order;

    public RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String field, @Nullable Object value) {
        filters.add(object -> same(value(object, field), value));
        return this;
    }

    /** equalTo. */
    public RealmQuery<E> b(String field, @Nullable String value) {
        return equalTo(field, value);
    }

    public RealmQuery<E> in(String field, Object[] values) {
        filters.add(object -> {
            Object actual = value(object, field);
            for (Object value : values) {
                if (same(actual, value)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    /** Later sorts break ties of earlier ones; nulls come first in ascending order. */
    public RealmQuery<E> sort(String field, Sort sort) {
        Comparator<Object> byField = (a, b) -> compare(value(a, field), value(b, field));
        if (sort == Sort.DESCENDING) {
            byField = byField.reversed();
        }
        order = order == null ? byField : order.thenComparing(byField);
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (Object object : realm.snapshot(clazz)) {
            if (filters.stream().allMatch(filter -> filter.test(object))) {
                found.add((E) object);
            }
        }
        if (order != null) {
            found.sort(order);
        }
        // The results are a list copied at this moment and do not change after later commits,
        // unlike Realm's RealmResults, which update themselves on looper threads.
        return new RealmResults<>(realm, found);
    }

    /** findAll. */
    public RealmResults<E> c() {
        return findAll();
    }

    @Nullable
    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    /** findFirst. */
    @Nullable
    public E d() {
        return findFirst();
    }

    /** A model field's value: the field of that name, else its getX/isX getter. */
    static Object value(Object object, String name) {
        for (Field field : Realm.fields(object.getClass())) {
            if (field.getName().equals(name)) {
                return Realm.get(field, object);
            }
        }
        // The getX/isX getter fallback goes beyond Realm. Realm accepts only persisted field names
        // and throws IllegalArgumentException for any other name.
        String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String getter : new String[] {"get" + cap, "is" + cap}) {
            try {
                Method method = object.getClass().getMethod(getter);
                return method.invoke(object);
            } catch (NoSuchMethodException e) {
                // try the next form
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + object.getClass().getSimpleName());
    }

    static boolean same(@Nullable Object a, @Nullable Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return Objects.equals(a, b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(@Nullable Object a, @Nullable Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
