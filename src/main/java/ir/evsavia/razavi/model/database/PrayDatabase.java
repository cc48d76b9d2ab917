/*
 * Holds one process-wide Room database for prayer and hadith data. It is opened lazily from a
 * bundled asset file and exposes two DAOs plus a shared executor to code in this package. Callers
 * must obtain the instance through getDatabase; the DAO accessors are implemented by
 * PrayDatabase_Impl.
 */
package ir.evsavia.razavi.model.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import ir.evsavia.razavi.model.database.dao.HadithVerseDao;
import ir.evsavia.razavi.model.database.dao.PrayersDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class PrayDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "PrayDatabase.db";

    abstract PrayersDao prayersDao();

    abstract HadithVerseDao hadithVerseDao();

    private static volatile PrayDatabase instance;

    private static final int NUMBER_OF_THREADS = 4;
    /**
     * Fixed pool of four threads, visible in this package, for running database writes off the
     * main thread.
     */
    static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    static PrayDatabase getDatabase(final Context context) {
        // Double-checked locking: the volatile read skips the lock once the database exists, and
        // the recheck stops two threads that both saw null from building two databases.
        if (instance == null) {
            synchronized (PrayDatabase.class) {
                if (instance == null) {

                    RoomDatabase.Builder builder = Room
                            .databaseBuilder(context,
                                    PrayDatabase.class, DATABASE_NAME);
                    // On first creation Room copies assets/database/PrayDatabase.db instead of
                    // starting with empty tables.
                    builder.createFromAsset("database/" + DATABASE_NAME);
                    builder.addCallback(callback);
                    // A version change with no matching migration drops and recreates the tables
                    // rather than failing to open.
                    builder.fallbackToDestructiveMigration();
                    // build on the raw Builder type returns RoomDatabase, hence the cast.
                    instance = (PrayDatabase) builder.build();
                }
            }
        }
        return instance;
    }

    /**
     * Assigned during class initialization, so it is already set when getDatabase passes it to the
     * builder.
     */
    private static RoomDatabase.Callback callback = new RoomDatabase.Callback() {
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            super.onCreate(db);
            Log.i("database", "Room Database Created");
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            super.onOpen(db);
            Log.i("database", "Room Database Opened");
        }
    };
}
