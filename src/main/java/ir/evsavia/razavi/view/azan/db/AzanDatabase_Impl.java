/*
 * Implements the AzanDatabase schema for Room: it creates, drops, validates and tracks a single
 * muezzin table and hands out one shared DAO. createOpenHelper wires a RoomOpenHelper delegate
 * into the SQLite open helper. The delegate's onCreate, onOpen and dropAllTables hooks forward to
 * the callbacks registered on the builder, which is how AzanDatabase's seeding callback runs. The
 * invalidation tracker watches the muezzin table so LiveData queries re-run after writes.
 */
package ir.evsavia.razavi.view.azan.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.util.TableInfo;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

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
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 1 delegate; the two hash strings passed after it let the helper detect a stored
    // schema that does not match this one.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and id is the primary key, so a row with an existing id or a
        // null text field hits a constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `muezzin` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `size` TEXT NOT NULL, `url` TEXT NOT NULL, `selected` INTEGER NOT NULL, `path` TEXT NOT NULL, `defaultAzan` INTEGER NOT NULL, `active` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Records this schema's identity hash in the file so later opens can compare it against
        // the expected one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '88a976ca558c954eee23f351ddf90ac8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `muezzin`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Forwarding here is what runs the seeding callback added in AzanDatabase.getInstance when
        // the file is first created.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // The tracker is initialized on this connection before the registered onOpen callbacks
        // run, so writes they make are already tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMuezzin = new HashMap<String, TableInfo.Column>(9);
        // Column arguments start with name, type, NOT NULL and primary-key position: 1 marks id as
        // the first and only key column, and 0 means not part of the key.
        _columnsMuezzin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMuezzin.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsMuezzin.put("size", new TableInfo.Column("size", "TEXT", true, 0, null, 1));
        _columnsMuezzin.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsMuezzin.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
        _columnsMuezzin.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        _columnsMuezzin.put("defaultAzan", new TableInfo.Column("defaultAzan", "INTEGER", true, 0, null, 1));
        _columnsMuezzin.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsMuezzin.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMuezzin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMuezzin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMuezzin = new TableInfo("muezzin", _columnsMuezzin, _foreignKeysMuezzin, _indicesMuezzin);
        final TableInfo _existingMuezzin = TableInfo.read(_db, "muezzin");
        // Any difference in columns, types, nullability, keys or indices fails validation, and
        // Room then refuses to open the database with a message listing the expected and found
        // layouts.
        if (!_infoMuezzin.equals(_existingMuezzin)) {
          return new RoomOpenHelper.ValidationResult(false, "muezzin(ir.evsavia.razavi.view.azan.model.Muezzin).\n"
                  + " Expected:\n" + _infoMuezzin + "\n"
                  + " Found:\n" + _existingMuezzin);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "88a976ca558c954eee23f351ddf90ac8", "f1816d3dfb849691aa15d58b843c82dd");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "muezzin");
  }

  @Override
  public void clearAllTables() {
    // Blocking call: throws if invoked on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `muezzin`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends. The checkpoint flushes the write-ahead log into the file,
      // and VACUUM is skipped while an outer transaction is still open because SQLite cannot
      // vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to its converter list, which is empty, so no type converters are required.
    _typeConvertersMap.put(MuezzinDao.class, MuezzinDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public MuezzinDao muezzinDao() {
    // Double-checked creation: the unlocked read avoids the lock after the first call, and the
    // second check under the lock stops two threads from each building a DAO.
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
