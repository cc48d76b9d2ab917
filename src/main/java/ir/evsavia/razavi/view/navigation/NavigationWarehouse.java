/*
 * Caches the server's location list as raw JSON in private shared preferences, keyed by the
 * ListLocationResponse class name. setAllLocations stores the string as given, and getAllLocations
 * parses it with Gson and returns its data list.
 */
package ir.evsavia.razavi.view.navigation;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import ir.evsavia.razavi.model.ListLocationData;
import ir.evsavia.razavi.model.ListLocationResponse;

import java.util.ArrayList;

public class NavigationWarehouse {
    public static final String MY_PREFS_NAME = "mpn";
    private Context context;

    public NavigationWarehouse(Context context) {
        this.context = context;
    }


    public ArrayList<ListLocationData> getAllLocations() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
            String response = preferences.getString(ListLocationResponse.class.getName(), "");
            ListLocationResponse listLocationResponse = new Gson().fromJson(response, ListLocationResponse.class);
            return listLocationResponse.getData();
        } catch (Exception e) {
            // When nothing is stored, the empty default makes Gson return null and getData throws,
            // so null is returned. Malformed JSON also yields null.
            return null;
        }
    }

    public void setAllLocations(String allLocations) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(ListLocationResponse.class.getName(), allLocations);
            editor.apply();
            editor.commit();
        } catch (Exception e) {
        }
    }
}
