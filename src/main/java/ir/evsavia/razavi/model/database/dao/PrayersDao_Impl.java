/*
 * Reads and writes the prayer tables through one RoomDatabase. Two insertion adapters upsert
 * synced prayers and categories, one transaction per call. The LiveData queries re-run whenever
 * their table changes, and the other queries run at once on the caller's thread. The category
 * queries share readCategories and the nullable bind and read helpers, so they all map columns the
 * same way. The MAX(time) lookups give the largest stored time per table, and the calendarPrayer
 * query picks a day's prayers from five date encodings.
 */
package ir.evsavia.razavi.model.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.evsavia.razavi.model.database.models.PrayersCategories;
import ir.evsavia.razavi.model.database.models.PrayersList;
import ir.evsavia.razavi.model.database.models.calendarPrayer;
import ir.evsavia.razavi.model.database.models.prayers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Written by hand in the style of the other Room *_Impl files (Room's compiler is not run; PrayersDao carries no
 * annotations). Tables: categories, prayers, calendarPrayer of PrayDatabase (see PrayDatabase_Impl).
 * Root categories have parentCode 0 (or none); a category's children and prayers carry its code as parentCode.
 */
@SuppressWarnings("unchecked")
public final class PrayersDao_Impl implements PrayersDao {
  /**
   * Every query and transaction goes through this database, and its invalidation tracker is what
   * refreshes the LiveData results.
   */
  private final RoomDatabase __db;

  /**
   * Each adapter is built once in the constructor and reused for every batch, so its insert
   * statement is prepared by Room rather than rebuilt per call.
   */
  private final EntityInsertionAdapter<prayers> __insertionAdapterOfPrayers;

  private final EntityInsertionAdapter<PrayersCategories> __insertionAdapterOfPrayersCategories;

