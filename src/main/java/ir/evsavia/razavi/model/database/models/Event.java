/*
 * Serializable calendar entry with an id, a type, a title, a description and start and end
 * DateTime values. The static converters turn Occasion, Schedule and calendarPrayer lists into
 * plain Event lists that carry only the shared fields. Occasion and Prayer extend this class and
 * set their own type constants.
 */
package ir.evsavia.razavi.model.database.models;

import ir.evsavia.razavi.view.calendar.utils.DateTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Event implements Serializable {



    private long id;

    /**
     * Values for the type field. An Event built with the no-argument or id-only constructor keeps
     * type 0, which matches none of them.
     */
    public static final int TYPE_OCCASION=1;
    public static final int TYPE_HARAM_SCHEDULE=2;
    public static final int TYPE_PRAYER=3;
    public static final int TYPE_SELECT_PRAYERS=4;

    private int type;
    private String title;
    private DateTime start;
    private DateTime end;
    private String description;

    public Event(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public DateTime getStart() {
        return start;
    }

    public DateTime getEnd() {
        return end;
    }

    public String getDescription() {
        return description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStart(DateTime start) {
        this.start = start;
    }

    public void setEnd(DateTime end) {
        this.end = end;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Event() {
    }

    public Event(long id, int type, String title) {
        this.id = id;
        this.type = type;
        this.title = title;
    }

    public Event(long id, int type, String title, String description) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.description = description;
    }

    /**
     * Builds new Event objects instead of returning the Occasion instances and copies only id,
     * type, title and description, so start and end stay null. An empty input gives an empty list.
     */
    public static List<Event> occasionToEventList(List<Occasion> occasionList) {
        List<Event> eventsList = new ArrayList<>();
        for (Occasion occasion : occasionList) {
            eventsList.add(new Event(occasion.getId(), occasion.getType(), occasion.getTitle(), occasion.getDescription()));
        }
        return eventsList;
    }

    public static List<Event> scheduleToEventList(List<Schedule> scheduleList) {
        List<Event> eventsList = new ArrayList<>();
        for (Schedule schedule : scheduleList) {
            eventsList.add(new Event(schedule.getId(), schedule.getType(), schedule.getTitle(), schedule.getDescription()));
        }
        return eventsList;
    }

    /**
     * Each prayer's id goes through intValue() before it is widened to long, and every resulting
     * Event gets type 0.
     */
    public static List<Event> prayerToEventList(List<calendarPrayer> prayerList) {
        List<Event> eventsList = new ArrayList<>();
        for (calendarPrayer prayer : prayerList) {
            eventsList.add(new Event(prayer.getId().intValue(),0, prayer.getTitle(), prayer.getDescription()));
        }
        return eventsList;
    }
}
