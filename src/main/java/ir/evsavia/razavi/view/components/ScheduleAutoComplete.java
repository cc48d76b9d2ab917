/*
 * An autocomplete field filled asynchronously with conductor descriptions from a schedule request
 * sent when the view is built. Until the response arrives, and after any failure or non-200 reply,
 * no adapter is set, so no suggestions appear.
 */
package ir.evsavia.razavi.view.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.webservices.models.Conductor;
import ir.evsavia.razavi.logic.webservices.models.GetScheduleModel;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.Event;
import ir.evsavia.razavi.view.calendar.utils.DateTime;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleAutoComplete extends AppCompatAutoCompleteTextView {

    /**
     * Starts empty and is replaced wholesale by the response list.
     */
    private List<Conductor> conductors = new ArrayList<>();

    public ScheduleAutoComplete(Context context) {
        super(context);
        init(context);
    }

    public ScheduleAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScheduleAutoComplete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        long from = new DateTime().getTime();
        Repository repository = new Repository(context);
        // Sends the time of a new DateTime with the fixed arguments false, 0 and 50. On Android,
        // Retrofit runs this callback on the main thread, so setAdapter is called from the UI
        // thread.
        repository.getAllSchedules(from, false, 0, 50).enqueue(new Callback<GetScheduleModel>() {
            @Override
            public void onResponse(Call<GetScheduleModel> call, Response<GetScheduleModel> response) {
                if (response.code() == 200 && response.body() != null) {
                    conductors = response.body().getScheduleResult().getConductorsList();
                    List<String> names = new ArrayList<>();
                    // An empty conductor list leaves the field without an adapter.
                    if (conductors.size() > 0) {
                        for (Conductor conductor :
                                conductors) {
                            names.add(conductor.getDescription());
                        }
                        SimpleListAdapter<String> listAdapter = new SimpleListAdapter<>(context, R.layout.simple_divider_list_item, android.R.id.text1, names);
                        setAdapter(listAdapter);

                        Event event= new Event();
                        event.setType(3);
                        event.setTitle(names.get(0));
                        event.setId(Integer.parseInt(String.valueOf(conductors.get(0).getId())));


                    }
                }
            }

            // Failures are ignored, leaving the field with no suggestions.
            @Override
            public void onFailure(Call<GetScheduleModel> call, Throwable t) {

            }
        });

    }
}
