/*
 * Maps rows of the know_emam_reza table to KnowEmamReza objects and also reads the
 * know_emam_reza_cat table into KnowEmamRezaCat objects, all through one Room database. Inserts go
 * through an INSERT OR REPLACE adapter, and insertAll writes a whole list in one transaction. Two
 * reads return LiveData, each tied through Room's invalidation tracker to the one table it
 * queries, so a write to that table re-runs it; the rest are suspending one-shot queries run
 * through CoroutinesRoom that return one object, a count or a maximum. The category queries here
 * read the same columns as those in KnowEmamRezaCatDao_Impl, so both must follow the
 * know_emam_reza_cat schema.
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

import ir.evsavia.razavi.model.database.models.KnowEmamReza;
import ir.evsavia.razavi.model.database.models.KnowEmamRezaCat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class KnowEmamRezaDao_Impl implements KnowEmamRezaDao {
  /**
   * Shared by the insertion adapter and every query below; all statements and transactions run
   * against it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KnowEmamReza> __insertionAdapterOfKnowEmamReza;

  public KnowEmamRezaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Created once and reused for each batch; a row that clashes with an existing one on a unique
    // or primary key constraint is replaced rather than rejected.
    this.__insertionAdapterOfKnowEmamReza = new EntityInsertionAdapter<KnowEmamReza>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `know_emam_reza` (`id`,`title`,`content`,`shortContent`,`knowEmamRezaCatId`,`active`,`time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KnowEmamReza value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getShortContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShortContent());
        }
        // The category id is a nullable Long, written as SQL NULL when absent; such rows never
        // match the knowEmamRezaCatId = ? queries below, because NULL compared with any number is
        // not true.
        if (value.getKnowEmamRezaCatId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getKnowEmamRezaCatId());
        }
        final int _tmp;
        // Stored as 1 or 0, the values the active=1 filters compare against.
        _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getTime());
      }
    };
  }

  @Override
  public void insertAll(final List<KnowEmamReza> test) {
    // Fails fast when called inside a suspending Room transaction, since this method runs its own
    // blocking transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any row of the list throws, setTransactionSuccessful is skipped and endTransaction
      // rolls back the whole batch; an empty list writes nothing.
      __insertionAdapterOfKnowEmamReza.insert(test);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<KnowEmamRezaCat>> getAllKnowEmamRezaCat(long parent) {
    // Lists the active categories under one parent, read from the category table rather than from
    // know_emam_reza.
    final String _sql = "SELECT * from know_emam_reza_cat where active = 1 and parent=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parent);
    // Watches only know_emam_reza_cat, so inserts through this DAO's insertAll into know_emam_reza
    // do not refresh this list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"know_emam_reza_cat"}, false, new Callable<List<KnowEmamRezaCat>>() {
      @Override
      public List<KnowEmamRezaCat> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column is found by name and the lookup throws if the result lacks it, so the
          // table must keep all seven columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // Presized to the row count; with no rows the observer receives an empty list.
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
            // Any nonzero stored value becomes true.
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
          // The cursor closes per run while the statement stays open for later refreshes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is garbage collected, because every refresh reuses the
        // same bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<KnowEmamReza>> getKnowEmamLive(long cat) {
    // Returns only active items of one category; items whose category id is NULL are never
    // included.
    final String _sql = "SELECT * from know_emam_reza where knowEmamRezaCatId = ? and active=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cat);
    // Watches know_emam_reza, so every insertAll through this DAO re-runs this query and pushes a
    // fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"know_emam_reza"}, false, new Callable<List<KnowEmamReza>>() {
      @Override
      public List<KnowEmamReza> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
          final int _cursorIndexOfKnowEmamRezaCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "knowEmamRezaCatId");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final List<KnowEmamReza> _result = new ArrayList<KnowEmamReza>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final KnowEmamReza _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpShortContent;
            if (_cursor.isNull(_cursorIndexOfShortContent)) {
              _tmpShortContent = null;
            } else {
              _tmpShortContent = _cursor.getString(_cursorIndexOfShortContent);
            }
            // Read as a boxed Long so that a NULL category id stays null instead of becoming 0.
            final Long _tmpKnowEmamRezaCatId;
            if (_cursor.isNull(_cursorIndexOfKnowEmamRezaCatId)) {
              _tmpKnowEmamRezaCatId = null;
            } else {
              _tmpKnowEmamRezaCatId = _cursor.getLong(_cursorIndexOfKnowEmamRezaCatId);
            }
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item = new KnowEmamReza(_tmpId,_tmpTitle,_tmpContent,_tmpShortContent,_tmpKnowEmamRezaCatId,_tmpActive,_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Frees the shared statement once the LiveData's callable is no longer reachable, not
        // after each refresh.
        _statement.release();
      }
    });
  }

  @Override
  public Object knowEmamByParentId(final long cat,
      final Continuation<? super KnowEmamReza> arg1) {
    // Has no active filter and no ORDER BY, so inactive rows count too and, when several items
    // share the category, which one comes back is up to SQLite.
    final String _sql = "SELECT * from know_emam_reza where knowEmamRezaCatId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cat);
    // Allows the running query to be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The Object return and the trailing continuation are the Java form of a Kotlin suspending
    // function; the item, or null, reaches the caller through the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<KnowEmamReza>() {
      @Override
      public KnowEmamReza call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfShortContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shortContent");
          final int _cursorIndexOfKnowEmamRezaCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "knowEmamRezaCatId");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final KnowEmamReza _result;
          // Only the first row is turned into an object; a category with no items gives null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpShortContent;
            if (_cursor.isNull(_cursorIndexOfShortContent)) {
              _tmpShortContent = null;
            } else {
              _tmpShortContent = _cursor.getString(_cursorIndexOfShortContent);
            }
            final Long _tmpKnowEmamRezaCatId;
            if (_cursor.isNull(_cursorIndexOfKnowEmamRezaCatId)) {
              _tmpKnowEmamRezaCatId = null;
            } else {
              _tmpKnowEmamRezaCatId = _cursor.getLong(_cursorIndexOfKnowEmamRezaCatId);
            }
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result = new KnowEmamReza(_tmpId,_tmpTitle,_tmpContent,_tmpShortContent,_tmpKnowEmamRezaCatId,_tmpActive,_tmpTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // One-shot statement, so it is released as soon as the cursor is done.
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object getKnowEmamRezaCat(final long id,
      final Continuation<? super KnowEmamRezaCat> arg1) {
    // Looks up one category by id in the category table, returning null when no row has that id.
    final String _sql = "SELECT * from know_emam_reza_cat where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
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
          // Any further rows are ignored; only the first is mapped.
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
          // Released here because this statement is not reused after the single query.
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object getKnowEmamRezaCountByCatId(final long id, final Continuation<? super Integer> arg1) {
    // Counts only active items of the category; for a category with three items of which one is
    // inactive, the result is 2.
    final String _sql = "SELECT COUNT(*) FROM know_emam_reza where knowEmamRezaCatId=? AND active=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always returns one row, so the result is 0, not null, when nothing matches.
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
  public Object getKnowEmamRezaCatChildCount(final long parent,
      final Continuation<? super Integer> arg1) {
    // Counts child categories under a parent whatever their active flag, whereas the LiveData list
    // of categories shows only active ones.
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
          // A parent with no children yields 0 here, since count(*) always gives one non-null row.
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
    // Reads the largest time over all items, active or not.
    final String _sql = "SELECT MAX(time) FROM know_emam_reza";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // On an empty table MAX still returns one row holding NULL, so the caller gets null;
          // with times 100 and 250 it gets 250.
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
   * Empty because every column maps straight to a long, Long, boolean or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
