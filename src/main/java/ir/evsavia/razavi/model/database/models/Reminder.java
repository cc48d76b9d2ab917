/*
 * Models one reminder: alarm time, title, description, an optional linked Event with copies of its
 * id, type and title, Google calendar ids, a done flag, a sound and a weekly repeat pattern. The
 * pattern is kept twice, as seven day flags and a repeatMode constant, and the setters keep them
 * in step: setRepeatType derives the mode from the flag sum, and setRepeatMode rewrites the flags
 * for the once and every-day modes. The display getters format the alarm's Persian date, time and
 * week-day names.
 */
package ir.evsavia.razavi.model.database.models;

import android.view.View;

import ir.evsavia.razavi.view.calendar.utils.DateTime;

import java.io.Serializable;
import java.util.Arrays;

public class Reminder implements Serializable {

    /**
     * Values of repeatMode; setRepeatType only ever picks CUSTOM, ONCE or EVERY_DAY, so EVERY_YEAR
     * comes only from setRepeatMode or the full constructor.
     */
    public static final int REPEAT_CUSTOM = 0;
    public static final int REPEAT_ONCE = 1;
    public static final int REPEAT_EVERY_DAY = 2;
    public static final int REPEAT_EVERY_YEAR = 3;

    private long id;

    private Event event;
    private boolean hasRelatedEvent;
    private long eventId;
    private int eventType;
    private String eventTitle;
    private DateTime alarmDateTime;

    private String title;
    private String description;

    private boolean isFromGoogle;
    //region Google Start
    private long calendarEventId;
    private Integer calendarAccountId;
    //endregion Google End

    private boolean isDone;

    //region Repeat Type Start
    // one flag per week day: all zero means once, all one means every day, anything else is custom
    private int[] repeatType = new int[]{0, 0, 0, 0, 0, 0, 0};
    private int repeatMode = REPEAT_ONCE;
    //endregion Repeat Type End

    private String soundPath;
    private String soundName;

    public Reminder() {
    }

    public DateTime getAlarmDateTime() {
        return alarmDateTime;
    }

    public Integer getCalendarAccountId() {
        return calendarAccountId;
    }

    public long getCalendarEventId() {
        return calendarEventId;
    }

    public String getDescription() {
        return description;
    }

