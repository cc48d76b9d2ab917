package ir.evsavia.razavi.view.calendar.viewmodel;

import android.app.Application;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.a;
import androidx.lifecycle.r;
import androidx.lifecycle.y;
import androidx.lifecycle.z;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.model.database.models.ReminderAndEvent;
import ir.evsavia.razavi.model.database.models.Schedule;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.calendar.utils.AlarmHandler;
import ir.evsavia.razavi.view.calendar.utils.DateTime;
import ir.evsavia.razavi.view.calendar.utils.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ReminderViewModel extends a implements Serializable {

    private y<List<ReminderAndEvent>> reminders;
    private Context context;
    private PrefSettings prefSettings;
    private Repository repository;
    private LiveData<List<ReminderAndEvent>> allReminders;
    private LiveData<List<Reminder>> todayReminders;
    private LiveData<Reminder> reminderLiveDataById;

    private y<Reminder> reminderLiveData;

    private LiveData<List<ReminderAndEvent>> allsetReminders;
    private LiveData<List<ReminderAndEvent>> unDoneReminders;
    private LiveData<List<ReminderAndEvent>> AllunDoneReminders;
    private List<Reminder> allTodayReminders ;


    public ReminderViewModel(Application application) {
        super(application);

        repository = new Repository(application);
        allReminders = repository.getAllReminders();
        allsetReminders = repository.geAllSetREminders();
        unDoneReminders = repository.getUnDoneReminders();
        AllunDoneReminders = repository.getAllUnDoneREminders();
        reminders = new y<>();
        setOptionAll();
        this.context = application;
        prefSettings = PrefSettings.getInstance(context);
    }


    private void addDeviceCalendar(Reminder reminder) {

    }

    private void addEventIdToReminder(Reminder reminder, long eventID) {
        reminder.setCalendarEventId(eventID);
        reminder.setFromGoogle(true);
        Repository repository = new Repository(context);
        repository.updateReminder(reminder);
    }

    private String getDayLetter(int day) {
        //SA, SU, MO, TU, WE, TH, FR
        String[] dayLetters = {"SA", "SU", "MO", "TU", "WE", "TH", "FR"};
        return dayLetters[day];
    }

    public void delete(Reminder reminder) {
        deleteDeviceCalendarEvent(reminder);
        AlarmHandler alarmHandler = AlarmHandler.getInstance(this.getApplication().getBaseContext());
        alarmHandler.disableAlarm(reminder);
        repository.deleteReminder(reminder);
    }

    public void deleteLocalList(Reminder reminder) {
        AlarmHandler alarmHandler = AlarmHandler.getInstance(this.getApplication().getBaseContext());
        alarmHandler.disableAlarm(reminder);
        repository.deleteReminder(reminder);
    }

    public List<Reminder> getAllTodayReminders(DateTime d) {

        DateTime currentDate = new DateTime(d.getPersian().getYear(), d.getPersian().getMonthNumber(), d.getPersian().getDay());
        allTodayReminders=repository.getAllTodayReminders(currentDate.getTime(),d.getPersian().getWeekDayNumber());


        return allTodayReminders;
    }

    public HashMap<Long, String> getListAccounts() {

        return Utils.getCalendarID(context);
    }
    public void getReminderById(long id ) {
        reminderLiveDataById=repository.getReminderById(id);

    }
    public y<Reminder> getReminderLiveData() {
        return reminderLiveData;
    }

    public LiveData<Reminder> getReminderLiveDataById() {
        return reminderLiveDataById;
    }

    public LiveData<List<ReminderAndEvent>> getReminders() {
        return reminders;
    }
    public LiveData<Reminder> getRemindersById(long id) {
        return repository.getReminderById(id);
    }


    public LiveData<Schedule> getSchedule() {
        Reminder reminder = reminderLiveData.f();
        if (reminder != null) {
            return repository.getScheduleById(reminder.getEventId());
        }
        return null;
    }

    public Uri getSound() {
        Reminder reminder = reminderLiveData.f();
        if (reminder == null || reminder.getSoundPath() == null) return null;
        return Uri.parse(reminder.getSoundPath());
    }

    public LiveData<List<Reminder>> getTodayReminders(DateTime dates) {
        DateTime currentDate = new DateTime(dates.getPersian().getYear(), dates.getPersian().getMonthNumber(), dates.getPersian().getDay());
        todayReminders = repository.getTodayReminders(currentDate.getTime());
        return todayReminders;
    }

    public void insert(Reminder reminder) {
        Log.e("alarm", "reminder: " + reminder);
        reminder.setId(repository.getReminderMaxId() + 10L);
        addDeviceCalendar(reminder);
        repository.insertReminder(reminder);


        AlarmHandler alarmHandler = AlarmHandler.getInstance(this.getApplication().getBaseContext());
        alarmHandler.setAlarmForReminder(reminder);
    }

    public void insertbirthday(Reminder reminder) {
        Log.e("alarm", "reminder: " + reminder);
        reminder.setId(-3L);
        reminder.setRepeatMode(3);
        addDeviceCalendar(reminder);
        repository.insertBirthday(reminder);


        AlarmHandler alarmHandler = AlarmHandler.getInstance(this.getApplication().getBaseContext());
        alarmHandler.setAlarmForReminder(reminder);
    }

    public void removeTodayObservers(r lifecycleOwner) {
    }

    public void setDone(Reminder reminder) {
        updateDeviceCalendarEvent(reminder);
        repository.updateReminder(reminder);

    }

    public void setEventNull(View view) {
        Reminder reminder = reminderLiveData.f();
        if (reminder != null) {
            reminder.setEventNull(view);
        }
        reminderLiveData.n(reminder);
    }

    public void setOptionAll() {
        AllunDoneReminders.m(observer);
        allsetReminders.i(observer);


    }

    public void setOptionUndone() {
        allsetReminders.m(observer);
        AllunDoneReminders.i(observer);

    }

    public void setReminderLiveData(Reminder reminderLiveData) {
        if (this.reminderLiveData == null) this.reminderLiveData = new y<>();
        this.reminderLiveData.n(reminderLiveData);
    }

    public void setSound(Uri path) {
        Reminder reminder = reminderLiveData.f();
        if (reminder != null) {
            if (path != null) {
                reminder.setSoundPath(path.toString());
                reminder.setSoundName(RingtoneManager.getRingtone(getApplication(), path).getTitle(getApplication()));
            } else {
                reminder.setSoundPath(null);
                reminder.setSoundName(context.getResources().getString(R.string.silent));
            }
            reminderLiveData.n(reminder);
        }
    }

    public void setSoundNull(View view) {
        Reminder reminder = reminderLiveData.f();
        if (reminder != null) {
            reminder.setSoundNull(view);
        }
        reminderLiveData.n(reminder);
    }

    public void updateDeviceCalendarEvent(Reminder reminder) {

    }

    public boolean deleteDeviceCalendarEvent(Reminder reminder) {

        return true;
    }
    private z<List<ReminderAndEvent>> observer = new z<List<ReminderAndEvent>>() {

        @Override
        public void onChanged(List<ReminderAndEvent> reminders) {

            ReminderViewModel.this.reminders.l(reminders);
        }
    };

    public void update(Reminder cRem) {

        if(cRem.getId()==0)
            updateDeviceCalendarEvent(cRem);
        else {
            updateDeviceCalendarEvent(cRem);
            repository.updateReminder(cRem);


            AlarmHandler alarmHandler = AlarmHandler.getInstance(this.getApplication().getBaseContext());
            alarmHandler.setAlarmForReminder(cRem);
        }
    }

    public void updateDone(Reminder cRem) {

        updateDeviceCalendarEvent(cRem);
        repository.updateReminder(cRem);
    }

    public void updateLocal(Reminder cRem) {
        repository.updateReminder(cRem);
    }
}
