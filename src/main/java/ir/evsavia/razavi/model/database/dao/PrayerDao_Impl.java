/*
 * Room DAO implementation that turns Prayer objects into SQL on the Prayer table and back. Inserts
 * go through one insertion adapter, each inside its own transaction. Deletes use a shared prepared
 * statement. Reads return LiveData that reruns the query whenever the Prayer table changes. Start
 * and end times cross the boundary as longs through Converters in both directions, so write and
 * read must use matching conversions.
 */
package ir.evsavia.razavi.model.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import ir.evsavia.razavi.model.database.Converters;
import ir.evsavia.razavi.model.database.models.Prayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PrayerDao_Impl implements PrayerDao {
  /**
   * Database all statements run against; every write method asserts it is not inside a suspending
   * transaction before opening its own.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both insert overloads.
   */
  private final EntityInsertionAdapter<Prayer> __insertionAdapterOfPrayer;

  /**
   * One compiled DELETE statement shared across calls; each use must acquire it and release it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PrayerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes on a unique key is overwritten rather than
    // rejected. nullif(?, 0) on id writes NULL instead of 0, so a Prayer whose id is 0 is stored
    // without an explicit id.
    this.__insertionAdapterOfPrayer = new EntityInsertionAdapter<Prayer>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Prayer` (`category`,`mode`,`dateValue`,`calendar`,`html`,`position`,`id`,`type`,`title`,`description`,`start`,`end`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Prayer value) {
        statement.bindLong(1, value.getCategory());
        statement.bindLong(2, value.getMode());
        statement.bindLong(3, value.getDateValue());
        statement.bindLong(4, value.getCalendar());
        if (value.getHtml() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getHtml());
        }
        statement.bindLong(6, value.getPosition());
        statement.bindLong(7, value.getId());
        statement.bindLong(8, value.getType());
        if (value.getTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getTitle());
        }
        if (value.getDescription() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getDescription());
        }
        // Start and end are stored as longs, and getTodayPrayers reads them back through
        // Converters.longToDateTime.
        statement.bindLong(11, Converters.dateTimeToLong(value.getStart()));
        statement.bindLong(12, Converters.dateTimeToLong(value.getEnd()));
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Prayer";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
  public LiveData<List<Prayer>> getTodayPrayers(final int date2, final int date2Calendar1,
      final int date1, final int date0, final int date3) {
    final String _sql = "SELECT `Prayer`.`category` AS `category`, `Prayer`.`mode` AS `mode`, `Prayer`.`dateValue` AS `dateValue`, `Prayer`.`calendar` AS `calendar`, `Prayer`.`html` AS `html`, `Prayer`.`position` AS `position`, `Prayer`.`id` AS `id`, `Prayer`.`type` AS `type`, `Prayer`.`title` AS `title`, `Prayer`.`description` AS `description`, `Prayer`.`start` AS `start`, `Prayer`.`end` AS `end` FROM Prayer WHERE (mode = 0 AND dateValue = ? AND calendar = 0) OR (mode = 1 AND dateValue = ? AND calendar = 0) OR (mode = 2 AND dateValue = ? AND calendar = 0) OR (mode = 2 AND dateValue = ? AND calendar = 1) OR (mode = 3 AND dateValue = ? AND calendar = 0)";
    // Pooled query sized for the five placeholders; it is kept for the life of the LiveData and
    // rerun on each refresh, not released after one read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date0);
    _argIndex = 2;
    _statement.bindLong(_argIndex, date1);
    _argIndex = 3;
    _statement.bindLong(_argIndex, date2);
    _argIndex = 4;
    _statement.bindLong(_argIndex, date2Calendar1);
    _argIndex = 5;
    _statement.bindLong(_argIndex, date3);
    // Observes only the Prayer table; the false flag runs the callable outside a transaction, and
    // the callable runs again after each change to that table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Prayer"}, false, new Callable<List<Prayer>>() {
      @Override
      public List<Prayer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfDateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "dateValue");
          final int _cursorIndexOfCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar");
          final int _cursorIndexOfHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "html");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          // Presized to the cursor's row count; zero matches gives an empty list, not null.
          final List<Prayer> _result = new ArrayList<Prayer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Prayer _item;
            _item = new Prayer();
            final int _tmpCategory;
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
            final int _tmpMode;
            _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            _item.setMode(_tmpMode);
            final int _tmpDateValue;
            _tmpDateValue = _cursor.getInt(_cursorIndexOfDateValue);
            _item.setDateValue(_tmpDateValue);
            final int _tmpCalendar;
            _tmpCalendar = _cursor.getInt(_cursorIndexOfCalendar);
            _item.setCalendar(_tmpCalendar);
            final String _tmpHtml;
            _tmpHtml = _cursor.getString(_cursorIndexOfHtml);
            _item.setHtml(_tmpHtml);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item.setPosition(_tmpPosition);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            // Reverses the long encoding used in bind for start and end.
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfStart);
            _item.setStart(Converters.longToDateTime(_tmp));
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfEnd);
            _item.setEnd(Converters.longToDateTime(_tmp_1));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when the callable is garbage collected, since every
      // refresh reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(Prayer prayer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrayer.insert(prayer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Prayer... prayers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrayer.insert(prayers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
