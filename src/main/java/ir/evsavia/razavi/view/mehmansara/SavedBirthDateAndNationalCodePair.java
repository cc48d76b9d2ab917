/*
 * Keeps a most-recent-first list of national code and birth date pairs, stored as one JSON string
 * in PrefSettings. Each static helper reloads the whole list from preferences. addPair moves or
 * inserts a pair at the front, caps the list and writes it back. suggestBirthDate returns the
 * birth date of the first matching code, which is the newest entry.
 */
package ir.evsavia.razavi.view.mehmansara;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.model.preference.PrefSettings;

import java.util.ArrayList;
import java.util.List;

public class SavedBirthDateAndNationalCodePair {
    @SerializedName("pairs")
    private List<Pair> pairs;
    /**
     * Cap used by addPair: a list already holding 20 entries drops its last, oldest entry before a
     * new one goes in front.
     */
    private static final int MAX_SUGGESTIONS = 20;

    public SavedBirthDateAndNationalCodePair(List<Pair> pairs) {
        this.pairs = pairs;
    }

    public static SavedBirthDateAndNationalCodePair fromJsonString(String str) {
        Gson gson = new Gson();
        return gson.fromJson(str, SavedBirthDateAndNationalCodePair.class);
    }

    public String getJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public List<Pair> getPairs() {
        return pairs;
    }

    /**
     * Returns an empty list when nothing is stored, otherwise the parsed list, which addPair
     * changes before saving.
     */
    public static List<Pair> getPairs(Context context) {
        List<Pair> pairs = new ArrayList<>();
        String savedBirthDateAndNationalCodePair =
                PrefSettings.getInstance(context).getSavedBirthDateAndNationalCodePair();
        if (savedBirthDateAndNationalCodePair != null) {
            pairs = SavedBirthDateAndNationalCodePair.fromJsonString(savedBirthDateAndNationalCodePair)
                    .getPairs();
        }
        return pairs;
    }


    public static String suggestBirthDate(Context context, String nationalCode) {
        String birthDateSuggestion = null;
        List<Pair> pairs = getPairs(context);
        for (int i = 0; i < pairs.size(); i++) {
            // The match is exact and case sensitive. A null nationalCode argument never matches,
            // and null is returned when nothing matches.
            if (pairs.get(i).getNationalCode() != null && pairs.get(i).getNationalCode().equals(nationalCode)) {
                birthDateSuggestion = pairs.get(i).getBirthDate();
                break;
            }
        }
        return birthDateSuggestion;
    }

    public static void addPair(Context context, String nationalCode, String birthDate) {
        List<Pair> pairs = getPairs(context);

        // An entry can match only when both its code and the argument are non-empty. If duplicates
        // exist, the last matching index wins and only that entry is removed.
        int lastElementIndex = -1;
        for (int i = 0; i < pairs.size(); i++) {
            Log.i("savedbirthdaynational", "national suggestion" + pairs.get(i).getNationalCode());
            Log.i("savedbirthdaynational", "national " + nationalCode);
            if (pairs.get(i).getNationalCode() != null && !pairs.get(i).getNationalCode().isEmpty()) {
                if (nationalCode != null && !nationalCode.isEmpty()) {
                    if (pairs.get(i).getNationalCode().equals(nationalCode)) {
                        lastElementIndex = i;
                    }
                }
            }
        }
        if (lastElementIndex != -1) {
            pairs.remove(lastElementIndex);
        }
        // Example: with 20 stored and a new code, index 19 is removed and the new pair goes in at
        // 0, so the size stays 20. With the code already present, it is removed first, leaving 19,
        // so nothing is evicted.
        if (pairs.size() == MAX_SUGGESTIONS) {
            pairs.remove(MAX_SUGGESTIONS - 1);
        }
        pairs.add(0, new Pair(nationalCode, birthDate));
        PrefSettings.getInstance(context).setSavedBirthDateAndNationalCodePair(
                new SavedBirthDateAndNationalCodePair(pairs).getJsonString()
        );
    }

    /**
     * Gson fills these fields by reflection, so the JSON keys follow the SerializedName values.
     */
    public static class Pair {
        @SerializedName("birthDate")
        private String birthDate;
        @SerializedName("nationalCode")
        private String nationalCode;

        Pair (String nationalCode, String birthDate) {
            this.nationalCode = nationalCode;
            this.birthDate = birthDate;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public String getNationalCode() {
            return nationalCode;
        }
    }

}
