/*
 * Turns a DateTime into the numeric keys that the repository's prayer query matches on, and
 * returns its LiveData.
 */
package ir.evsavia.razavi.view.calendar.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;

import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.Prayer;
import ir.evsavia.razavi.model.database.models.calendarPrayer;
import ir.evsavia.razavi.view.calendar.utils.DateTime;

import java.util.List;

public class PrayerViewModel extends AndroidViewModel {

    private Repository repository;
    private LiveData<List<Prayer>> todayPrayer;

    public PrayerViewModel(Application application) {
        super(application);

        repository = new Repository(application);
    }

    public LiveData<List<calendarPrayer>> getTodayPrayers(DateTime time) {
        int hijriDate = time.getHijri().getDay();
        int weekday = time.getPersian().getWeekDayNumber();
        int nthWeekDayInMonth;

        // Packs an ordinal in the tens digit and the weekday in the ones digit. The tens digit
        // becomes 9 when the Hijri ordinal equals getNumberOfWeekdayInMonth(). Example: ordinal 3,
        // weekday 2 gives 32, or 92 in that equal case.
        if(time.getHijri().getNthWeekdayInMonth() == time.getNumberOfWeekdayInMonth())
            nthWeekDayInMonth = 9 * 10 + weekday;
        else
            nthWeekDayInMonth = time.getHijri().getNthWeekdayInMonth() * 10 + weekday;

        // Month times 100 plus day. Example: getMonthNumber() 8 and day 15 give (8+1)*100+15 =
        // 915.
        int hijriDateinWeekform = (time.getHijri().getMonthNumber()+1) * 100 + hijriDate;
        int persianDateinWeekform = (time.getPersian().getMonthNumber()+1) * 100 + time.getPersian().getDay();

        return repository.getTodayPrayers(hijriDateinWeekform, persianDateinWeekform, hijriDate, weekday, nthWeekDayInMonth);
    }

}
