/*
 * Declares storage access for Reminder rows: insert, insertbirthday, delete and update each take
 * one Reminder, and the reads come in two kinds. The LiveData methods hand results to observers,
 * while getAllRemindersStatic, getAllTodayReminders, getReminderByIdBackground and
 * getReminderMaxId return their value straight to the caller, so a call to them waits for the
 * result.
 */
package ir.evsavia.razavi.model.database.dao;

import androidx.lifecycle.LiveData;

import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.model.database.models.ReminderAndEvent;

import java.util.List;

public interface ReminderDao {

    void insert(Reminder reminder);

    void insertbirthday(Reminder reminder1);

    void delete(Reminder reminder);

    void update(Reminder reminder);

    LiveData<List<ReminderAndEvent>> getAllReminders();

    LiveData<List<ReminderAndEvent>> getUnDoneReminders();

    LiveData<List<ReminderAndEvent>> geAllSetREminders();

    LiveData<List<ReminderAndEvent>> getAllUnDoneREminders();

    List<Reminder> getAllRemindersStatic();

    List<Reminder> getAllTodayReminders(long now);

    LiveData<List<Reminder>> getTodayReminders(long today);

    LiveData<List<Reminder>> getEventReminders(long eventId);

    Reminder getReminderByIdBackground(long id);

    LiveData<Reminder> getReminderById(long id);

    LiveData<Reminder> getReminderByCalendarEventId(long calendarEventId);

    long getReminderMaxId();
}
