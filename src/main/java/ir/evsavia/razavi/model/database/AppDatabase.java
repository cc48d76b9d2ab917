/*
 * Defines the app's Room database over seven entity tables, builds it once as a lazily created
 * singleton, and keeps it current across schema versions. getDatabase registers a callback and
 * four migrations chained from version 1 to 5, so an old file upgrades step by step, while a fresh
 * database runs onCreate instead. Both the fresh path and the 1-to-2 migration call
 * fillHijriDates, so HijriMonth is seeded either way. The DAO accessors are abstract and
 * implemented by Room's generated subclass.
 */
package ir.evsavia.razavi.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import ir.evsavia.razavi.MyApplication;
import ir.evsavia.razavi.model.database.dao.CityDao;
import ir.evsavia.razavi.model.database.dao.HijriMonthDao;
import ir.evsavia.razavi.model.database.dao.OccasionDao;
import ir.evsavia.razavi.model.database.dao.PilgrimGuideDao;
import ir.evsavia.razavi.model.database.dao.ReminderDao;
import ir.evsavia.razavi.model.database.dao.ScheduleDao;
import ir.evsavia.razavi.model.database.dao.StateDao;
import ir.evsavia.razavi.model.database.models.City;
import ir.evsavia.razavi.model.database.models.HijriMonth;
import ir.evsavia.razavi.model.database.models.Occasion;
import ir.evsavia.razavi.model.database.models.PilgrimGuide;
import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.model.database.models.Schedule;
import ir.evsavia.razavi.model.database.models.State;
import ir.evsavia.razavi.model.preference.PrefSettings;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

//to update database you need do this
// 1-increase version number
// 2-make new migration, and add new one as to old one using .addMigrations()
// 3-in new migration add necessary statments for creating new things or altering existing
@Database(entities = {HijriMonth.class, PilgrimGuide.class, Occasion.class,
        Reminder.class, State.class, City.class, Schedule.class}, exportSchema = true,version = 5)
@TypeConverters(value = {Converters.class})
public abstract class AppDatabase extends RoomDatabase {
    // File name passed to Room.databaseBuilder.
    public static final String DB_NAME = "calendar";

    // Volatile so the double-checked lock in getDatabase publishes a fully built instance to other
    // threads.
    private static volatile AppDatabase instance;


    private static final int NUMBER_OF_THREADS = 4;
    // Shared static pool of NUMBER_OF_THREADS worker threads, visible within the package.
    static final ExecutorService databaseWriteExecutor =
        Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    abstract OccasionDao occasionDao();
    abstract ReminderDao reminderDao();
    abstract HijriMonthDao hijriMonthDao();
    abstract PilgrimGuideDao pilgrimGuideDao();
    abstract StateDao stateDao();
    abstract CityDao cityDao();
    abstract ScheduleDao scheduleDao();

