/*
 * Gives calendar screens LiveData of occasions read through Repository, and passes inserts and
 * updates on to it. Each query takes a DateTime and turns it into Persian, Hijri and Gregorian
 * month and day numbers, adding 1 to every getMonthNumber() result, since the repository queries
 * take all three calendars. occasions and hasOccasions are fetched once in the constructor. The
 * today and monthly queries build a new LiveData on every call.
 */
package ir.evsavia.razavi.view.calendar.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;

import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.Occasion;
import ir.evsavia.razavi.view.calendar.utils.DateTime;

import java.util.List;

public class OccasionViewModel extends AndroidViewModel {

    private Repository repository;
    private LiveData<List<Occasion>> occasions;
    private LiveData<List<Occasion>> todayOccasions;
    private LiveData<Boolean> hasOccasions;

    public OccasionViewModel(Application application) {
        super(application);

        // Each view model builds its own Repository from the application context.
        repository = new Repository(application);
        // Fetched once, so every getAll call returns this same LiveData instance.
        occasions = repository.getAllOccasions();
        hasOccasions = repository.hasOccasion();
    }


    public LiveData<List<Occasion>> getAll() {
        return occasions;
    }

    public LiveData<List<Occasion>> getThisMonthHolidays(DateTime monthDate) {
        // Works on a copy made from monthDate's time, so the setDayOfMonth calls below leave the
        // caller's object untouched.
        DateTime dTmp = new DateTime(monthDate.getTime());
        int persianMonthNumber = dTmp.getPersian().getMonthNumber()+1;
        // Moving to day 1 gives the lower bound. A Persian month can span parts of two Hijri and
        // two Gregorian months, so both the start and the end month and day are read for each.
        dTmp.setDayOfMonth(1);
        int hijriMonthNumber = dTmp.getHijri().getMonthNumber()+1;
        int minHijriDate = dTmp.getHijri().getDay();

        int gregorianMonthNumber = dTmp.getMonthNumber()+1;
        int minGregorianDate = dTmp.getDay();
        // Moves the copy to the day equal to the Persian month's length, for example 31 for the
        // first Persian months, to read the upper bounds.
        dTmp.setDayOfMonth(dTmp.getPersian().getMonthDaysNumber());
        int maxHijriMonthNumber = dTmp.getHijri().getMonthNumber()+1;
        int maxHijriDate = dTmp.getHijri().getDay();
        int maxGrigorianMonthNumber = dTmp.getMonthNumber()+1;
        int MaxGrigorianDate = dTmp.getDay();
        return repository.getThisMonthOccasions(persianMonthNumber,
                hijriMonthNumber, minHijriDate,maxHijriMonthNumber,maxHijriDate,gregorianMonthNumber,
                minGregorianDate,maxGrigorianMonthNumber,MaxGrigorianDate);
    }

    public LiveData<List<Occasion>> getTodayOccasions(DateTime today) {

        int persianMonthNumber = today.getPersian().getMonthNumber() + 1;
        int persianDate = today.getPersian().getDay();
        int hijriMonthNumber = today.getHijri().getMonthNumber() + 1;
        int hijriDate = today.getHijri().getDay();
        int gregorianMonthNumber = today.getMonthNumber() + 1;
        int gregorianDate = today.getDay();

        // The last argument is the Hijri month number only on day 29 of a 29-day Hijri month, and
        // -1 otherwise. Example: the 29th of a 29-day month whose getMonthNumber() is 8 passes 9;
        // the 29th of a 30-day month passes -1.
        if(today.getHijri().getDay() == 29 && today.getHijri().getMonthDaysNumber() == 29)
            todayOccasions = repository.getTodayOccasions(persianMonthNumber, persianDate, hijriMonthNumber, hijriDate,
                    gregorianMonthNumber, gregorianDate, today.getHijri().getMonthNumber()+1);
        else
            todayOccasions = repository.getTodayOccasions(persianMonthNumber, persianDate, hijriMonthNumber, hijriDate,
                    gregorianMonthNumber, gregorianDate, -1);

        // The new LiveData also replaces the todayOccasions field.
        return todayOccasions;
    }

    /**
     * Same keys as getTodayOccasions, but always passes -1 and returns nothing. It only swaps the
     * field, so observers of an earlier returned LiveData keep that earlier source.
     */
    public void updateTodayOccasions(DateTime today) {

        int persianMonthNumber = today.getPersian().getMonthNumber() + 1;
        int persianDate = today.getPersian().getDay();
        int hijriMonthNumber = today.getHijri().getMonthNumber() + 1;
        int hijriDate = today.getHijri().getDay();
        int gregorianMonthNumber = today.getMonthNumber() + 1;
        int gregorianDate = today.getDay();

        todayOccasions = repository.getTodayOccasions(persianMonthNumber, persianDate, hijriMonthNumber, hijriDate,
                gregorianMonthNumber, gregorianDate, -1);
    }

    public void insert(Occasion occasion){

        repository.insertOccasion(occasion);
    }

    public void insertAll(List<Occasion> entities) {
        // Copies the list into an array because the repository insert takes an Occasion array.
        Occasion[] occasions_array = entities.toArray(new Occasion[entities.size()]);
        repository.insertOccasion(occasions_array);
    }

    /**
     * Fetched in the constructor; this method only hands that one instance back.
     */
    public LiveData<Boolean> isOccasionPopulated() {
        return hasOccasions;
    }

    public void update(Occasion occasion) {
        Log.e("occasion", "update: " + occasion.toString());
        repository.updateOccasion(occasion);
    }

    public void updateAll(List<Occasion> entities) {
        // Same list-to-array step as insertAll, for the update call.
        Occasion[] occasions_array = entities.toArray(new Occasion[entities.size()]);
        repository.updateOccasion(occasions_array);
    }
}
