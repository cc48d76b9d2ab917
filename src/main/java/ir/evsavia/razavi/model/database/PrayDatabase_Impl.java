package ir.evsavia.razavi.model.database;

import androidx.room.f0;
import androidx.room.f1.g_2;
import androidx.room.m0;
import androidx.room.u0;
import androidx.room.w0;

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
    private volatile PrayersDao _prayersDao;

    private volatile HadithVerseDao _hadithVerseDao;

    @Override
    protected e.q.a.c createOpenHelper(f0 configuration) {
        final w0 _openCallback = new w0(configuration, new w0.a(4) {
            @Override
            public void createAllTables(e.q.a.b _db) {
                _db.A("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER, `code` INTEGER NOT NULL, `name` TEXT, `parentCode` INTEGER, `image` TEXT, `time` INTEGER NOT NULL DEFAULT 0, `type` INTEGER NOT NULL DEFAULT 0, `active` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.A("CREATE TABLE IF NOT EXISTS `prayers` (`id` INTEGER, `arabic` TEXT, `translate` TEXT, `prayerOrder` INTEGER, `parentCode` INTEGER, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL DEFAULT 0, `active` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.A("CREATE TABLE IF NOT EXISTS `hadith_verse` (`id` INTEGER NOT NULL, `arabicText` TEXT, `persianText` TEXT, `source` TEXT, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `active` INTEGER NOT NULL, `bookmark` INTEGER NOT NULL, `narrator` TEXT, PRIMARY KEY(`id`))");
                _db.A("CREATE TABLE IF NOT EXISTS `calendarPrayer` (`id` INTEGER, `title` TEXT, `calendar` INTEGER, `position` INTEGER, `category` INTEGER, `dateValue` INTEGER, `mode` INTEGER, `description` TEXT, PRIMARY KEY(`id`))");
                _db.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'db378a940c765c73e4eb0831684a82fc')");
            }

            @Override
            public void dropAllTables(e.q.a.b _db) {
                _db.A("DROP TABLE IF EXISTS `categories`");
                _db.A("DROP TABLE IF EXISTS `prayers`");
                _db.A("DROP TABLE IF EXISTS `hadith_verse`");
                _db.A("DROP TABLE IF EXISTS `calendarPrayer`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(e.q.a.b _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(e.q.a.b _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(e.q.a.b _db) {
                androidx.room.f1.c.b(_db);
            }

            @Override
            public void onPostMigrate(e.q.a.b _db) {
            }

            @Override
            protected w0.b onValidateSchema(e.q.a.b _db) {
                final HashMap<String, g_2.a> _columnsCategories = new HashMap<String, g_2.a>(8);
                _columnsCategories.put("id", new g_2.a("id", "INTEGER", false, 1, null, 1));
                _columnsCategories.put("code", new g_2.a("code", "INTEGER", true, 0, null, 1));
                _columnsCategories.put("name", new g_2.a("name", "TEXT", false, 0, null, 1));
                _columnsCategories.put("parentCode", new g_2.a("parentCode", "INTEGER", false, 0, null, 1));
                _columnsCategories.put("image", new g_2.a("image", "TEXT", false, 0, null, 1));
                _columnsCategories.put("time", new g_2.a("time", "INTEGER", true, 0, "0", 1));
                _columnsCategories.put("type", new g_2.a("type", "INTEGER", true, 0, "0", 1));
                _columnsCategories.put("active", new g_2.a("active", "INTEGER", true, 0, null, 1));
                final HashSet<g_2.b> _foreignKeysCategories = new HashSet<g_2.b>(0);
                final HashSet<g_2.d> _indicesCategories = new HashSet<g_2.d>(0);
                final g_2 _infoCategories = new g_2("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
                final g_2 _existingCategories = g_2.a(_db, "categories");
                if (!_infoCategories.equals(_existingCategories)) {
                    return new w0.b(false, "categories(ir.evsavia.razavi.model.database.models.PrayersCategories).\n"
                            + " Expected:\n" + _infoCategories + "\n"
                            + " Found:\n" + _existingCategories);
                }
                final HashMap<String, g_2.a> _columnsPrayers = new HashMap<String, g_2.a>(8);
                _columnsPrayers.put("id", new g_2.a("id", "INTEGER", false, 1, null, 1));
                _columnsPrayers.put("arabic", new g_2.a("arabic", "TEXT", false, 0, null, 1));
                _columnsPrayers.put("translate", new g_2.a("translate", "TEXT", false, 0, null, 1));
                _columnsPrayers.put("prayerOrder", new g_2.a("prayerOrder", "INTEGER", false, 0, null, 1));
                _columnsPrayers.put("parentCode", new g_2.a("parentCode", "INTEGER", false, 0, null, 1));
                _columnsPrayers.put("time", new g_2.a("time", "INTEGER", true, 0, null, 1));
                _columnsPrayers.put("type", new g_2.a("type", "INTEGER", true, 0, "0", 1));
                _columnsPrayers.put("active", new g_2.a("active", "INTEGER", true, 0, null, 1));
                final HashSet<g_2.b> _foreignKeysPrayers = new HashSet<g_2.b>(0);
                final HashSet<g_2.d> _indicesPrayers = new HashSet<g_2.d>(0);
                final g_2 _infoPrayers = new g_2("prayers", _columnsPrayers, _foreignKeysPrayers, _indicesPrayers);
                final g_2 _existingPrayers = g_2.a(_db, "prayers");
                if (!_infoPrayers.equals(_existingPrayers)) {
                    return new w0.b(false, "prayers(ir.evsavia.razavi.model.database.models.prayers).\n"
                            + " Expected:\n" + _infoPrayers + "\n"
                            + " Found:\n" + _existingPrayers);
                }
                final HashMap<String, g_2.a> _columnsHadithVerse = new HashMap<String, g_2.a>(9);
                _columnsHadithVerse.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsHadithVerse.put("arabicText", new g_2.a("arabicText", "TEXT", false, 0, null, 1));
                _columnsHadithVerse.put("persianText", new g_2.a("persianText", "TEXT", false, 0, null, 1));
                _columnsHadithVerse.put("source", new g_2.a("source", "TEXT", false, 0, null, 1));
                _columnsHadithVerse.put("time", new g_2.a("time", "INTEGER", true, 0, null, 1));
                _columnsHadithVerse.put("type", new g_2.a("type", "INTEGER", true, 0, null, 1));
                _columnsHadithVerse.put("active", new g_2.a("active", "INTEGER", true, 0, null, 1));
                _columnsHadithVerse.put("bookmark", new g_2.a("bookmark", "INTEGER", true, 0, null, 1));
                _columnsHadithVerse.put("narrator", new g_2.a("narrator", "TEXT", false, 0, null, 1));
                final HashSet<g_2.b> _foreignKeysHadithVerse = new HashSet<g_2.b>(0);
                final HashSet<g_2.d> _indicesHadithVerse = new HashSet<g_2.d>(0);
                final g_2 _infoHadithVerse = new g_2("hadith_verse", _columnsHadithVerse, _foreignKeysHadithVerse, _indicesHadithVerse);
                final g_2 _existingHadithVerse = g_2.a(_db, "hadith_verse");
                if (!_infoHadithVerse.equals(_existingHadithVerse)) {
                    return new w0.b(false, "hadith_verse(ir.evsavia.razavi.model.database.hadithAndVerse.HadithVerse).\n"
                            + " Expected:\n" + _infoHadithVerse + "\n"
                            + " Found:\n" + _existingHadithVerse);
                }
                final HashMap<String, g_2.a> _columnsCalendarPrayer = new HashMap<String, g_2.a>(8);
                _columnsCalendarPrayer.put("id", new g_2.a("id", "INTEGER", false, 1, null, 1));
                _columnsCalendarPrayer.put("title", new g_2.a("title", "TEXT", false, 0, null, 1));
                _columnsCalendarPrayer.put("calendar", new g_2.a("calendar", "INTEGER", false, 0, null, 1));
                _columnsCalendarPrayer.put("position", new g_2.a("position", "INTEGER", false, 0, null, 1));
                _columnsCalendarPrayer.put("category", new g_2.a("category", "INTEGER", false, 0, null, 1));
                _columnsCalendarPrayer.put("dateValue", new g_2.a("dateValue", "INTEGER", false, 0, null, 1));
                _columnsCalendarPrayer.put("mode", new g_2.a("mode", "INTEGER", false, 0, null, 1));
                _columnsCalendarPrayer.put("description", new g_2.a("description", "TEXT", false, 0, null, 1));
                final HashSet<g_2.b> _foreignKeysCalendarPrayer = new HashSet<g_2.b>(0);
                final HashSet<g_2.d> _indicesCalendarPrayer = new HashSet<g_2.d>(0);
                final g_2 _infoCalendarPrayer = new g_2("calendarPrayer", _columnsCalendarPrayer, _foreignKeysCalendarPrayer, _indicesCalendarPrayer);
                final g_2 _existingCalendarPrayer = g_2.a(_db, "calendarPrayer");
                if (!_infoCalendarPrayer.equals(_existingCalendarPrayer)) {
                    return new w0.b(false, "calendarPrayer(ir.evsavia.razavi.model.database.models.calendarPrayer).\n"
                            + " Expected:\n" + _infoCalendarPrayer + "\n"
                            + " Found:\n" + _existingCalendarPrayer);
                }
                return new w0.b(true, null);
            }
        }, "db378a940c765c73e4eb0831684a82fc", "6c82cfb6b56ffbf4283cdea208a024f9");
        final e.q.a.c.b.a builder = e.q.a.c.b.a(configuration.b);
        builder.c(configuration.c);
        builder.b(_openCallback);
        final e.q.a.c.b _sqliteConfig = builder.a();
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    protected m0 createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new m0(this, _shadowTablesMap, _viewTables, "categories", "prayers", "hadith_verse", "calendarPrayer");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final e.q.a.b _db = super.getOpenHelper().o0();
        try {
            super.beginTransaction();
            _db.A("DELETE FROM `categories`");
            _db.A("DELETE FROM `prayers`");
            _db.A("DELETE FROM `hadith_verse`");
            _db.A("DELETE FROM `calendarPrayer`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.p0("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.O0()) {
                _db.A("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PrayersDao.class, PrayersDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(HadithVerseDao.class, HadithVerseDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    HadithVerseDao hadithVerseDao() {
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
