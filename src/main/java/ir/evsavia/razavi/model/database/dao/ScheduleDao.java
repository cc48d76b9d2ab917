/*
 * Declares storage access for Schedule rows: a varargs insert of any number of schedules, and
 * LiveData reads for all rows, one row by id and rows for a time value.
 */
package ir.evsavia.razavi.model.database.dao;

import androidx.lifecycle.LiveData;

import ir.evsavia.razavi.model.database.models.Schedule;

import java.util.List;

public interface ScheduleDao {

    void insert(Schedule... schedules);

    LiveData<List<Schedule>> getAllSchedules();

    LiveData<Schedule> getScheduleById(long id);

    LiveData<List<Schedule>> getTodaySchedules(long time);
}
