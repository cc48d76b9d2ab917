/*
 * Maps rows of the know_emam_reza_cat table to KnowEmamRezaCat objects and back, on top of a Room
 * database. Writes go through one insertion adapter built in the constructor, which binds the
 * seven fields of each object into an INSERT OR REPLACE statement, and insertAll runs the whole
 * list in a single transaction. Reads come in two forms: a LiveData list that Room's invalidation
 * tracker re-queries whenever this table changes, and suspending one-shot queries run through
 * CoroutinesRoom that return a single object, a count or a maximum. Each read that builds objects
 * looks up the same seven columns by name.
 */
package ir.evsavia.razavi.view.pilgrim_guide.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import ir.evsavia.razavi.model.database.models.KnowEmamRezaCat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class KnowEmamRezaCatDao_Impl implements KnowEmamRezaCatDao {
  /**
   * Owns every statement, transaction and cursor used here; the adapter and all queries share it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KnowEmamRezaCat> __insertionAdapterOfKnowEmamRezaCat;

  public KnowEmamRezaCatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once and reused by every insertAll call; with OR REPLACE, a row that clashes with an
    // existing one on a unique or primary key constraint replaces it instead of making the insert
    // fail.
    this.__insertionAdapterOfKnowEmamRezaCat = new EntityInsertionAdapter<KnowEmamRezaCat>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `know_emam_reza_cat` (`id`,`title`,`image`,`active`,`parent`,`type`,`time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KnowEmamRezaCat value) {
        stmt.bindLong(1, value.getId());
        // A null string is written as SQL NULL rather than skipped, so the placeholder positions
        // stay fixed.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage());
        }
        final int _tmp;
        // The boolean is stored as an integer, true as 1 and false as 0, which is the value the
        // active = 1 filter in the list query matches.
        _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getParent());
        stmt.bindLong(6, value.getType());
        stmt.bindLong(7, value.getTime());
      }
    };
  }

  @Override
  public void insertAll(final List<KnowEmamRezaCat> test) {
    // Fails fast when called from inside a suspending Room transaction, because this method opens
    // and closes its own blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list goes in as one batch: if any row throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back every row of it; an empty list commits nothing.
      __insertionAdapterOfKnowEmamRezaCat.insert(test);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<KnowEmamRezaCat>> getAllKnowEmamRezaCat(long parent) {
    final String _sql = "SELECT * from know_emam_reza_cat where active = 1 and parent=?";
    // Bound once here and reused on every refresh of the LiveData, so it is released in finalize
    // below instead of after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parent);
    // Re-runs the query each time a write such as insertAll invalidates know_emam_reza_cat; only
    // rows with active stored as 1 under the given parent are returned, and false means the query
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"know_emam_reza_cat"}, false, new Callable<List<KnowEmamRezaCat>>() {
      @Override
      public List<KnowEmamRezaCat> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, not position, and each lookup throws if the result lacks
          // that column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // Sized to the row count; no matching rows gives an empty list, never null.
          final List<KnowEmamRezaCat> _result = new ArrayList<KnowEmamRezaCat>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final KnowEmamRezaCat _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            // Any nonzero value reads as true, so 1 gives true and 0 gives false, mirroring how
            // bind writes it.
            _tmpActive = _tmp != 0;
            final long _tmpParent;
            _tmpParent = _cursor.getLong(_cursorIndexOfParent);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item = new KnowEmamRezaCat(_tmpId,_tmpTitle,_tmpImage,_tmpActive,_tmpParent,_tmpType,_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must stay alive for the next refresh.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement only once this callable is garbage collected, since every
        // refresh reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public Object getKnowEmamRezaCat(final long id,
      final Continuation<? super KnowEmamRezaCat> arg1) {
    final String _sql = "SELECT * from know_emam_reza_cat where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Lets the running query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The Object return and the trailing continuation are how a Kotlin suspending function looks
    // from Java; the found row, or null, reaches the caller through the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<KnowEmamRezaCat>() {
      @Override
      public KnowEmamRezaCat call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final KnowEmamRezaCat _result;
          // Only the first row is read; an id with no row gives null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final long _tmpParent;
            _tmpParent = _cursor.getLong(_cursorIndexOfParent);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result = new KnowEmamRezaCat(_tmpId,_tmpTitle,_tmpImage,_tmpActive,_tmpParent,_tmpType,_tmpTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement serves a single query, so it is released together with the cursor.
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object getKnowEmamRezaCatChildCount(final long parent,
      final Continuation<? super Integer> arg1) {
    // Counts every row under the parent, active or not, whereas the LiveData list keeps only rows
    // with active = 1.
    final String _sql = "SELECT count(*) from know_emam_reza_cat where parent=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parent);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) always yields exactly one row, so for a parent with no children the result is
          // 0 and the null branches are not reached.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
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
    }, arg1);
  }

  @Override
  public Object maxTime(final Continuation<? super Long> arg0) {
    // MAX over an empty table still returns one row whose value is NULL, so the result is null
    // rather than 0; with times 100 and 250 stored it is 250.
    final String _sql = "SELECT MAX(time) FROM know_emam_reza_cat";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            final Long _tmp;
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
    }, arg0);
  }

  /**
   * Empty because every column maps directly to a long, int, boolean or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
