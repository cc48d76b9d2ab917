/*
 * An autocomplete field for national codes that offers the most recently used entries as
 * suggestions. init loads the list from preferences and attaches an adapter.
 * addCurrentAsSuggestion moves the current text to the front and caps the list at five. It then
 * writes the list as JSON, plus its newest entry, back to preferences.
 */
package ir.evsavia.razavi.view.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.mehmansara.SavedNationalCodes;

import java.util.ArrayList;
import java.util.List;

public class NationalCodeAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    private List<String> mSuggestions = new ArrayList<>();
    private static final int MAX_SUGGESTIONS = 5;
    /**
     * Suggestions appear after a single typed character.
     */
    private static final int THRESHOLD = 1;


    public NationalCodeAutoCompleteTextView(Context context) {
        super(context);
        setThreshold(THRESHOLD);
        init(context);
    }

    public NationalCodeAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThreshold(THRESHOLD);
        init(context);
    }

    public NationalCodeAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setThreshold(THRESHOLD);
        init(context);
    }

    /**
     * Keeps the list most recent first and free of duplicates. With [a,b,c,d,e], adding c gives
     * [c,a,b,d,e], and adding f drops e to give [f,a,b,c,d]. Blank or whitespace-only text changes
     * nothing.
     */
    public void addCurrentAsSuggestion(Context context) {
        String number = getText().toString().trim();
        if (!number.isEmpty()) {
            int foundAt = -1;
            for (int index = 0; index < mSuggestions.size(); index++) {
                if (mSuggestions.get(index).equals(number))
                    foundAt = index;
            }

            if (foundAt != -1)
                mSuggestions.remove(foundAt);

            // After a duplicate is removed the list is below five, so only a new code evicts the
            // oldest entry.
            if (mSuggestions.size() == MAX_SUGGESTIONS)
                mSuggestions.remove(MAX_SUGGESTIONS - 1);

            mSuggestions.add(0, number);
            String[] codes = mSuggestions.toArray(new String[mSuggestions.size()]);
            PrefSettings.getInstance(context).setSavedNationalCodes(new SavedNationalCodes(codes).getJsonString());
            // codes[0] is always the code just added.
            PrefSettings.getInstance(context).setNationalCodes(codes[0]);
        }
    }

    public boolean hasSuggestions() {
        return mSuggestions.size() != 0;
    }

    public void init(Context context) {
        String savedNationalCodes = PrefSettings.getInstance(context).getSavedNationalCodes();
        // With nothing saved, the list keeps whatever it held, and null entries in a saved array
        // are skipped.
        if (savedNationalCodes != null) {
            SavedNationalCodes codes = SavedNationalCodes.fromJsonString(savedNationalCodes);
            mSuggestions.clear();
            for (int index = 0; index < codes.getNationalCodes().length; index++) {
                if (codes.getNationalCodes()[index] != null)
                    mSuggestions.add(codes.getNationalCodes()[index]);
            }
        }
        SimpleListAdapter<String> adapter = new SimpleListAdapter<>(context, R.layout.simple_divider_list_item, android.R.id.text1, mSuggestions);
        setAdapter(adapter);
    }

}
