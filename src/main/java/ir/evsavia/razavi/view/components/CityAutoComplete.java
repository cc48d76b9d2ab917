/*
 * Autocomplete field whose suggestions are the names of all cities from the Repository, refreshed
 * whenever the observed city list changes.
 */
package ir.evsavia.razavi.view.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.City;

import java.util.ArrayList;
import java.util.List;

public class CityAutoComplete extends AppCompatAutoCompleteTextView {

    public CityAutoComplete(Context context) {
        super(context);
        init(context);
    }

    public CityAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CityAutoComplete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The context must implement LifecycleOwner, or the cast throws ClassCastException. Each
     * constructor creates its own Repository and registers one observer.
     */
    private void init(Context context) {
        new Repository(context).getAllCities()
                .observe((LifecycleOwner) context, new Observer<List<City>>() {
                    @Override
                    public void onChanged(List<City> cities) {
                        // Each change rebuilds the name list and replaces the adapter, so the
                        // dropdown shows the latest emission.
                        List<String> stringList = new ArrayList<>();
                        for (City city : cities) {
                            stringList.add(city.getName());
                        }
                        SimpleListAdapter simpleListAdapter = new SimpleListAdapter<>(context
                                , R.layout.simple_divider_list_item
                                , android.R.id.text1
                                , stringList);


                        setAdapter(simpleListAdapter);


                    }
                });
    }

}
