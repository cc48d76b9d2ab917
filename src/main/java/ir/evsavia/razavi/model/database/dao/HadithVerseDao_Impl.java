/*
 * Stores and reads hadith_verse rows as HadithVerse objects through Room. Bulk inserts skip rows
 * that conflict with stored ones. Bulk updates rewrite every column except bookmark, so within
 * this class bookmark changes only on insert or through changeHadithVerseBookmark, and refreshing
 * the texts keeps a stored bookmark. Every read fills a HadithVerse column by column and turns the
 * integer active and bookmark columns into booleans, treating any non-zero value as true. The two
 * narrator queries return LiveData that reruns on any change to hadith_verse; the other reads
 * block and return a list, a single object or a number.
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

import ir.evsavia.razavi.model.database.hadithAndVerse.HadithVerse;
import ir.evsavia.razavi.model.database.hadithAndVerse.HadithVerseUpdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class HadithVerseDao_Impl implements HadithVerseDao {
  private final RoomDatabase __db;

  /**
   * Insert adapter using OR IGNORE: a row that breaks a unique or key constraint is dropped
   * without error, and the rest of the batch still goes in.
   */
  private final EntityInsertionAdapter<HadithVerse> __insertionAdapterOfHadithVerse;

  /**
   * Takes HadithVerseUpdate objects but writes to hadith_verse, matching rows by id. Its SET list
   * leaves out bookmark.
   */
  private final EntityDeletionOrUpdateAdapter<HadithVerseUpdate> __updateAdapterOfHadithVerseUpdateAsHadithVerse;

  /**
   * Room reuses one compiled copy of this statement when it isn't in use, so each acquire must be
   * matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfChangeHadithVerseBookmark;

  /**
   * Prepares the three write statements. The SQL text fixes the placeholder order that each bind
   * method fills.
   */
  public HadithVerseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHadithVerse = new EntityInsertionAdapter<HadithVerse>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `hadith_verse` (`id`,`arabicText`,`persianText`,`source`,`time`,`type`,`active`,`bookmark`,`narrator`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HadithVerse value) {
        stmt.bindLong(1, value.getId());
        if (value.getArabicText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getArabicText());
        }
        if (value.getPersianText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPersianText());
        }
        if (value.getSource() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSource());
        }
        stmt.bindLong(5, value.getTime());
        stmt.bindLong(6, value.getType());
        final int _tmp;
        // Booleans are stored as 1 or 0. The reads map any non-zero value back to true.
        _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getBookmark() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getNarrator() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNarrator());
        }
      }
    };
    this.__updateAdapterOfHadithVerseUpdateAsHadithVerse = new EntityDeletionOrUpdateAdapter<HadithVerseUpdate>(__db) {
      @Override
      public String createQuery() {
        // id is both set and used in WHERE from the same getter, so a row's key stays the same. OR
        // IGNORE skips a row whose update would break a constraint, and an id with no stored row
        // updates nothing.
        return "UPDATE OR IGNORE `hadith_verse` SET `id` = ?,`arabicText` = ?,`persianText` = ?,`source` = ?,`time` = ?,`type` = ?,`active` = ?,`narrator` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HadithVerseUpdate value) {
        stmt.bindLong(1, value.getId());
        if (value.getArabicText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getArabicText());
        }
        if (value.getPersianText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPersianText());
        }
        if (value.getSource() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSource());
        }
        stmt.bindLong(5, value.getTime());
        stmt.bindLong(6, value.getType());
        final int _tmp;
        _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // Narrator takes placeholder 8 here, not 9 as in the insert, because the bookmark slot is
        // missing from this SET list.
        if (value.getNarrator() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNarrator());
        }
        // Placeholder 9 is the WHERE id and must stay last to match the SQL above.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfChangeHadithVerseBookmark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Two placeholders: the new bookmark value comes first and the target id second.
        final String _query = "UPDATE hadith_verse SET bookmark=? WHERE id=?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because no column needs a converter; the booleans are turned into
    // integers by hand in the bind methods.
    return Collections.emptyList();
  }

  @Override
  public void insert(final List<HadithVerse> hadithVerses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in within one transaction. A duplicate is skipped without aborting the
      // batch, but any other failure rolls back every row of this call.
      __insertionAdapterOfHadithVerse.insert(hadithVerses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<HadithVerseUpdate> hadithVerses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per element and adds up the changed-row counts, though
      // this method returns void and drops that total.
      __updateAdapterOfHadithVerseUpdateAsHadithVerse.handleMultiple(hadithVerses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int changeHadithVerseBookmark(final long id, final boolean bookmark) {
    // Blocks like the other non-LiveData calls, so it is rejected inside a coroutine-based
    // transaction before the shared statement is taken.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeHadithVerseBookmark.acquire();
    int _argIndex = 1;
    final int _tmp;
    // true is bound as 1 and false as 0, the same encoding the insert uses.
    _tmp = bookmark ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    // Arguments are bound before the transaction opens. The update runs inside the transaction and
    // commits only after setTransactionSuccessful.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows matched by the id. For example, an id with
      // no stored row gives 0 and nothing is changed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released in the finally block after endTransaction, so the shared statement goes back to
      // Room even when the update throws.
      __preparedStmtOfChangeHadithVerseBookmark.release(_stmt);
    }
  }

  @Override
  public LiveData<List<HadithVerse>> getEmamRezaHadith() {
    // Keeps only active rows whose narrator contains the fixed substring in the LIKE pattern. A
    // row with a NULL narrator never matches, because LIKE on NULL is not true.
    final String _sql = "SELECT `hadith_verse`.`id` AS `id`, `hadith_verse`.`arabicText` AS `arabicText`, `hadith_verse`.`persianText` AS `persianText`, `hadith_verse`.`source` AS `source`, `hadith_verse`.`time` AS `time`, `hadith_verse`.`type` AS `type`, `hadith_verse`.`active` AS `active`, `hadith_verse`.`bookmark` AS `bookmark`, `hadith_verse`.`narrator` AS `narrator` FROM hadith_verse WHERE narrator LIKE '%رضا%' AND active=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns whenever hadith_verse is invalidated, including after changeHadithVerseBookmark, so
    // observers get fresh bookmark values without a new call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"hadith_verse"}, false, new Callable<List<HadithVerse>>() {
      @Override
      public List<HadithVerse> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
          final int _cursorIndexOfPersianText = CursorUtil.getColumnIndexOrThrow(_cursor, "persianText");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
          final int _cursorIndexOfNarrator = CursorUtil.getColumnIndexOrThrow(_cursor, "narrator");
          // Presized to the row count. When no row matches, the result is an empty list.
          final List<HadithVerse> _result = new ArrayList<HadithVerse>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HadithVerse _item;
            _item = new HadithVerse();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpArabicText;
            // Each text column is checked with isNull and set to a Java null when it is NULL in
            // SQL. Time, type and the two flags are read without a check.
            if (_cursor.isNull(_cursorIndexOfArabicText)) {
              _tmpArabicText = null;
            } else {
              _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
            }
            _item.setArabicText(_tmpArabicText);
            final String _tmpPersianText;
            if (_cursor.isNull(_cursorIndexOfPersianText)) {
              _tmpPersianText = null;
            } else {
              _tmpPersianText = _cursor.getString(_cursorIndexOfPersianText);
            }
            _item.setPersianText(_tmpPersianText);
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            _item.setSource(_tmpSource);
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            final boolean _tmpActive;
            final int _tmp;
            // active comes back as an integer, and any non-zero value reads as true. For example,
            // a stored 2 gives 2 != 0, which is active.
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            _item.setActive(_tmpActive);
            final boolean _tmpBookmark;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBookmark);
            _tmpBookmark = _tmp_1 != 0;
            _item.setBookmark(_tmpBookmark);
            final String _tmpNarrator;
            if (_cursor.isNull(_cursorIndexOfNarrator)) {
              _tmpNarrator = null;
            } else {
              _tmpNarrator = _cursor.getString(_cursorIndexOfNarrator);
            }
            _item.setNarrator(_tmpNarrator);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement outlives each run and returns to the pool only once this Callable is
        // garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<HadithVerse>> getEmamRezaHadithFavorite() {
    // The same query as getEmamRezaHadith plus bookmark=1. On the next rerun, a row drops out of
    // this list once its bookmark is set to false.
    final String _sql = "SELECT `hadith_verse`.`id` AS `id`, `hadith_verse`.`arabicText` AS `arabicText`, `hadith_verse`.`persianText` AS `persianText`, `hadith_verse`.`source` AS `source`, `hadith_verse`.`time` AS `time`, `hadith_verse`.`type` AS `type`, `hadith_verse`.`active` AS `active`, `hadith_verse`.`bookmark` AS `bookmark`, `hadith_verse`.`narrator` AS `narrator` FROM hadith_verse WHERE narrator LIKE '%رضا%' AND  bookmark=1 AND active=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the whole hadith_verse table, so an insert, update or bookmark change anywhere
    // triggers a rerun of this filtered query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"hadith_verse"}, false, new Callable<List<HadithVerse>>() {
      @Override
      public List<HadithVerse> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
          final int _cursorIndexOfPersianText = CursorUtil.getColumnIndexOrThrow(_cursor, "persianText");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
          final int _cursorIndexOfNarrator = CursorUtil.getColumnIndexOrThrow(_cursor, "narrator");
          final List<HadithVerse> _result = new ArrayList<HadithVerse>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HadithVerse _item;
            _item = new HadithVerse();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpArabicText;
            if (_cursor.isNull(_cursorIndexOfArabicText)) {
              _tmpArabicText = null;
            } else {
              _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
            }
            _item.setArabicText(_tmpArabicText);
            final String _tmpPersianText;
            if (_cursor.isNull(_cursorIndexOfPersianText)) {
              _tmpPersianText = null;
            } else {
              _tmpPersianText = _cursor.getString(_cursorIndexOfPersianText);
            }
            _item.setPersianText(_tmpPersianText);
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            _item.setSource(_tmpSource);
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            _item.setActive(_tmpActive);
            final boolean _tmpBookmark;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBookmark);
            _tmpBookmark = _tmp_1 != 0;
            // bookmark is always true in this list, because the WHERE clause admits only
            // bookmark=1, but it is still read from the row.
            _item.setBookmark(_tmpBookmark);
            final String _tmpNarrator;
            if (_cursor.isNull(_cursorIndexOfNarrator)) {
              _tmpNarrator = null;
            } else {
              _tmpNarrator = _cursor.getString(_cursorIndexOfNarrator);
            }
            _item.setNarrator(_tmpNarrator);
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
  public List<HadithVerse> getHadithVerse(final int type) {
    // Blocking read of active rows of the given type. Inactive rows are never returned, even when
    // their type matches.
    final String _sql = "SELECT * FROM hadith_verse WHERE type =? AND active=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // Checked after binding but before the query, so a call from inside a coroutine-based
    // transaction fails without reading anything.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
      final int _cursorIndexOfPersianText = CursorUtil.getColumnIndexOrThrow(_cursor, "persianText");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
      final int _cursorIndexOfNarrator = CursorUtil.getColumnIndexOrThrow(_cursor, "narrator");
      final List<HadithVerse> _result = new ArrayList<HadithVerse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HadithVerse _item;
        _item = new HadithVerse();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpArabicText;
        if (_cursor.isNull(_cursorIndexOfArabicText)) {
          _tmpArabicText = null;
        } else {
          _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
        }
        _item.setArabicText(_tmpArabicText);
        final String _tmpPersianText;
        if (_cursor.isNull(_cursorIndexOfPersianText)) {
          _tmpPersianText = null;
        } else {
          _tmpPersianText = _cursor.getString(_cursorIndexOfPersianText);
        }
        _item.setPersianText(_tmpPersianText);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _item.setSource(_tmpSource);
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp != 0;
        _item.setActive(_tmpActive);
        final boolean _tmpBookmark;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBookmark);
        _tmpBookmark = _tmp_1 != 0;
        _item.setBookmark(_tmpBookmark);
        final String _tmpNarrator;
        if (_cursor.isNull(_cursorIndexOfNarrator)) {
          _tmpNarrator = null;
        } else {
          _tmpNarrator = _cursor.getString(_cursorIndexOfNarrator);
        }
        _item.setNarrator(_tmpNarrator);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after use, since nothing reuses this statement once the method returns.
      _statement.release();
    }
  }

  @Override
  public HadithVerse getHadithVerseById(final long id) {
    // Has no active filter, so it returns a row even when active is 0, unlike the list queries.
    final String _sql = "SELECT * FROM hadith_verse WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
      final int _cursorIndexOfPersianText = CursorUtil.getColumnIndexOrThrow(_cursor, "persianText");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
      final int _cursorIndexOfNarrator = CursorUtil.getColumnIndexOrThrow(_cursor, "narrator");
      final HadithVerse _result;
      // moveToFirst reads only the first matching row; any later row with the same id is not read.
      if (_cursor.moveToFirst()) {
        _result = new HadithVerse();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpArabicText;
        if (_cursor.isNull(_cursorIndexOfArabicText)) {
          _tmpArabicText = null;
        } else {
          _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
        }
        _result.setArabicText(_tmpArabicText);
        final String _tmpPersianText;
        if (_cursor.isNull(_cursorIndexOfPersianText)) {
          _tmpPersianText = null;
        } else {
          _tmpPersianText = _cursor.getString(_cursorIndexOfPersianText);
        }
        _result.setPersianText(_tmpPersianText);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _result.setSource(_tmpSource);
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp != 0;
        _result.setActive(_tmpActive);
        final boolean _tmpBookmark;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBookmark);
        _tmpBookmark = _tmp_1 != 0;
        _result.setBookmark(_tmpBookmark);
        final String _tmpNarrator;
        if (_cursor.isNull(_cursorIndexOfNarrator)) {
          _tmpNarrator = null;
        } else {
          _tmpNarrator = _cursor.getString(_cursorIndexOfNarrator);
        }
        _result.setNarrator(_tmpNarrator);
      } else {
        // When no row has that id the result is null, so callers must check it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getMaxHadithVerseTime() {
    // Has no WHERE clause, so inactive rows count toward the maximum too.
    final String _sql = "SELECT MAX(time) FROM hadith_verse";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // MAX always yields exactly one row, even on an empty table where that row holds NULL, so
      // the zero fallback covers only a cursor with no rows.
      if (_cursor.moveToFirst()) {
        // Reads by position 0 because the MAX column has no alias to look up by name.
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HadithVerse> getHadithVerseFavorite() {
    // Returns all active bookmarked rows regardless of narrator or type. It is a blocking
    // counterpart to getEmamRezaHadithFavorite without the narrator filter.
    final String _sql = "SELECT `hadith_verse`.`id` AS `id`, `hadith_verse`.`arabicText` AS `arabicText`, `hadith_verse`.`persianText` AS `persianText`, `hadith_verse`.`source` AS `source`, `hadith_verse`.`time` AS `time`, `hadith_verse`.`type` AS `type`, `hadith_verse`.`active` AS `active`, `hadith_verse`.`bookmark` AS `bookmark`, `hadith_verse`.`narrator` AS `narrator` FROM hadith_verse WHERE bookmark=1 AND active=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
      final int _cursorIndexOfPersianText = CursorUtil.getColumnIndexOrThrow(_cursor, "persianText");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
      final int _cursorIndexOfNarrator = CursorUtil.getColumnIndexOrThrow(_cursor, "narrator");
      // An empty list, never null, when nothing is bookmarked.
      final List<HadithVerse> _result = new ArrayList<HadithVerse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HadithVerse _item;
        _item = new HadithVerse();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpArabicText;
        if (_cursor.isNull(_cursorIndexOfArabicText)) {
          _tmpArabicText = null;
        } else {
          _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
        }
        _item.setArabicText(_tmpArabicText);
        final String _tmpPersianText;
        if (_cursor.isNull(_cursorIndexOfPersianText)) {
          _tmpPersianText = null;
        } else {
          _tmpPersianText = _cursor.getString(_cursorIndexOfPersianText);
        }
        _item.setPersianText(_tmpPersianText);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _item.setSource(_tmpSource);
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp != 0;
        _item.setActive(_tmpActive);
        final boolean _tmpBookmark;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBookmark);
        _tmpBookmark = _tmp_1 != 0;
        _item.setBookmark(_tmpBookmark);
        final String _tmpNarrator;
        if (_cursor.isNull(_cursorIndexOfNarrator)) {
          _tmpNarrator = null;
        } else {
          _tmpNarrator = _cursor.getString(_cursorIndexOfNarrator);
        }
        _item.setNarrator(_tmpNarrator);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the cursor closes, because the list is built once and nothing
      // observes this query.
      _statement.release();
    }
  }
}
