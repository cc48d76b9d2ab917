/*
 * Concrete Room database behind PrayDatabase: it defines a four-table schema at version 4 and
 * tells Room how to create, drop, open and validate those tables. createOpenHelper wraps these
 * steps in a RoomOpenHelper and hands it to the SQLite open helper, so they run when the file is
 * first opened. The invalidation tracker watches the same four tables, and the two DAO getters
 * lazily build one DAO per database instance.
 */
package ir.evsavia.razavi.model.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.util.TableInfo;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import ir.evsavia.razavi.model.database.dao.HadithVerseDao;
import ir.evsavia.razavi.model.database.dao.HadithVerseDao_Impl;
import ir.evsavia.razavi.model.database.dao.PrayersDao;
import ir.evsavia.razavi.model.database.dao.PrayersDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrayDatabase_Impl extends PrayDatabase {
    // Built on first use by prayersDao; volatile so that a DAO assigned by one thread is seen by
    // other threads without taking the lock.
    private volatile PrayersDao _prayersDao;

    private volatile HadithVerseDao _hadithVerseDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 4 is the schema version; the two strings closing this call are the identity and
        // legacy hashes that RoomOpenHelper compares with the value stored in room_master_table,
        // which lets it detect a schema change made without a version change.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The id columns here lack NOT NULL and are declared INTEGER PRIMARY KEY, which
                // makes them SQLite rowid aliases, so inserting a null id lets SQLite assign one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER, `code` INTEGER NOT NULL, `name` TEXT, `parentCode` INTEGER, `image` TEXT, `time` INTEGER NOT NULL DEFAULT 0, `type` INTEGER NOT NULL DEFAULT 0, `active` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `prayers` (`id` INTEGER, `arabic` TEXT, `translate` TEXT, `prayerOrder` INTEGER, `parentCode` INTEGER, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL DEFAULT 0, `active` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `hadith_verse` (`id` INTEGER NOT NULL, `arabicText` TEXT, `persianText` TEXT, `source` TEXT, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `active` INTEGER NOT NULL, `bookmark` INTEGER NOT NULL, `narrator` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `calendarPrayer` (`id` INTEGER, `title` TEXT, `calendar` INTEGER, `position` INTEGER, `category` INTEGER, `dateValue` INTEGER, `mode` INTEGER, `description` TEXT, PRIMARY KEY(`id`))");
                // Writes the identity hash as a single row under a fixed id; INSERT OR REPLACE
                // keeps it at one row when this runs again after a destructive drop.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'db378a940c765c73e4eb0831684a82fc')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the four entity tables are dropped; room_master_table is kept and its row
                // is rewritten when the tables are recreated.
                _db.execSQL("DROP TABLE IF EXISTS `categories`");
                _db.execSQL("DROP TABLE IF EXISTS `prayers`");
                _db.execSQL("DROP TABLE IF EXISTS `hadith_verse`");
                _db.execSQL("DROP TABLE IF EXISTS `calendarPrayer`");
                // mCallbacks holds callbacks added through the builder, such as PrayDatabase's
                // logging one, and may be null, hence the check.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored before the tracker is initialized and before callbacks run,
                // so both see an open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears Room's FTS sync triggers before any migration step runs.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column gives the name, SQL type, NOT NULL flag, primary-key position (0
                // when not part of the key) and default text. For example, time is INTEGER NOT
                // NULL DEFAULT 0, giving (true, 0, "0"), and id is nullable key column 1, giving
                // (false, 1, null).
                final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(8);
                _columnsCategories.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsCategories.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, 1));
                _columnsCategories.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsCategories.put("parentCode", new TableInfo.Column("parentCode", "INTEGER", false, 0, null, 1));
                _columnsCategories.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsCategories.put("time", new TableInfo.Column("time", "INTEGER", true, 0, "0", 1));
                _columnsCategories.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "0", 1));
                _columnsCategories.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
                // Reads the actual columns, foreign keys and indices of the table from the open
                // file, so an asset-copied or migrated file is held to the same layout.
                final TableInfo _existingCategories = TableInfo.read(_db, "categories");
                // The first table that differs ends the check; the message names the table, its
                // mapped class and both layouts, and opening the database then fails with that
                // text.
                if (!_infoCategories.equals(_existingCategories)) {
                    return new RoomOpenHelper.ValidationResult(false, "categories(ir.evsavia.razavi.model.database.models.PrayersCategories).\n"
                            + " Expected:\n" + _infoCategories + "\n"
                            + " Found:\n" + _existingCategories);
                }
                final HashMap<String, TableInfo.Column> _columnsPrayers = new HashMap<String, TableInfo.Column>(8);
                _columnsPrayers.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsPrayers.put("arabic", new TableInfo.Column("arabic", "TEXT", false, 0, null, 1));
                _columnsPrayers.put("translate", new TableInfo.Column("translate", "TEXT", false, 0, null, 1));
                _columnsPrayers.put("prayerOrder", new TableInfo.Column("prayerOrder", "INTEGER", false, 0, null, 1));
                _columnsPrayers.put("parentCode", new TableInfo.Column("parentCode", "INTEGER", false, 0, null, 1));
                // Unlike categories.time, prayers.time has no default, so an insert that omits it
                // breaks the NOT NULL rule.
                _columnsPrayers.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsPrayers.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "0", 1));
                _columnsPrayers.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPrayers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPrayers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPrayers = new TableInfo("prayers", _columnsPrayers, _foreignKeysPrayers, _indicesPrayers);
                final TableInfo _existingPrayers = TableInfo.read(_db, "prayers");
                if (!_infoPrayers.equals(_existingPrayers)) {
                    return new RoomOpenHelper.ValidationResult(false, "prayers(ir.evsavia.razavi.model.database.models.prayers).\n"
                            + " Expected:\n" + _infoPrayers + "\n"
                            + " Found:\n" + _existingPrayers);
                }
                final HashMap<String, TableInfo.Column> _columnsHadithVerse = new HashMap<String, TableInfo.Column>(9);
                // hadith_verse is the only one of the four tables whose id is declared NOT NULL,
                // so this expected column carries true.
                _columnsHadithVerse.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsHadithVerse.put("arabicText", new TableInfo.Column("arabicText", "TEXT", false, 0, null, 1));
                _columnsHadithVerse.put("persianText", new TableInfo.Column("persianText", "TEXT", false, 0, null, 1));
                _columnsHadithVerse.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
                _columnsHadithVerse.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsHadithVerse.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsHadithVerse.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
                _columnsHadithVerse.put("bookmark", new TableInfo.Column("bookmark", "INTEGER", true, 0, null, 1));
                _columnsHadithVerse.put("narrator", new TableInfo.Column("narrator", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHadithVerse = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHadithVerse = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHadithVerse = new TableInfo("hadith_verse", _columnsHadithVerse, _foreignKeysHadithVerse, _indicesHadithVerse);
                final TableInfo _existingHadithVerse = TableInfo.read(_db, "hadith_verse");
                if (!_infoHadithVerse.equals(_existingHadithVerse)) {
                    return new RoomOpenHelper.ValidationResult(false, "hadith_verse(ir.evsavia.razavi.model.database.hadithAndVerse.HadithVerse).\n"
                            + " Expected:\n" + _infoHadithVerse + "\n"
                            + " Found:\n" + _existingHadithVerse);
                }
                // Every calendarPrayer column is nullable, the key included, so every flag below
                // is false.
                final HashMap<String, TableInfo.Column> _columnsCalendarPrayer = new HashMap<String, TableInfo.Column>(8);
                _columnsCalendarPrayer.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsCalendarPrayer.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsCalendarPrayer.put("calendar", new TableInfo.Column("calendar", "INTEGER", false, 0, null, 1));
                _columnsCalendarPrayer.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, 1));
                _columnsCalendarPrayer.put("category", new TableInfo.Column("category", "INTEGER", false, 0, null, 1));
                _columnsCalendarPrayer.put("dateValue", new TableInfo.Column("dateValue", "INTEGER", false, 0, null, 1));
                _columnsCalendarPrayer.put("mode", new TableInfo.Column("mode", "INTEGER", false, 0, null, 1));
                _columnsCalendarPrayer.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarPrayer = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCalendarPrayer = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCalendarPrayer = new TableInfo("calendarPrayer", _columnsCalendarPrayer, _foreignKeysCalendarPrayer, _indicesCalendarPrayer);
                final TableInfo _existingCalendarPrayer = TableInfo.read(_db, "calendarPrayer");
                if (!_infoCalendarPrayer.equals(_existingCalendarPrayer)) {
                    return new RoomOpenHelper.ValidationResult(false, "calendarPrayer(ir.evsavia.razavi.model.database.models.calendarPrayer).\n"
                            + " Expected:\n" + _infoCalendarPrayer + "\n"
                            + " Found:\n" + _existingCalendarPrayer);
                }
                // All four tables matched their expected layout.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "db378a940c765c73e4eb0831684a82fc", "6c82cfb6b56ffbf4283cdea208a024f9");
        // The RoomOpenHelper is installed as the SQLite callback, so create, upgrade and open
        // events reach the delegate above; the helper factory comes from the builder
        // configuration.
        final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = builder.build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Writes to these four tables notify Room observers; there are no FTS shadow tables or
        // views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "categories", "prayers", "hadith_verse", "calendarPrayer");
    }

    @Override
    public void clearAllTables() {
        // Fails when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The four DELETEs commit together or not at all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `categories`");
            _db.execSQL("DELETE FROM `prayers`");
            _db.execSQL("DELETE FROM `hadith_verse`");
            _db.execSQL("DELETE FROM `calendarPrayer`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves the changes into the main
            // file; the returned cursor is closed straight away.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open; otherwise it compacts the file after the deletes.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO to the converter classes its implementation needs, so Room can check them
        // against converters given to the builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PrayersDao.class, PrayersDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(HadithVerseDao.class, HadithVerseDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    HadithVerseDao hadithVerseDao() {
        // Volatile fast path without locking; the recheck under this instance's lock keeps one DAO
        // per database even when threads race. prayersDao follows the same pattern.
        if (_hadithVerseDao != null) {
            return _hadithVerseDao;
        } else {
            synchronized (this) {
                if (_hadithVerseDao == null) {
                    _hadithVerseDao = new HadithVerseDao_Impl(this);
                }
                return _hadithVerseDao;
            }
        }
    }

    @Override
    PrayersDao prayersDao() {
        if (_prayersDao != null) {
            return _prayersDao;
        } else {
            synchronized (this) {
                if (_prayersDao == null) {
                    _prayersDao = new PrayersDao_Impl(this);
                }
                return _prayersDao;
            }
        }
    }
}
