/*
 * Runs the OccasionDao operations against a RoomDatabase. Two adapters built in the constructor
 * turn an Occasion into bound parameters, one for INSERT OR ABORT and one for UPDATE OR REPLACE
 * keyed by id. The write methods call them inside a transaction that rolls back on any exception.
 * Query methods bind their arguments into a pooled RoomSQLiteQuery, map each cursor row to a new
 * Occasion column by column, and convert start and end through Converters. getOccasionImmediate
 * reads at once; the others return LiveData that runs the query again whenever the Occasion table
 * is invalidated.
 */
package ir.evsavia.razavi.model.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import ir.evsavia.razavi.model.database.Converters;
import ir.evsavia.razavi.model.database.models.Occasion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OccasionDao_Impl implements OccasionDao {
  private final RoomDatabase __db;

  // Holds the INSERT OR ABORT statement and its binding. Both insert overloads use it, so a single
  // row and a batch are written the same way.
  private final EntityInsertionAdapter<Occasion> __insertionAdapterOfOccasion;

  // Holds the UPDATE statement keyed by id. Only update uses it, running it once for each
  // Occasion.
  private final EntityDeletionOrUpdateAdapter<Occasion> __updateAdapterOfOccasion;

  public OccasionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOccasion = new EntityInsertionAdapter<Occasion>(__db) {
      @Override
      public String createQuery() {
        // The id placeholder is wrapped in nullif(?, 0), so an Occasion whose id is 0 is written
        // with a NULL id and the database's own key handling applies; any other id is written as
        // given. OR ABORT makes a constraint clash throw instead of replacing a row.
        return "INSERT OR ABORT INTO `Occasion` (`day`,`month`,`calendar`,`isHoliday`,`category`,`id`,`type`,`title`,`description`,`start`,`end`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Occasion value) {
        stmt.bindLong(1, value.getDay());
        stmt.bindLong(2, value.getMonth());
        stmt.bindLong(3, value.getCalendar());
        // isHoliday is stored as 1 or 0, and the readers below turn any non-zero value back into
        // true.
        final int _tmp = value.isHoliday() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getCategory());
        stmt.bindLong(6, value.getId());
        stmt.bindLong(7, value.getType());
        // title and description may be null and are bound as SQL NULL, so their nullability
        // survives the round trip.
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        // start and end go through Converters.dateTimeToLong and are always bound with bindLong.
        // This matches the getLong plus longToDateTime reads below.
        stmt.bindLong(10, Converters.dateTimeToLong(value.getStart()));
        stmt.bindLong(11, Converters.dateTimeToLong(value.getEnd()));
      }
    };
    this.__updateAdapterOfOccasion = new EntityDeletionOrUpdateAdapter<Occasion>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is rewritten from the Occasion. OR REPLACE means a row that
        // would clash on a uniqueness constraint is replaced instead of the update failing.
        return "UPDATE OR REPLACE `Occasion` SET `day` = ?,`month` = ?,`calendar` = ?,`isHoliday` = ?,`category` = ?,`id` = ?,`type` = ?,`title` = ?,`description` = ?,`start` = ?,`end` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Occasion value) {
        stmt.bindLong(1, value.getDay());
        stmt.bindLong(2, value.getMonth());
        stmt.bindLong(3, value.getCalendar());
        final int _tmp = value.isHoliday() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getCategory());
        stmt.bindLong(6, value.getId());
        stmt.bindLong(7, value.getType());
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        stmt.bindLong(10, Converters.dateTimeToLong(value.getStart()));
        stmt.bindLong(11, Converters.dateTimeToLong(value.getEnd()));
        // Parameter 12 is the WHERE id and comes from the same getId as parameter 6. The update
        // therefore targets the row with this id and leaves its id as it was; an Occasion whose id
        // matches no row changes nothing.
        stmt.bindLong(12, value.getId());
      }
    };
  }

  @Override
  public void insert(Occasion occasion) {
    __db.assertNotSuspendingTransaction();
    // Even one row gets its own transaction. An ABORT conflict throws before
    // setTransactionSuccessful, so endTransaction rolls back and the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOccasion.insert(occasion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Occasion... occasions) {
    __db.assertNotSuspendingTransaction();
    // The whole array is inserted in one transaction. If, say, the third of five occasions
    // clashes, the first two are rolled back as well and nothing is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOccasion.insert(occasions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Occasion... occasions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple executes the update once for each Occasion in the array, all within this
      // transaction, so a failure on any one of them undoes every update.
      __updateAdapterOfOccasion.handleMultiple(occasions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Occasion> getOccasion(int id) {
    final String _sql = "SELECT * FROM Occasion WHERE id = ?";
    // The statement is acquired and bound once here and reused by every later run of the callable
    // below, so the id stays fixed for the life of the returned LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // createLiveData runs the callable again whenever the Occasion table is invalidated while the
    // LiveData is observed. Unlike getOccasionImmediate, no transaction assertion is made here.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Occasion"}, false, new Callable<Occasion>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Occasion call() throws Exception {
        // A new cursor is opened on each run and closed in the finally block; only the statement
        // outlives the run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, so a missing column throws before any row is
          // read.
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar");
          final int _cursorIndexOfHoliday = CursorUtil.getColumnIndexOrThrow(_cursor, "isHoliday");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final Occasion _result;
          // Only the first row is mapped. When no Occasion has this id, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            _result = new Occasion();
            _result.setDay(_cursor.getInt(_cursorIndexOfDay));
            _result.setMonth(_cursor.getInt(_cursorIndexOfMonth));
            _result.setCalendar(_cursor.getInt(_cursorIndexOfCalendar));
            final boolean _tmpHoliday;
            _tmpHoliday = _cursor.getInt(_cursorIndexOfHoliday) != 0;
            _result.setHoliday(_tmpHoliday);
            _result.setCategory(_cursor.getInt(_cursorIndexOfCategory));
            // id is read as a long even though the lookup argument is an int.
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setType(_cursor.getInt(_cursorIndexOfType));
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            // start and end are read with getLong and turned back by Converters.longToDateTime,
            // the reverse of the conversion the write adapters use.
            _result.setStart(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfStart)));
            _result.setEnd(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfEnd)));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Occasion getOccasionImmediate(int id) {
    final String _sql = "SELECT * FROM Occasion WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Throws if called from within a suspending transaction's coroutine context, before any query
    // starts.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar");
      final int _cursorIndexOfHoliday = CursorUtil.getColumnIndexOrThrow(_cursor, "isHoliday");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final Occasion _result;
      if(_cursor.moveToFirst()) {
        _result = new Occasion();
        _result.setDay(_cursor.getInt(_cursorIndexOfDay));
        _result.setMonth(_cursor.getInt(_cursorIndexOfMonth));
        _result.setCalendar(_cursor.getInt(_cursorIndexOfCalendar));
        final boolean _tmpHoliday;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHoliday);
        _tmpHoliday = _tmp != 0;
        _result.setHoliday(_tmpHoliday);
        _result.setCategory(_cursor.getInt(_cursorIndexOfCategory));
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        _result.setStart(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfStart)));
        _result.setEnd(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfEnd)));
      } else {
        // An id with no row gives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Occasion>> getThisMonthOccasions(int m, int mh, int dh, int mh1, int dh1,
      int ms, int ds, int ms1, int ds1) {
    // The SQL repeats the month bounds. The calendar 1 and 2 clauses each use their start and end
    // month twice: once beside a day bound and once in the month > and < test.
    final String _sql = "SELECT * FROM Occasion WHERE isHoliday = 1 AND ((month = ? AND calendar = 0)OR (((month = ? AND day >= ?) OR (month = ? AND day <= ?) OR (month > ? AND month < ?)) AND calendar = 1)OR (((month = ? AND day >= ?) OR (month = ? AND day <= ?) OR (month > ? AND month < ?)) AND calendar = 2))";
    // There are 13 placeholders for 9 arguments because mh, mh1, ms and ms1 each fill two
    // positions.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 13);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, m);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mh);
    _argIndex = 3;
    _statement.bindLong(_argIndex, dh);
    _argIndex = 4;
    _statement.bindLong(_argIndex, mh1);
    _argIndex = 5;
    _statement.bindLong(_argIndex, dh1);
    _argIndex = 6;
    // Position 6 is mh again, for month > mh, and position 7 is mh1 again, for month < mh1.
    // Binding positions must follow the SQL text, not the parameter list.
    _statement.bindLong(_argIndex, mh);
    _argIndex = 7;
    _statement.bindLong(_argIndex, mh1);
    _argIndex = 8;
    // Positions 8 to 13 repeat the same pattern for the calendar 2 span: ms, ds, ms1, ds1, then ms
    // and ms1 again.
    _statement.bindLong(_argIndex, ms);
    _argIndex = 9;
    _statement.bindLong(_argIndex, ds);
    _argIndex = 10;
    _statement.bindLong(_argIndex, ms1);
    _argIndex = 11;
    _statement.bindLong(_argIndex, ds1);
    _argIndex = 12;
    _statement.bindLong(_argIndex, ms);
    _argIndex = 13;
    _statement.bindLong(_argIndex, ms1);
    // The arguments are bound once, so every run after an Occasion change still uses the window
    // given here; a different month needs a new call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Occasion"}, false, new Callable<List<Occasion>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Occasion> call() throws Exception {
        // Runs once for each emission, reusing the same bound window arguments each time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar");
          final int _cursorIndexOfHoliday = CursorUtil.getColumnIndexOrThrow(_cursor, "isHoliday");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          // Sized from the cursor count; no matching holidays gives an empty list, not null.
          final List<Occasion> _result = new ArrayList<Occasion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Occasion _item;
            _item = new Occasion();
            _item.setDay(_cursor.getInt(_cursorIndexOfDay));
            _item.setMonth(_cursor.getInt(_cursorIndexOfMonth));
            _item.setCalendar(_cursor.getInt(_cursorIndexOfCalendar));
            final boolean _tmpHoliday;
            _tmpHoliday = _cursor.getInt(_cursorIndexOfHoliday) != 0;
            _item.setHoliday(_tmpHoliday);
            _item.setCategory(_cursor.getInt(_cursorIndexOfCategory));
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            _item.setStart(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfStart)));
            _item.setEnd(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfEnd)));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<Occasion>> getTodayAnd30thOccasions(int m, int d, int md, int dd, int ms,
      int ds, int m30) {
    // There are four UNION branches: the calendar 2 day, the calendar 0 day, every calendar 1 row
    // on day 30 of month m30, and the calendar 1 day. UNION drops a row that two branches both
    // find, e.g. when md equals m30 and dd is 30.
    final String _sql = "SELECT * FROM Occasion WHERE (month = ? AND day = ? AND calendar = 2)UNION SELECT * FROM Occasion WHERE (month = ? AND day = ? AND calendar = 0)UNION SELECT * FROM Occasion WHERE (calendar = 1 AND month = ? AND day = 30)UNION SELECT * FROM Occasion WHERE (month = ? AND day = ? AND calendar = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    // Binding follows the SQL text, not the parameter list. ms and ds come first, then m and d,
    // then m30, and md and dd last.
    _statement.bindLong(_argIndex, ms);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ds);
    _argIndex = 3;
    _statement.bindLong(_argIndex, m);
    _argIndex = 4;
    _statement.bindLong(_argIndex, d);
    _argIndex = 5;
    _statement.bindLong(_argIndex, m30);
    _argIndex = 6;
    _statement.bindLong(_argIndex, md);
    _argIndex = 7;
    _statement.bindLong(_argIndex, dd);
    // As with the other LiveData queries, the statement stays bound to these seven values for
    // every later run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Occasion"}, false, new Callable<List<Occasion>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Occasion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar");
          final int _cursorIndexOfHoliday = CursorUtil.getColumnIndexOrThrow(_cursor, "isHoliday");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final List<Occasion> _result = new ArrayList<Occasion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Occasion _item;
            _item = new Occasion();
            _item.setDay(_cursor.getInt(_cursorIndexOfDay));
            _item.setMonth(_cursor.getInt(_cursorIndexOfMonth));
            _item.setCalendar(_cursor.getInt(_cursorIndexOfCalendar));
            final boolean _tmpHoliday;
            _tmpHoliday = _cursor.getInt(_cursorIndexOfHoliday) != 0;
            _item.setHoliday(_tmpHoliday);
            _item.setCategory(_cursor.getInt(_cursorIndexOfCategory));
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            _item.setStart(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfStart)));
            _item.setEnd(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfEnd)));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<Occasion>> getTodayOccasions(int m, int d, int md, int dd, int ms, int ds) {
    // Same as getTodayAnd30thOccasions without the day 30 branch. It has one exact month and day
    // match per calendar value and 6 placeholders.
    final String _sql = "SELECT * FROM Occasion WHERE (month = ? AND day = ? AND calendar = 2)UNION SELECT * FROM Occasion WHERE (month = ? AND day = ? AND calendar = 0)UNION SELECT * FROM Occasion WHERE (month = ? AND day = ? AND calendar = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // ms and ds fill positions 1 and 2 because the calendar 2 branch comes first in the SQL, even
    // though they are the last parameters.
    _statement.bindLong(_argIndex, ms);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ds);
    _argIndex = 3;
    _statement.bindLong(_argIndex, m);
    _argIndex = 4;
    _statement.bindLong(_argIndex, d);
    _argIndex = 5;
    _statement.bindLong(_argIndex, md);
    _argIndex = 6;
    _statement.bindLong(_argIndex, dd);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Occasion"}, false, new Callable<List<Occasion>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Occasion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar");
          final int _cursorIndexOfHoliday = CursorUtil.getColumnIndexOrThrow(_cursor, "isHoliday");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final List<Occasion> _result = new ArrayList<Occasion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Occasion _item;
            _item = new Occasion();
            _item.setDay(_cursor.getInt(_cursorIndexOfDay));
            _item.setMonth(_cursor.getInt(_cursorIndexOfMonth));
            _item.setCalendar(_cursor.getInt(_cursorIndexOfCalendar));
            final boolean _tmpHoliday;
            _tmpHoliday = _cursor.getInt(_cursorIndexOfHoliday) != 0;
            _item.setHoliday(_tmpHoliday);
            _item.setCategory(_cursor.getInt(_cursorIndexOfCategory));
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            _item.setStart(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfStart)));
            _item.setEnd(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfEnd)));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<Boolean> hasOccasion() {
    // COUNT(id) > 0 yields 1 when at least one row has a non-null id, and 0 otherwise, including
    // for an empty table.
    final String _sql = "SELECT COUNT(id) > 0 FROM Occasion";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Occasion"}, false, new Callable<Boolean>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // The single value is read by position 0, since the expression has no alias to look up
          // by name.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // A missing row or a NULL value maps to a null Boolean; otherwise any non-zero integer
            // is true.
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<Occasion>> getAllOccasions() {
    // Every column is listed explicitly, with aliases that match the names looked up below. A new
    // Occasion column has to be added here and to the mapping.
    final String _sql = "SELECT `Occasion`.`day` AS `day`, `Occasion`.`month` AS `month`, `Occasion`.`calendar` AS `calendar`, `Occasion`.`isHoliday` AS `isHoliday`, `Occasion`.`category` AS `category`, `Occasion`.`id` AS `id`, `Occasion`.`type` AS `type`, `Occasion`.`title` AS `title`, `Occasion`.`description` AS `description`, `Occasion`.`start` AS `start`, `Occasion`.`end` AS `end` FROM Occasion";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits the whole table again after every change to Occasion, re-reading all rows each time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Occasion"}, false, new Callable<List<Occasion>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Occasion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar");
          final int _cursorIndexOfHoliday = CursorUtil.getColumnIndexOrThrow(_cursor, "isHoliday");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final List<Occasion> _result = new ArrayList<Occasion>(_cursor.getCount());
          // An empty table gives an empty list.
          while(_cursor.moveToNext()) {
            final Occasion _item;
            _item = new Occasion();
            _item.setDay(_cursor.getInt(_cursorIndexOfDay));
            _item.setMonth(_cursor.getInt(_cursorIndexOfMonth));
            _item.setCalendar(_cursor.getInt(_cursorIndexOfCalendar));
            final boolean _tmpHoliday;
            _tmpHoliday = _cursor.getInt(_cursorIndexOfHoliday) != 0;
            _item.setHoliday(_tmpHoliday);
            _item.setCategory(_cursor.getInt(_cursorIndexOfCategory));
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            _item.setStart(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfStart)));
            _item.setEnd(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfEnd)));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Returns an empty list, so no converter instance has to be supplied. The Converters methods
  // used above are called statically.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
