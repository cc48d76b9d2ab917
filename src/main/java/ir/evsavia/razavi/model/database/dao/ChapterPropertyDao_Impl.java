/*
 * Implements ChapterPropertyDao against the ChapterProperty table of the shared RoomDatabase.
 * Writes go through one insertion adapter that binds each entity's nine fields to an INSERT OR
 * REPLACE statement inside a transaction. Blocking reads acquire a pooled RoomSQLiteQuery, run it,
 * map each row by column name and release the statement in finally. The two LiveData reads keep
 * their statement instead: the invalidation tracker re-runs the callable whenever ChapterProperty
 * changes, and the statement is released only in finalize. Every query except getNameSoore and
 * getMaxChapterTime returns only rows with active=1.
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

import ir.evsavia.razavi.model.database.models.Chapter;
import ir.evsavia.razavi.model.database.models.ChapterProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChapterPropertyDao_Impl implements ChapterPropertyDao {
  /**
   * Database this DAO runs on; it also supplies the transaction calls and the invalidation
   * tracker.
   */
  private final RoomDatabase __db;

  /**
   * Reuses one prepared INSERT OR REPLACE statement for every entity it inserts.
   */
  private final EntityInsertionAdapter<ChapterProperty> __insertionAdapterOfChapterProperty;

  public ChapterPropertyDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChapterProperty = new EntityInsertionAdapter<ChapterProperty>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement stmt, final ChapterProperty value) {
        // Placeholder indices follow the column order in createQuery, from 1 for id to 9 for
        // active; nullable fields are bound as SQL NULL rather than being unboxed.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.clean_name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.clean_name);
        }
        if (value.nozol == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.nozol);
        }
        if (value.verse == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.verse);
        }
        if (value.descent == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.descent);
        }
        if (value.revel == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.revel);
        }
        // time and active are bound without null checks; active is stored as 1 for true and 0 for
        // false, which the active=1 filters below rely on.
        stmt.bindLong(8, value.time);
        final int _tmp = value.active ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }

      @Override
      public String createQuery() {
        // OR REPLACE makes this an upsert keyed on id: inserting id 5 twice leaves one row holding
        // the second values, while a null id gets a new rowid.
        return "INSERT OR REPLACE INTO `ChapterProperty` (`id`,`name`,`clean_name`,`nozol`,`verse`,`descent`,`revel`,`time`,`active`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  /**
   * This DAO needs no type converters, so the database's converter map gets an empty list for it.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void updateChapterProperties(final List<ChapterProperty> chapterProperties) {
    // Rejects use inside a suspending Room transaction, because this call blocks.
    __db.assertNotSuspendingTransaction();
    // All entities are written in one transaction: if any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls every row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChapterProperty.insert(chapterProperties);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ChapterProperty>> getAllChapter() {
    // Only active rows are selected; each column is aliased to its field name so the index lookups
    // below can find it.
    final String _sql = "SELECT `ChapterProperty`.`id` AS `id`, `ChapterProperty`.`name` AS `name`, `ChapterProperty`.`clean_name` AS `clean_name`, `ChapterProperty`.`nozol` AS `nozol`, `ChapterProperty`.`verse` AS `verse`, `ChapterProperty`.`descent` AS `descent`, `ChapterProperty`.`revel` AS `revel`, `ChapterProperty`.`time` AS `time`, `ChapterProperty`.`active` AS `active` FROM ChapterProperty WHERE active=1";
    // No bind arguments; the statement is held until finalize because the LiveData may run it many
    // times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the callable does not run inside a transaction; the tracker calls it again after
    // any change to ChapterProperty while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ChapterProperty"}, false, new Callable<List<ChapterProperty>>() {
      @Override
      public List<ChapterProperty> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name, so column order in the SELECT does not matter, and a
          // missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCleanName = CursorUtil.getColumnIndexOrThrow(_cursor, "clean_name");
          final int _cursorIndexOfNozol = CursorUtil.getColumnIndexOrThrow(_cursor, "nozol");
          final int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
          final int _cursorIndexOfDescent = CursorUtil.getColumnIndexOrThrow(_cursor, "descent");
          final int _cursorIndexOfRevel = CursorUtil.getColumnIndexOrThrow(_cursor, "revel");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          // Sized to the row count so the list does not grow while it fills.
          final List<ChapterProperty> _result = new ArrayList<ChapterProperty>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChapterProperty _item;
            _item = new ChapterProperty();
            // Each nullable column is tested before it is read, so NULL becomes a null field
            // instead of a default number or string.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfCleanName)) {
              _item.clean_name = null;
            } else {
              _item.clean_name = _cursor.getString(_cursorIndexOfCleanName);
            }
            if (_cursor.isNull(_cursorIndexOfNozol)) {
              _item.nozol = null;
            } else {
              _item.nozol = _cursor.getString(_cursorIndexOfNozol);
            }
            if (_cursor.isNull(_cursorIndexOfVerse)) {
              _item.verse = null;
            } else {
              _item.verse = _cursor.getInt(_cursorIndexOfVerse);
            }
            if (_cursor.isNull(_cursorIndexOfDescent)) {
              _item.descent = null;
            } else {
              _item.descent = _cursor.getString(_cursorIndexOfDescent);
            }
            if (_cursor.isNull(_cursorIndexOfRevel)) {
              _item.revel = null;
            } else {
              _item.revel = _cursor.getInt(_cursorIndexOfRevel);
            }
            // time and active are read without null checks, since both columns are NOT NULL in the
            // schema; any non-zero active becomes true.
            _item.time = _cursor.getLong(_cursorIndexOfTime);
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
        // The statement returns to the pool only when the callable itself is collected, because
        // each LiveData refresh reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public List<Chapter> getAllPrayers() {
    // Reads only id and clean_name of active rows, copying them into Chapter objects through its
    // setters.
    final String _sql = "SELECT id, clean_name FROM ChapterProperty WHERE active=1;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCleanName = CursorUtil.getColumnIndexOrThrow(_cursor, "clean_name");
      final List<Chapter> _result = new ArrayList<Chapter>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Chapter _item;
        _item = new Chapter();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpClean_name;
        if (_cursor.isNull(_cursorIndexOfCleanName)) {
          _tmpClean_name = null;
        } else {
          _tmpClean_name = _cursor.getString(_cursorIndexOfCleanName);
        }
        _item.setClean_name(_tmpClean_name);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // One-shot query, so the statement is released as soon as the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public List<Chapter> getSooreByName(final String word) {
    // The same word fills both placeholders wrapped in % on each side, so it matches anywhere in
    // either name column: word "al" gives pattern %al%, and any % or _ inside word also acts as a
    // wildcard because there is no ESCAPE clause.
    final String _sql = "SELECT id, clean_name FROM ChapterProperty WHERE (clean_name  Like '%' || ? || '%' OR name Like '%' || ? || '%') AND active=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null word binds NULL, which turns both patterns into NULL, so no row matches and an empty
    // list is returned.
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    _argIndex = 2;
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCleanName = CursorUtil.getColumnIndexOrThrow(_cursor, "clean_name");
      final List<Chapter> _result = new ArrayList<Chapter>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Chapter _item;
        _item = new Chapter();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpClean_name;
        if (_cursor.isNull(_cursorIndexOfCleanName)) {
          _tmpClean_name = null;
        } else {
          _tmpClean_name = _cursor.getString(_cursorIndexOfCleanName);
        }
        _item.setClean_name(_tmpClean_name);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ChapterProperty>> getChapter(final String name) {
    // Same matching as getSooreByName, but it returns whole active rows as LiveData instead of a
    // blocking list.
    final String _sql = "SELECT * FROM ChapterProperty WHERE (clean_name  Like '%' || ? || '%' OR name Like '%' || ? || '%') AND active=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Arguments were bound once above, so every refresh repeats the search for the same name.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ChapterProperty"}, false, new Callable<List<ChapterProperty>>() {
      @Override
      public List<ChapterProperty> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * yields columns in table order; looking each one up by name keeps this mapping
          // correct even if that order changes.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCleanName = CursorUtil.getColumnIndexOrThrow(_cursor, "clean_name");
          final int _cursorIndexOfNozol = CursorUtil.getColumnIndexOrThrow(_cursor, "nozol");
          final int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
          final int _cursorIndexOfDescent = CursorUtil.getColumnIndexOrThrow(_cursor, "descent");
          final int _cursorIndexOfRevel = CursorUtil.getColumnIndexOrThrow(_cursor, "revel");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final List<ChapterProperty> _result = new ArrayList<ChapterProperty>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChapterProperty _item;
            _item = new ChapterProperty();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfCleanName)) {
              _item.clean_name = null;
            } else {
              _item.clean_name = _cursor.getString(_cursorIndexOfCleanName);
            }
            if (_cursor.isNull(_cursorIndexOfNozol)) {
              _item.nozol = null;
            } else {
              _item.nozol = _cursor.getString(_cursorIndexOfNozol);
            }
            if (_cursor.isNull(_cursorIndexOfVerse)) {
              _item.verse = null;
            } else {
              _item.verse = _cursor.getInt(_cursorIndexOfVerse);
            }
            if (_cursor.isNull(_cursorIndexOfDescent)) {
              _item.descent = null;
            } else {
              _item.descent = _cursor.getString(_cursorIndexOfDescent);
            }
            if (_cursor.isNull(_cursorIndexOfRevel)) {
              _item.revel = null;
            } else {
              _item.revel = _cursor.getInt(_cursorIndexOfRevel);
            }
            _item.time = _cursor.getLong(_cursorIndexOfTime);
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
  public String getNameSoore(final int soore) {
    // No active filter here, so the name of an inactive row is still returned.
    final String _sql = "SELECT name FROM ChapterProperty WHERE id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, soore);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read, and since id is the primary key at most one row matches; null
      // is returned both when no row has this id and when its name is NULL.
      if (_cursor.moveToFirst()) {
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
      _statement.release();
    }
  }

  @Override
  public long getMaxChapterTime() {
    // The lowercase table name still resolves because SQLite table names are case-insensitive; MAX
    // covers every row, active or not.
    final String _sql = "SELECT MAX(time) FROM chapterproperty";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An aggregate query returns exactly one row even on an empty table, where MAX is NULL; the
      // else branch covers a cursor that has no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
