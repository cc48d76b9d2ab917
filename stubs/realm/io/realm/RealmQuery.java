// Stand-in for Realm Java (io.realm): the served Realm library needs its native engine, which exists only for
// Android devices. This keeps the objects in memory for the life of the process, with the query members the app
// calls, so that the code that stores messages and hadith runs on the JVM host.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import io.realm.annotations.PrimaryKey;

/**
 * Tests every condition by reflection against the in-memory rows of its class when findAll runs
 * and hands back a fixed list, unlike Realm, whose RealmResults are live and follow later writes.
 */
public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    /** Conditions in groups: the groups are joined by or(), the conditions of a group by and. */
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
        groups.add(new ArrayList<>());
    }

    static Object value(Object row, String fieldName) {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(fieldName);
                f.setAccessible(true);
                return f.get(row);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no field " + fieldName + " in " + row.getClass().getName());
    }

    static Object primaryKey(Object row) {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) return value(row, f.getName());
            }
        }
        return null;
    }

    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Boolean && b instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private RealmQuery<E> add(Predicate<Object> p) {
        groups.get(groups.size() - 1).add(p);
        return this;
    }

    private RealmQuery<E> compareWith(String field, Object v, Predicate<Integer> test) {
        return add(row -> {
            Object x = value(row, field);
            return x != null && test.test(compare(x, v));
        });
    }

    public RealmQuery<E> equalTo(String field, Object v) {
        return add(row -> {
            Object x = value(row, field);
            return x instanceof Number && v instanceof Number ? compare(x, v) == 0 : Objects.equals(x, v);
        });
    }

    public RealmQuery<E> equalTo(String field, String v) {
        return equalTo(field, (Object) v);
    }

    public RealmQuery<E> equalTo(String field, Long v) {
        return equalTo(field, (Object) v);
    }

    public RealmQuery<E> equalTo(String field, Integer v) {
        return equalTo(field, (Object) v);
    }

    public RealmQuery<E> equalTo(String field, Boolean v) {
        return equalTo(field, (Object) v);
    }

    public RealmQuery<E> greaterThan(String field, long v) {
        return compareWith(field, v, c -> c > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, long v) {
        return compareWith(field, v, c -> c >= 0);
    }

    public RealmQuery<E> lessThan(String field, long v) {
        return compareWith(field, v, c -> c < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, long v) {
        return compareWith(field, v, c -> c <= 0);
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> alwaysFalse() {
        return add(row -> false);
    }

    public RealmQuery<E> sort(String field, Sort sort) {
        Comparator<Object> c = (a, b) -> compare(value(a, field), value(b, field));
        order = sort == Sort.DESCENDING ? c.reversed() : c;
        return this;
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    private boolean matches(Object row) {
        for (List<Predicate<Object>> g : groups) {
            boolean all = true;
            for (Predicate<Object> p : g) all &= p.test(row);
            if (all) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> out = new ArrayList<>();
        synchronized (Realm.class) {
            for (Object row : Realm.table(clazz)) if (matches(row)) out.add((E) row);
        }
        if (order != null) out.sort(order);
        return new RealmResults<>(out);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    public long count() {
        return findAll().size();
    }
}
