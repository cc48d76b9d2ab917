/*
 * Birth-date field that offers the last few dates entered as dropdown suggestions, stored in
 * PrefSettings as a JSON string through SavedBirthDates. initSuggestions loads that list and
 * attaches the adapter; addCurrentAsSuggestion moves the current text to the front of the list and
 * writes it back.
 */
package ir.evsavia.razavi.view.components;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.mehmansara.SavedBirthDates;

import java.util.ArrayList;
import java.util.List;

public class BirthDateAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    /**
     * Suggestions appear after one typed character.
     */
    private static final int THRESHOLD = 1;
    private static final int MAX_SUGGESTIONS = 5;

    private List<String> mSuggestions = new ArrayList<>();

    public BirthDateAutoCompleteTextView(Context context) {
        super(context);
        setThreshold(THRESHOLD);
    }

    public BirthDateAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThreshold(THRESHOLD);
    }

    public BirthDateAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setThreshold(THRESHOLD);
    }

    /**
     * Keeps at most five entries, newest first. With [a, b, c, d, e], adding c removes it and puts
     * it back first, giving [c, a, b, d, e]; adding f drops the last item, giving [f, a, b, c, d].
     * Empty or whitespace-only text is ignored.
     */
    public void addCurrentAsSuggestion(Context context) {
        String tText = getText().toString().trim();

        if (!tText.isEmpty()) {
            int tDupItemIndex = -1;

            // If several entries match, the loop keeps the last matching index, so only that one
            // is removed.
            for (int i = 0; i < mSuggestions.size(); i++) {
                if (mSuggestions.get(i).equals(tText)) {
                    tDupItemIndex = i;
                }
            }

            if (tDupItemIndex != -1) {
                mSuggestions.remove(tDupItemIndex);
            }

            if (mSuggestions.size() == MAX_SUGGESTIONS) {
                mSuggestions.remove(MAX_SUGGESTIONS - 1);
            }

            mSuggestions.add(0, tText);

            String tBirthDate[] = new String[mSuggestions.size()];
            SavedBirthDates savedBirthDates = new SavedBirthDates(mSuggestions.toArray(tBirthDate));

            PrefSettings.getInstance(context).setSavedBirthDates(savedBirthDates.getJsonString());
        }
    }

    public boolean hasSuggestions() {
        return mSuggestions.size() != 0;
    }

    /**
     * Replaces the in-memory list with the saved dates, skipping null entries; if nothing is
     * saved, the list is left as it is. The adapter is set in either case and is given this same
     * list object.
     */
    public void initSuggestions(@NonNull Activity activity) {
        String tSavedBirthDates = PrefSettings.getInstance(activity).getSavedBirthDates();

        if (tSavedBirthDates != null) {
            SavedBirthDates tSavedBirthDatesObject = SavedBirthDates.fromJsonString(tSavedBirthDates);

            mSuggestions.clear();
            for (int i = 0; i < tSavedBirthDatesObject.getBirthDates().length; i++) {

                if (tSavedBirthDatesObject.getBirthDates()[i] != null) {
                    mSuggestions.add(tSavedBirthDatesObject.getBirthDates()[i]);
                }
            }
        }

        setAdapter(new SimpleListAdapter<>(
                activity,
                R.layout.simple_divider_list_item,
                android.R.id.text1,
                mSuggestions
        ));
    }
}