    public Event getEvent() {
        return event;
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

    public int getRepeatMode() {
        return repeatMode;
    }

    /**
     * Falls back to a new all-zero array when the stored one is null or shorter than seven, so
     * callers can always index days 0 to 6; otherwise the stored array itself is returned, and
     * writes through it change this reminder without updating repeatMode.
     */
    public int[] getRepeatType() {
        return (repeatType == null || repeatType.length < 7) ?
                new int[]{0, 0, 0, 0, 0, 0, 0}
                : repeatType;
    }

    public String getRepeatTypeString() {
        // The int argument only sets the builder's initial capacity, so it starts empty whatever
        // repeatType[0] holds.
        StringBuilder string = new StringBuilder(repeatType[0]);

        // Appends the Persian week-day name of each day whose flag is 1, followed by a dash, e.g.
        // flags {1,0,1,0,0,0,0} give name0-name2- and the last dash is trimmed below. Reads
        // repeatType directly, so it needs a non-null array, and a non-null alarmDateTime if any
        // flag is 1.
        for (int i = 0; i < repeatType.length; i++) {
            if (repeatType[i] == 1) {
                string.append(alarmDateTime.getPersian().getWeekDayName(i));
                string.append("-");
            }
        }

        return (string.length() > 0) ? string.substring(0, string.length() - 1) : "";
    }

    public String getSoundName() {
        return soundName;
    }

    public String getSoundPath() {
        return soundPath;
    }

    public String getStringDate() {
        // With no alarm set, the date of a newly constructed DateTime is shown instead of an empty
        // string.
        return (alarmDateTime == null) ? new DateTime().getPersian().getFullDate() : alarmDateTime.getPersian().getFullDate();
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

    public void setCalendarAccountId(Integer calendarAccountId) {
        this.calendarAccountId = calendarAccountId;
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

    /**
     * Copies the event's type, id and title into the flat fields, so event must not be null.
     */
    public void setEvent(Event event) {
        this.event = event;
        this.eventType = event.getType();
        this.eventId = event.getId();
        this.eventTitle = event.getTitle();
    }

    /**
     * Replaces the linked event with one built from the id alone; eventType and eventTitle keep
     * their old values.
     */
    public void setEventId(long eventId) {
        this.eventId = eventId;
        this.event = new Event(eventId);
    }

    public void setEventNull(View viewInstance) {
        this.event = null;
        this.eventId = 0;
        this.eventType = 0;
        setEventTitle(null);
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

        if (this.repeatMode != repeatMode) {
            this.repeatMode = repeatMode;
        }

        // Only ONCE and EVERY_DAY rewrite the flags, to all zeros or all ones; CUSTOM and
        // EVERY_YEAR keep whatever days are set. The array is held by reference, so the fill also
        // changes any array a caller passed in.
        if (repeatType != null && repeatType.length >= 7) {
            if (repeatMode == REPEAT_EVERY_DAY)
                Arrays.fill(repeatType, 1);
            else if (repeatMode == REPEAT_ONCE)
                Arrays.fill(repeatType, 0);
        }
    }

    public void setRepeatType(int[] repeatType) {

        this.repeatType = repeatType;

        if (repeatType != null && repeatType.length >= 7) {

            // The mode follows the sum of the flags: 0 gives ONCE, 7 gives EVERY_DAY and anything
            // else CUSTOM, e.g. {1,0,1,0,0,0,0} sums to 2 and becomes CUSTOM. A null or short
            // array is stored but leaves the mode unchanged.
            int repeatSum = 0;

            for (int i : repeatType) {
                repeatSum += i;
            }

            if (repeatSum == 0)
                setRepeatMode(REPEAT_ONCE);
            else if (repeatSum == 7)
                setRepeatMode(REPEAT_EVERY_DAY);
            else
                setRepeatMode(REPEAT_CUSTOM);
        }
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public void setSoundNull(View viewInstance) {
        setSoundPath(null);
    }

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
        // Clearing the path also replaces the sound name with the fixed label below.
        if (soundPath == null)
            setSoundName("بی صدا");
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets one day flag, index 0 to 6, and reruns setRepeatType on the same array to recompute the
     * mode; e.g. on all-zero flags, setWeekDay(3, 1) sums to 1 and switches to CUSTOM.
     * setWeekDayRepeatType does the same, and both do nothing when the array is null or short.
     */
    public void setWeekDay(int index, int value) {

        if (repeatType != null && repeatType.length >= 7) {
            repeatType[index] = value;
            setRepeatType(repeatType);
        }
    }

    public void setWeekDayRepeatType(int day, int repeat) {

        if (repeatType != null && repeatType.length >= 7) {
            repeatType[day] = repeat;
            setRepeatType(repeatType);
        }
    }

    @Override
    public String toString() {
        return "Reminder{" +
                "id=" + id + ", " +
                "event=" + event + ", " +
                "hasRelatedEvent=" + hasRelatedEvent + ", " +
                "eventId=" + eventId + ", " +
                "eventType=" + eventType + ", " +
                "eventTitle='" + eventTitle + '\'' + ", " +
                "alarmDateTime=" + alarmDateTime + ", " +
                "title='" + title + '\'' + ", " +
                "description='" + description + '\'' + ", " +
                "isFromGoogle=" + isFromGoogle + ", " +
                "calendarEventId=" + calendarEventId + ", " +
                "calendarAccountId=" + calendarAccountId + ", " +
                "isDone=" + isDone + ", " +
                "repeatType=" + Arrays.toString(repeatType) + ", " +
                "repeatMode=" + repeatMode + ", " +
                "soundPath='" + soundPath + '\'' + ", " +
                "soundName='" + soundName + '\'' +
                '}';
    }

    public Reminder(long id, boolean hasRelatedEvent, long eventId, int eventType, DateTime alarmDateTime, String title, String description, boolean isFromGoogle, long calendarEventId, boolean isDone, int[] repeatType, int repeatMode, String soundPath, String soundName, String eventTitle) {
        this.id = id;
        this.hasRelatedEvent = hasRelatedEvent;
        this.eventId = eventId;
        this.eventType = eventType;
        this.eventTitle = eventTitle;
        this.event = new Event(eventId, eventType, eventTitle);
        this.alarmDateTime = alarmDateTime;
        this.title = title;
        this.description = description;
        this.isFromGoogle = isFromGoogle;
        this.calendarEventId = calendarEventId;
        this.isDone = isDone;
        // Flags are applied before the mode, so an explicit mode overrides the derived one:
        // {1,0,0,0,0,0,0} with REPEAT_ONCE first derives CUSTOM, then the array is cleared and the
        // mode settles on ONCE.
        this.setRepeatType(repeatType);
        this.setRepeatMode(repeatMode);
        this.soundPath = soundPath;
        this.soundName = soundName;
    }

    /**
     * The short constructors build no Event object and keep the defaults of all-zero flags and
     * REPEAT_ONCE.
     */
    public Reminder(String title, String soundName, String soundPath) {
        this.title = title;
        this.soundName = soundName;
        this.soundPath = soundPath;
    }

    public Reminder(String title, String soundName, String soundPath, long eventId, int eventType) {
        this.title = title;
        this.soundName = soundName;
        this.soundPath = soundPath;
        this.eventId = eventId;
        this.eventType = eventType;
    }
}
