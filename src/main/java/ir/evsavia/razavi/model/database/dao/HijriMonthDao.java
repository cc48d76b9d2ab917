package ir.evsavia.razavi.model.database.dao;

import ir.evsavia.razavi.model.database.models.HijriMonth;

import java.util.List;

/**
 * This interface will be used to retrieve and add data to Hijri Months.
 */
public interface HijriMonthDao {

    /**
     * Inserting data as an array into db.
     *
     * @param hijriMonths Array of months.
     */
    void addYearMonths(HijriMonth... hijriMonths);

    /**
     * This method will find all data from db.
     *
     * @return List of {@link HijriMonth HijriMonth}
     */
    List<HijriMonth> getAllMonths();

    /**
     * This method will find a single Hijri month.
     *
     * @return A month of Hijri months.
     */
    HijriMonth getYearMonth(int id);

}
