/*
 * Coordinates reminder storage and alarms. Writes go to Repository. insert, insertbirthday, and
 * update with a nonzero id also set an alarm through AlarmHandler, while delete and
 * deleteLocalList disable it first. One forever observer copies whichever repository list is
 * active, all set reminders or all undone ones, into the reminders LiveData that screens read.
 * setOptionAll and setOptionUndone switch that source, and onCleared detaches it. The reminder
 * being edited lives in reminderLiveData, and setReminderLiveData must create it before
 * getSchedule, getSound, setSound, setEventNull or setSoundNull are called.
 */
package ir.evsavia.razavi.view.calendar.viewmodel;

import android.app.Application;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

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

public class ReminderViewModel extends AndroidViewModel implements Serializable {

    /**
     * Fed only by observer, through postValue; getReminders exposes it read-only.
     */
    private MutableLiveData<List<ReminderAndEvent>> reminders;
    private Context context;
    private PrefSettings prefSettings;
    private Repository repository;
    private LiveData<List<ReminderAndEvent>> allReminders;
    private LiveData<List<Reminder>> todayReminders;
    private LiveData<Reminder> reminderLiveDataById;

    /**
     * Null until setReminderLiveData first runs.
     */
    private MutableLiveData<Reminder> reminderLiveData;

    private LiveData<List<ReminderAndEvent>> allsetReminders;
    private LiveData<List<ReminderAndEvent>> unDoneReminders;
    private LiveData<List<ReminderAndEvent>> AllunDoneReminders;
    /**
     * A plain list filled by getAllTodayReminders, not LiveData.
     */
    private List<Reminder> allTodayReminders ;


    public ReminderViewModel(Application application) {
        super(application);

        repository = new Repository(application);
        allReminders = repository.getAllReminders();
        allsetReminders = repository.geAllSetREminders();
        unDoneReminders = repository.getUnDoneReminders();
        AllunDoneReminders = repository.getAllUnDoneREminders();
        reminders = new MutableLiveData<>();
        // Field initializers, including observer, run after super() and before this body, so
        // observer is already set when setOptionAll uses it.
        setOptionAll();
        this.context = application;
        // Assigned after context because it is built from it.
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
        // The device-calendar step runs first, then the alarm is disabled before the row is
        // deleted, so no alarm remains for a reminder that no longer exists.
        deleteDeviceCalendarEvent(reminder);
        AlarmHandler alarmHandler = AlarmHandler.getInstance(this.getApplication().getBaseContext());
        alarmHandler.disableAlarm(reminder);
        repository.deleteReminder(reminder);
    }

    public void deleteLocalList(Reminder reminder) {
        // Same as delete but without the device-calendar step.
        AlarmHandler alarmHandler = AlarmHandler.getInstance(this.getApplication().getBaseContext());
        alarmHandler.disableAlarm(reminder);
        repository.deleteReminder(reminder);
    }

    public List<Reminder> getAllTodayReminders(DateTime d) {

        // Rebuilds the date from only the Persian year, month index and day, so the time sent to
        // the query comes from the date fields alone, not from d's clock time.
        DateTime currentDate = new DateTime(d.getPersian().getYear(), d.getPersian().getMonthNumber(), d.getPersian().getDay());
        allTodayReminders=repository.getAllTodayReminders(currentDate.getTime(),d.getPersian().getWeekDayNumber());


        return allTodayReminders;
    }

    public HashMap<Long, String> getListAccounts() {

        return Utils.getCalendarID(context);
    }
    public void getReminderById(long id ) {
        // Stores the result instead of returning it; getReminderLiveDataById returns null until
        // this has been called.
        reminderLiveDataById=repository.getReminderById(id);

    }
    public MutableLiveData<Reminder> getReminderLiveData() {
        return reminderLiveData;
    }

    public LiveData<Reminder> getReminderLiveDataById() {
        return reminderLiveDataById;
    }

    public LiveData<List<ReminderAndEvent>> getReminders() {
        return reminders;
    }
    public LiveData<Reminder> getRemindersById(long id) {
        // Returns a fresh LiveData on each call, without storing it.
        return repository.getReminderById(id);
    }


    public LiveData<Schedule> getSchedule() {
        // Throws if setReminderLiveData was never called, because reminderLiveData is still null.
        // It returns null when no reminder is being edited.
        Reminder reminder = reminderLiveData.getValue();
        if (reminder != null) {
            return repository.getScheduleById(reminder.getEventId());
        }
        return null;
    }

    public Uri getSound() {
        Reminder reminder = reminderLiveData.getValue();
        // A null path means no sound is set, and null is returned instead of parsing.
        if (reminder == null || reminder.getSoundPath() == null) return null;
        return Uri.parse(reminder.getSoundPath());
    }

