/*
 * Declares the Occasion table operations that the implementing class runs. These are aborting
 * inserts, replacing updates, lookups by id, holiday and day filters across the calendar values 0,
 * 1 and 2, and whole-table reads. Queries that return LiveData run again whenever the Occasion
 * table changes, and getOccasionImmediate is the blocking counterpart of getOccasion.
 */
package ir.evsavia.razavi.model.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import ir.evsavia.razavi.model.database.models.Occasion;

import java.util.List;

@Dao
public interface OccasionDao {
	@Insert(onConflict = OnConflictStrategy.ABORT)
	void insert(Occasion occasion);

	@Insert(onConflict = OnConflictStrategy.ABORT)
	void insert(Occasion... occasions);

	@Update(onConflict = OnConflictStrategy.REPLACE)
	void update(Occasion... occasions);

	@Query("SELECT * FROM Occasion WHERE id = :id")
	LiveData<Occasion> getOccasion(int id);

	@Query("SELECT * FROM Occasion WHERE id = :id")
	Occasion getOccasionImmediate(int id);

	/**
	 * Only holiday rows qualify. Calendar 0 rows need month m alone, while calendar 1 and 2 rows
	 * must fall in the span from (mh, dh) to (mh1, dh1) or from (ms, ds) to (ms1, ds1). For
	 * example, mh 3, dh 10, mh1 4, dh1 9 accepts month 3 from day 10 and month 4 up to day 9.
	 */
	@Query("SELECT * FROM Occasion " +
			"WHERE isHoliday = 1 " +
			"AND ((month = :m AND calendar = 0)" +
			"OR (((month = :mh AND day >= :dh) OR (month = :mh1 AND day <= :dh1) OR (month > :mh AND month < :mh1)) AND calendar = 1)" +
			"OR (((month = :ms AND day >= :ds) OR (month = :ms1 AND day <= :ds1) OR (month > :ms AND month < :ms1)) AND calendar = 2))")
	LiveData<List<Occasion>> getThisMonthOccasions(int m, int mh, int dh, int mh1, int dh1, int ms, int ds, int ms1, int ds1);

	/**
	 * Each UNION branch fixes one calendar value with its own month and day pair, and UNION drops
	 * rows that would appear twice.
	 */
	@Query("SELECT * FROM Occasion WHERE (month = :ms AND day = :ds AND calendar = 2)" +
			"UNION SELECT * FROM Occasion WHERE (month = :m AND day = :d AND calendar = 0)" +
			"UNION SELECT * FROM Occasion WHERE (month = :md AND day = :dd AND calendar = 1)")
	LiveData<List<Occasion>> getTodayOccasions(int m, int d, int md, int dd, int ms, int ds);

	@Query("SELECT * FROM Occasion WHERE (month = :ms AND day = :ds AND calendar = 2)" +
			"UNION SELECT * FROM Occasion WHERE (month = :m AND day = :d AND calendar = 0)" +
			"UNION SELECT * FROM Occasion WHERE (calendar = 1 AND month = :m30 AND day = 30)" +
			"UNION SELECT * FROM Occasion WHERE (month = :md AND day = :dd AND calendar = 1)")
	LiveData<List<Occasion>> getTodayAnd30thOccasions(int m, int d, int md, int dd, int ms, int ds, int m30);

	@Query("SELECT COUNT(id) > 0 FROM Occasion")
	LiveData<Boolean> hasOccasion();

	@Query("SELECT * FROM Occasion")
	LiveData<List<Occasion>> getAllOccasions();
}
