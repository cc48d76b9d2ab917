package ir.evsavia.razavi.view.azan.db;

import androidx.room.f0;
import androidx.room.f1.g_2;
import androidx.room.m0;
import androidx.room.u0;
import androidx.room.w0;

import ir.evsavia.razavi.view.azan.db.dao.MuezzinDao;
import ir.evsavia.razavi.view.azan.db.dao.MuezzinDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AzanDatabase_Impl extends AzanDatabase {
  private volatile MuezzinDao _muezzinDao;

  @Override
  protected e.q.a.c createOpenHelper(f0 config) {
    final w0 _openCallback = new w0(config, new w0.a(1) {
      @Override
      public void createAllTables(e.q.a.b _db) {
        _db.A("CREATE TABLE IF NOT EXISTS `muezzin` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `size` TEXT NOT NULL, `url` TEXT NOT NULL, `selected` INTEGER NOT NULL, `path` TEXT NOT NULL, `defaultAzan` INTEGER NOT NULL, `active` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '88a976ca558c954eee23f351ddf90ac8')");
      }

      @Override
      public void dropAllTables(e.q.a.b _db) {
        _db.A("DROP TABLE IF EXISTS `muezzin`");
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
        final HashMap<String, g_2.a> _columnsMuezzin = new HashMap<String, g_2.a>(9);
        _columnsMuezzin.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsMuezzin.put("title", new g_2.a("title", "TEXT", true, 0, null, 1));
        _columnsMuezzin.put("size", new g_2.a("size", "TEXT", true, 0, null, 1));
        _columnsMuezzin.put("url", new g_2.a("url", "TEXT", true, 0, null, 1));
        _columnsMuezzin.put("selected", new g_2.a("selected", "INTEGER", true, 0, null, 1));
        _columnsMuezzin.put("path", new g_2.a("path", "TEXT", true, 0, null, 1));
        _columnsMuezzin.put("defaultAzan", new g_2.a("defaultAzan", "INTEGER", true, 0, null, 1));
        _columnsMuezzin.put("active", new g_2.a("active", "INTEGER", true, 0, null, 1));
        _columnsMuezzin.put("time", new g_2.a("time", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysMuezzin = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesMuezzin = new HashSet<g_2.d>(0);
        final g_2 _infoMuezzin = new g_2("muezzin", _columnsMuezzin, _foreignKeysMuezzin, _indicesMuezzin);
        final g_2 _existingMuezzin = g_2.a(_db, "muezzin");
        if (!_infoMuezzin.equals(_existingMuezzin)) {
          return new w0.b(false, "muezzin(ir.evsavia.razavi.view.azan.model.Muezzin).\n"
                  + " Expected:\n" + _infoMuezzin + "\n"
                  + " Found:\n" + _existingMuezzin);
        }
        return new w0.b(true, null);
      }
    }, "88a976ca558c954eee23f351ddf90ac8", "f1816d3dfb849691aa15d58b843c82dd");
    final e.q.a.c.b.a _sqliteConfigBuilder = e.q.a.c.b.a(config.b);
    _sqliteConfigBuilder.c(config.c);
    _sqliteConfigBuilder.b(_openCallback);
    final e.q.a.c.b _sqliteConfig = _sqliteConfigBuilder.a();
    final e.q.a.c _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected m0 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new m0(this, _shadowTablesMap, _viewTables, "muezzin");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final e.q.a.b _db = super.getOpenHelper().o0();
    try {
      super.beginTransaction();
      _db.A("DELETE FROM `muezzin`");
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
    _typeConvertersMap.put(MuezzinDao.class, MuezzinDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public MuezzinDao muezzinDao() {
    if (_muezzinDao != null) {
      return _muezzinDao;
    } else {
      synchronized(this) {
        if(_muezzinDao == null) {
          _muezzinDao = new MuezzinDao_Impl(this);
        }
        return _muezzinDao;
      }
    }
  }
}
