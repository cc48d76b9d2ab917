/*
 * An autocomplete field whose suggestions are the names of all prayers, read from the repository
 * when the view is constructed. Nothing here reloads the list afterwards, so prayers added later
 * appear only in new instances.
 */
package ir.evsavia.razavi.view.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.PrayersList;
import ir.evsavia.razavi.view.calendar.viewmodel.ReminderViewModel;

import java.util.ArrayList;
import java.util.List;

public class PrayersAutoComplete extends AppCompatAutoCompleteTextView {

    private ReminderViewModel reminderViewModel;

    public PrayersAutoComplete(Context context) {
        super(context);
        init(context);
    }

    public PrayersAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PrayersAutoComplete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Reads synchronously during construction and keeps one name per PrayersList entry in
     * repository order, shown with a divider row layout.
     */
    private void init(Context context) {
        Repository repository = new Repository(context);
        List<PrayersList> prayers = repository.getAllPrayers();
        List<String> names = new ArrayList<>();
        for (PrayersList prayer :
                prayers) {
            names.add(prayer.getName());
        }
        SimpleListAdapter<String> adapter = new SimpleListAdapter<>(context, R.layout.simple_divider_list_item, android.R.id.text1, names);
        setAdapter(adapter);
    }
}
