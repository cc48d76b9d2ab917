/*
 * Implements ReminderDao on a Room database. Writes go through four prebuilt statement adapters.
 * Reads come back either as plain lists and single objects, or as LiveData that re-runs its query
 * whenever one of the tables it lists changes. Every write opens a transaction on __db, lets one
 * adapter bind the Reminder's sixteen fields and run its statement, marks success and then ends
 * the transaction, so a failure midway rolls the change back. Reads acquire a pooled
 * RoomSQLiteQuery, bind any arguments and walk a Cursor, copying each column into a new Reminder
 * or ReminderAndEvent; 0/1 integers become booleans, and alarmDateTime and repeatType go through
 * Converters. Blocking reads release their statement once the cursor is closed, while LiveData
 * reads hold it until their callable is finalized.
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
import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.model.database.models.ReminderAndEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds the database and four adapters, all final and all set once in the constructor. Each write
 * reuses one adapter, and each read acquires its own statement and cursor per call, so no query
 * state is kept between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReminderDao_Impl implements ReminderDao {
  // Database that every read queries and whose beginTransaction and endTransaction calls bracket
  // each write; the constructor also passes it to each adapter so the adapter's SQL runs against
  // the same database.
  private final RoomDatabase __db;

  // Adapter used by insert. Its SQL carries OR IGNORE, so a row that would break a constraint, for
  // instance an id already stored under a unique key, is skipped without an error and the stored
  // row stays unchanged.
  private final EntityInsertionAdapter<Reminder> __insertionAdapterOfReminder;

  // Adapter used by insertbirthday. Its SQL carries OR REPLACE, so a conflicting stored row is
  // deleted first and the new row is then inserted with all sixteen of its columns.
  private final EntityInsertionAdapter<Reminder> __insertionAdapterOfReminderReplace;

  // Adapter used by delete; it looks only at the Reminder's id, so every other field of the passed
  // object is ignored.
  private final EntityDeletionOrUpdateAdapter<Reminder> __deletionAdapterOfReminder;

  // Adapter used by update; it rewrites every column of the row whose id matches the passed
  // Reminder.
  private final EntityDeletionOrUpdateAdapter<Reminder> __updateAdapterOfReminder;

  // Builds the four adapters against the given database. In each one, createQuery supplies the SQL
  // and bind fills its placeholders, so the column order in the SQL and the bind indices must stay
  // in step.
  public ReminderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter for insert; its SQL and its bind method together define how one Reminder
    // becomes one row of the Reminder table.
    this.__insertionAdapterOfReminder = new EntityInsertionAdapter<Reminder>(__db) {
      @Override
      public String createQuery() {
        // The sixteen placeholders map left to right onto bind indices 1 to 16 below; adding a
        // column means adding it to this list and adding a matching bind call at the same
        // position.
        return "INSERT OR IGNORE INTO `Reminder` (`id`,`hasRelatedEvent`,`eventId`,`eventType`,`eventTitle`,`alarmDateTime`,`title`,`description`,`isFromGoogle`,`calendarEventId`,`calendarAccountId`,`isDone`,`repeatType`,`repeatMode`,`soundPath`,`soundName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reminder value) {
        // id is bound exactly as the object holds it; with OR IGNORE, an id that collides with a
        // stored row under a unique key turns the whole insert into a silent no-op.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; the read methods turn any
        // non-zero value back into true.
        _tmp = value.isHasRelatedEvent() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // eventId is a plain long with no null case, so every row stores a number here; the union
        // reads join on it for eventType 1, 2 and 3.
        stmt.bindLong(3, value.getEventId());
        // eventType is stored as a plain number. The union reads pick the joined table by this
        // value, so a value outside 0 to 5 keeps the row out of getAllReminders and
        // getUnDoneReminders.
        stmt.bindLong(4, value.getEventType());
        // Nullable text fields follow one pattern: bindNull when the getter returns null,
        // bindString otherwise; title, description, soundPath and soundName below do the same.
        if (value.getEventTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEventTitle());
        }
        // alarmDateTime has no null branch: whatever long Converters.dateTimeToLong returns is
        // stored. The range filters and the descending sort in the read methods compare these
        // stored longs.
        stmt.bindLong(6, Converters.dateTimeToLong(value.getAlarmDateTime()));
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        final int _tmp_1;
        // Stored as 1 or 0 at index 9, the same encoding as hasRelatedEvent and isDone.
        _tmp_1 = value.isFromGoogle() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // calendarEventId is always stored as a number; getReminderByCalendarEventId later matches
        // rows on this exact value.
        stmt.bindLong(10, value.getCalendarEventId());
        // calendarAccountId is boxed, so a null is stored as SQL NULL rather than as 0, and the
        // read methods that select it turn NULL back into null.
        if (value.getCalendarAccountId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCalendarAccountId());
        }
        final int _tmp_2;
        // isDone is the column that getUnDoneReminders, getAllUnDoneREminders,
        // getAllRemindersStatic and getTodayReminders filter on with isDone = 0. A reminder saved
        // with isDone true therefore drops out of those results.
        _tmp_2 = value.isDone() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        final String _tmp_3;
        // repeatType is first turned into a string by Converters.arrayToString, and a null result
        // is stored as NULL; the read methods pass the stored text back through
        // Converters.StrToArray.
        _tmp_3 = Converters.arrayToString(value.getRepeatType());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        // repeatMode is stored as a plain int; getAllTodayReminders chooses its time test by this
        // value (0, 1, 2 or 3).
        stmt.bindLong(14, value.getRepeatMode());
        if (value.getSoundPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSoundPath());
        }
        if (value.getSoundName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSoundName());
        }
      }
    };
    // Second insertion adapter, used by insertbirthday. Its bind method repeats the one above
    // field for field, so both must change together when the Reminder columns change.
    this.__insertionAdapterOfReminderReplace = new EntityInsertionAdapter<Reminder>(__db) {
      @Override
      public String createQuery() {
        // Same column list as the OR IGNORE adapter, only the conflict clause differs. Example:
        // with a stored row under unique id 7, inserting a Reminder with id 7 leaves one row with
        // id 7 that holds the new values.
        return "INSERT OR REPLACE INTO `Reminder` (`id`,`hasRelatedEvent`,`eventId`,`eventType`,`eventTitle`,`alarmDateTime`,`title`,`description`,`isFromGoogle`,`calendarEventId`,`calendarAccountId`,`isDone`,`repeatType`,`repeatMode`,`soundPath`,`soundName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reminder value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.isHasRelatedEvent() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getEventId());
        stmt.bindLong(4, value.getEventType());
        if (value.getEventTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEventTitle());
        }
        stmt.bindLong(6, Converters.dateTimeToLong(value.getAlarmDateTime()));
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        final int _tmp_1;
        _tmp_1 = value.isFromGoogle() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        stmt.bindLong(10, value.getCalendarEventId());
        if (value.getCalendarAccountId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCalendarAccountId());
        }
        final int _tmp_2;
        _tmp_2 = value.isDone() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        final String _tmp_3;
        // repeatType passes through the same converter as in the other adapters, so text written
        // through either insert path is read back by the same StrToArray call.
        _tmp_3 = Converters.arrayToString(value.getRepeatType());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        stmt.bindLong(14, value.getRepeatMode());
        if (value.getSoundPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSoundPath());
        }
        if (value.getSoundName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSoundName());
        }
      }
    };
    // Deletion adapter; it is built on the same adapter type as the update adapter, and the SQL
    // string decides which of the two it performs.
    this.__deletionAdapterOfReminder = new EntityDeletionOrUpdateAdapter<Reminder>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses only the id; a Reminder whose id matches no row deletes nothing
        // and raises no error.
        return "DELETE FROM `Reminder` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reminder value) {
        // Index 1 is the single placeholder of the WHERE clause.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter; it binds all sixteen columns for SET, plus the id once more for WHERE.
    this.__updateAdapterOfReminder = new EntityDeletionOrUpdateAdapter<Reminder>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT writes every column, id included, to the row whose id equals the
        // seventeenth placeholder. A constraint failure aborts this statement and throws, and
        // update's transaction then rolls back.
        return "UPDATE OR ABORT `Reminder` SET `id` = ?,`hasRelatedEvent` = ?,`eventId` = ?,`eventType` = ?,`eventTitle` = ?,`alarmDateTime` = ?,`title` = ?,`description` = ?,`isFromGoogle` = ?,`calendarEventId` = ?,`calendarAccountId` = ?,`isDone` = ?,`repeatType` = ?,`repeatMode` = ?,`soundPath` = ?,`soundName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reminder value) {
        // Index 1 sets id to getId, and index 17 binds the same value for WHERE, so this path
        // never moves a row to a different id.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.isHasRelatedEvent() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getEventId());
        stmt.bindLong(4, value.getEventType());
        if (value.getEventTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEventTitle());
        }
        stmt.bindLong(6, Converters.dateTimeToLong(value.getAlarmDateTime()));
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        final int _tmp_1;
        _tmp_1 = value.isFromGoogle() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        stmt.bindLong(10, value.getCalendarEventId());
        if (value.getCalendarAccountId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCalendarAccountId());
        }
        final int _tmp_2;
        _tmp_2 = value.isDone() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        final String _tmp_3;
        _tmp_3 = Converters.arrayToString(value.getRepeatType());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        stmt.bindLong(14, value.getRepeatMode());
        if (value.getSoundPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSoundPath());
        }
        if (value.getSoundName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSoundName());
        }
        // The seventeenth placeholder selects the row by the id the object already carries; a
        // Reminder whose id is not stored updates zero rows and no error is raised.
        stmt.bindLong(17, value.getId());
      }
    };
  }

  @Override
  public void insert(final Reminder reminder) {
    // Room's guard that this blocking call is not running inside a suspending transaction; it
    // throws if it is.
    __db.assertNotSuspendingTransaction();
    // The transaction wraps the single statement, so the statement either commits as a whole or is
    // rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReminder.insert(reminder);
      // Reached only if the adapter returned normally; if insert throws, this line is skipped and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path: it commits when setTransactionSuccessful was reached and rolls back
      // otherwise. Without the finally, an exception would leave the transaction open on this
      // thread.
      __db.endTransaction();
    }
  }

  @Override
  public void insertbirthday(final Reminder reminder1) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // reminder1 is bound by the replace adapter's bind, so its id decides which stored row, if
      // any, gets replaced.
      __insertionAdapterOfReminderReplace.insert(reminder1);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Reminder reminder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; a Reminder that is not stored changes nothing.
      __deletionAdapterOfReminder.handle(reminder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Reminder reminder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all seventeen placeholders and runs the UPDATE; on an OR ABORT failure it
      // throws before setTransactionSuccessful, so endTransaction rolls back.
      __updateAdapterOfReminder.handle(reminder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ReminderAndEvent>> getAllReminders() {
    // Six SELECTs, one per eventType, are combined with UNION. Types 2, 1 and 3 inner-join
    // Schedule, Occasion and Prayer on eventId and take that table's title, types 4 and 5 take
    // Reminder.eventTitle, and type 0 gets the literal '-'. Because the joins are inner, a type 1,
    // 2 or 3 reminder whose eventId has no row in its table is left out. UNION drops duplicate
    // rows, but each branch tests a different eventType, so rows from different branches never
    // coincide. ORDER BY sits on the outer query, so it sorts the whole union; rows with equal
    // alarmDateTime come back in no fixed order.
    final String _sql = "SELECT `id`, `hasRelatedEvent`, `eventId`, `eventType`, `alarmDateTime`, `title`, `description`, `isFromGoogle`, `calendarEventId`, `isDone`, `repeatType`, `repeatMode`, `soundPath`, `soundName`, `eventTitle` FROM (SELECT Reminder.*, Schedule.title AS eventTitle FROM Reminder JOIN Schedule ON Reminder.eventId = Schedule.id WHERE Reminder.eventType = 2 UNION SELECT Reminder.*, Occasion.title AS eventTitle FROM Reminder JOIN Occasion ON Reminder.eventId = Occasion.id WHERE Reminder.eventType = 1 UNION SELECT Reminder.*, Prayer.title AS eventTitle FROM Reminder JOIN Prayer ON Reminder.eventId = Prayer.id WHERE Reminder.eventType = 3 UNION SELECT Reminder.*, Reminder.eventTitle AS eventTitle FROM Reminder WHERE Reminder.eventType = 4 UNION SELECT Reminder.*, Reminder.eventTitle AS eventTitle FROM Reminder WHERE Reminder.eventType = 5 UNION SELECT Reminder.*, '-' AS eventTitle FROM Reminder WHERE Reminder.eventType = 0) AS tmp ORDER BY tmp.alarmDateTime DESC";
    // There are no placeholders, so the pooled statement is acquired with zero arguments and is
    // used as it is on every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table names listed here are the ones watched for changes. Leaving out Schedule, Occasion
    // or Prayer would stop title edits in that table from refreshing this LiveData. The false flag
    // means the callable is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reminder","Schedule","Occasion","Prayer"}, false, new Callable<List<ReminderAndEvent>>() {
      @Override
      public List<ReminderAndEvent> call() throws Exception {
        // Runs the statement on each refresh. false asks for the cursor as it is rather than a
        // copy, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by column name, so the order of the SELECT list does not matter;
          // a column missing from the result throws instead of reading the wrong slot.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHasRelatedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRelatedEvent");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfAlarmDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmDateTime");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsFromGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromGoogle");
          final int _cursorIndexOfCalendarEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarEventId");
          final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
          final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
          final int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatMode");
          final int _cursorIndexOfSoundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "soundPath");
          final int _cursorIndexOfSoundName = CursorUtil.getColumnIndexOrThrow(_cursor, "soundName");
          // eventTitle is looked up by name in the outer query's result, which selects it from the
          // subquery.
          final int _cursorIndexOfEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTitle");
          // Presized to the row count; when no reminder matches, the method returns an empty list,
          // never null.
          final List<ReminderAndEvent> _result = new ArrayList<ReminderAndEvent>(_cursor.getCount());
          // The cursor starts before the first row, so each pass handles one row and the loop ends
          // after the last one.
          while(_cursor.moveToNext()) {
            final ReminderAndEvent _item;
            // A fresh object per row, so no object in the returned list shares state with another.
            _item = new ReminderAndEvent();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpHasRelatedEvent;
            // The integer is read first and then compared with 0: a stored 1 or 2 gives true, and
            // only 0 gives false.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasRelatedEvent);
            _tmpHasRelatedEvent = _tmp != 0;
            _item.setHasRelatedEvent(_tmpHasRelatedEvent);
            final long _tmpEventId;
            _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            _item.setEventId(_tmpEventId);
            final int _tmpEventType;
            _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
            _item.setEventType(_tmpEventType);
            // alarmDateTime is read as a long with no isNull check and handed straight to
            // Converters.longToDateTime.
            _item.setAlarmDateTime(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfAlarmDateTime)));
            final String _tmpTitle;
            // Text columns are checked with isNull, so a stored NULL is set on the object
            // explicitly as null.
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
            final boolean _tmpIsFromGoogle;
            final int _tmp_2;
            // isFromGoogle uses the same non-zero-means-true rule as hasRelatedEvent.
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromGoogle);
            _tmpIsFromGoogle = _tmp_2 != 0;
            _item.setFromGoogle(_tmpIsFromGoogle);
            final long _tmpCalendarEventId;
            // calendarEventId is copied as a plain long. calendarAccountId is not among the
            // selected columns, and no setter for it runs, so each item keeps whatever value its
            // constructor gives it.
            _tmpCalendarEventId = _cursor.getLong(_cursorIndexOfCalendarEventId);
            _item.setCalendarEventId(_tmpCalendarEventId);
            final boolean _tmpIsDone;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDone);
            _tmpIsDone = _tmp_3 != 0;
            _item.setDone(_tmpIsDone);
            final String _tmp_4;
            // A NULL repeatType reaches Converters.StrToArray as null, and the value set on the
            // object is whatever that converter returns for null.
            if (_cursor.isNull(_cursorIndexOfRepeatType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRepeatType);
            }
            _item.setRepeatType(Converters.StrToArray(_tmp_4));
            final int _tmpRepeatMode;
            _tmpRepeatMode = _cursor.getInt(_cursorIndexOfRepeatMode);
            // repeatMode is copied as it is, with no range check; values other than 0 to 3 pass
            // through unchanged.
            _item.setRepeatMode(_tmpRepeatMode);
            final String _tmpSoundPath;
            if (_cursor.isNull(_cursorIndexOfSoundPath)) {
              _tmpSoundPath = null;
            } else {
              _tmpSoundPath = _cursor.getString(_cursorIndexOfSoundPath);
            }
            _item.setSoundPath(_tmpSoundPath);
            final String _tmpSoundName;
            if (_cursor.isNull(_cursorIndexOfSoundName)) {
              _tmpSoundName = null;
            } else {
              _tmpSoundName = _cursor.getString(_cursorIndexOfSoundName);
            }
            _item.setSoundName(_tmpSoundName);
            final String _tmpEventTitle;
            // The title column may be NULL, for example when a joined table's title or the
            // reminder's own eventTitle is NULL; the item then gets null, while type 0 rows always
            // carry '-'.
            if (_cursor.isNull(_cursorIndexOfEventTitle)) {
              _tmpEventTitle = null;
            } else {
              _tmpEventTitle = _cursor.getString(_cursorIndexOfEventTitle);
            }
            _item.setEventTitle(_tmpEventTitle);
            // Items are added in cursor order, which is the descending alarmDateTime order set by
            // the query.
            _result.add(_item);
          }
          // The list goes to the LiveData as a new value; each refresh builds a new list rather
          // than changing the previous one.
          return _result;
        } finally {
          // Closed in finally, so the cursor is freed on a normal return and on an exception
          // alike; the statement stays acquired for the next re-run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared statement to RoomSQLiteQuery's pool; after this it must not be used
        // again.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ReminderAndEvent>> getUnDoneReminders() {
    // The six-branch union from getAllReminders with isDone = 0 added to every branch, so a
    // reminder that update marks as done drops out on the next refresh. Missing join rows and
    // eventType values outside 0 to 5 exclude rows just as they do there.
    final String _sql = "SELECT `id`, `hasRelatedEvent`, `eventId`, `eventType`, `alarmDateTime`, `title`, `description`, `isFromGoogle`, `calendarEventId`, `isDone`, `repeatType`, `repeatMode`, `soundPath`, `soundName`, `eventTitle` FROM (SELECT Reminder.*, Schedule.title AS eventTitle FROM Reminder JOIN Schedule ON Reminder.eventId = Schedule.id WHERE Reminder.eventType = 2 AND Reminder.isDone = 0 UNION SELECT Reminder.*, Occasion.title AS eventTitle FROM Reminder JOIN Occasion ON Reminder.eventId = Occasion.id WHERE Reminder.eventType = 1 AND Reminder.isDone = 0 UNION SELECT Reminder.*, Prayer.title AS eventTitle FROM Reminder JOIN Prayer ON Reminder.eventId = Prayer.id WHERE Reminder.eventType = 3 AND Reminder.isDone = 0 UNION SELECT Reminder.*, Reminder.eventTitle AS eventTitle FROM Reminder WHERE Reminder.eventType = 4 AND Reminder.isDone = 0 UNION SELECT Reminder.*, Reminder.eventTitle AS eventTitle FROM Reminder WHERE Reminder.eventType = 5 AND Reminder.isDone = 0 UNION SELECT Reminder.*, '-' AS eventTitle FROM Reminder WHERE Reminder.eventType = 0 AND Reminder.isDone = 0) AS tmp ORDER BY tmp.alarmDateTime DESC";
    // Acquired with zero arguments; the isDone filter is a literal in the SQL, not a bound value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // An update that sets isDone to 1 changes Reminder, which is watched here, so the query
    // re-runs and the row disappears from the emitted list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reminder","Schedule","Occasion","Prayer"}, false, new Callable<List<ReminderAndEvent>>() {
      @Override
      public List<ReminderAndEvent> call() throws Exception {
        // Each refresh opens a new cursor over the same statement, which stays bound for the life
        // of this LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name-based lookups; the subquery exposes the same fifteen names as in getAllReminders,
          // so the same lookups succeed.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHasRelatedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRelatedEvent");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfAlarmDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmDateTime");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsFromGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromGoogle");
          final int _cursorIndexOfCalendarEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarEventId");
          final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
          final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
          final int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatMode");
          final int _cursorIndexOfSoundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "soundPath");
          final int _cursorIndexOfSoundName = CursorUtil.getColumnIndexOrThrow(_cursor, "soundName");
          final int _cursorIndexOfEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTitle");
          // An empty result, for instance when every reminder is done, gives an empty list rather
          // than null.
          final List<ReminderAndEvent> _result = new ArrayList<ReminderAndEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReminderAndEvent _item;
            _item = new ReminderAndEvent();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpHasRelatedEvent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasRelatedEvent);
            // Same encoding rule as on the write side: 0 is false, anything else is true.
            _tmpHasRelatedEvent = _tmp != 0;
            _item.setHasRelatedEvent(_tmpHasRelatedEvent);
            final long _tmpEventId;
            _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            _item.setEventId(_tmpEventId);
            final int _tmpEventType;
            _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
            _item.setEventType(_tmpEventType);
            // Converted through Converters.longToDateTime exactly as in getAllReminders, so both
            // lists show the same time for the same row.
            _item.setAlarmDateTime(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfAlarmDateTime)));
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
            final boolean _tmpIsFromGoogle;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromGoogle);
            _tmpIsFromGoogle = _tmp_2 != 0;
            _item.setFromGoogle(_tmpIsFromGoogle);
            final long _tmpCalendarEventId;
            _tmpCalendarEventId = _cursor.getLong(_cursorIndexOfCalendarEventId);
            _item.setCalendarEventId(_tmpCalendarEventId);
            final boolean _tmpIsDone;
            final int _tmp_3;
            // The WHERE clause keeps only rows stored with isDone 0, so the flag read here is
            // false on every item this query returns.
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDone);
            _tmpIsDone = _tmp_3 != 0;
            _item.setDone(_tmpIsDone);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRepeatType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRepeatType);
            }
            // The repeatType text is decoded by Converters.StrToArray, the reverse of the
            // arrayToString call made when the row was written.
            _item.setRepeatType(Converters.StrToArray(_tmp_4));
            final int _tmpRepeatMode;
            _tmpRepeatMode = _cursor.getInt(_cursorIndexOfRepeatMode);
            _item.setRepeatMode(_tmpRepeatMode);
            final String _tmpSoundPath;
            if (_cursor.isNull(_cursorIndexOfSoundPath)) {
              _tmpSoundPath = null;
            } else {
              _tmpSoundPath = _cursor.getString(_cursorIndexOfSoundPath);
            }
            _item.setSoundPath(_tmpSoundPath);
            final String _tmpSoundName;
            if (_cursor.isNull(_cursorIndexOfSoundName)) {
              _tmpSoundName = null;
            } else {
              _tmpSoundName = _cursor.getString(_cursorIndexOfSoundName);
            }
            _item.setSoundName(_tmpSoundName);
            final String _tmpEventTitle;
            if (_cursor.isNull(_cursorIndexOfEventTitle)) {
              _tmpEventTitle = null;
            } else {
              _tmpEventTitle = _cursor.getString(_cursorIndexOfEventTitle);
            }
            _item.setEventTitle(_tmpEventTitle);
            _result.add(_item);
          }
          // The finished list goes to the LiveData; the order is the query's descending
          // alarmDateTime order.
          return _result;
        } finally {
          // Frees the cursor on every path; the statement is released only in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared statement once this callable is garbage collected; until then, every
        // re-run reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ReminderAndEvent>> geAllSetREminders() {
    // eventTitle here is the Reminder table's own column, not a title looked up in Schedule,
    // Occasion or Prayer, and the list includes rows of any eventType and any isDone value.
    final String _sql = "SELECT `id`, `hasRelatedEvent`, `eventId`, `eventType`, `alarmDateTime`, `title`, `description`, `isFromGoogle`, `calendarEventId`, `isDone`, `repeatType`, `repeatMode`, `soundPath`, `soundName`, `eventTitle` FROM Reminder";
    // Zero placeholders, so nothing needs binding before the LiveData starts.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only Reminder is watched, which covers every table this query reads.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reminder"}, false, new Callable<List<ReminderAndEvent>>() {
      @Override
      public List<ReminderAndEvent> call() throws Exception {
        // Runs on Room's query executor whenever Reminder changes while the LiveData is observed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHasRelatedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRelatedEvent");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfAlarmDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmDateTime");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsFromGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromGoogle");
          final int _cursorIndexOfCalendarEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarEventId");
          final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
          final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
          final int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatMode");
          final int _cursorIndexOfSoundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "soundPath");
          final int _cursorIndexOfSoundName = CursorUtil.getColumnIndexOrThrow(_cursor, "soundName");
          // Found by name in the Reminder table's columns, since the SELECT names eventTitle
          // directly.
          final int _cursorIndexOfEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTitle");
          // Sized from the cursor's count; an empty table yields an empty list.
          final List<ReminderAndEvent> _result = new ArrayList<ReminderAndEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReminderAndEvent _item;
            _item = new ReminderAndEvent();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpHasRelatedEvent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasRelatedEvent);
            // Non-zero reads as true, so a value stored by another path as, say, 2 still shows as
            // true.
            _tmpHasRelatedEvent = _tmp != 0;
            _item.setHasRelatedEvent(_tmpHasRelatedEvent);
            final long _tmpEventId;
            _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            _item.setEventId(_tmpEventId);
            final int _tmpEventType;
            _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
            _item.setEventType(_tmpEventType);
            // Read without a null check, like every other alarmDateTime read in this class.
            _item.setAlarmDateTime(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfAlarmDateTime)));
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
            final boolean _tmpIsFromGoogle;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromGoogle);
            _tmpIsFromGoogle = _tmp_2 != 0;
            _item.setFromGoogle(_tmpIsFromGoogle);
            final long _tmpCalendarEventId;
            _tmpCalendarEventId = _cursor.getLong(_cursorIndexOfCalendarEventId);
            _item.setCalendarEventId(_tmpCalendarEventId);
            final boolean _tmpIsDone;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDone);
            // isDone is copied as stored, since this query does not filter on it; both done and
            // not-done reminders appear.
            _tmpIsDone = _tmp_3 != 0;
            _item.setDone(_tmpIsDone);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRepeatType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRepeatType);
            }
            // Converters.StrToArray receives null when the column is NULL.
            _item.setRepeatType(Converters.StrToArray(_tmp_4));
            final int _tmpRepeatMode;
            _tmpRepeatMode = _cursor.getInt(_cursorIndexOfRepeatMode);
            _item.setRepeatMode(_tmpRepeatMode);
            final String _tmpSoundPath;
            if (_cursor.isNull(_cursorIndexOfSoundPath)) {
              _tmpSoundPath = null;
            } else {
              _tmpSoundPath = _cursor.getString(_cursorIndexOfSoundPath);
            }
            _item.setSoundPath(_tmpSoundPath);
            final String _tmpSoundName;
            if (_cursor.isNull(_cursorIndexOfSoundName)) {
              _tmpSoundName = null;
            } else {
              _tmpSoundName = _cursor.getString(_cursorIndexOfSoundName);
            }
            _item.setSoundName(_tmpSoundName);
            final String _tmpEventTitle;
            if (_cursor.isNull(_cursorIndexOfEventTitle)) {
              _tmpEventTitle = null;
            } else {
              _tmpEventTitle = _cursor.getString(_cursorIndexOfEventTitle);
            }
            _item.setEventTitle(_tmpEventTitle);
            _result.add(_item);
          }
          // Emitted as the LiveData's new value on each refresh.
          return _result;
        } finally {
          // Frees the cursor; the statement lives on until finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the statement back to the pool when the garbage collector reclaims this callable.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ReminderAndEvent>> getAllUnDoneREminders() {
    // isDone= 0 compares the stored number, so a row stored with 2 reads as true on an object
    // elsewhere but is excluded here, while a row stored with 0 is included.
    final String _sql = "SELECT `id`, `hasRelatedEvent`, `eventId`, `eventType`, `alarmDateTime`, `title`, `description`, `isFromGoogle`, `calendarEventId`, `isDone`, `repeatType`, `repeatMode`, `soundPath`, `soundName`, `eventTitle` FROM Reminder WHERE isDone= 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching Reminder alone is enough, because no other table appears in the SQL.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reminder"}, false, new Callable<List<ReminderAndEvent>>() {
      @Override
      public List<ReminderAndEvent> call() throws Exception {
        // Each refresh queries the single shared statement again.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHasRelatedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRelatedEvent");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfAlarmDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmDateTime");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsFromGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromGoogle");
          final int _cursorIndexOfCalendarEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarEventId");
          final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
          final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
          final int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatMode");
          final int _cursorIndexOfSoundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "soundPath");
          final int _cursorIndexOfSoundName = CursorUtil.getColumnIndexOrThrow(_cursor, "soundName");
          final int _cursorIndexOfEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTitle");
          // An empty list comes out when every reminder is done or the table is empty.
          final List<ReminderAndEvent> _result = new ArrayList<ReminderAndEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReminderAndEvent _item;
            _item = new ReminderAndEvent();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpHasRelatedEvent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasRelatedEvent);
            _tmpHasRelatedEvent = _tmp != 0;
            _item.setHasRelatedEvent(_tmpHasRelatedEvent);
            final long _tmpEventId;
            _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            _item.setEventId(_tmpEventId);
            final int _tmpEventType;
            _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
            _item.setEventType(_tmpEventType);
            _item.setAlarmDateTime(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfAlarmDateTime)));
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
            final boolean _tmpIsFromGoogle;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromGoogle);
            _tmpIsFromGoogle = _tmp_2 != 0;
            _item.setFromGoogle(_tmpIsFromGoogle);
            final long _tmpCalendarEventId;
            _tmpCalendarEventId = _cursor.getLong(_cursorIndexOfCalendarEventId);
            _item.setCalendarEventId(_tmpCalendarEventId);
            final boolean _tmpIsDone;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDone);
            // Always false here, because the SQL keeps only rows whose stored isDone is 0.
            _tmpIsDone = _tmp_3 != 0;
            _item.setDone(_tmpIsDone);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRepeatType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRepeatType);
            }
            // Decodes the stored repeatType string with the same converter that the other reads
            // use.
            _item.setRepeatType(Converters.StrToArray(_tmp_4));
            final int _tmpRepeatMode;
            _tmpRepeatMode = _cursor.getInt(_cursorIndexOfRepeatMode);
            _item.setRepeatMode(_tmpRepeatMode);
            final String _tmpSoundPath;
            if (_cursor.isNull(_cursorIndexOfSoundPath)) {
              _tmpSoundPath = null;
            } else {
              _tmpSoundPath = _cursor.getString(_cursorIndexOfSoundPath);
            }
            _item.setSoundPath(_tmpSoundPath);
            final String _tmpSoundName;
            if (_cursor.isNull(_cursorIndexOfSoundName)) {
              _tmpSoundName = null;
            } else {
              _tmpSoundName = _cursor.getString(_cursorIndexOfSoundName);
            }
            _item.setSoundName(_tmpSoundName);
            final String _tmpEventTitle;
            if (_cursor.isNull(_cursorIndexOfEventTitle)) {
              _tmpEventTitle = null;
            } else {
              _tmpEventTitle = _cursor.getString(_cursorIndexOfEventTitle);
            }
            _item.setEventTitle(_tmpEventTitle);
            _result.add(_item);
          }
          // The list becomes the LiveData's value; later changes to Reminder produce a new list.
          return _result;
        } finally {
          // Frees the cursor on every path.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the statement once this callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public List<Reminder> getAllRemindersStatic() {
    // Each column is aliased to its own name, so the name lookups below find it; the list covers
    // all sixteen Reminder columns, and the SQL has no ORDER BY.
    final String _sql = "SELECT `Reminder`.`id` AS `id`, `Reminder`.`hasRelatedEvent` AS `hasRelatedEvent`, `Reminder`.`eventId` AS `eventId`, `Reminder`.`eventType` AS `eventType`, `Reminder`.`eventTitle` AS `eventTitle`, `Reminder`.`alarmDateTime` AS `alarmDateTime`, `Reminder`.`title` AS `title`, `Reminder`.`description` AS `description`, `Reminder`.`isFromGoogle` AS `isFromGoogle`, `Reminder`.`calendarEventId` AS `calendarEventId`, `Reminder`.`calendarAccountId` AS `calendarAccountId`, `Reminder`.`isDone` AS `isDone`, `Reminder`.`repeatType` AS `repeatType`, `Reminder`.`repeatMode` AS `repeatMode`, `Reminder`.`soundPath` AS `soundPath`, `Reminder`.`soundName` AS `soundName` FROM Reminder WHERE isDone = 0";
    // Acquired from the pool with no arguments and released in the finally block below, so a
    // pooled statement is not held past this call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if this blocking read is called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Runs the query at once; the cursor is ready before the method goes on to read the column
    // indices.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasRelatedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRelatedEvent");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTitle");
      final int _cursorIndexOfAlarmDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmDateTime");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsFromGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromGoogle");
      final int _cursorIndexOfCalendarEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarEventId");
      // The one column these Reminder reads have and the ReminderAndEvent reads lack.
      final int _cursorIndexOfCalendarAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarAccountId");
      final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatMode");
      final int _cursorIndexOfSoundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "soundPath");
      final int _cursorIndexOfSoundName = CursorUtil.getColumnIndexOrThrow(_cursor, "soundName");
      // Presized to the row count; no matching rows give an empty list.
      final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Reminder _item;
        // Fields are set one by one through setters, in the same order as the column lookups
        // above.
        _item = new Reminder();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpHasRelatedEvent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasRelatedEvent);
        // Any non-zero stored value becomes true.
        _tmpHasRelatedEvent = _tmp != 0;
        _item.setHasRelatedEvent(_tmpHasRelatedEvent);
        final long _tmpEventId;
        _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final int _tmpEventType;
        _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
        _item.setEventType(_tmpEventType);
        final String _tmpEventTitle;
        if (_cursor.isNull(_cursorIndexOfEventTitle)) {
          _tmpEventTitle = null;
        } else {
          _tmpEventTitle = _cursor.getString(_cursorIndexOfEventTitle);
        }
        // eventTitle comes from the Reminder row itself, since no join supplies one here.
        _item.setEventTitle(_tmpEventTitle);
        // Converted from the stored long by Converters.longToDateTime without a null check.
        _item.setAlarmDateTime(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfAlarmDateTime)));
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
        final boolean _tmpIsFromGoogle;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromGoogle);
        _tmpIsFromGoogle = _tmp_2 != 0;
        _item.setFromGoogle(_tmpIsFromGoogle);
        final long _tmpCalendarEventId;
        _tmpCalendarEventId = _cursor.getLong(_cursorIndexOfCalendarEventId);
        _item.setCalendarEventId(_tmpCalendarEventId);
        // Read into a boxed Integer so a NULL column stays null instead of turning into 0. A
        // non-null value is read with getInt, so it has to fit in an int.
        final Integer _tmpCalendarAccountId;
        if (_cursor.isNull(_cursorIndexOfCalendarAccountId)) {
          _tmpCalendarAccountId = null;
        } else {
          _tmpCalendarAccountId = _cursor.getInt(_cursorIndexOfCalendarAccountId);
        }
        _item.setCalendarAccountId(_tmpCalendarAccountId);
        final boolean _tmpIsDone;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDone);
        // Always false here, because the SQL keeps only rows whose isDone is 0.
        _tmpIsDone = _tmp_3 != 0;
        _item.setDone(_tmpIsDone);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfRepeatType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfRepeatType);
        }
        // Decoded with Converters.StrToArray; a NULL column reaches it as null.
        _item.setRepeatType(Converters.StrToArray(_tmp_4));
        final int _tmpRepeatMode;
        _tmpRepeatMode = _cursor.getInt(_cursorIndexOfRepeatMode);
        _item.setRepeatMode(_tmpRepeatMode);
        final String _tmpSoundPath;
        if (_cursor.isNull(_cursorIndexOfSoundPath)) {
          _tmpSoundPath = null;
        } else {
          _tmpSoundPath = _cursor.getString(_cursorIndexOfSoundPath);
        }
        _item.setSoundPath(_tmpSoundPath);
        final String _tmpSoundName;
        if (_cursor.isNull(_cursorIndexOfSoundName)) {
          _tmpSoundName = null;
        } else {
          _tmpSoundName = _cursor.getString(_cursorIndexOfSoundName);
        }
        _item.setSoundName(_tmpSoundName);
        _result.add(_item);
      }
      // Returned straight to the caller; this method keeps no reference to the list.
      return _result;
    } finally {
      // Closed in finally, so an exception while reading rows still frees the cursor.
      _cursor.close();
      // Release is safe here because the query has finished and nothing else holds this statement;
      // it goes back to RoomSQLiteQuery's pool for reuse.
      _statement.release();
    }
  }

  @Override
  public List<Reminder> getAllTodayReminders(long now) {
    // AND binds tighter than OR, and the parentheses keep each repeatMode case separate. Mode 1
    // needs alarmDateTime between now and now + 86400000 inclusive, mode 2 needs only
    // alarmDateTime at or below now + 86400000, and modes 0 and 3 match at any time. Example with
    // now = 1000: a mode 1 row at 86401000 matches, while one at 999 or 86401001 does not; a mode
    // 2 row at 5 matches; a mode 3 row matches at any time; a mode 4 row never matches.
    final String _sql = "SELECT * FROM Reminder WHERE (repeatMode=1 AND alarmDateTime >= ? AND alarmDateTime <= (? + 86400000)) OR (repeatMode=2 AND alarmDateTime <= ?+ 86400000) OR (repeatMode=0) OR (repeatMode=3)";
    // Three placeholders, so the pooled statement is sized for three arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The same now is bound to all three ? marks in order: the lower bound of mode 1, its upper
    // bound, and the upper bound of mode 2. SQLite does the additions.
    _statement.bindLong(_argIndex, now);
    _argIndex = 2;
    _statement.bindLong(_argIndex, now);
    _argIndex = 3;
    _statement.bindLong(_argIndex, now);
    // Guards against running this blocking read inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * returns the Reminder columns under their own names, which is what these lookups
      // expect.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasRelatedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRelatedEvent");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTitle");
      final int _cursorIndexOfAlarmDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmDateTime");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsFromGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromGoogle");
      final int _cursorIndexOfCalendarEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarEventId");
      final int _cursorIndexOfCalendarAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarAccountId");
      final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatMode");
      final int _cursorIndexOfSoundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "soundPath");
      final int _cursorIndexOfSoundName = CursorUtil.getColumnIndexOrThrow(_cursor, "soundName");
      // An empty list comes back when no row matches any of the four cases.
      final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Reminder _item;
        _item = new Reminder();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpHasRelatedEvent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasRelatedEvent);
        _tmpHasRelatedEvent = _tmp != 0;
        _item.setHasRelatedEvent(_tmpHasRelatedEvent);
        final long _tmpEventId;
        _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final int _tmpEventType;
        _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
        _item.setEventType(_tmpEventType);
        final String _tmpEventTitle;
        if (_cursor.isNull(_cursorIndexOfEventTitle)) {
          _tmpEventTitle = null;
        } else {
          _tmpEventTitle = _cursor.getString(_cursorIndexOfEventTitle);
        }
        _item.setEventTitle(_tmpEventTitle);
        // The stored long passes through Converters.longToDateTime; the SQL compared that same
        // stored long against now.
        _item.setAlarmDateTime(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfAlarmDateTime)));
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
        final boolean _tmpIsFromGoogle;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromGoogle);
        _tmpIsFromGoogle = _tmp_2 != 0;
        _item.setFromGoogle(_tmpIsFromGoogle);
        final long _tmpCalendarEventId;
        _tmpCalendarEventId = _cursor.getLong(_cursorIndexOfCalendarEventId);
        _item.setCalendarEventId(_tmpCalendarEventId);
        // NULL stays null in the boxed value; other values are read with getInt.
        final Integer _tmpCalendarAccountId;
        if (_cursor.isNull(_cursorIndexOfCalendarAccountId)) {
          _tmpCalendarAccountId = null;
        } else {
          _tmpCalendarAccountId = _cursor.getInt(_cursorIndexOfCalendarAccountId);
        }
        _item.setCalendarAccountId(_tmpCalendarAccountId);
        final boolean _tmpIsDone;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDone);
        _tmpIsDone = _tmp_3 != 0;
        // Copied as stored, because this query does not filter on isDone.
        _item.setDone(_tmpIsDone);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfRepeatType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfRepeatType);
        }
        _item.setRepeatType(Converters.StrToArray(_tmp_4));
        final int _tmpRepeatMode;
        _tmpRepeatMode = _cursor.getInt(_cursorIndexOfRepeatMode);
        // Every returned row has repeatMode 0, 1, 2 or 3, since those are the only modes the WHERE
        // clause accepts.
        _item.setRepeatMode(_tmpRepeatMode);
        final String _tmpSoundPath;
        if (_cursor.isNull(_cursorIndexOfSoundPath)) {
          _tmpSoundPath = null;
        } else {
          _tmpSoundPath = _cursor.getString(_cursorIndexOfSoundPath);
        }
        _item.setSoundPath(_tmpSoundPath);
        final String _tmpSoundName;
        if (_cursor.isNull(_cursorIndexOfSoundName)) {
          _tmpSoundName = null;
        } else {
          _tmpSoundName = _cursor.getString(_cursorIndexOfSoundName);
        }
        _item.setSoundName(_tmpSoundName);
        _result.add(_item);
      }
      // Returned to the caller; the statement is released in finally before the caller gets it.
      return _result;
    } finally {
      // Frees the cursor even if reading a row throws.
      _cursor.close();
      // Returns the statement with its three bound values to the pool.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Reminder>> getTodayReminders(long today) {
    // Example with today = 0: rows at 0 and 86400000 match, while one at 86400001 or at -1 does
    // not, and any row with isDone other than 0 is dropped. There is no ORDER BY.
    final String _sql = "SELECT * FROM Reminder WHERE alarmDateTime >= ? AND alarmDateTime <= (? + 86400000) AND isDone=0";
    // Two placeholders, both filled from the same argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Index 1 is the lower bound and index 2 feeds the addition in the upper bound.
    _statement.bindLong(_argIndex, today);
    _argIndex = 2;
    _statement.bindLong(_argIndex, today);
    // Only Reminder is watched; a change there re-runs the query with the window bound above.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reminder"}, false, new Callable<List<Reminder>>() {
      @Override
      public List<Reminder> call() throws Exception {
        // Re-executes the same bound statement on every refresh.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHasRelatedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRelatedEvent");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTitle");
          final int _cursorIndexOfAlarmDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmDateTime");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsFromGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromGoogle");
          final int _cursorIndexOfCalendarEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarEventId");
          final int _cursorIndexOfCalendarAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarAccountId");
          final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
          final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
          final int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatMode");
          final int _cursorIndexOfSoundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "soundPath");
          final int _cursorIndexOfSoundName = CursorUtil.getColumnIndexOrThrow(_cursor, "soundName");
          // An empty window gives an empty list, not null.
          final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Reminder _item;
            _item = new Reminder();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpHasRelatedEvent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasRelatedEvent);
            _tmpHasRelatedEvent = _tmp != 0;
            _item.setHasRelatedEvent(_tmpHasRelatedEvent);
            final long _tmpEventId;
            _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            _item.setEventId(_tmpEventId);
            final int _tmpEventType;
            _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
            _item.setEventType(_tmpEventType);
            final String _tmpEventTitle;
            if (_cursor.isNull(_cursorIndexOfEventTitle)) {
              _tmpEventTitle = null;
            } else {
              _tmpEventTitle = _cursor.getString(_cursorIndexOfEventTitle);
            }
            _item.setEventTitle(_tmpEventTitle);
            // Converted from the same stored long that the window test compared.
            _item.setAlarmDateTime(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfAlarmDateTime)));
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
            final boolean _tmpIsFromGoogle;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromGoogle);
            _tmpIsFromGoogle = _tmp_2 != 0;
            _item.setFromGoogle(_tmpIsFromGoogle);
            final long _tmpCalendarEventId;
            _tmpCalendarEventId = _cursor.getLong(_cursorIndexOfCalendarEventId);
            _item.setCalendarEventId(_tmpCalendarEventId);
            // Boxed, so a NULL calendarAccountId reaches the object as null.
            final Integer _tmpCalendarAccountId;
            if (_cursor.isNull(_cursorIndexOfCalendarAccountId)) {
              _tmpCalendarAccountId = null;
            } else {
              _tmpCalendarAccountId = _cursor.getInt(_cursorIndexOfCalendarAccountId);
            }
            _item.setCalendarAccountId(_tmpCalendarAccountId);
            final boolean _tmpIsDone;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDone);
            // Always false here, since the SQL requires isDone=0.
            _tmpIsDone = _tmp_3 != 0;
            _item.setDone(_tmpIsDone);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRepeatType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRepeatType);
            }
            _item.setRepeatType(Converters.StrToArray(_tmp_4));
            final int _tmpRepeatMode;
            _tmpRepeatMode = _cursor.getInt(_cursorIndexOfRepeatMode);
            _item.setRepeatMode(_tmpRepeatMode);
            final String _tmpSoundPath;
            if (_cursor.isNull(_cursorIndexOfSoundPath)) {
              _tmpSoundPath = null;
            } else {
              _tmpSoundPath = _cursor.getString(_cursorIndexOfSoundPath);
            }
            _item.setSoundPath(_tmpSoundPath);
            final String _tmpSoundName;
            if (_cursor.isNull(_cursorIndexOfSoundName)) {
              _tmpSoundName = null;
            } else {
              _tmpSoundName = _cursor.getString(_cursorIndexOfSoundName);
            }
            _item.setSoundName(_tmpSoundName);
            _result.add(_item);
          }
          // Emitted as the LiveData value.
          return _result;
        } finally {
          // Frees the cursor; the bound statement stays for later refreshes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the bound statement once this callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Reminder>> getEventReminders(long eventId) {
    // No ORDER BY, so the list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM Reminder where eventId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, so the LiveData always tracks this one eventId.
    _statement.bindLong(_argIndex, eventId);
    // Watches Reminder only; changes in the event tables do not refresh this list, because it
    // reads no title from them.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reminder"}, false, new Callable<List<Reminder>>() {
      @Override
      public List<Reminder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHasRelatedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRelatedEvent");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTitle");
          final int _cursorIndexOfAlarmDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmDateTime");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsFromGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromGoogle");
          final int _cursorIndexOfCalendarEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarEventId");
          final int _cursorIndexOfCalendarAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarAccountId");
          final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
          final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
          final int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatMode");
          final int _cursorIndexOfSoundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "soundPath");
          final int _cursorIndexOfSoundName = CursorUtil.getColumnIndexOrThrow(_cursor, "soundName");
          // Sized from the row count; the list is empty when no reminder uses this eventId.
          final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Reminder _item;
            _item = new Reminder();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpHasRelatedEvent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasRelatedEvent);
            _tmpHasRelatedEvent = _tmp != 0;
            _item.setHasRelatedEvent(_tmpHasRelatedEvent);
            final long _tmpEventId;
            _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            // Equal to the bound argument on every row, because of the WHERE clause.
            _item.setEventId(_tmpEventId);
            final int _tmpEventType;
            _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
            _item.setEventType(_tmpEventType);
            final String _tmpEventTitle;
            if (_cursor.isNull(_cursorIndexOfEventTitle)) {
              _tmpEventTitle = null;
            } else {
              _tmpEventTitle = _cursor.getString(_cursorIndexOfEventTitle);
            }
            _item.setEventTitle(_tmpEventTitle);
            _item.setAlarmDateTime(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfAlarmDateTime)));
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
            final boolean _tmpIsFromGoogle;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromGoogle);
            _tmpIsFromGoogle = _tmp_2 != 0;
            _item.setFromGoogle(_tmpIsFromGoogle);
            final long _tmpCalendarEventId;
            _tmpCalendarEventId = _cursor.getLong(_cursorIndexOfCalendarEventId);
            _item.setCalendarEventId(_tmpCalendarEventId);
            final Integer _tmpCalendarAccountId;
            if (_cursor.isNull(_cursorIndexOfCalendarAccountId)) {
              _tmpCalendarAccountId = null;
            } else {
              _tmpCalendarAccountId = _cursor.getInt(_cursorIndexOfCalendarAccountId);
            }
            _item.setCalendarAccountId(_tmpCalendarAccountId);
            final boolean _tmpIsDone;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDone);
            _tmpIsDone = _tmp_3 != 0;
            _item.setDone(_tmpIsDone);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRepeatType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRepeatType);
            }
            _item.setRepeatType(Converters.StrToArray(_tmp_4));
            final int _tmpRepeatMode;
            _tmpRepeatMode = _cursor.getInt(_cursorIndexOfRepeatMode);
            _item.setRepeatMode(_tmpRepeatMode);
            final String _tmpSoundPath;
            if (_cursor.isNull(_cursorIndexOfSoundPath)) {
              _tmpSoundPath = null;
            } else {
              _tmpSoundPath = _cursor.getString(_cursorIndexOfSoundPath);
            }
            _item.setSoundPath(_tmpSoundPath);
            final String _tmpSoundName;
            if (_cursor.isNull(_cursorIndexOfSoundName)) {
              _tmpSoundName = null;
            } else {
              _tmpSoundName = _cursor.getString(_cursorIndexOfSoundName);
            }
            _item.setSoundName(_tmpSoundName);
            _result.add(_item);
          }
          // The list becomes the LiveData's new value.
          return _result;
        } finally {
          // Closes the cursor whatever happens while reading.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the statement with its bound eventId once this callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public Reminder getReminderByIdBackground(long id) {
    final String _sql = "SELECT * FROM Reminder WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the requested id to the single placeholder.
    _statement.bindLong(_argIndex, id);
    // Throws if called from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasRelatedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRelatedEvent");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTitle");
      final int _cursorIndexOfAlarmDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmDateTime");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsFromGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromGoogle");
      final int _cursorIndexOfCalendarEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarEventId");
      final int _cursorIndexOfCalendarAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarAccountId");
      final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatMode");
      final int _cursorIndexOfSoundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "soundPath");
      final int _cursorIndexOfSoundName = CursorUtil.getColumnIndexOrThrow(_cursor, "soundName");
      // Assigned on exactly one of the two branches below, as a final local needs.
      final Reminder _result;
      // moveToFirst returns false on an empty cursor, which is how a missing id turns into a null
      // result. Only the first row is read, so if several rows matched, the others would be
      // ignored.
      if(_cursor.moveToFirst()) {
        _result = new Reminder();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final boolean _tmpHasRelatedEvent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasRelatedEvent);
        _tmpHasRelatedEvent = _tmp != 0;
        _result.setHasRelatedEvent(_tmpHasRelatedEvent);
        final long _tmpEventId;
        _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
        _result.setEventId(_tmpEventId);
        final int _tmpEventType;
        _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
        _result.setEventType(_tmpEventType);
        final String _tmpEventTitle;
        if (_cursor.isNull(_cursorIndexOfEventTitle)) {
          _tmpEventTitle = null;
        } else {
          _tmpEventTitle = _cursor.getString(_cursorIndexOfEventTitle);
        }
        _result.setEventTitle(_tmpEventTitle);
        // Read and converted without a null check, like alarmDateTime in the other methods.
        _result.setAlarmDateTime(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfAlarmDateTime)));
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
        final boolean _tmpIsFromGoogle;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromGoogle);
        _tmpIsFromGoogle = _tmp_2 != 0;
        _result.setFromGoogle(_tmpIsFromGoogle);
        final long _tmpCalendarEventId;
        _tmpCalendarEventId = _cursor.getLong(_cursorIndexOfCalendarEventId);
        _result.setCalendarEventId(_tmpCalendarEventId);
        // A NULL column stays null here, rather than being read as 0.
        final Integer _tmpCalendarAccountId;
        if (_cursor.isNull(_cursorIndexOfCalendarAccountId)) {
          _tmpCalendarAccountId = null;
        } else {
          _tmpCalendarAccountId = _cursor.getInt(_cursorIndexOfCalendarAccountId);
        }
        _result.setCalendarAccountId(_tmpCalendarAccountId);
        final boolean _tmpIsDone;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDone);
        _tmpIsDone = _tmp_3 != 0;
        _result.setDone(_tmpIsDone);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfRepeatType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfRepeatType);
        }
        // The stored string is decoded by Converters.StrToArray.
        _result.setRepeatType(Converters.StrToArray(_tmp_4));
        final int _tmpRepeatMode;
        _tmpRepeatMode = _cursor.getInt(_cursorIndexOfRepeatMode);
        _result.setRepeatMode(_tmpRepeatMode);
        final String _tmpSoundPath;
        if (_cursor.isNull(_cursorIndexOfSoundPath)) {
          _tmpSoundPath = null;
        } else {
          _tmpSoundPath = _cursor.getString(_cursorIndexOfSoundPath);
        }
        _result.setSoundPath(_tmpSoundPath);
        final String _tmpSoundName;
        if (_cursor.isNull(_cursorIndexOfSoundName)) {
          _tmpSoundName = null;
        } else {
          _tmpSoundName = _cursor.getString(_cursorIndexOfSoundName);
        }
        _result.setSoundName(_tmpSoundName);
      } else {
        // No row matched the id, so the caller gets null and must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Frees the cursor on both the found and the not-found path.
      _cursor.close();
      // The statement is no longer needed once this method returns, so it goes back to the pool
      // here.
      _statement.release();
    }
  }

  @Override
  public LiveData<Reminder> getReminderById(long id) {
    // Reminder.* yields the table's columns under their own names, which the lookups below depend
    // on.
    final String _sql = "SELECT Reminder.* FROM Reminder WHERE Reminder.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once and stays fixed for this LiveData.
    _statement.bindLong(_argIndex, id);
    // The single-object callable type means the LiveData holds one Reminder or null rather than a
    // list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reminder"}, false, new Callable<Reminder>() {
      @Override
      public Reminder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHasRelatedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRelatedEvent");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTitle");
          final int _cursorIndexOfAlarmDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmDateTime");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsFromGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromGoogle");
          final int _cursorIndexOfCalendarEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarEventId");
          final int _cursorIndexOfCalendarAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarAccountId");
          final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
          final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
          final int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatMode");
          final int _cursorIndexOfSoundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "soundPath");
          final int _cursorIndexOfSoundName = CursorUtil.getColumnIndexOrThrow(_cursor, "soundName");
          final Reminder _result;
          // An empty cursor makes the emitted value null; otherwise the first row is mapped.
          if(_cursor.moveToFirst()) {
            _result = new Reminder();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final boolean _tmpHasRelatedEvent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasRelatedEvent);
            _tmpHasRelatedEvent = _tmp != 0;
            _result.setHasRelatedEvent(_tmpHasRelatedEvent);
            final long _tmpEventId;
            _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            _result.setEventId(_tmpEventId);
            final int _tmpEventType;
            _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
            _result.setEventType(_tmpEventType);
            final String _tmpEventTitle;
            if (_cursor.isNull(_cursorIndexOfEventTitle)) {
              _tmpEventTitle = null;
            } else {
              _tmpEventTitle = _cursor.getString(_cursorIndexOfEventTitle);
            }
            _result.setEventTitle(_tmpEventTitle);
            _result.setAlarmDateTime(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfAlarmDateTime)));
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
            final boolean _tmpIsFromGoogle;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromGoogle);
            _tmpIsFromGoogle = _tmp_2 != 0;
            _result.setFromGoogle(_tmpIsFromGoogle);
            final long _tmpCalendarEventId;
            _tmpCalendarEventId = _cursor.getLong(_cursorIndexOfCalendarEventId);
            _result.setCalendarEventId(_tmpCalendarEventId);
            final Integer _tmpCalendarAccountId;
            if (_cursor.isNull(_cursorIndexOfCalendarAccountId)) {
              _tmpCalendarAccountId = null;
            } else {
              _tmpCalendarAccountId = _cursor.getInt(_cursorIndexOfCalendarAccountId);
            }
            // NULL becomes null on the object; other values come from getInt.
            _result.setCalendarAccountId(_tmpCalendarAccountId);
            final boolean _tmpIsDone;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDone);
            _tmpIsDone = _tmp_3 != 0;
            _result.setDone(_tmpIsDone);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRepeatType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRepeatType);
            }
            _result.setRepeatType(Converters.StrToArray(_tmp_4));
            final int _tmpRepeatMode;
            _tmpRepeatMode = _cursor.getInt(_cursorIndexOfRepeatMode);
            _result.setRepeatMode(_tmpRepeatMode);
            final String _tmpSoundPath;
            if (_cursor.isNull(_cursorIndexOfSoundPath)) {
              _tmpSoundPath = null;
            } else {
              _tmpSoundPath = _cursor.getString(_cursorIndexOfSoundPath);
            }
            _result.setSoundPath(_tmpSoundPath);
            final String _tmpSoundName;
            if (_cursor.isNull(_cursorIndexOfSoundName)) {
              _tmpSoundName = null;
            } else {
              _tmpSoundName = _cursor.getString(_cursorIndexOfSoundName);
            }
            _result.setSoundName(_tmpSoundName);
          } else {
            // The LiveData emits null while no row with this id exists.
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor on every refresh.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the statement once this callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Reminder> getReminderByCalendarEventId(long calendarEventId) {
    // There is no ORDER BY, so if two reminders share a calendarEventId, the query does not fix
    // which one comes first and is returned.
    final String _sql = "SELECT Reminder.* FROM Reminder WHERE Reminder.calendarEventId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Matched against the stored calendarEventId, which every write binds as a number.
    _statement.bindLong(_argIndex, calendarEventId);
    // Refreshes whenever Reminder changes, so a newly inserted reminder with this calendarEventId
    // shows up without a new call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reminder"}, false, new Callable<Reminder>() {
      @Override
      public Reminder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHasRelatedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRelatedEvent");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTitle");
          final int _cursorIndexOfAlarmDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmDateTime");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsFromGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromGoogle");
          final int _cursorIndexOfCalendarEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarEventId");
          final int _cursorIndexOfCalendarAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarAccountId");
          final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
          final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
          final int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatMode");
          final int _cursorIndexOfSoundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "soundPath");
          final int _cursorIndexOfSoundName = CursorUtil.getColumnIndexOrThrow(_cursor, "soundName");
          final Reminder _result;
          // Only the first row is mapped; any further matches are ignored.
          if(_cursor.moveToFirst()) {
            _result = new Reminder();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final boolean _tmpHasRelatedEvent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasRelatedEvent);
            _tmpHasRelatedEvent = _tmp != 0;
            _result.setHasRelatedEvent(_tmpHasRelatedEvent);
            final long _tmpEventId;
            _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            _result.setEventId(_tmpEventId);
            final int _tmpEventType;
            _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
            _result.setEventType(_tmpEventType);
            final String _tmpEventTitle;
            if (_cursor.isNull(_cursorIndexOfEventTitle)) {
              _tmpEventTitle = null;
            } else {
              _tmpEventTitle = _cursor.getString(_cursorIndexOfEventTitle);
            }
            _result.setEventTitle(_tmpEventTitle);
            _result.setAlarmDateTime(Converters.longToDateTime(_cursor.getLong(_cursorIndexOfAlarmDateTime)));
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
            final boolean _tmpIsFromGoogle;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromGoogle);
            _tmpIsFromGoogle = _tmp_2 != 0;
            _result.setFromGoogle(_tmpIsFromGoogle);
            final long _tmpCalendarEventId;
            _tmpCalendarEventId = _cursor.getLong(_cursorIndexOfCalendarEventId);
            _result.setCalendarEventId(_tmpCalendarEventId);
            final Integer _tmpCalendarAccountId;
            if (_cursor.isNull(_cursorIndexOfCalendarAccountId)) {
              _tmpCalendarAccountId = null;
            } else {
              _tmpCalendarAccountId = _cursor.getInt(_cursorIndexOfCalendarAccountId);
            }
            // Boxed value, so a NULL calendarAccountId stays null.
            _result.setCalendarAccountId(_tmpCalendarAccountId);
            final boolean _tmpIsDone;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDone);
            _tmpIsDone = _tmp_3 != 0;
            _result.setDone(_tmpIsDone);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRepeatType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRepeatType);
            }
            _result.setRepeatType(Converters.StrToArray(_tmp_4));
            final int _tmpRepeatMode;
            _tmpRepeatMode = _cursor.getInt(_cursorIndexOfRepeatMode);
            _result.setRepeatMode(_tmpRepeatMode);
            final String _tmpSoundPath;
            if (_cursor.isNull(_cursorIndexOfSoundPath)) {
              _tmpSoundPath = null;
            } else {
              _tmpSoundPath = _cursor.getString(_cursorIndexOfSoundPath);
            }
            _result.setSoundPath(_tmpSoundPath);
            final String _tmpSoundName;
            if (_cursor.isNull(_cursorIndexOfSoundName)) {
              _tmpSoundName = null;
            } else {
              _tmpSoundName = _cursor.getString(_cursorIndexOfSoundName);
            }
            _result.setSoundName(_tmpSoundName);
          } else {
            // No reminder has this calendarEventId, so the LiveData emits null.
            _result = null;
          }
          return _result;
        } finally {
          // Frees the cursor on every refresh.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the statement once this callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public long getReminderMaxId() {
    // An aggregate without GROUP BY yields exactly one row even when the table is empty; on an
    // empty table that row holds NULL, and the result is what getLong returns for a NULL column.
    final String _sql = "SELECT max(id) FROM Reminder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // With one aggregate row, moveToFirst is true; the 0 in the else branch applies only to a
      // cursor with no rows.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column, max(id).
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Frees the cursor before the statement is released.
      _cursor.close();
      // Returns the statement to the pool once the value has been read.
      _statement.release();
    }
  }

  // Returns an empty list: the Converters methods in this class are static and called directly, so
  // no converter instances need to be supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
