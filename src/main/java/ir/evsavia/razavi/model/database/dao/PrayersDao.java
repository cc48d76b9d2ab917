/*
 * Declares the prayer data access: observable category lists by parent, child id or caption
 * search, prayer rows by surah id, calendar prayers for a given date, batch updates for prayers
 * and categories, and one-shot reads of all rows and of two maximum time values.
 */
package ir.evsavia.razavi.model.database.dao;

import androidx.lifecycle.LiveData;

import ir.evsavia.razavi.model.database.models.PrayersCategories;
import ir.evsavia.razavi.model.database.models.PrayersList;
import ir.evsavia.razavi.model.database.models.calendarPrayer;
import ir.evsavia.razavi.model.database.models.prayers;

import java.util.List;

public interface PrayersDao {

    LiveData<List<PrayersCategories>> getParentList();

    LiveData<List<PrayersCategories>> getSubParentList(int id);

    LiveData<List<PrayersCategories>> getListSearch(String captions);

    /**
     * Returns a plain list on the calling thread instead of LiveData, so it must not be called
     * where blocking is not allowed.
     */
    List<PrayersCategories> getAllPrayersData(String captions);

    LiveData<List<prayers>> getViewPrayers(int surah_id);

    void updatePrayers(List<prayers> Prayer);

    void updatePrayCategories(List<PrayersCategories> searchList);

    List<PrayersList> getAllPrayers();

    LiveData<List<calendarPrayer>> getTodayPrayers(int destMonth, int destDay, int time,int date_month,int date_day);
    /**
     * Returns a single long at once instead of observable data.
     */
    long getMaxPrayerCategoriesTime();
    long getMaxPrayerTime();

}
