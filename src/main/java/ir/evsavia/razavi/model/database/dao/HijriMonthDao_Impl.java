/*
 * Stores and reads HijriMonth rows through a RoomDatabase. The constructor builds one insertion
 * adapter that maps a HijriMonth's year and monthDays onto a two-parameter INSERT OR REPLACE
 * statement, and addYearMonths feeds it inside a transaction. getAllMonths and getYearMonth each
 * take a pooled query and copy cursor rows into new HijriMonth objects. Both close the cursor and
 * release the statement in finally blocks.
 */
package ir.evsavia.razavi.model.database.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import ir.evsavia.razavi.model.database.models.HijriMonth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HijriMonthDao_Impl implements HijriMonthDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every addYearMonths call, so the SQL text and the
  // binding live in one place.
  private final EntityInsertionAdapter<HijriMonth> __insertionAdapterOfHijriMonth;

  public HijriMonthDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHijriMonth = new EntityInsertionAdapter<HijriMonth>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing row on a uniqueness constraint
        // replaces that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `HijriMonth` (`year`,`monthDays`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HijriMonth value) {
        stmt.bindLong(1, value.getYear());
        // monthDays may be null, so it is bound as SQL NULL explicitly and a null value is stored
        // as NULL.
        if (value.getMonthDays() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMonthDays());
        }
      }
    };
  }

  @Override
  public void addYearMonths(HijriMonth... HijriMonths) {
    __db.assertNotSuspendingTransaction();
    // All rows of one varargs call share this transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHijriMonth.insert(HijriMonths);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HijriMonth> getAllMonths() {
    final String _sql = "SELECT `HijriMonth`.`year` AS `year`, `HijriMonth`.`monthDays` AS `monthDays` FROM HijriMonth";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false uses the cursor as returned rather than a copy, so it must be closed in the
    // finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonthDays = CursorUtil.getColumnIndexOrThrow(_cursor, "monthDays");
      // Sized from the row count; an empty table yields an empty list, not null.
      final List<HijriMonth> _result = new ArrayList<HijriMonth>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HijriMonth _item;
        _item = new HijriMonth();
        _item.setYear(_cursor.getInt(_cursorIndexOfYear));
        final String _tmpMonthDays;
        if (_cursor.isNull(_cursorIndexOfMonthDays)) {
          _tmpMonthDays = null;
        } else {
          _tmpMonthDays = _cursor.getString(_cursorIndexOfMonthDays);
        }
        _item.setMonthDays(_tmpMonthDays);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HijriMonth getYearMonth(int year) {
    final String _sql = "SELECT * FROM HijriMonth WHERE year=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonthDays = CursorUtil.getColumnIndexOrThrow(_cursor, "monthDays");
      final HijriMonth _result;
      // Only the first matching row is mapped. If no row has this year the method returns null, so
      // callers must handle a missing year.
      if(_cursor.moveToFirst()) {
        _result = new HijriMonth();
        _result.setYear(_cursor.getInt(_cursorIndexOfYear));
        final String _tmpMonthDays;
        if (_cursor.isNull(_cursorIndexOfMonthDays)) {
          _tmpMonthDays = null;
        } else {
          _tmpMonthDays = _cursor.getString(_cursorIndexOfMonthDays);
        }
        _result.setMonthDays(_tmpMonthDays);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so no converter instance has to be supplied for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