  public PrayersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrayers = new EntityInsertionAdapter<prayers>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a resync overwrite a row that clashes on a key or unique column instead
        // of failing the whole batch.
        return "INSERT OR REPLACE INTO `prayers` (`id`,`arabic`,`translate`,`prayerOrder`,`parentCode`,`time`,`type`,`active`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, prayers value) {
        bindNullable(stmt, 1, value.getId());
        bindNullable(stmt, 2, value.getArabic());
        bindNullable(stmt, 3, value.getTranslate());
        bindNullable(stmt, 4, value.getPrayerOrder());
        bindNullable(stmt, 5, value.getParentCode());
        stmt.bindLong(6, value.getTime());
        stmt.bindLong(7, value.getType());
        // active is stored as 1 or 0, and the reads turn it back into a boolean with != 0.
        stmt.bindLong(8, value.isActive() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfPrayersCategories = new EntityInsertionAdapter<PrayersCategories>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `categories` (`id`,`code`,`name`,`parentCode`,`image`,`time`,`type`,`active`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrayersCategories value) {
        bindNullable(stmt, 1, value.getId());
        // A null category code is written as 0 rather than as NULL.
        stmt.bindLong(2, value.getCode() == null ? 0 : value.getCode());
        bindNullable(stmt, 3, value.getName());
        bindNullable(stmt, 4, value.getParentCode());
        bindNullable(stmt, 5, value.getImage());
        stmt.bindLong(6, value.getTime());
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.isActive() ? 1 : 0);
      }
    };
  }

  /**
   * Binds SQL NULL for a null value and the value itself otherwise; the indexes are 1-based, as
   * SQLite statements expect.
   */
  private static void bindNullable(SupportSQLiteStatement stmt, int index, Integer value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Keeps an SQL NULL as null instead of the cursor's default number, and an index of -1 (no such
   * column) also gives null.
   */
  private static Integer getNullableInt(Cursor cursor, int index) {
    return index == -1 || cursor.isNull(index) ? null : cursor.getInt(index);
  }

  private static String getNullableString(Cursor cursor, int index) {
    return index == -1 || cursor.isNull(index) ? null : cursor.getString(index);
  }

  /**
   * No type converters are needed, because every column maps to a plain number or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps each category row in cursor order. Column indexes are looked up once by name, so the
   * column order of SELECT * does not matter, but a missing column throws. The caller owns the
   * cursor and closes it.
   */
  private List<PrayersCategories> readCategories(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfParentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCode");
    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
    final List<PrayersCategories> _result = new ArrayList<PrayersCategories>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // A null parentCode goes to the constructor as 0, and then the value exactly as read, null
      // included, is handed to setParentCode.
      final Integer _tmpParentCode = getNullableInt(_cursor, _cursorIndexOfParentCode);
      final PrayersCategories _item = new PrayersCategories(getNullableInt(_cursor, _cursorIndexOfId),
          _cursor.getInt(_cursorIndexOfCode), getNullableString(_cursor, _cursorIndexOfName),
          _tmpParentCode == null ? 0 : _tmpParentCode);
      _item.setParentCode(_tmpParentCode);
      _item.setImage(getNullableString(_cursor, _cursorIndexOfImage));
      _item.setTime(_cursor.getLong(_cursorIndexOfTime));
      _item.setType(_cursor.getInt(_cursorIndexOfType));
      _item.setActive(_cursor.getInt(_cursorIndexOfActive) != 0);
      _result.add(_item);
    }
    return _result;
  }

  /**
   * Wraps a category query as LiveData watching the categories table. false means the re-query
   * runs outside a transaction. The Callable runs again each time the table changes while the
   * LiveData is observed.
   */
  private LiveData<List<PrayersCategories>> categoriesLiveData(final RoomSQLiteQuery _statement) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"categories"}, false, new Callable<List<PrayersCategories>>() {
      @Override
      public List<PrayersCategories> call() throws Exception {
        // Each run opens and closes its own cursor, so no cursor lasts beyond one refresh.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readCategories(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // The statement is needed for every re-run, so it is released only when the Callable is
      // garbage-collected, not after the first query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PrayersCategories>> getParentList() {
    // Root categories are those with parentCode NULL or 0; inactive ones are hidden, and the rest
    // are sorted by code.
    final String _sql = "SELECT * FROM categories WHERE (parentCode IS NULL OR parentCode = 0) AND active = 1 ORDER BY code";
    return categoriesLiveData(RoomSQLiteQuery.acquire(_sql, 0));
  }

  @Override
  public LiveData<List<PrayersCategories>> getSubParentList(final int id) {
    // id is compared with parentCode, which holds the parent's code, so this lists the active
    // children of the category whose code is id.
    final String _sql = "SELECT * FROM categories WHERE parentCode = ? AND active = 1 ORDER BY code";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return categoriesLiveData(_statement);
  }

  @Override
  public LiveData<List<PrayersCategories>> getListSearch(final String captions) {
    // Matches a substring of name. A null captions makes the whole pattern NULL, so no row
    // matches. There is no ORDER BY, so rows come in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM categories WHERE name LIKE '%' || ? || '%' AND active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (captions == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, captions);
    }
    return categoriesLiveData(_statement);
  }

  @Override
  public List<PrayersCategories> getAllPrayersData(final String captions) {
    // Same filter as getListSearch, but it returns a one-time snapshot on the calling thread, so
    // the statement is released in finally instead of being kept for re-runs.
    final String _sql = "SELECT * FROM categories WHERE name LIKE '%' || ? || '%' AND active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (captions == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, captions);
    }
    // Room's check that this blocking query is not called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readCategories(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<prayers>> getViewPrayers(final int surah_id) {
    // Active prayers of one category, sorted by prayerOrder; surah_id is compared with the
    // prayer's parentCode.
    final String _sql = "SELECT * FROM prayers WHERE parentCode = ? AND active = 1 ORDER BY prayerOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, surah_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"prayers"}, false, new Callable<List<prayers>>() {
      @Override
      public List<prayers> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfArabic = CursorUtil.getColumnIndexOrThrow(_cursor, "arabic");
          final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "translate");
          final int _cursorIndexOfPrayerOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "prayerOrder");
          final int _cursorIndexOfParentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCode");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final List<prayers> _result = new ArrayList<prayers>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Fields are assigned directly. Nullable columns keep null through the helpers, while
            // time, type and active use the cursor's plain getters.
            final prayers _item = new prayers();
            _item.id = getNullableInt(_cursor, _cursorIndexOfId);
            _item.arabic = getNullableString(_cursor, _cursorIndexOfArabic);
            _item.translate = getNullableString(_cursor, _cursorIndexOfTranslate);
            _item.prayerOrder = getNullableInt(_cursor, _cursorIndexOfPrayerOrder);
            _item.parentCode = getNullableInt(_cursor, _cursorIndexOfParentCode);
            _item.time = _cursor.getLong(_cursorIndexOfTime);
            _item.type = _cursor.getInt(_cursorIndexOfType);
            _item.active = _cursor.getInt(_cursorIndexOfActive) != 0;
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
  public void updatePrayers(final List<prayers> Prayer) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction. If any row throws, endTransaction runs without
    // setTransactionSuccessful and every row of this call is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrayers.insert(Prayer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePrayCategories(final List<PrayersCategories> searchList) {
    __db.assertNotSuspendingTransaction();
    // Same all-or-nothing batch as updatePrayers, applied to the categories table.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrayersCategories.insert(searchList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PrayersList> getAllPrayers() {
    // Only id and name are selected, so the loop below reads them by position 0 and 1 and has to
    // follow this column order.
    final String _sql = "SELECT id, name FROM categories WHERE active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PrayersList> _result = new ArrayList<PrayersList>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new PrayersList(getNullableInt(_cursor, 0), getNullableString(_cursor, 1)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Calendar prayers of a day. calendar 0 = Hijri, 1 = Persian. mode 0: weekday, mode 1: day of the month,
   * mode 2: month * 100 + day, mode 3: nth weekday of the month * 10 + weekday (9 = last).
   * Arguments as PrayerViewModel passes them.
   */
  @Override
  public LiveData<List<calendarPrayer>> getTodayPrayers(final int destMonth, final int destDay, final int time,
      final int date_month, final int date_day) {
    // The placeholders are filled in order: 1 date_month for mode 0, 2 time for mode 1, 3
    // destMonth for mode 2 Hijri, 4 destDay for mode 2 Persian, and 5 date_day for mode 3. For
    // example, the 15th of month 9 is stored as 915 under mode 2, and the last weekday w of a
    // month is 90 + w under mode 3. Only mode 2 is matched in the Persian calendar. Rows from both
    // calendars come back together, sorted by position.
    final String _sql = "SELECT * FROM calendarPrayer WHERE (mode = 0 AND dateValue = ? AND calendar = 0) OR (mode = 1 AND dateValue = ? AND calendar = 0) OR (mode = 2 AND dateValue = ? AND calendar = 0) OR (mode = 2 AND dateValue = ? AND calendar = 1) OR (mode = 3 AND dateValue = ? AND calendar = 0) ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    _statement.bindLong(1, date_month);
    _statement.bindLong(2, time);
    _statement.bindLong(3, destMonth);
    _statement.bindLong(4, destDay);
    _statement.bindLong(5, date_day);
    // The LiveData re-queries when calendarPrayer changes, but the five values stay as bound at
    // call time, so a different day needs a new call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"calendarPrayer"}, false, new Callable<List<calendarPrayer>>() {
      @Override
      public List<calendarPrayer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "dateValue");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final List<calendarPrayer> _result = new ArrayList<calendarPrayer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final calendarPrayer _item = new calendarPrayer();
            _item.id = getNullableInt(_cursor, _cursorIndexOfId);
            _item.title = getNullableString(_cursor, _cursorIndexOfTitle);
            _item.calendar = getNullableInt(_cursor, _cursorIndexOfCalendar);
            _item.position = getNullableInt(_cursor, _cursorIndexOfPosition);
            _item.category = getNullableInt(_cursor, _cursorIndexOfCategory);
            _item.dateValue = getNullableInt(_cursor, _cursorIndexOfDateValue);
            _item.mode = getNullableInt(_cursor, _cursorIndexOfMode);
            _item.description = getNullableString(_cursor, _cursorIndexOfDescription);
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
  public long getMaxPrayerCategoriesTime() {
    return maxTime("SELECT MAX(time) FROM categories");
  }

  @Override
  public long getMaxPrayerTime() {
    return maxTime("SELECT MAX(time) FROM prayers");
  }

  /**
   * MAX returns one row even for an empty table (its value is NULL then), so the 0 fallback covers
   * only a cursor with no row at all.
   */
  private long maxTime(final String _sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