    public LiveData<List<Reminder>> getTodayReminders(DateTime dates) {
        // Same date rebuild as getAllTodayReminders; the result also replaces the todayReminders
        // field.
        DateTime currentDate = new DateTime(dates.getPersian().getYear(), dates.getPersian().getMonthNumber(), dates.getPersian().getDay());
        todayReminders = repository.getTodayReminders(currentDate.getTime());
        return todayReminders;
    }

    public void insert(Reminder reminder) {
        Log.e("alarm", "reminder: " + reminder);
        // The id is one step of 10 above the current maximum, for example 40 becomes 50. It is set
        // before storing and before the alarm, so AlarmHandler sees the stored id.
        reminder.setId(repository.getReminderMaxId() + 10L);
        addDeviceCalendar(reminder);
        repository.insertReminder(reminder);


        AlarmHandler alarmHandler = AlarmHandler.getInstance(this.getApplication().getBaseContext());
        alarmHandler.setAlarmForReminder(reminder);
    }

    public void insertbirthday(Reminder reminder) {
        Log.e("alarm", "reminder: " + reminder);
        // Every birthday gets the fixed id -3 and repeat mode 3 before it goes through
        // insertBirthday and gets an alarm.
        reminder.setId(-3L);
        reminder.setRepeatMode(3);
        addDeviceCalendar(reminder);
        repository.insertBirthday(reminder);


        AlarmHandler alarmHandler = AlarmHandler.getInstance(this.getApplication().getBaseContext());
        alarmHandler.setAlarmForReminder(reminder);
    }

    public void removeTodayObservers(LifecycleOwner lifecycleOwner) {
    }

    public void setDone(Reminder reminder) {
        // Saves the new state but leaves the alarm as it is.
        updateDeviceCalendarEvent(reminder);
        repository.updateReminder(reminder);

    }

    public void setEventNull(View view) {
        Reminder reminder = reminderLiveData.getValue();
        if (reminder != null) {
            reminder.setEventNull(view);
        }
        // setValue runs even when the value is null, so observers are still notified. LiveData
        // requires setValue to run on the main thread.
        reminderLiveData.setValue(reminder);
    }

    public void setOptionAll() {
        // Removing an observer that is not registered does nothing, so this is harmless on the
        // first call from the constructor.
        AllunDoneReminders.removeObserver(observer);
        allsetReminders.observeForever(observer);


    }

    public void setOptionUndone() {
        // Switches the source to undone reminders only; the same observer keeps feeding reminders.
        allsetReminders.removeObserver(observer);
        AllunDoneReminders.observeForever(observer);

    }

    @Override
    protected void onCleared() {
        // observeForever is not tied to a lifecycle, so both sources must be detached here or they
        // keep referencing this view model.
        allsetReminders.removeObserver(observer);
        AllunDoneReminders.removeObserver(observer);
        super.onCleared();
    }

    public void setReminderLiveData(Reminder reminderLiveData) {
        // Creates the holder lazily, so this is the call that makes reminderLiveData usable.
        if (this.reminderLiveData == null) this.reminderLiveData = new MutableLiveData<>();
        this.reminderLiveData.setValue(reminderLiveData);
    }

    public void setSound(Uri path) {
        Reminder reminder = reminderLiveData.getValue();
        if (reminder != null) {
            // A null Uri means silent: the path is cleared and the name comes from the silent
            // string resource. Otherwise the ringtone's title becomes the name.
            if (path != null) {
                reminder.setSoundPath(path.toString());
                reminder.setSoundName(RingtoneManager.getRingtone(getApplication(), path).getTitle(getApplication()));
            } else {
                reminder.setSoundPath(null);
                reminder.setSoundName(context.getResources().getString(R.string.silent));
            }
            // Writes the same object back so observers see the changed sound.
            reminderLiveData.setValue(reminder);
        }
    }

    public void setSoundNull(View view) {
        Reminder reminder = reminderLiveData.getValue();
        if (reminder != null) {
            reminder.setSoundNull(view);
        }
        reminderLiveData.setValue(reminder);
    }

    public void updateDeviceCalendarEvent(Reminder reminder) {

    }

    public boolean deleteDeviceCalendarEvent(Reminder reminder) {

        return true;
    }
    /**
     * postValue lets the repository deliver from any thread. The outer reminders field is
     * qualified because the parameter shadows it.
     */
    private Observer<List<ReminderAndEvent>> observer = new Observer<List<ReminderAndEvent>>() {

        @Override
        public void onChanged(List<ReminderAndEvent> reminders) {

            ReminderViewModel.this.reminders.postValue(reminders);
        }
    };

    public void update(Reminder cRem) {

        // A reminder with id 0 gets only the device-calendar step, with no repository write and no
        // alarm. Any other id is saved and its alarm set again.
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

        // Saves the state without touching the alarm.
        updateDeviceCalendarEvent(cRem);
        repository.updateReminder(cRem);
    }

    public void updateLocal(Reminder cRem) {
        // Only the local database row changes; the device calendar and the alarm are left alone.
        repository.updateReminder(cRem);
    }
}
