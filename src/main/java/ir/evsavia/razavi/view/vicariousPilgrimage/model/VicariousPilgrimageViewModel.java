/*
 * Loads the vicarious-pilgrimage list and exposes it, with loading and error state, as LiveData.
 * getVicariousPilgrimage raises the loading flag and queues a Retrofit call from Repository. Its
 * callback clears the flag and publishes either the list, or an error message together with an
 * empty list. Every path of the callback sets the list, so observers receive a value after each
 * call ends.
 */
package ir.evsavia.razavi.view.vicariousPilgrimage.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import ir.evsavia.razavi.model.database.Repository;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VicariousPilgrimageViewModel extends AndroidViewModel {
    private MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private MutableLiveData<List<GetVicariousPilgrimage>> vicariousPilgrimage = new MutableLiveData<>();
    private Repository repository;

    public VicariousPilgrimageViewModel(@NonNull Application application) {
        super(application);
        repository = new Repository(application);
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * Despite its name, this returns the pilgrimage-list LiveData that getVicariousPilgrimage
     * fills.
     */
    public MutableLiveData<List<GetVicariousPilgrimage>> getTodayTopSchedules() {
        return vicariousPilgrimage;
    }

    public void getVicariousPilgrimage(String authorization, VicariousPilgrimage vicariousPilgrimage1) {
        // setValue requires the main thread, so call this method from there. Retrofit delivers
        // enqueue callbacks on the Android main thread, which keeps the setValue calls below
        // valid.
        isLoading.setValue(true);

        repository.getVicariousPilgrimage(authorization, vicariousPilgrimage1).enqueue(new Callback<GetVicariousPilgrimageModel>() {
            @Override
            public void onFailure(Call<GetVicariousPilgrimageModel> call, Throwable t) {
                isLoading.setValue(false);
                errorMessage.setValue(t.getMessage());
                vicariousPilgrimage.setValue(new ArrayList<>());
            }

            @Override
            public void onResponse(Call<GetVicariousPilgrimageModel> call, Response<GetVicariousPilgrimageModel> response) {
                isLoading.setValue(false);
                // Any code other than 200, even another 2xx, takes the error branch, and the
                // message is only the number: a 404 becomes "404".
                if (response.code() == 200 && response.body() != null) {
                    vicariousPilgrimage.setValue(response.body().GetVicariousPilgrimage());
                } else {
                    errorMessage.setValue(response.code() + "");
                    vicariousPilgrimage.setValue(new ArrayList<>());
                }
            }
        });
    }
}
