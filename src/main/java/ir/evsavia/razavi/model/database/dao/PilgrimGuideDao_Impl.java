/*
 * Implements PilgrimGuideDao over a RoomDatabase, mapping the entity fields content, section and
 * title to the htmlCode, version and name columns of the PilgrimGuide table. Writes use adapters
 * and a shared statement built once in the constructor. Each write runs in its own transaction
 * that commits only when no exception is thrown. The count, single-row and list readers return
 * LiveData that the invalidation tracker re-queries whenever the PilgrimGuide table changes.
 * getPilgrimContent queries once on the calling thread, and every method uses the one __db handle
 * passed in.
 */
package ir.evsavia.razavi.model.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import ir.evsavia.razavi.model.database.models.PilgrimGuide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class PilgrimGuideDao_Impl implements PilgrimGuideDao {
  /**
   * Database handle shared by every query, adapter and transaction in this class.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PilgrimGuide> __insertionAdapterOfPilgrimGuide;

  private final EntityDeletionOrUpdateAdapter<PilgrimGuide> __deletionAdapterOfPilgrimGuide;

  private final EntityDeletionOrUpdateAdapter<PilgrimGuide> __updateAdapterOfPilgrimGuide;

  /**
   * Reusable DELETE statement; acquire and release must be paired so the statement can be handed
   * out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PilgrimGuideDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPilgrimGuide = new EntityInsertionAdapter<PilgrimGuide>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL instead of storing 0; an id of 5 is stored as 5.
        // OR REPLACE replaces the existing row when the new one clashes with a constraint, such as
        // an existing id.
        return "INSERT OR REPLACE INTO `PilgrimGuide` (`id`,`htmlCode`,`version`,`name`,`active`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PilgrimGuide value) {
        // Parameter order must match the column list in the query: id, htmlCode (content), version
        // (section), name (title), active.
        stmt.bindLong(1, value.id);
        if (value.content == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.content);
        }
        stmt.bindLong(3, value.section);
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        final int _tmp;
        // The boolean is stored as an integer, 1 for true and 0 for false; the readers turn any
        // non-zero value back into true.
        _tmp = value.active ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__deletionAdapterOfPilgrimGuide = new EntityDeletionOrUpdateAdapter<PilgrimGuide>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PilgrimGuide` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PilgrimGuide value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfPilgrimGuide = new EntityDeletionOrUpdateAdapter<PilgrimGuide>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, once as the new value and once in the WHERE clause, so the row is
        // found by its current id and keeps it. If no row has that id, nothing changes.
        return "UPDATE OR REPLACE `PilgrimGuide` SET `id` = ?,`htmlCode` = ?,`version` = ?,`name` = ?,`active` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PilgrimGuide value) {
        stmt.bindLong(1, value.id);
        if (value.content == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.content);
        }
        stmt.bindLong(3, value.section);
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        final int _tmp;
        _tmp = value.active ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Sixth parameter fills the WHERE clause; it must stay the same id as parameter 1.
        stmt.bindLong(6, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PilgrimGuide";
        return _query;
      }
    };
  }

  /**
   * The entity uses no custom type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<Long> countSectionPilgrimGuide(int version) {
    // count(id) always yields exactly one non-null row, so the LiveData carries a number, 0 when
    // no row has the given version.
    final String _sql = "SELECT count(id) FROM PilgrimGuide WHERE(version=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, version);
    // The false argument means the query is not wrapped in a transaction. The callable runs again
    // each time the tracker reports a change to PilgrimGuide, so it must not close or release
    // _statement.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PilgrimGuide"}, false, new Callable<Long>() {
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
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void delete(PilgrimGuide pilgrimGuide) {
    // Fails fast when called inside a suspending transaction, where this blocking call would not
    // join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by id alone; the other fields of pilgrimGuide are ignored, and an id with no row
      // deletes nothing.
      __deletionAdapterOfPilgrimGuide.handle(pilgrimGuide);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it is not handed out again while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<PilgrimGuide>> getAllPilgrimGuide() {
    // Columns are aliased to their own names so the index lookups below find them by exact name.
    final String _sql = "SELECT `PilgrimGuide`.`id` AS `id`, `PilgrimGuide`.`htmlCode` AS `htmlCode`, `PilgrimGuide`.`version` AS `version`, `PilgrimGuide`.`name` AS `name`, `PilgrimGuide`.`active` AS `active` FROM PilgrimGuide";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"PilgrimGuide"}, false, new Callable<List<PilgrimGuide>>() {
      @Override
      public List<PilgrimGuide> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a column is missing, so a renamed column fails here
          // rather than silently reading the wrong value.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlCode");
          final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          // The list is sized from the row count up front. An empty table gives an empty list,
          // never null.
          final List<PilgrimGuide> _result = new ArrayList<PilgrimGuide>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PilgrimGuide _item;
            _item = new PilgrimGuide();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.content = null;
            } else {
              _item.content = _cursor.getString(_cursorIndexOfContent);
            }
            _item.section = _cursor.getInt(_cursorIndexOfSection);
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _item.active = _tmp != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs on the calling thread, unlike the LiveData readers. It returns null both when no row has
   * the id and when the row's htmlCode is NULL, so callers cannot tell these cases apart.
   */
  @Override
  public String getPilgrimContent(int id) {
    final String _sql = "SELECT htmlCode FROM PilgrimGuide WHERE(id=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement is used once, so it is released right away, unlike the LiveData queries,
      // which keep theirs.
      _statement.release();
    }
  }

  @Override
  public LiveData<PilgrimGuide> getPilgrimGuide(String name) {
    // SELECT * depends on the table having exactly the column names looked up below.
    final String _sql = "SELECT * FROM PilgrimGuide WHERE(name=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL, and name=NULL is never true in SQL, so a null name always
    // produces a null value.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"PilgrimGuide"}, false, new Callable<PilgrimGuide>() {
      @Override
      public PilgrimGuide call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlCode");
          final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final PilgrimGuide _result;
          // Only the first matching row is read. If several rows share a name, the rest are
          // ignored, and no match gives null.
          if (_cursor.moveToFirst()) {
            _result = new PilgrimGuide();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _result.content = null;
            } else {
              _result.content = _cursor.getString(_cursorIndexOfContent);
            }
            _result.section = _cursor.getInt(_cursorIndexOfSection);
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _result.title = null;
            } else {
              _result.title = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _result.active = _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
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
  public LiveData<List<PilgrimGuide>> getSectionPilgrimGuide(int version) {
    // The parameter is named version but filters the version column, which is read into the
    // section field.
    final String _sql = "SELECT * FROM PilgrimGuide WHERE(version=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, version);
    return __db.getInvalidationTracker().createLiveData(new String[]{"PilgrimGuide"}, false, new Callable<List<PilgrimGuide>>() {
      @Override
      public List<PilgrimGuide> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlCode");
          final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final List<PilgrimGuide> _result = new ArrayList<PilgrimGuide>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PilgrimGuide _item;
            _item = new PilgrimGuide();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.content = null;
            } else {
              _item.content = _cursor.getString(_cursorIndexOfContent);
            }
            _item.section = _cursor.getInt(_cursorIndexOfSection);
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _item.active = _tmp != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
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
  public void insertAll(PilgrimGuide pilgrimGuide) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the INSERT OR REPLACE query, so passing an existing id overwrites that row instead of
      // failing.
      __insertionAdapterOfPilgrimGuide.insert(pilgrimGuide);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePilgrimguidContent(PilgrimGuide pilgrimGuide) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches the row by id and overwrites all its columns, not only htmlCode.
      __updateAdapterOfPilgrimGuide.handle(pilgrimGuide);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
