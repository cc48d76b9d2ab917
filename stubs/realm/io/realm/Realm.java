// Stand-in for Realm Java (io.realm): the served Realm library needs its native engine, which exists only for
// Android devices. This keeps the objects in memory for the life of the process, with the query members the app
// calls, so that the code that stores messages and hadith runs on the JVM host.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out fresh instances over the same static tables; no write checks for an open transaction,
 * unlike Realm, which throws IllegalStateException outside one.
 */
public class Realm {
    private static final Map<Class<?>, List<Object>> TABLES = new ConcurrentHashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private Realm() {
    }

    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm();
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    static synchronized List<Object> table(Class<?> clazz) {
        return TABLES.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    private boolean inTransaction;

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
    }

    /**
     * Keeps all writes since beginTransaction, unlike Realm, which rolls them back.
     */
    public void cancelTransaction() {
        inTransaction = false;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void close() {
    }

    public void delete(Class<? extends RealmObject> clazz) {
        synchronized (Realm.class) {
            table(clazz).clear();
        }
    }

    public void deleteAll() {
        synchronized (Realm.class) {
            TABLES.clear();
        }
    }

    /**
     * Stores the given object itself, not a managed copy as Realm returns.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        synchronized (Realm.class) {
            table(object.getClass()).add(object);
        }
        return object;
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E e : objects) out.add(copyToRealm(e));
        return out;
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        synchronized (Realm.class) {
            List<Object> rows = table(object.getClass());
            Object key = RealmQuery.primaryKey(object);
            for (int i = 0; i < rows.size(); i++) {
                if (key != null && key.equals(RealmQuery.primaryKey(rows.get(i)))) {
                    rows.set(i, object);
                    return object;
                }
            }
            rows.add(object);
        }
        return object;
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E e : objects) out.add(copyToRealmOrUpdate(e));
        return out;
    }

    public <E extends RealmObject> void insertOrUpdate(Collection<E> objects) {
        copyToRealmOrUpdate(objects);
    }
}
