/*
 * Flat, serializable copy of a reminder plus an event title, used to move data in and out of
 * Reminder: the two-argument constructor copies a Reminder's fields and takes the title from
 * another instance, and getReminder rebuilds a Reminder through its full constructor. Unlike
 * Reminder, it holds no Event object or calendar account id, and its setters store values as
 * given, so repeatType and repeatMode are not kept in step here; they are reconciled only when
 * getReminder hands them to Reminder.
 */
package ir.evsavia.razavi.model.database.models;

import ir.evsavia.razavi.view.calendar.utils.DateTime;

import java.io.Serializable;
import java.util.Arrays;

public class ReminderAndEvent implements Serializable {

    private long id;

    private boolean hasRelatedEvent;
    private long eventId;
    private int eventType;
    private DateTime alarmDateTime;

    private String title;
    private String description;

    private boolean isFromGoogle;

    private long calendarEventId;

    private boolean isDone;

    //region Repeat Type Start
    private int[] repeatType = new int[]{0, 0, 0, 0, 0, 0, 0};
    /**
     * Defaults to 0, which equals Reminder.REPEAT_CUSTOM, not the REPEAT_ONCE default that
     * Reminder starts with.
     */
    private int repeatMode;
    //endregion Repeat Type End

    private String soundPath;
    private String soundName;

    private String eventTitle;

    public ReminderAndEvent() {
    }

    public ReminderAndEvent(Reminder reminder, ReminderAndEvent reminderAndEvent) {

        this.id = reminder.getId();

        this.hasRelatedEvent = reminder.isHasRelatedEvent();
        this.eventId = reminder.getEventId();
        this.eventType = reminder.getEventType();
        this.alarmDateTime = reminder.getAlarmDateTime();

        this.title = reminder.getTitle();
        this.description = reminder.getDescription();

        this.isFromGoogle = reminder.isFromGoogle();

        this.calendarEventId = reminder.getCalendarEventId();

        this.isDone = reminder.isDone();

        // Reminder.getRepeatType returns its own array when it has seven or more entries, so both
        // objects then share one array, and a day changed through either is seen by the other.
        this.repeatType = reminder.getRepeatType();
        this.repeatMode = reminder.getRepeatMode();

        this.soundPath = reminder.getSoundPath();
        this.soundName = reminder.getSoundName();

        // Only the event title comes from the second argument, which must therefore not be null;
        // every other field comes from reminder.
        this.eventTitle = reminderAndEvent.getEventTitle();
    }

    public DateTime getAlarmDateTime() {
        return alarmDateTime;
    }

    public long getCalendarEventId() {
        return calendarEventId;
    }

    public String getDescription() {
        return description;
    }

    public long getEventId() {
        return eventId;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public int getEventType() {
        return eventType;
    }

    public long getId() {
        return id;
    }

    public Reminder getReminder() {
        // Passes the fields to Reminder's full constructor, which applies repeatType and then
        // repeatMode and builds a fresh Event from eventId, eventType and eventTitle. Because the
        // array goes by reference, this can rewrite it here too: flags {1,0,0,0,0,0,0} with mode
        // REPEAT_EVERY_DAY end as all ones in both objects.
        return new Reminder(id,//long id,
                hasRelatedEvent,//boolean hasRelatedEvent,
                eventId,//long eventId,
                eventType,//int eventType,
                alarmDateTime,//DateTime alarmDateTime,
                title,//String title,
                description,//String description,
                isFromGoogle,//boolean isFromGoogle,
                calendarEventId,//long calendarEventId,
                isDone,//boolean isDone,
                repeatType,//int[] repeatType,
                repeatMode,//int repeatMode,
                soundPath,//String soundPath,
                soundName,//String soundName
                eventTitle//String eventTitle
        );
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public int[] getRepeatType() {
        return repeatType;
    }

    public String getRepeatTypeString() {

        // As in Reminder, the int only sets capacity and the builder starts empty; this needs a
        // non-null repeatType, and an alarmDateTime when any flag is 1, e.g. flags on days 1 and 4
        // give name1-name4 once the trailing dash is dropped.
        StringBuilder string = new StringBuilder(repeatType[0]);

        for (int i = 0; i < repeatType.length; i++) {
            if (repeatType[i] == 1) {
                string.append(alarmDateTime.getPersian().getWeekDayName(i));
                string.append("-");
            }
        }
        // With no flag set to 1 the builder is empty, and this check returns "" before substring
        // would get an end of -1.
        if (string.length() == 0)
            return "";
        return string.substring(0, string.length() - 1);

    }

    public String getSoundName() {
        return soundName;
    }

    public String getSoundPath() {
        return soundPath;
    }

    public String getStringDate() {
        // Returns an empty string when no alarm is set, whereas Reminder falls back to a newly
        // constructed DateTime's date.
        return (alarmDateTime == null) ? "" : alarmDateTime.getPersian().getFullDate();
    }

    public String getStringTime() {
        return (alarmDateTime == null) ? "" : alarmDateTime.getStringTime();
    }

    public String getTitle() {
        return title;
    }

    public boolean isDone() {
        return isDone;
    }

    public boolean isFromGoogle() {
        return isFromGoogle;
    }

    public boolean isHasRelatedEvent() {
        return hasRelatedEvent;
    }

    public void setAlarmDateTime(DateTime alarmDateTime) {
        this.alarmDateTime = alarmDateTime;
    }

    public void setCalendarEventId(long calendarEventId) {
        this.calendarEventId = calendarEventId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setFromGoogle(boolean fromGoogle) {
        isFromGoogle = fromGoogle;
    }

    public void setHasRelatedEvent(boolean hasRelatedEvent) {
        this.hasRelatedEvent = hasRelatedEvent;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /**
     * Stores the array as given with no mode update, unlike Reminder.setRepeatType.
     */
    public void setRepeatType(int[] repeatType) {
        this.repeatType = repeatType;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ReminderAndEvent{" +
                "id=" + id + ", " +
                "hasRelatedEvent=" + hasRelatedEvent + ", " +
                "eventId=" + eventId + ", " +
                "eventType=" + eventType + ", " +
                "alarmDateTime=" + alarmDateTime + ", " +
                "title='" + title + '\'' + ", " +
                "description='" + description + '\'' + ", " +
                "isFromGoogle=" + isFromGoogle + ", " +
                "isDone=" + isDone + ", " +
                "repeatType=" + Arrays.toString(repeatType) + ", " +
                "repeatMode=" + repeatMode + ", " +
                "soundPath='" + soundPath + '\'' + ", " +
                "soundName='" + soundName + '\'' + ", " +
                "eventTitle='" + eventTitle + '\'' +
                '}';
    }
}
