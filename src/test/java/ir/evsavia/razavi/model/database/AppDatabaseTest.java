/*
 * Tests AppDatabase's Room DAOs: reminders, occasions filtered by month across three calendars,
 * Hijri month lengths seeded when the database is created, and state and city lookups. Blocking
 * DAO calls go through DatabasesTest.background and LiveData queries through its waitFor. The
 * @After hook closes and clears the static instance, so each test's getDatabase builds a new
 * database.
 */
package ir.evsavia.razavi.model.database;

import static ir.evsavia.razavi.model.database.DatabasesTest.background;
import static ir.evsavia.razavi.model.database.DatabasesTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import ir.evsavia.razavi.model.database.models.City;
import ir.evsavia.razavi.model.database.models.Occasion;
import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.model.database.models.State;
import ir.evsavia.razavi.view.calendar.utils.DateTime;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

/** The calendar database (AppDatabase, built by Room at first start): reminders, occasions, Hijri months, cities. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void closeSingleton() throws Exception {
        // Reads the private static instance by reflection; closing releases the open database and
        // nulling forces the next getDatabase to build again.
        Field field = AppDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        AppDatabase db = (AppDatabase) field.get(null);
        if (db != null) db.close();
        field.set(null, null);
    }

    @Test
    public void reminders_insertAndReadBack() throws Exception {
        AppDatabase db = AppDatabase.getDatabase(context);
        // One hour ahead of now, so the alarm lies in the future.
        long at = System.currentTimeMillis() + 3_600_000L;
        Reminder reminder = new Reminder();
        reminder.setId(7);
        reminder.setTitle("زیارت");
        reminder.setAlarmDateTime(new DateTime(new Date(at)));
        reminder.setRepeatMode(1);
        background(() -> { db.reminderDao().insert(reminder); return null; });

        Reminder read = background(() -> db.reminderDao().getReminderByIdBackground(7));
        assertEquals("زیارت", read.getTitle());
        // The DateTime round-trips through Room to the exact millisecond stored.
        assertEquals(at, read.getAlarmDateTime().getTime());
        // With a single row of id 7, the maximum id is 7.
        assertEquals(7L, (long) background(() -> db.reminderDao().getReminderMaxId()));
        // Querying with a time one second before the alarm yields this one reminder.
        assertEquals(1, background(() -> db.reminderDao().getAllTodayReminders(at - 1000)).size());
    }

    @Test
    public void occasionsOfAMonth_andFirstStartData() throws Exception {
        AppDatabase db = AppDatabase.getDatabase(context);
        // The third argument picks the calendar: nowruz and khordad14 use 0, ashura uses 1, and
        // the month query matches each row against its own calendar's month.
        Occasion nowruz = new Occasion(1, 1, 0);
        nowruz.setTitle("عید نوروز");
        nowruz.setHoliday(true);
        Occasion ashura = new Occasion(10, 1, 1);
        ashura.setTitle("عاشورا");
        ashura.setHoliday(true);
        Occasion other = new Occasion(5, 2, 0);
        other.setTitle("غیرتعطیل");
        background(() -> { db.occasionDao().insert(nowruz, ashura, other); return null; });

        // Persian month 1; Hijri month 1 from day 1 to month 2 day 0; Gregorian March 21 .. April 20
        List<Occasion> month = waitFor(db.occasionDao().getThisMonthOccasions(1, 1, 1, 2, 0, 3, 21, 4, 20));
        // Month 1 matches nowruz (type 0, Persian month 1) and ashura (type 1, Hijri month 1);
        // other is in month 2, so two rows.
        assertEquals(2, month.size());

        // the Hijri month lengths the onCreate callback fills in
        assertEquals("30, 29, 29, 30, 29, 30, 29, 30, 30, 30, 29, 30",
                background(() -> db.hijriMonthDao().getYearMonth(1445)).getMonthDays());

        // City 445 carries state id 11, matching the state inserted in the same call, and
        // getCities(11) selects by that id.
        background(() -> { db.stateDao().insert(state()); db.cityDao().insert(new City(445L, "مشهد مقدس", 11, 36.2970, 59.6062)); return null; });
        List<City> cities = background(() -> db.cityDao().getCities(11));
        assertEquals(1, cities.size());
        // The delta of 1e-9 shows the coordinate is stored as a double without rounding.
        assertEquals(59.6062, cities.get(0).getLng(), 1e-9);
    }

    @Test
    public void aMonthListsNoHolidayOfAnotherCalendarWithTheSameNumbers() throws Exception {
        AppDatabase db = AppDatabase.getDatabase(context);
        Occasion khordad14 = new Occasion(14, 3, 0);
        khordad14.setTitle("رحلت امام خمینی");
        khordad14.setHoliday(true);
        background(() -> { db.occasionDao().insert(khordad14); return null; });

        // Persian month 5; Hijri month 3 from day 1 to month 4 day 0; Gregorian July 23 .. August 22
        assertEquals(0, waitFor(db.occasionDao().getThisMonthOccasions(5, 3, 1, 4, 0, 7, 23, 8, 22)).size());
    }

    private static State state() {
        State s = new State();
        s.setId(11);
        s.setName("خراسان رضوی");
        s.setCityCount(1);
        return s;
    }
}
