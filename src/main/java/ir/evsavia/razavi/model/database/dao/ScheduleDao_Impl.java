package ir.evsavia.razavi.model.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.f1.b;
import androidx.room.f1.c;
import androidx.room.i0;
import androidx.room.u0;
import androidx.room.x0;

import e.q.a.f_2;

import ir.evsavia.razavi.model.database.Converters;
import ir.evsavia.razavi.model.database.models.Schedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ScheduleDao_Impl implements ScheduleDao {
    private final u0 __db;
    private final i0<Schedule> __insertionAdapterOfSchedule;

    public ScheduleDao_Impl(u0 database) {
        this.__db = database;
        this.__insertionAdapterOfSchedule = new i0<Schedule>(database) {
            @Override
            public void bind(f_2 statement, Schedule schedule) {
                if (schedule.getImageURL() == null) {
                    statement.G0(1);
                } else {
                    statement.B(1, schedule.getImageURL());
                }
                statement.c0(2, schedule.getId());
                statement.c0(3, schedule.getType());
                if (schedule.getTitle() == null) {
                    statement.G0(4);
                } else {
                    statement.B(4, schedule.getTitle());
                }
                if (schedule.getDescription() == null) {
                    statement.G0(5);
                } else {
                    statement.B(5, schedule.getDescription());
                }
                statement.c0(6, Converters.dateTimeToLong(schedule.getStart()));
                statement.c0(7, Converters.dateTimeToLong(schedule.getEnd()));
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `Schedule` (`imageURL`,`id`,`type`,`title`,`description`,`start`,`end`) VALUES (?,nullif(?, 0),?,?,?,?,?)";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public LiveData<List<Schedule>> getAllSchedules() {
        final x0 statement = x0.c("SELECT `schedule`.`imageURL` AS `imageURL`, `schedule`.`id` AS `id`, `schedule`.`type` AS `type`, `schedule`.`title` AS `title`, `schedule`.`description` AS `description`, `schedule`.`start` AS `start`, `schedule`.`end` AS `end` FROM schedule", 0);
        return this.__db.getInvalidationTracker().e(new String[]{"schedule"}, false, new Callable<List<Schedule>>() {
            @Override
            protected void finalize() {
                statement.f();
            }

            @Override
            public List<Schedule> call() throws Exception {
                Cursor cursor = c.c(ScheduleDao_Impl.this.__db, statement, false, null);
                try {
                    int imageUrlColumn = b.e(cursor, "imageURL");
                    int idColumn = b.e(cursor, "id");
                    int typeColumn = b.e(cursor, "type");
                    int titleColumn = b.e(cursor, "title");
                    int descriptionColumn = b.e(cursor, "description");
                    int startColumn = b.e(cursor, "start");
                    int endColumn = b.e(cursor, "end");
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
    public LiveData<Schedule> getScheduleById(long id) {
        final x0 statement = x0.c("SELECT * FROM schedule WHERE id = ?", 1);
        statement.c0(1, id);
        return this.__db.getInvalidationTracker().e(new String[]{"schedule"}, false, new Callable<Schedule>() {
            @Override
            protected void finalize() {
                statement.f();
            }

            @Override
            public Schedule call() throws Exception {
                Schedule schedule = null;
                Cursor cursor = c.c(ScheduleDao_Impl.this.__db, statement, false, null);
                try {
                    int imageUrlColumn = b.e(cursor, "imageURL");
                    int idColumn = b.e(cursor, "id");
                    int typeColumn = b.e(cursor, "type");
                    int titleColumn = b.e(cursor, "title");
                    int descriptionColumn = b.e(cursor, "description");
                    int startColumn = b.e(cursor, "start");
                    int endColumn = b.e(cursor, "end");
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
        final x0 statement = x0.c("SELECT * FROM schedule WHERE start <= ? AND `end` >= ?", 2);
        statement.c0(1, time);
        statement.c0(2, time);
        return this.__db.getInvalidationTracker().e(new String[]{"schedule"}, false, new Callable<List<Schedule>>() {
            @Override
            protected void finalize() {
                statement.f();
            }

            @Override
            public List<Schedule> call() throws Exception {
                Cursor cursor = c.c(ScheduleDao_Impl.this.__db, statement, false, null);
                try {
                    int imageUrlColumn = b.e(cursor, "imageURL");
                    int idColumn = b.e(cursor, "id");
                    int typeColumn = b.e(cursor, "type");
                    int titleColumn = b.e(cursor, "title");
                    int descriptionColumn = b.e(cursor, "description");
                    int startColumn = b.e(cursor, "start");
                    int endColumn = b.e(cursor, "end");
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
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSchedule.insert(schedules);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
