/*
 * Maps City objects to and from rows of the City table through Room. Writes go through one of two
 * prepared insert adapters, and each write runs in its own transaction that commits only if
 * setTransactionSuccessful runs before endTransaction. Reads bind their arguments, step through a
 * cursor and build a new City for each row, finding each column's index by its name. The two
 * LiveData reads keep their query object across runs, because Room's invalidation tracker calls
 * the same Callable again whenever the City table changes. The blocking read releases its query as
 * soon as it returns.
 */
package ir.evsavia.razavi.model.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import ir.evsavia.razavi.model.database.models.City;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CityDao_Impl implements CityDao {
  /**
   * Database that every query, transaction and LiveData here is bound to.
   */
  private final RoomDatabase __db;

  /**
   * Adapter for single-row inserts. Its statement uses ABORT, so a row that breaks a unique or key
   * constraint makes the insert throw instead of changing the table.
   */
  private final EntityInsertionAdapter<City> __insertionAdapterOfCity;

  /**
   * Adapter for the varargs insert. With REPLACE, a row that collides with an existing key deletes
   * the old row and writes the new one in its place.
   */
  private final EntityInsertionAdapter<City> __insertionAdapterOfCity_1;

  /**
   * Builds both insert adapters up front. Each one holds its SQL text and the order in which a
   * City's getters fill the five placeholders.
   */
  public CityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCity = new EntityInsertionAdapter<City>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `City` (`id`,`name`,`state_id`,`lat`,`lng`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, City value) {
        stmt.bindLong(1, value.getId());
        // Only name is checked for null before binding. The other four columns are bound straight
        // from their getters.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // state_id is bound as a long but read back with getInt in the queries below, so stored
        // values are expected to fit in an int.
        stmt.bindLong(3, value.getState_id());
        stmt.bindDouble(4, value.getLat());
        stmt.bindDouble(5, value.getLng());
      }
    };
    this.__insertionAdapterOfCity_1 = new EntityInsertionAdapter<City>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `City` (`id`,`name`,`state_id`,`lat`,`lng`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, City value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getState_id());
        stmt.bindDouble(4, value.getLat());
        stmt.bindDouble(5, value.getLng());
      }
    };
  }

  /**
   * Returns an empty list because no City column needs a type converter: every value binds as a
   * long, a double or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final City city) {
    // Fails fast when called inside a coroutine-based transaction, where this blocking call isn't
    // allowed. The check runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCity.insert(city);
      // Marks the transaction to commit. If the insert throws, this line is skipped and
      // endTransaction in the finally block rolls back the write.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final City... cities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array goes in within one transaction, so a failing row rolls back the earlier
      // rows of the same call. An empty array opens and commits a transaction that writes nothing.
      __insertionAdapterOfCity_1.insert(cities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<City>> getAllCities() {
    final String _sql = "SELECT `City`.`id` AS `id`, `City`.`name` AS `name`, `City`.`state_id` AS `state_id`, `City`.`lat` AS `lat`, `City`.`lng` AS `lng` FROM City";
    // Zero arguments, because the SQL has no placeholders. The statement is acquired once here and
    // reused by every run of the Callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs the Callable again each time the City table is invalidated and posts the fresh
    // list to active observers. The false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"City"}, false, new Callable<List<City>>() {
      @Override
      public List<City> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by column name once per run, so the loop reads by position. A
          // missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "state_id");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          // The list is presized to the row count. An empty table gives an empty list, never null.
          final List<City> _result = new ArrayList<City>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final City _item;
            _item = new City();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            _item.setState_id(_cursor.getInt(_cursorIndexOfStateId));
            _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
            _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays acquired because the next
          // invalidation runs this same Callable again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to Room's pool only when this Callable is garbage-collected,
        // which cannot happen while the LiveData still holds it.
        _statement.release();
      }
    });
  }

  @Override
  public List<City> getCities(final long state) {
    // Blocking lookup by state that maps rows the same way as getAllCities. When no row matches,
    // the result is an empty list.
    final String _sql = "SELECT * FROM City WHERE state_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    // Checked after binding but before the query runs, so a call from a coroutine transaction
    // fails without touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "state_id");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final List<City> _result = new ArrayList<City>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final City _item;
        _item = new City();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _item.setState_id(_cursor.getInt(_cursorIndexOfStateId));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData reads, this statement is used once, so it is released as soon as the
      // cursor closes.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<City>> getStateCities(final long stateId) {
    // Uses the same SQL as getCities, but the bound stateId is fixed for the life of the returned
    // LiveData. A different state needs a new call.
    final String _sql = "SELECT * FROM City WHERE state_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stateId);
    // Reruns on any change to the City table, even one to a different state, and posts the
    // refreshed list for this stateId.
    return __db.getInvalidationTracker().createLiveData(new String[]{"City"}, false, new Callable<List<City>>() {
      @Override
      public List<City> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "state_id");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final List<City> _result = new ArrayList<City>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final City _item;
            _item = new City();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            _item.setState_id(_cursor.getInt(_cursorIndexOfStateId));
            _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
            _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the Callable is collected, as in getAllCities, because every rerun
        // reuses the bound stateId.
        _statement.release();
      }
    });
  }
}
