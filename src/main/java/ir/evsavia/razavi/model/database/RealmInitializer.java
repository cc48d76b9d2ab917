package ir.evsavia.razavi.model.database;

import android.content.Context;

import io.realm.o;
import io.realm.r;

public class RealmInitializer {
    private static RealmInitializer mInstance = null;
    private r config;

    private RealmInitializer(Context context) {
        // Initialize Realm
        o.E(context);
        r.a builder = new r.a();
        // Schema version 6
        builder.d(6L);
        builder.c(new MyMigration());
        config = builder.a();
        // sets the default configuration globally
        o.K(config);
    }

    public static synchronized RealmInitializer getInstance(Context context) {
        if (mInstance == null)
            mInstance = new RealmInitializer(context);
        return mInstance;
    }

    public void clean() {
        o r = getRealm();
        r.beginTransaction();
        r.e();
        r.c();
    }

    public o getRealm() {
        return o.C(config);
    }
}
