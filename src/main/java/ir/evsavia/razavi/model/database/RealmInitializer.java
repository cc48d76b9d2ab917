/*
 * Sets up Realm once per process with schema version 6 and a migration, makes that configuration
 * the global default, and hands out Realm instances built from it.
 */
package ir.evsavia.razavi.model.database;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmInitializer {
    /**
     * Created by the first getInstance call and reused by every later call.
     */
    private static RealmInitializer mInstance = null;
    private RealmConfiguration config;

    private RealmInitializer(Context context) {
        // Initialize Realm
        Realm.init(context);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // Schema version 6
        builder.schemaVersion(6L);
        builder.migration(new MyMigration());
        config = builder.build();
        // sets the default configuration globally
        Realm.setDefaultConfiguration(config);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the context passed on
     * later calls is ignored.
     */
    public static synchronized RealmInitializer getInstance(Context context) {
        if (mInstance == null)
            mInstance = new RealmInitializer(context);
        return mInstance;
    }

    /**
     * Deletes every object in one transaction; if commit is never reached, the finally block
     * cancels the open transaction before closing, so the Realm is never closed in the middle of a
     * write.
     */
    public void clean() {
        Realm r = getRealm();
        try {
            r.beginTransaction();
            r.deleteAll();
            r.commitTransaction();
        } finally {
            if (r.isInTransaction())
                r.cancelTransaction();
            r.close();
        }
    }

    /**
     * Each call returns a Realm reference that the caller must close, as clean() does.
     */
    public Realm getRealm() {
        return Realm.getInstance(config);
    }
}
