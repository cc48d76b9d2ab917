package ir.evsavia.razavi.model.database;

import androidx.room.f0;
import androidx.room.f1.g_2;
import androidx.room.m0;
import androidx.room.w0;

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
    private volatile QuranTextDao _quranTextDao;

    private volatile ChapterPropertyDao _chapterPropertyDao;

    @Override
    protected e.q.a.c createOpenHelper(f0 configuration) {
        final w0 _openHelper = new w0(configuration, new w0.a(2) {
            @Override
            public void createAllTables(e.q.a.b _db) {
                _db.A("CREATE TABLE IF NOT EXISTS `ChapterProperty` (`id` INTEGER, `name` TEXT, `clean_name` TEXT, `nozol` TEXT, `verse` INTEGER, `descent` TEXT, `revel` INTEGER, `time` INTEGER NOT NULL DEFAULT 0, `active` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.A("CREATE TABLE IF NOT EXISTS `Quran` (`id` INTEGER, `arabic` TEXT, `chapter` INTEGER, `verse` INTEGER, `juz` INTEGER, `hizb` INTEGER, `page` INTEGER, `audio` TEXT, `translate` TEXT, `text_clean` TEXT, `time` INTEGER NOT NULL DEFAULT 0, `active` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '929c23045d5413b8606e80f71e233bc3')");
            }

            @Override
            public void dropAllTables(e.q.a.b _db) {
                _db.A("DROP TABLE IF EXISTS `ChapterProperty`");
                _db.A("DROP TABLE IF EXISTS `Quran`");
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
                final HashMap<String, g_2.a> _columnsChapterProperty = new HashMap<String, g_2.a>(9);
                _columnsChapterProperty.put("id", new g_2.a("id", "INTEGER", false, 1, null, 1));
                _columnsChapterProperty.put("name", new g_2.a("name", "TEXT", false, 0, null, 1));
                _columnsChapterProperty.put("clean_name", new g_2.a("clean_name", "TEXT", false, 0, null, 1));
                _columnsChapterProperty.put("nozol", new g_2.a("nozol", "TEXT", false, 0, null, 1));
                _columnsChapterProperty.put("verse", new g_2.a("verse", "INTEGER", false, 0, null, 1));
                _columnsChapterProperty.put("descent", new g_2.a("descent", "TEXT", false, 0, null, 1));
                _columnsChapterProperty.put("revel", new g_2.a("revel", "INTEGER", false, 0, null, 1));
                _columnsChapterProperty.put("time", new g_2.a("time", "INTEGER", true, 0, "0", 1));
                _columnsChapterProperty.put("active", new g_2.a("active", "INTEGER", true, 0, null, 1));
                final HashSet<g_2.b> _foreignKeysChapterProperty = new HashSet<g_2.b>(0);
                final HashSet<g_2.d> _indicesChapterProperty = new HashSet<g_2.d>(0);
                final g_2 _infoChapterProperty = new g_2("ChapterProperty", _columnsChapterProperty, _foreignKeysChapterProperty, _indicesChapterProperty);
                final g_2 _existingChapterProperty = g_2.a(_db, "ChapterProperty");
                if (! _infoChapterProperty.equals(_existingChapterProperty)) {
                    return new w0.b(false, "ChapterProperty(ir.evsavia.razavi.model.database.models.ChapterProperty).\n"
                            + " Expected:\n" + _infoChapterProperty + "\n"
                            + " Found:\n" + _existingChapterProperty);
                }
                final HashMap<String, g_2.a> _columnsQuran = new HashMap<String, g_2.a>(12);
                _columnsQuran.put("id", new g_2.a("id", "INTEGER", false, 1, null, 1));
                _columnsQuran.put("arabic", new g_2.a("arabic", "TEXT", false, 0, null, 1));
                _columnsQuran.put("chapter", new g_2.a("chapter", "INTEGER", false, 0, null, 1));
                _columnsQuran.put("verse", new g_2.a("verse", "INTEGER", false, 0, null, 1));
                _columnsQuran.put("juz", new g_2.a("juz", "INTEGER", false, 0, null, 1));
                _columnsQuran.put("hizb", new g_2.a("hizb", "INTEGER", false, 0, null, 1));
                _columnsQuran.put("page", new g_2.a("page", "INTEGER", false, 0, null, 1));
                _columnsQuran.put("audio", new g_2.a("audio", "TEXT", false, 0, null, 1));
                _columnsQuran.put("translate", new g_2.a("translate", "TEXT", false, 0, null, 1));
                _columnsQuran.put("text_clean", new g_2.a("text_clean", "TEXT", false, 0, null, 1));
                _columnsQuran.put("time", new g_2.a("time", "INTEGER", true, 0, "0", 1));
                _columnsQuran.put("active", new g_2.a("active", "INTEGER", true, 0, null, 1));
                final HashSet<g_2.b> _foreignKeysQuran = new HashSet<g_2.b>(0);
                final HashSet<g_2.d> _indicesQuran = new HashSet<g_2.d>(0);
                final g_2 _infoQuran = new g_2("Quran", _columnsQuran, _foreignKeysQuran, _indicesQuran);
                final g_2 _existingQuran = g_2.a(_db, "Quran");
                if (! _infoQuran.equals(_existingQuran)) {
                    return new w0.b(false, "Quran(ir.evsavia.razavi.model.database.models.Quran).\n"
                            + " Expected:\n" + _infoQuran + "\n"
                            + " Found:\n" + _existingQuran);
                }
                return new w0.b(true, null);
            }
        }, "929c23045d5413b8606e80f71e233bc3", "667769bf1ff69c0152799caf2d6a6aac");
        final e.q.a.c.b.a _sqliteConfig = e.q.a.c.b.a(configuration.b);
        _sqliteConfig.c(configuration.c);
        _sqliteConfig.b(_openHelper);
        return configuration.a.a(_sqliteConfig.a());
    }

    @Override
    protected m0 createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new m0(this, _shadowTablesMap, _viewTables, "ChapterProperty","Quran");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final e.q.a.b _db = super.getOpenHelper().o0();
        try {
            super.beginTransaction();
            _db.A("DELETE FROM `ChapterProperty`");
            _db.A("DELETE FROM `Quran`");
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
        _typeConvertersMap.put(QuranTextDao.class, QuranTextDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ChapterPropertyDao.class, ChapterPropertyDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    QuranTextDao quranTextDao() {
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
