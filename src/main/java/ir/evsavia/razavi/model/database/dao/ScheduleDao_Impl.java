/*
 * Reads and writes Schedule rows in the schedule table through a RoomDatabase. Each query method
 * acquires one pooled RoomSQLiteQuery and binds its arguments once. It then hands a Callable to
 * the invalidation tracker, which reruns it to refresh the returned LiveData whenever the schedule
 * table changes. Each Callable maps cursor rows to Schedule objects by column name and releases
 * its statement only when it is finalized. Writes go through a single insertion adapter inside a
 * transaction, with start and end stored as longs through Converters.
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

import ir.evsavia.razavi.model.database.Converters;
import ir.evsavia.razavi.model.database.models.Schedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ScheduleDao_Impl implements ScheduleDao {
    /**
     * Shared by the insertion adapter, every LiveData query and the insert transaction, so all
     * work here runs against this one database.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Schedule> __insertionAdapterOfSchedule;

    public ScheduleDao_Impl(RoomDatabase database) {
        this.__db = database;
        // Built once per DAO. The adapter prepares the SQL from createQuery and calls bind once
        // per Schedule, so the argument indexes in bind must match the column order in that SQL.
        this.__insertionAdapterOfSchedule = new EntityInsertionAdapter<Schedule>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Schedule schedule) {
                // Nullable text columns are bound as SQL NULL instead of being passed to
                // bindString; title and description below follow the same rule.
                if (schedule.getImageURL() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, schedule.getImageURL());
                }
                // The SQL wraps index 2 in nullif(?, 0), so an id of 0 is written as NULL, while
                // any other id, for example 5, is written as given.
                statement.bindLong(2, schedule.getId());
                statement.bindLong(3, schedule.getType());
                if (schedule.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, schedule.getTitle());
                }
                if (schedule.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, schedule.getDescription());
                }
                // Start and end are stored as the integer values that Converters produces, and
                // every query below reads them back with Converters.longToDateTime.
                statement.bindLong(6, Converters.dateTimeToLong(schedule.getStart()));
                statement.bindLong(7, Converters.dateTimeToLong(schedule.getEnd()));
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a conflicting row, such as a duplicate key, fail the statement
                // with an exception, which ends the insert transaction without committing it.
                return "INSERT OR ABORT INTO `Schedule` (`imageURL`,`id`,`type`,`title`,`description`,`start`,`end`) VALUES (?,nullif(?, 0),?,?,?,?,?)";
            }
        };
    }

    /**
     * Lists no converter classes for the database to supply; this class calls Converters only
     * through static methods.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public LiveData<List<Schedule>> getAllSchedules() {
        // Acquired once with no arguments and reused by every rerun of the Callable below, so it
        // must outlive each single call.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT `schedule`.`imageURL` AS `imageURL`, `schedule`.`id` AS `id`, `schedule`.`type` AS `type`, `schedule`.`title` AS `title`, `schedule`.`description` AS `description`, `schedule`.`start` AS `start`, `schedule`.`end` AS `end` FROM schedule", 0);
        // The table list tells the invalidation tracker which table's changes trigger a rerun;
        // false means the query is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"schedule"}, false, new Callable<List<Schedule>>() {
            @Override
            protected void finalize() {
                statement.release();
            }

            @Override
            public List<Schedule> call() throws Exception {
                // Each run opens a fresh cursor, and the finally block closes it even if a column
                // lookup throws.
                Cursor cursor = DBUtil.query(ScheduleDao_Impl.this.__db, statement, false, null);
                try {
                    // Indexes are found by name rather than by position, so a missing column
                    // throws before any row is read.
                    int imageUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imageURL");
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int startColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start");
                    int endColumn = CursorUtil.getColumnIndexOrThrow(cursor, "end");
                    // Sized to the row count; an empty table yields an empty list, not null.
                    List<Schedule> schedules = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Schedule schedule = new Schedule();
                        // Only the string columns are null-checked; id, type, start and end are
                        // read as primitives.
                        schedule.setImageURL(cursor.isNull(imageUrlColumn) ? null : cursor.getString(imageUrlColumn));
                        schedule.setId(cursor.getLong(idColumn));
                        schedule.setType(cursor.getInt(typeColumn));
                        schedule.setTitle(cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn));
                        schedule.setDescription(cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn));
                        schedule.setStart(Converters.longToDateTime(cursor.getLong(startColumn)));
                        schedule.setEnd(Converters.longToDateTime(cursor.getLong(endColumn)));
                        schedules.add(schedule);
                    }
                    return schedules;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public LiveData<Schedule> getScheduleById(long id) {
        // The id is bound here once, and this same statement serves every rerun of the query.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM schedule WHERE id = ?", 1);
        statement.bindLong(1, id);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"schedule"}, false, new Callable<Schedule>() {
            @Override
            protected void finalize() {
                statement.release();
            }

            @Override
            public Schedule call() throws Exception {
                // Stays null when no row has the given id, so in that case the LiveData emits
                // null.
                Schedule schedule = null;
                Cursor cursor = DBUtil.query(ScheduleDao_Impl.this.__db, statement, false, null);
                try {
                    int imageUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imageURL");
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int startColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start");
                    int endColumn = CursorUtil.getColumnIndexOrThrow(cursor, "end");
                    // Only the first matching row is mapped; any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        Schedule found = new Schedule();
                        found.setImageURL(cursor.isNull(imageUrlColumn) ? null : cursor.getString(imageUrlColumn));
                        found.setId(cursor.getLong(idColumn));
                        found.setType(cursor.getInt(typeColumn));
                        found.setTitle(cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn));
                        found.setDescription(cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn));
                        found.setStart(Converters.longToDateTime(cursor.getLong(startColumn)));
                        found.setEnd(Converters.longToDateTime(cursor.getLong(endColumn)));
                        schedule = found;
                    }
                    return schedule;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public LiveData<List<Schedule>> getTodaySchedules(long time) {
        // Both bounds are inclusive and use the same time. For time 1000, a row with start 900 and
        // end 1000 matches, but a row with start 1001 does not. The time must be in the same units
        // that Converters writes for start and end.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM schedule WHERE start <= ? AND `end` >= ?", 2);
        statement.bindLong(1, time);
        statement.bindLong(2, time);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"schedule"}, false, new Callable<List<Schedule>>() {
            @Override
            protected void finalize() {
                statement.release();
            }

            @Override
            public List<Schedule> call() throws Exception {
                Cursor cursor = DBUtil.query(ScheduleDao_Impl.this.__db, statement, false, null);
                try {
                    int imageUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imageURL");
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int startColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start");
                    int endColumn = CursorUtil.getColumnIndexOrThrow(cursor, "end");
                    List<Schedule> schedules = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Schedule schedule = new Schedule();
                        schedule.setImageURL(cursor.isNull(imageUrlColumn) ? null : cursor.getString(imageUrlColumn));
                        schedule.setId(cursor.getLong(idColumn));
                        schedule.setType(cursor.getInt(typeColumn));
                        schedule.setTitle(cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn));
                        schedule.setDescription(cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn));
                        schedule.setStart(Converters.longToDateTime(cursor.getLong(startColumn)));
                        schedule.setEnd(Converters.longToDateTime(cursor.getLong(endColumn)));
                        schedules.add(schedule);
                    }
                    return schedules;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public void insert(Schedule... schedules) {
        // Throws if called from inside a suspending transaction, before any write happens.
        this.__db.assertNotSuspendingTransaction();
        // All given schedules go in one transaction, so if any row fails none are committed; a
        // call with no arguments commits nothing.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSchedule.insert(schedules);
            // Success is marked only after every row is inserted; endTransaction in the finally
            // block commits if success was marked and rolls back otherwise.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
