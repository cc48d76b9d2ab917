/*
 * Carries out every MuezzinDao operation against the shared RoomDatabase. The constructor prepares
 * four reusable statement builders: an insert that ignores conflicting ids, a partial update from
 * MuezzinUpdate, a full-row update and a path-only update. Each write runs in its own transaction
 * after asserting that no suspending transaction is active. Reads map cursor rows into Muezzin
 * objects, using LiveData for the active list and coroutine execution for single-value queries.
 * Booleans are stored as 1 or 0, and a read treats any nonzero value as true.
 */
package ir.evsavia.razavi.view.azan.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import ir.evsavia.razavi.view.azan.model.Muezzin;
import ir.evsavia.razavi.view.azan.model.MuezzinUpdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MuezzinDao_Impl implements MuezzinDao {
  // The database that all statements compile against; also used to open transactions and reach the
  // invalidation tracker.
  private final RoomDatabase __db;

  // Compiles its INSERT once and reuses it for each row passed to insert.
  private final EntityInsertionAdapter<Muezzin> __insertionAdapterOfMuezzin;

  // Writes a MuezzinUpdate into the muezzin table, touching only the columns that type carries.
  private final EntityDeletionOrUpdateAdapter<MuezzinUpdate> __updateAdapterOfMuezzinUpdateAsMuezzin;

  // Writes every column of a Muezzin, matched by its id.
  private final EntityDeletionOrUpdateAdapter<Muezzin> __updateAdapterOfMuezzin;

  // One compiled statement shared across calls; each acquire must be paired with a release so the
  // statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePathMuezzin;

  // Only builds the statement adapters; no SQL is compiled until a method first uses one.
  public MuezzinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMuezzin = new EntityInsertionAdapter<Muezzin>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, Muezzin value) {
        statement.bindLong(1, value.getId());
        // A null text is bound as SQL NULL. Because the column is NOT NULL and the insert uses OR
        // IGNORE, SQLite skips that row silently rather than throwing.
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getSize() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSize());
        }
        if (value.getUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUrl());
        }
        final int _tmp;
        // Booleans are stored as integers, so selected=true binds 1 and false binds 0.
        _tmp = value.getSelected() ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (value.getPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getPath());
        }
        final int _tmp_1;
        _tmp_1 = value.getDefaultAzan() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getActive() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        statement.bindLong(9, value.getTime());
      }

      @Override
      public String createQuery() {
        // OR IGNORE: an entry whose id already exists leaves the stored row unchanged, and the
        // call still succeeds.
        return "INSERT OR IGNORE INTO `muezzin` (`id`,`title`,`size`,`url`,`selected`,`path`,`defaultAzan`,`active`,`time`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfMuezzinUpdateAsMuezzin = new EntityDeletionOrUpdateAdapter<MuezzinUpdate>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, MuezzinUpdate value) {
        // id is bound twice, at 1 for SET and at 7 for WHERE, so the row keeps its key.
        statement.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getSize() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSize());
        }
        if (value.getUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUrl());
        }
        // Here time comes before active, matching this statement's column order rather than the
        // table's.
        statement.bindLong(5, value.getTime());
        final int _tmp;
        _tmp = value.getActive() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, value.getId());
      }

      @Override
      public String createQuery() {
        // selected, path and defaultAzan are absent, so this update never changes them. OR IGNORE
        // skips a row whose update would break a constraint, such as a null title.
        return "UPDATE OR IGNORE `muezzin` SET `id` = ?,`title` = ?,`size` = ?,`url` = ?,`time` = ?,`active` = ? WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfMuezzin = new EntityDeletionOrUpdateAdapter<Muezzin>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, Muezzin value) {
        statement.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getSize() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSize());
        }
        if (value.getUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUrl());
        }
        final int _tmp;
        _tmp = value.getSelected() ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (value.getPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getPath());
        }
        final int _tmp_1;
        _tmp_1 = value.getDefaultAzan() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getActive() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        statement.bindLong(9, value.getTime());
        // Parameter 10 is the WHERE id. With UPDATE OR ABORT, a null text field throws a
        // constraint exception, and inside updateMuezzins that rolls back the whole batch.
        statement.bindLong(10, value.getId());
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `muezzin` SET `id` = ?,`title` = ?,`size` = ?,`url` = ?,`selected` = ?,`path` = ?,`defaultAzan` = ?,`active` = ?,`time` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfUpdatePathMuezzin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the path column of one row; a missing id updates nothing.
        final String _query = "update muezzin set path=? WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAllMuezzin(ArrayList<Muezzin> muezzin) {
    // Fails fast when called from within a suspending Room transaction, where this blocking write
    // must not run.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list, so the rows are written together and a thrown error
    // leaves none of them in place.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMuezzin.insert(muezzin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMuezzin(Muezzin muezzin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same insert as insertAllMuezzin, for a single row.
      __insertionAdapterOfMuezzin.insert(muezzin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<MuezzinUpdate> muezzin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns how many rows changed, but that count is dropped, so callers cannot
      // tell which ids matched.
      __updateAdapterOfMuezzinUpdateAsMuezzin.handleMultiple(muezzin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMuezzins(Muezzin[] muezzin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMuezzin.handleMultiple(muezzin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePathMuezzin(String path, int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens, and the finally block releases it even
    // if the update throws, so it returns to the shared pool.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePathMuezzin.acquire();
    // A null path would violate the NOT NULL column, and this statement has no OR IGNORE, so the
    // update throws.
    if (path == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, path);
    }
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePathMuezzin.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Muezzin>> getAllMuezzin() {
    // Only rows with active=1 are returned; inactive muezzins stay stored but hidden.
    final String _sql = "select `muezzin`.`id` AS `id`, `muezzin`.`title` AS `title`, `muezzin`.`size` AS `size`, `muezzin`.`url` AS `url`, `muezzin`.`selected` AS `selected`, `muezzin`.`path` AS `path`, `muezzin`.`defaultAzan` AS `defaultAzan`, `muezzin`.`active` AS `active`, `muezzin`.`time` AS `time` from muezzin WHERE active=1";
    // Acquired once and reused each time the LiveData re-runs the query, so it is released only in
    // finalize below, not after each call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing the muezzin table means any committed write to it re-runs call and emits a fresh
    // list. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"muezzin"}, false, new Callable<List<Muezzin>>() {
      @Override
      public List<Muezzin> call() throws Exception {
        // Runs on Room's query executor, not on the observer's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name once per run, and a missing column throws instead of
          // reading the wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfDefaultAzan = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAzan");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // Sized from the row count; an empty table yields an empty list, not null.
          final List<Muezzin> _result = new ArrayList<Muezzin>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Muezzin _item;
            _item = new Muezzin();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            _item.setSize(_tmpSize);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            // Any nonzero integer reads as true, so 1 and 2 both become true.
            _tmpSelected = _tmp != 0;
            _item.setSelected(_tmpSelected);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            _item.setPath(_tmpPath);
            final boolean _tmpDefaultAzan;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDefaultAzan);
            _tmpDefaultAzan = _tmp_1 != 0;
            _item.setDefaultAzan(_tmpDefaultAzan);
            final boolean _tmpActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_2 != 0;
            _item.setActive(_tmpActive);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays live for the next re-run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object selectedMuezzin(Continuation<? super Muezzin> $completion) {
    // There is no ORDER BY, so if several rows have selected=1, only the first one the cursor
    // returns is used.
    final String _sql = "select `muezzin`.`id` AS `id`, `muezzin`.`title` AS `title`, `muezzin`.`size` AS `size`, `muezzin`.`url` AS `url`, `muezzin`.`selected` AS `selected`, `muezzin`.`path` AS `path`, `muezzin`.`defaultAzan` AS `defaultAzan`, `muezzin`.`active` AS `active`, `muezzin`.`time` AS `time` from muezzin where selected=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the query off the caller's thread and suspends until it is done; the cancellation
    // signal aborts the query if the coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Muezzin>() {
      @Override
      public Muezzin call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfDefaultAzan = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAzan");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final Muezzin _result;
          // When no row is selected, the result is null rather than an exception.
          if (_cursor.moveToFirst()) {
            _result = new Muezzin();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            _result.setSize(_tmpSize);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _result.setUrl(_tmpUrl);
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            _result.setSelected(_tmpSelected);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            _result.setPath(_tmpPath);
            final boolean _tmpDefaultAzan;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDefaultAzan);
            _tmpDefaultAzan = _tmp_1 != 0;
            _result.setDefaultAzan(_tmpDefaultAzan);
            final boolean _tmpActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_2 != 0;
            _result.setActive(_tmpActive);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result.setTime(_tmpTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is used once, so it goes back to the pool right after the cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getMaxTimeMuezzin(Continuation<? super Long> $completion) {
    // An aggregate without GROUP BY yields one row even on an empty table, where MAX is NULL. For
    // example, times 5 and 9 give 9, and no rows give null.
    final String _sql = "SELECT MAX(time) FROM muezzin";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            // NULL is kept as null rather than read as 0, so an empty table can be told apart from
            // a maximum of 0.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // These queries use no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
