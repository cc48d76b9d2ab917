/*
 * Concrete Room database driven by the TABLES array. The same rows produce the CREATE TABLE
 * statements, the expected schema that validation compares with the file, the invalidation
 * tracker's table list, and the tables that clearAllTables empties and dropAllTables removes.
 * createOpenHelper wires a RoomOpenHelper delegate whose callbacks Room calls when the file is
 * created, opened or migrated. The DAO getters lazily build one DAO per database instance.
 * Changing a table therefore means editing its TABLES row, which must still agree with the DAO
 * INSERT statements and the entity types.
 */
package ir.evsavia.razavi.view.pilgrim_guide.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ir.evsavia.razavi.view.pilgrim_guide.db.dao.KnowEmamRezaCatDao;
import ir.evsavia.razavi.view.pilgrim_guide.db.dao.KnowEmamRezaCatDao_Impl;
import ir.evsavia.razavi.view.pilgrim_guide.db.dao.KnowEmamRezaDao;
import ir.evsavia.razavi.view.pilgrim_guide.db.dao.KnowEmamRezaDao_Impl;
import ir.evsavia.razavi.view.pilgrim_guide.db.dao.MapCatDao;
import ir.evsavia.razavi.view.pilgrim_guide.db.dao.MapCatDao_Impl;
import ir.evsavia.razavi.view.pilgrim_guide.db.dao.PilgrimGuideCatDao;
import ir.evsavia.razavi.view.pilgrim_guide.db.dao.PilgrimGuideCatDao_Impl;
import ir.evsavia.razavi.view.pilgrim_guide.db.dao.PilgrimGuideMapInfoDao;
import ir.evsavia.razavi.view.pilgrim_guide.db.dao.PilgrimGuideMapInfoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Written by hand in the style of the other Room *_Impl files (Room's compiler is not run).
 * Tables follow the INSERT statements of the DAO _Impl files and the Kotlin entity types.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PilgrimGuideRoomDatabase_Impl extends PilgrimGuideRoomDatabase {
  /** table name, then "column TYPE NOT-NULL(1/0) PK-position" per column */
  private static final String[][] TABLES = {
      {"pilgrim_guide_map_info", "id INTEGER 1 1", "title TEXT 0 0", "content TEXT 0 0", "shortContent TEXT 0 0",
          "lat REAL 1 0", "longitude REAL 1 0", "mapType INTEGER 1 0", "pilgrimGuideCatId INTEGER 0 0",
          "mapCatId INTEGER 0 0", "showInMap INTEGER 1 0", "showInPilgrimGuide INTEGER 1 0",
          "hideButtonPilgrimGuide INTEGER 1 0", "layer TEXT 0 0", "fontSize REAL 1 0", "active INTEGER 1 0",
          "phone TEXT 0 0", "time INTEGER 1 0"},
      {"images", "id INTEGER 1 1", "url TEXT 0 0", "pilgrimGuideMapInfoId INTEGER 0 0", "active INTEGER 1 0",
          "time INTEGER 1 0"},
      {"pilgrim_guide_cat", "id INTEGER 1 1", "title TEXT 0 0", "image TEXT 0 0", "active INTEGER 1 0",
          "parent INTEGER 1 0", "time INTEGER 1 0"},
      {"map_cat", "id INTEGER 1 1", "title TEXT 0 0", "image TEXT 0 0", "selectedImage TEXT 0 0",
          "textName INTEGER 1 0", "main INTEGER 1 0", "expandable INTEGER 1 0", "active INTEGER 1 0",
          "time INTEGER 1 0", "showInList INTEGER 1 0"},
      {"know_emam_reza_cat", "id INTEGER 1 1", "title TEXT 0 0", "image TEXT 0 0", "active INTEGER 1 0",
          "parent INTEGER 1 0", "type INTEGER 1 0", "time INTEGER 1 0"},
      {"know_emam_reza", "id INTEGER 1 1", "title TEXT 0 0", "content TEXT 0 0", "shortContent TEXT 0 0",
          "knowEmamRezaCatId INTEGER 0 0", "active INTEGER 1 0", "time INTEGER 1 0"},
  };

  // Each DAO is created lazily, once per database instance, by its getter; volatile lets the
  // unlocked first read see a fully built DAO.
  private volatile PilgrimGuideMapInfoDao _pilgrimGuideMapInfoDao;

  private volatile PilgrimGuideCatDao _pilgrimGuideCatDao;

  private volatile MapCatDao _mapCatDao;

  private volatile KnowEmamRezaCatDao _knowEmamRezaCatDao;

  private volatile KnowEmamRezaDao _knowEmamRezaDao;

  // Builds a CREATE TABLE statement from one TABLES row. For example, the images row gives CREATE
  // TABLE IF NOT EXISTS `images` (`id` INTEGER NOT NULL, `url` TEXT, `pilgrimGuideMapInfoId`
  // INTEGER, `active` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`)).
  private static String createTableSql(String[] table) {
    final StringBuilder _sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(table[0]).append("` (");
    for (int _i = 1; _i < table.length; _i++) {
      // Entries are split on single spaces, so a column name or type cannot contain a space, and
      // each entry needs all four parts because expectedTableInfo reads the fourth.
      final String[] _col = table[_i].split(" ");
      _sql.append('`').append(_col[0]).append("` ").append(_col[1]).append("1".equals(_col[2]) ? " NOT NULL" : "").append(", ");
    }
    // The key is always `id`; the PK-position field is read only by expectedTableInfo, so each
    // row's id entry needs position 1 and every other column 0 for validation to match.
    return _sql.append("PRIMARY KEY(`id`))").toString();
  }

  // Builds the schema Room expects for one row, which onValidateSchema compares with what
  // TableInfo.read finds in the file. For "id INTEGER 1 1" it yields column id, type INTEGER, not
  // null, primary key position 1, and no default value.
  private static TableInfo expectedTableInfo(String[] table) {
    final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(table.length - 1);
    for (int _i = 1; _i < table.length; _i++) {
      final String[] _col = table[_i].split(" ");
      _columns.put(_col[0], new TableInfo.Column(_col[0], _col[1], "1".equals(_col[2]), Integer.parseInt(_col[3]), null, TableInfo.CREATED_FROM_ENTITY));
    }
    // No foreign keys or indices are expected, which matches the plain CREATE TABLE built above.
    return new TableInfo(table[0], _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 matches the @Database version. When the file has another version and no migration
    // exists, the destructive fallback set in getDatabase drops and recreates the tables through
    // the callbacks below.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        for (String[] _table : TABLES) {
          _db.execSQL(createTableSql(_table));
        }
        // Room keeps the identity hash in row 42 and compares it on later opens with the hash
        // passed at the end of this delegate, so this literal and those arguments must change
        // together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'pilgrim_guide_1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops every table named in TABLES, then tells each registered callback that a
        // destructive migration erased the data.
        for (String[] _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table[0] + "`");
        }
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
        // The open database is stored and the invalidation tracker is set up before any registered
        // callback runs, so callbacks can already query.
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
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Checks the tables in TABLES order and stops at the first whose columns differ. It
        // returns a message with the expected and found schema, and Room then refuses to open the
        // database.
        for (String[] _table : TABLES) {
          final TableInfo _info = expectedTableInfo(_table);
          final TableInfo _existing = TableInfo.read(_db, _table[0]);
          if (!_info.equals(_existing)) {
            return new RoomOpenHelper.ValidationResult(false, _table[0] + ".\n"
                    + " Expected:\n" + _info + "\n"
                    + " Found:\n" + _existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "pilgrim_guide_1", "pilgrim_guide_1");
    // The helper built by the configured factory opens the file under the builder's name and
    // routes its lifecycle events to the RoomOpenHelper above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
    // The tracker's table names come from TABLES in order; there are no shadow tables or views, so
    // both maps stay empty.
    final String[] _tableNames = new String[TABLES.length];
    for (int _i = 0; _i < TABLES.length; _i++) {
      _tableNames[_i] = TABLES[_i][0];
    }
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, _tableNames);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread. All deletes run in one transaction, so a failure
    // leaves every table as it was.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String[] _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table[0] + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded. The full WAL checkpoint moves the changes into
      // the main file, and VACUUM runs only when no outer transaction is still open, because
      // SQLite cannot vacuum inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converter classes its _Impl reports as required; Room
    // matches these against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PilgrimGuideMapInfoDao.class, PilgrimGuideMapInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PilgrimGuideCatDao.class, PilgrimGuideCatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MapCatDao.class, MapCatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(KnowEmamRezaCatDao.class, KnowEmamRezaCatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(KnowEmamRezaDao.class, KnowEmamRezaDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PilgrimGuideMapInfoDao pilgrimGuideMapInfoDao() {
    // Double-checked lazy creation, repeated by the other getters. The unlocked read serves the
    // common case, and the check inside synchronized(this) keeps two threads from each building a
    // DAO.
    if (_pilgrimGuideMapInfoDao != null) {
      return _pilgrimGuideMapInfoDao;
    } else {
      synchronized(this) {
        if(_pilgrimGuideMapInfoDao == null) {
          _pilgrimGuideMapInfoDao = new PilgrimGuideMapInfoDao_Impl(this);
        }
        return _pilgrimGuideMapInfoDao;
      }
    }
  }

  @Override
  public PilgrimGuideCatDao pilgrimGuideCatDao() {
    if (_pilgrimGuideCatDao != null) {
      return _pilgrimGuideCatDao;
    } else {
      synchronized(this) {
        if(_pilgrimGuideCatDao == null) {
          _pilgrimGuideCatDao = new PilgrimGuideCatDao_Impl(this);
        }
        return _pilgrimGuideCatDao;
      }
    }
  }

  @Override
  public MapCatDao mapCatDao() {
    if (_mapCatDao != null) {
      return _mapCatDao;
    } else {
      synchronized(this) {
        if(_mapCatDao == null) {
          _mapCatDao = new MapCatDao_Impl(this);
        }
        return _mapCatDao;
      }
    }
  }

  @Override
  public KnowEmamRezaCatDao knowEmamRezaCatDao() {
    if (_knowEmamRezaCatDao != null) {
      return _knowEmamRezaCatDao;
    } else {
      synchronized(this) {
        if(_knowEmamRezaCatDao == null) {
          _knowEmamRezaCatDao = new KnowEmamRezaCatDao_Impl(this);
        }
        return _knowEmamRezaCatDao;
      }
    }
  }

  @Override
  public KnowEmamRezaDao knowEmamRezaDao() {
    if (_knowEmamRezaDao != null) {
      return _knowEmamRezaDao;
    } else {
      synchronized(this) {
        if(_knowEmamRezaDao == null) {
          _knowEmamRezaDao = new KnowEmamRezaDao_Impl(this);
        }
        return _knowEmamRezaDao;
      }
    }
  }
}