    private static RoomDatabase.Callback callback = new RoomDatabase.Callback() {

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            super.onCreate(db);
            Log.i("database","Room Database Created");
            // Seeding here happens only when the file is first created; upgraded databases get the
            // same rows from MIGRATION_1_2.
            fillHijriDates(db);
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            super.onOpen(db);
            Log.i("database","Room Database Opened");

        }
    };

    // Writes five HijriMonth rows, one per year value, each with a comma-separated monthDays
    // string, passing 5 as the conflict-algorithm argument of insert.
    private static void fillHijriDates(SupportSQLiteDatabase db){
        // One ContentValues is reused: each pair of put calls overwrites both keys, so every
        // insert carries exactly the year and monthDays of that step.
        ContentValues contentValues = new ContentValues();

        contentValues.put("year",1441);
        contentValues.put("monthDays","29, 30, 29, 30, 30, 29, 30, 30, 29, 30, 29, 30");
        db.insert("HijriMonth",5,contentValues);

        contentValues.put("year",1442);
        contentValues.put("monthDays","29, 29, 30, 29, 30, 29, 30, 30, 30, 29, 30, 29");
        db.insert("HijriMonth",5,contentValues);

        contentValues.put("year",1443);
        contentValues.put("monthDays","30, 29, 29, 30, 29, 30, 29, 30, 30, 29, 30, 29");
        db.insert("HijriMonth",5,contentValues);

        contentValues.put("year",1444);
        contentValues.put("monthDays","30, 29, 29, 30, 29, 30, 29, 30, 30, 29, 30, 29");
        db.insert("HijriMonth",5,contentValues);

        contentValues.put("year",1445);
        contentValues.put("monthDays","30, 29, 29, 30, 29, 30, 29, 30, 30, 30, 29, 30");
        db.insert("HijriMonth",5,contentValues);

    }

    static AppDatabase getDatabase(final Context context){
        if(instance == null){
            // The unsynchronized check keeps later calls cheap, and the second check inside the
            // lock stops two threads that both saw null from building two databases.
            synchronized (AppDatabase.class){
                if(instance==null){
                    // Only the first caller's context reaches the builder.
                    Builder<AppDatabase> builder = Room.databaseBuilder(context,
                            AppDatabase.class,DB_NAME);
                    builder.addCallback(callback);
                    // Every step from 1 to 5 is registered so Room can chain them; a version-3
                    // file, for example, runs MIGRATION_3_4 and then MIGRATION_4_5.
                    builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5);
                    instance = builder.build();
                }
            }
        }
        return instance;
    }

    static final Migration MIGRATION_1_2 = new Migration(1,2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Creates the two tables of version 2 and seeds HijriMonth right away, since onCreate
            // does not run for an upgraded file.
            database.execSQL("CREATE TABLE IF NOT EXISTS HijriMonth " +
                    "(year INTEGER NOT NULL, monthDays TEXT, PRIMARY KEY (year))");
            database.execSQL("CREATE TABLE IF NOT EXISTS PilgrimGuide " +
                    "(id INTEGER NOT NULL, htmlCode TEXT, version INTEGER NOT NULL," +
                    " name TEXT, PRIMARY KEY (id))");
            fillHijriDates(database);
        }
    };

    //adds calendarAccountId to Reminder
    static final Migration MIGRATION_2_3 = new Migration(2,3) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The new column is nullable with no default, so existing reminders get NULL.
            database.execSQL("ALTER TABLE Reminder"
                    + " ADD calendarAccountId INTEGER");
        }
    };

    static final Migration MIGRATION_3_4 = new Migration(3,4) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Only empties PilgrimGuide; the schema is the same at versions 3 and 4.
            database.execSQL("DELETE FROM PilgrimGuide");
        }
    };

    static final Migration MIGRATION_4_5 = new Migration(4,5) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // NOT NULL needs the DEFAULT 1 for the ALTER to succeed on a table that may already
            // hold rows; those rows are then deleted anyway.
            database.execSQL("ALTER TABLE PilgrimGuide"
                    + " ADD active INTEGER NOT NULL DEFAULT 1");
            database.execSQL("DELETE FROM PilgrimGuide");
            // Zeroes eight last-update values in PrefSettings; any failure is only printed, so the
            // migration still completes.
            try {
                PrefSettings.getInstance(MyApplication.instance).putLastharamologyUpdate(0L);
                PrefSettings.getInstance(MyApplication.instance).putLasteskanUpdate(0L);
                PrefSettings.getInstance(MyApplication.instance).putLastguideUpdate(0L);
                PrefSettings.getInstance(MyApplication.instance).putLastrefahiUpdate(0L);
                PrefSettings.getInstance(MyApplication.instance).putLastfahangyUpdate(0L);
                PrefSettings.getInstance(MyApplication.instance).putLastinfoUpdate(0L);
                PrefSettings.getInstance(MyApplication.instance).putLastsuntoosUpdate(0L);
                PrefSettings.getInstance(MyApplication.instance).putLastdebateUpdate(0L);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

}
