package ir.evsavia.razavi.view.calendar.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.a;
import androidx.lifecycle.y;

import ir.evsavia.razavi.logic.webservices.models.Conductor;
import ir.evsavia.razavi.logic.webservices.models.GetScheduleModel;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.Schedule;
import ir.evsavia.razavi.view.calendar.utils.DateTime;

import java.util.ArrayList;
import java.util.List;

import retrofit2.b;
import retrofit2.d;
import retrofit2.q;

public class ScheduleViewModel extends a {

    private Repository repository;
    private y<Boolean> isLoading=new y<>();
    private y<String> errorMessage=new y<>();
    private y<List<Conductor>> todayTopSchedules = new y<>();

    private String TAG = "ScheduleViewModel";

    public ScheduleViewModel(Application application) {
        super(application);

        repository = new Repository(application);
    }

    public void insert(Schedule schedule){

        repository.insertSchedule(schedule);
    }

    public void insertAll(List<Schedule> entities) {
        Schedule[] schedule_array = entities.toArray(new Schedule[entities.size()]);
        repository.insertSchedule(schedule_array);
    }

    public LiveData<List<Schedule>> getTodaySchedules(DateTime today) {

        return repository.getTodaySchedules(today.getTime());
    }

    public LiveData<List<Conductor>> getAllSchedules(long date) {
        Log.i("scheduleview", "date : " + date);
        isLoading.n(true);
        repository.getAllSchedules(date, false, 0, 50).l0(new d<GetScheduleModel>() {
            @Override
            public void onResponse(b<GetScheduleModel> call, q<GetScheduleModel> response) {
                isLoading.n(false);

                if (response.b() == 200 && response.a() != null) {
                    todayTopSchedules.n(response.a().getScheduleResult().getConductorsList());
                } else {
                    errorMessage.n(String.valueOf(response.b()));
                    todayTopSchedules.n(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(b<GetScheduleModel> call, Throwable t) {
                isLoading.n(false);
                errorMessage.n(t.getMessage());
                todayTopSchedules.n(new ArrayList<>());
            }
        });
        return todayTopSchedules;
    }
    public void getTopSchedules(long date) {
        isLoading.n(true);
        repository.getTopSchedules(date).l0(new d<GetScheduleModel>() {
            @Override
            public void onResponse(b<GetScheduleModel> call, q<GetScheduleModel> response) {
                isLoading.n(false);

                if (response.b() == 200 && response.a() != null) {
                    todayTopSchedules.n(response.a().getScheduleResult().getConductorsList());
                } else {
                    errorMessage.n(String.valueOf(response.b()));
                    todayTopSchedules.n(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(b<GetScheduleModel> call, Throwable t) {
                isLoading.n(false);
                errorMessage.n(t.getMessage());
                todayTopSchedules.n(new ArrayList<>());
            }
        });
    }

    public y<List<Conductor>> getTodayTopSchedules() {
        return todayTopSchedules;
    }

    public y<Boolean> getIsLoading() {
        return isLoading;
    }

    public y<String> getErrorMessage() {
        return errorMessage;
    }
}
