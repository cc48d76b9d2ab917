/*
 * Declares prayer storage operations: clearing every row, inserting one or several rows, and
 * observing the rows that match five date values.
 */
package ir.evsavia.razavi.model.database.dao;

import androidx.lifecycle.LiveData;

import ir.evsavia.razavi.model.database.models.Prayer;

import java.util.List;

public interface PrayerDao {
    void deleteAll();

    LiveData<List<Prayer>> getTodayPrayers(int date2, int date2Calendar1, int date1, int date0, int date3);

    void insert(Prayer prayer);

    void insert(Prayer... prayers);
}
