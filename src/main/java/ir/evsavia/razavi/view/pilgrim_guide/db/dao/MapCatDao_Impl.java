/*
 * Stores and reads MapCat rows in the map_cat table through one RoomDatabase. insertAll writes a
 * whole list in one transaction, and getAllMapCat runs a blocking, filtered read on the caller's
 * thread. getMapCat and maxTime hand their query to CoroutinesRoom with a cancellation signal and
 * resume a suspending caller with the result. Booleans are written as 1 or 0 and read back as
 * "nonzero means true", so the writer and the readers must keep that mapping in step. Each query
 * statement is released once its cursor is closed.
 */
package ir.evsavia.razavi.view.pilgrim_guide.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import ir.evsavia.razavi.model.database.models.MapCat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class MapCatDao_Impl implements MapCatDao {
  /**
   * Every query and transaction in this class runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor. It compiles the INSERT below and fills it per entity through
   * bind, so its column order must match bind's indexes.
   */
  private final EntityInsertionAdapter<MapCat> __insertionAdapterOfMapCat;

  public MapCatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMapCat = new EntityInsertionAdapter<MapCat>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing key overwrite that row instead of
        // failing, so re-inserting a downloaded batch updates rows already stored.
        return "INSERT OR REPLACE INTO `map_cat` (`id`,`title`,`image`,`selectedImage`,`textName`,`main`,`expandable`,`active`,`time`,`showInList`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MapCat value) {
        // Bind indexes 1 to 10 follow the column list in createQuery; reordering either one
        // without the other stores values in the wrong columns.
        stmt.bindLong(1, value.getId());
        // A missing string is stored as SQL NULL rather than being passed to bindString.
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
        if (value.getSelectedImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSelectedImage());
        }
        final int _tmp;
        // A boolean becomes 1 for true and 0 for false; the readers below turn any nonzero value
        // back into true.
        _tmp = value.getTextName() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getMain() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getExpandable() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getActive() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        // time is stored as a raw long; maxTime reads the largest of these values.
        stmt.bindLong(9, value.getTime());
        final int _tmp_4;
        _tmp_4 = value.getShowInList() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
      }
    };
  }

  /**
   * An empty list means no type converters: every field maps directly to a long, a String or a 0/1
   * integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<MapCat> getAllMapCat() {
    // Returns only rows with active = 1 and textName = 0, sorted by expandable ascending.
    // Non-expandable rows (0) come before expandable rows (1); the query sets no order among rows
    // with the same value.
    final String _sql = "SELECT `map_cat`.`id` AS `id`, `map_cat`.`title` AS `title`, `map_cat`.`image` AS `image`, `map_cat`.`selectedImage` AS `selectedImage`, `map_cat`.`textName` AS `textName`, `map_cat`.`main` AS `main`, `map_cat`.`expandable` AS `expandable`, `map_cat`.`active` AS `active`, `map_cat`.`time` AS `time`, `map_cat`.`showInList` AS `showInList` from map_cat where active = 1 AND textName =0 ORDER BY expandable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if this thread is inside a suspending transaction, where a blocking query like this
    // one may not run.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread with no cancellation signal, so the caller must not
    // be a thread that has to stay responsive.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once and reused for every row; a renamed column
      // fails here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfSelectedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedImage");
      final int _cursorIndexOfTextName = CursorUtil.getColumnIndexOrThrow(_cursor, "textName");
      final int _cursorIndexOfMain = CursorUtil.getColumnIndexOrThrow(_cursor, "main");
      final int _cursorIndexOfExpandable = CursorUtil.getColumnIndexOrThrow(_cursor, "expandable");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfShowInList = CursorUtil.getColumnIndexOrThrow(_cursor, "showInList");
      // Presized to the row count; when no row matches, the method returns an empty list, never
      // null.
      final List<MapCat> _result = new ArrayList<MapCat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MapCat _item;
        _item = new MapCat();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        // isNull keeps SQL NULL as a Java null instead of handing it to getString.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpSelectedImage;
        if (_cursor.isNull(_cursorIndexOfSelectedImage)) {
          _tmpSelectedImage = null;
        } else {
          _tmpSelectedImage = _cursor.getString(_cursorIndexOfSelectedImage);
        }
        _item.setSelectedImage(_tmpSelectedImage);
        final boolean _tmpTextName;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTextName);
        // Any nonzero value reads as true: a stored 1 or 2 gives true, and 0 gives false.
        _tmpTextName = _tmp != 0;
        _item.setTextName(_tmpTextName);
        final boolean _tmpMain;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMain);
        _tmpMain = _tmp_1 != 0;
        _item.setMain(_tmpMain);
        final boolean _tmpExpandable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfExpandable);
        _tmpExpandable = _tmp_2 != 0;
        _item.setExpandable(_tmpExpandable);
        final boolean _tmpActive;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_3 != 0;
        _item.setActive(_tmpActive);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final boolean _tmpShowInList;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfShowInList);
        _tmpShowInList = _tmp_4 != 0;
        _item.setShowInList(_tmpShowInList);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getMapCat(final long id, final Continuation<? super MapCat> continuation) {
    // SELECT * leaves column positions to the table definition, which is why the indexes below are
    // resolved by name.
    final String _sql = "SELECT * from map_cat where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Lets cancellation of the calling coroutine abort the query while it is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // With inTransaction false, the callable runs as a plain query. The returned Object follows
    // Kotlin's suspend convention: it is either the suspension marker or the finished value.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MapCat>() {
      @Override
      public MapCat call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfSelectedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedImage");
          final int _cursorIndexOfTextName = CursorUtil.getColumnIndexOrThrow(_cursor, "textName");
          final int _cursorIndexOfMain = CursorUtil.getColumnIndexOrThrow(_cursor, "main");
          final int _cursorIndexOfExpandable = CursorUtil.getColumnIndexOrThrow(_cursor, "expandable");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfShowInList = CursorUtil.getColumnIndexOrThrow(_cursor, "showInList");
          final MapCat _result;
          // Only the first row is mapped; the id filter is expected to give at most one row.
          if (_cursor.moveToFirst()) {
            _result = new MapCat();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _result.setImage(_tmpImage);
            final String _tmpSelectedImage;
            if (_cursor.isNull(_cursorIndexOfSelectedImage)) {
              _tmpSelectedImage = null;
            } else {
              _tmpSelectedImage = _cursor.getString(_cursorIndexOfSelectedImage);
            }
            _result.setSelectedImage(_tmpSelectedImage);
            final boolean _tmpTextName;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTextName);
            _tmpTextName = _tmp != 0;
            _result.setTextName(_tmpTextName);
            final boolean _tmpMain;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMain);
            _tmpMain = _tmp_1 != 0;
            _result.setMain(_tmpMain);
            final boolean _tmpExpandable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfExpandable);
            _tmpExpandable = _tmp_2 != 0;
            _result.setExpandable(_tmpExpandable);
            final boolean _tmpActive;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_3 != 0;
            _result.setActive(_tmpActive);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result.setTime(_tmpTime);
            final boolean _tmpShowInList;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShowInList);
            _tmpShowInList = _tmp_4 != 0;
            _result.setShowInList(_tmpShowInList);
          } else {
            // No row has this id, so the suspending caller receives null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public void insertAll(final List<MapCat> list) {
    // The whole list goes in as one transaction. If any row fails, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the batch.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMapCat.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object maxTime(final Continuation<? super Long> continuation) {
    // MAX(time) always yields one row. On an empty table that row holds NULL, so the result is
    // null, not 0.
    final String _sql = "SELECT MAX(time) FROM map_cat";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            // Rows with time 100 and 250 give 250; an empty table gives null here.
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
    }, continuation);
  }
}
