/*
 * Builds the Room-backed SQLite database that holds two tables, ChapterProperty and Quran, and
 * hands out their DAOs. createOpenHelper wires a RoomOpenHelper delegate into the configured
 * SQLite open helper factory. On a fresh file the delegate creates both tables plus
 * room_master_table. On every open it stores the database and starts invalidation tracking, and
 * during migration it checks the live schema against the expected column lists. The
 * InvalidationTracker watches both tables so the DAOs' LiveData queries re-run after writes, and
 * each DAO is created lazily, once per database object, sharing this database for transactions and
 * queries.
 */
package ir.evsavia.razavi.model.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.util.TableInfo;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import ir.evsavia.razavi.model.database.dao.ChapterPropertyDao;
import ir.evsavia.razavi.model.database.dao.ChapterPropertyDao_Impl;
import ir.evsavia.razavi.model.database.dao.QuranTextDao;
import ir.evsavia.razavi.model.database.dao.QuranTextDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class QuranDatabase_Impl extends QuranDatabase {
    /**
     * Set lazily by quranTextDao(); volatile so a thread that reads it outside the lock sees the
     * fully constructed DAO.
     */
    private volatile QuranTextDao _quranTextDao;

    /**
     * Set lazily by chapterPropertyDao(), with the same volatile visibility rule as the field
     * above.
     */
    private volatile ChapterPropertyDao _chapterPropertyDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 given to the delegate is the schema version; the open helper compares it with the
        // file's stored version to decide whether to create, migrate or recreate.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // time is NOT NULL DEFAULT 0, while active is NOT NULL with no default, so a raw
                // insert that omits active fails; the other columns accept NULL, and an INTEGER
                // primary key given NULL receives a fresh rowid.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ChapterProperty` (`id` INTEGER, `name` TEXT, `clean_name` TEXT, `nozol` TEXT, `verse` INTEGER, `descent` TEXT, `revel` INTEGER, `time` INTEGER NOT NULL DEFAULT 0, `active` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Quran follows the same pattern: nullable data columns, a NOT NULL time
                // defaulting to 0 and a NOT NULL active flag.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Quran` (`id` INTEGER, `arabic` TEXT, `chapter` INTEGER, `verse` INTEGER, `juz` INTEGER, `hizb` INTEGER, `page` INTEGER, `audio` TEXT, `translate` TEXT, `text_clean` TEXT, `time` INTEGER NOT NULL DEFAULT 0, `active` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash written here is the same string passed to RoomOpenHelper
                // below; Room reads it back on open and rejects a file whose stored hash differs,
                // so both strings must change together with any schema edit.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '929c23045d5413b8606e80f71e233bc3')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Called when the schema is recreated instead of migrated; it removes only the
                // data tables and leaves room_master_table, which createAllTables later overwrites
                // with INSERT OR REPLACE.
                _db.execSQL("DROP TABLE IF EXISTS `ChapterProperty`");
                _db.execSQL("DROP TABLE IF EXISTS `Quran`");
                // Registered callbacks are told of the destructive migration in list order, and
                // only after both tables are gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Forwards creation to each registered callback in list order; the null check
                // covers a database built without callbacks.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stored first so that the invalidation tracker setup and the callbacks that
                // follow work against this open connection through this object.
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
                // Clears any FTS sync triggers before migration steps run against the file.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares each table's expected shape with what TableInfo.read finds in the file and
            // returns on the first mismatch, putting both descriptions in the message.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsChapterProperty = new HashMap<String, TableInfo.Column>(9);
                // Column arguments are name, SQL type, not-null flag, primary key position (1 for
                // id, 0 elsewhere), default value and a created-from marker; for example time is
                // not-null with default "0", matching its CREATE TABLE.
                _columnsChapterProperty.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsChapterProperty.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsChapterProperty.put("clean_name", new TableInfo.Column("clean_name", "TEXT", false, 0, null, 1));
                _columnsChapterProperty.put("nozol", new TableInfo.Column("nozol", "TEXT", false, 0, null, 1));
                _columnsChapterProperty.put("verse", new TableInfo.Column("verse", "INTEGER", false, 0, null, 1));
                _columnsChapterProperty.put("descent", new TableInfo.Column("descent", "TEXT", false, 0, null, 1));
                _columnsChapterProperty.put("revel", new TableInfo.Column("revel", "INTEGER", false, 0, null, 1));
                _columnsChapterProperty.put("time", new TableInfo.Column("time", "INTEGER", true, 0, "0", 1));
                _columnsChapterProperty.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
                // Both sets are empty because neither table declares foreign keys or indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysChapterProperty = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChapterProperty = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChapterProperty = new TableInfo("ChapterProperty", _columnsChapterProperty, _foreignKeysChapterProperty, _indicesChapterProperty);
                final TableInfo _existingChapterProperty = TableInfo.read(_db, "ChapterProperty");
                // A mismatch returns at once, so the Quran table is checked only after
                // ChapterProperty passes.
                if (! _infoChapterProperty.equals(_existingChapterProperty)) {
                    return new RoomOpenHelper.ValidationResult(false, "ChapterProperty(ir.evsavia.razavi.model.database.models.ChapterProperty).\n"
                            + " Expected:\n" + _infoChapterProperty + "\n"
                            + " Found:\n" + _existingChapterProperty);
                }
                final HashMap<String, TableInfo.Column> _columnsQuran = new HashMap<String, TableInfo.Column>(12);
                _columnsQuran.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsQuran.put("arabic", new TableInfo.Column("arabic", "TEXT", false, 0, null, 1));
                _columnsQuran.put("chapter", new TableInfo.Column("chapter", "INTEGER", false, 0, null, 1));
                _columnsQuran.put("verse", new TableInfo.Column("verse", "INTEGER", false, 0, null, 1));
                _columnsQuran.put("juz", new TableInfo.Column("juz", "INTEGER", false, 0, null, 1));
                _columnsQuran.put("hizb", new TableInfo.Column("hizb", "INTEGER", false, 0, null, 1));
                _columnsQuran.put("page", new TableInfo.Column("page", "INTEGER", false, 0, null, 1));
                _columnsQuran.put("audio", new TableInfo.Column("audio", "TEXT", false, 0, null, 1));
                _columnsQuran.put("translate", new TableInfo.Column("translate", "TEXT", false, 0, null, 1));
                _columnsQuran.put("text_clean", new TableInfo.Column("text_clean", "TEXT", false, 0, null, 1));
                _columnsQuran.put("time", new TableInfo.Column("time", "INTEGER", true, 0, "0", 1));
                _columnsQuran.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuran = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuran = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuran = new TableInfo("Quran", _columnsQuran, _foreignKeysQuran, _indicesQuran);
                final TableInfo _existingQuran = TableInfo.read(_db, "Quran");
                if (! _infoQuran.equals(_existingQuran)) {
                    return new RoomOpenHelper.ValidationResult(false, "Quran(ir.evsavia.razavi.model.database.models.Quran).\n"
                            + " Expected:\n" + _infoQuran + "\n"
                            + " Found:\n" + _existingQuran);
                }
                // Reached only when both tables match their expected definitions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "929c23045d5413b8606e80f71e233bc3", "667769bf1ff69c0152799caf2d6a6aac");
        // The SQLite open helper takes the configured name and routes its lifecycle events to the
        // RoomOpenHelper above, whose delegate holds the table logic.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfig.name(configuration.name);
        _sqliteConfig.callback(_openHelper);
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig.build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Neither table has FTS shadow tables or views, so both maps are empty and only the two
        // named tables are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChapterProperty","Quran");
    }

    @Override
    public void clearAllTables() {
        // Deleting and vacuuming block, so calls from the main thread are rejected unless the
        // builder allowed them.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or, on an
            // exception, neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ChapterProperty`");
            _db.execSQL("DELETE FROM `Quran`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves pending pages into the main
            // file so VACUUM can rebuild it without freed pages; SQLite refuses VACUUM inside a
            // transaction, so it is skipped while an outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports;
        // ChapterPropertyDao_Impl reports an empty list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(QuranTextDao.class, QuranTextDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ChapterPropertyDao.class, ChapterPropertyDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    QuranTextDao quranTextDao() {
        // Double-checked locking: the unlocked read serves the common case, and the second check
        // inside the lock stops two threads from each creating a DAO.
        if (_quranTextDao != null) {
            return _quranTextDao;
        } else {
            synchronized(this) {
                if(_quranTextDao == null) {
                    _quranTextDao = new QuranTextDao_Impl(this);
                }
                return _quranTextDao;
            }
        }
    }

    @Override
    ChapterPropertyDao chapterPropertyDao() {
        // Same once-only lazy creation as quranTextDao(), locking on this database object.
        if (_chapterPropertyDao != null) {
            return _chapterPropertyDao;
        } else {
            synchronized(this) {
                if(_chapterPropertyDao == null) {
                    _chapterPropertyDao = new ChapterPropertyDao_Impl(this);
                }
                return _chapterPropertyDao;
            }
        }
    }
}
