/*
 * Holds schedule data for the calendar. Local Schedule rows come from Repository as LiveData,
 * while conductor lists come from Retrofit calls whose results are pushed into shared
 * MutableLiveData. getAllSchedules and getTopSchedules both write into the same todayTopSchedules,
 * isLoading and errorMessage, so whichever response arrives last decides what observers see.
 * isLoading goes true before each call and false in both callbacks.
 */
package ir.evsavia.razavi.view.calendar.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import ir.evsavia.razavi.logic.webservices.models.Conductor;
import ir.evsavia.razavi.logic.webservices.models.GetScheduleModel;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.Schedule;
import ir.evsavia.razavi.view.calendar.utils.DateTime;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleViewModel extends AndroidViewModel {

    private Repository repository;
    private MutableLiveData<Boolean> isLoading=new MutableLiveData<>();
    private MutableLiveData<String> errorMessage=new MutableLiveData<>();
    /**
     * Shared result of both network calls and also returned by getTodayTopSchedules.
     */
    private MutableLiveData<List<Conductor>> todayTopSchedules = new MutableLiveData<>();

    private String TAG = "ScheduleViewModel";

    public ScheduleViewModel(Application application) {
        super(application);

        repository = new Repository(application);
    }

    public void insert(Schedule schedule){

        // Local writes go straight to the repository without touching the loading or error state.
        repository.insertSchedule(schedule);
    }

    public void insertAll(List<Schedule> entities) {
        Schedule[] schedule_array = entities.toArray(new Schedule[entities.size()]);
        // Copies the list into an array because the repository insert takes a Schedule array.
        repository.insertSchedule(schedule_array);
    }

    public LiveData<List<Schedule>> getTodaySchedules(DateTime today) {

        // Reads local rows by the day's time value; no network call and no loading state.
        return repository.getTodaySchedules(today.getTime());
    }

    public LiveData<List<Conductor>> getAllSchedules(long date) {
        Log.i("scheduleview", "date : " + date);
        // setValue requires the main thread, so this must be called from it. Retrofit on Android
        // runs the callbacks there too.
        isLoading.setValue(true);
        // The fixed arguments false, 0 and 50 are passed to the repository as given.
        repository.getAllSchedules(date, false, 0, 50).enqueue(new Callback<GetScheduleModel>() {
            @Override
            public void onResponse(Call<GetScheduleModel> call, Response<GetScheduleModel> response) {
                isLoading.setValue(false);

                // Only status 200 with a body counts as success. Example: a 500 puts "500" into
                // errorMessage and replaces the list with an empty one.
                if (response.code() == 200 && response.body() != null) {
                    todayTopSchedules.setValue(response.body().getScheduleResult().getConductorsList());
                } else {
                    errorMessage.setValue(String.valueOf(response.code()));
                    // An empty list rather than null lets observers clear what they show.
                    todayTopSchedules.setValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<GetScheduleModel> call, Throwable t) {
                isLoading.setValue(false);
                errorMessage.setValue(t.getMessage());
                // On a network failure the exception message becomes the error and the list is
                // emptied, the same as for a bad status.
                todayTopSchedules.setValue(new ArrayList<>());
            }
        });
        // Returned at once and filled later, when a callback runs.
        return todayTopSchedules;
    }
    /**
     * Same flow as getAllSchedules, but returns nothing; results are read through
     * getTodayTopSchedules.
     */
    public void getTopSchedules(long date) {
        isLoading.setValue(true);
        repository.getTopSchedules(date).enqueue(new Callback<GetScheduleModel>() {
            @Override
            public void onResponse(Call<GetScheduleModel> call, Response<GetScheduleModel> response) {
                isLoading.setValue(false);

                if (response.code() == 200 && response.body() != null) {
                    todayTopSchedules.setValue(response.body().getScheduleResult().getConductorsList());
                } else {
                    errorMessage.setValue(String.valueOf(response.code()));
                    todayTopSchedules.setValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<GetScheduleModel> call, Throwable t) {
                isLoading.setValue(false);
                errorMessage.setValue(t.getMessage());
                todayTopSchedules.setValue(new ArrayList<>());
            }
        });
    }

    public MutableLiveData<List<Conductor>> getTodayTopSchedules() {
        // Handed out as MutableLiveData, so callers can also set values on it.
        return todayTopSchedules;
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }
}
