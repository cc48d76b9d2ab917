/*
 * Loads the bundled state and city lists from JSON assets and stores them through Repository. Each
 * loader parses a JSON array and builds one model object per element. It returns null when parsing
 * fails. insertAll hands both arrays to Repository in a single call.
 */
package ir.evsavia.razavi.view.calendar.utils;

import android.content.Context;

import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.City;
import ir.evsavia.razavi.model.database.models.State;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CityState {

    private static City[] getAllCities(Context context) {
        try {
            // Any JSONException while parsing or building a City stops the whole load and yields
            // null rather than a partial array.
            String json = Utils.loadJSONFromAsset(context, "city.json");
            JSONArray array = new JSONArray(json);
            List<City> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(new City(array.getJSONObject(i)));
            }
            return list.toArray(new City[list.size()]);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static State[] getAllStates(Context context) {
        try {
            String json = Utils.loadJSONFromAsset(context, "state.json");
            JSONArray array = new JSONArray(json);
            List<State> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(new State(array.getJSONObject(i)));
            }
            return list.toArray(new State[list.size()]);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void insertAll(Context context) {
        // States are loaded before cities. Either argument may be null if its asset failed to
        // parse.
        new Repository(context).insertStateAndCities(getAllStates(context), getAllCities(context));

    }

}
