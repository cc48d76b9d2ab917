/*
 * Keeps app settings in the private "pref" SharedPreferences: the server endpoint, the selected
 * City and favourite cities as Gson JSON, and several first-launch flags. getInstance creates the
 * single instance on its first call and keeps that first Context. pref and editor are static, and
 * every setter applies through that one editor. Saving a selected city also triggers
 * FunctionKt.initAzan.
 */
package ir.evsavia.razavi.view.calendar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import ir.evsavia.razavi.model.database.models.City;
import ir.evsavia.razavi.view.azan.core.FunctionKt;

import java.util.List;

public class PrefManager {
    private static final String PREFERENCES_NAME = "pref";
    private static final String ENDPOINT = "ENDPOINT";
    private static final String SELECTED_CITY = "selected_city";
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String FIRST_LAUNCH_V2 = "first_launch_v2";
    private static final String FIRST_LAUNCH_V3 = "first_launch_v3";
    private static final String FIRST_LAUNCH_V4 = "first_launch_v4_calendar_bug";
    private static final String FAV_CITY = "favorite_city";
    private static PrefManager instance;
    private static SharedPreferences pref;
    private static SharedPreferences.Editor editor;
    private Context context;

    private PrefManager(Context context) {
        pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        this.context = context;
        editor = pref.edit();
    }

    public static PrefManager getInstance(Context context) {
        // Later calls ignore their context argument and return the first instance.
        if (instance == null) {
            instance = new PrefManager(context);
        }
        return instance;
    }

    public String getEndPoint() {
        // With no stored value, returns the same URL as endpoint code 1.
        return pref.getString(ENDPOINT, "https://app.backend.example/api/");
    }

    public String getFavCity() {
        // Returns the raw JSON list written by setFavCity, or "" if nothing was saved.
        return pref.getString(FAV_CITY, "");
    }

    public City getSelectedCity() {
        Gson gson = new Gson();
        String cityJson = pref.getString(SELECTED_CITY, "");
        // An unset key and the text "null", which Gson writes for a null city, both fall back to a
        // built-in default City.
        if (cityJson.equals("") || cityJson.equals("null")) {
            return new City(445L, "مشهد مقدس", 11, 36.31043243, 59.57567215);
        }
        City city = gson.fromJson(cityJson, City.class);
        return city;
    }

    public boolean isFirstLaunch() {
        // Each first-launch flag reads true until its setter stores false.
        return pref.getBoolean(FIRST_LAUNCH, true);
    }

    public boolean isFirstLaunchV2() {
        return pref.getBoolean(FIRST_LAUNCH_V2, true);
    }

    public boolean isFirstLaunchV3() {
        return pref.getBoolean(FIRST_LAUNCH_V3, true);
    }

    public boolean isFirstLaunchV4() {
        return pref.getBoolean(FIRST_LAUNCH_V4, true);
    }

    public void setEndPoint(int endPointCode) {
        // Stores the URL for the given code; an unknown code stores an empty string.
        editor.putString(ENDPOINT, getEndPoint(endPointCode)).apply();
    }

    public void setFavCity(List<City> favCities) {
        Gson gson = new Gson();
        String cityJson = gson.toJson(favCities);
        editor.putString(FAV_CITY, cityJson).apply();
    }

    public void setFirstLaunch(boolean firstLaunch) {
        editor.putBoolean(FIRST_LAUNCH, firstLaunch).apply();
    }

    public void setFirstLaunchV2(boolean firstLaunchV2) {
        editor.putBoolean(FIRST_LAUNCH_V2, firstLaunchV2).apply();
    }

    public void setFirstLaunchV3(boolean firstLaunchV3) {
        editor.putBoolean(FIRST_LAUNCH_V3, firstLaunchV3).apply();
    }

    public void setFirstLaunchV4(boolean firstLaunchV4) {
        editor.putBoolean(FIRST_LAUNCH_V4, firstLaunchV4).apply();
    }

    public void setSelectedCity(City city) {
        Gson gson = new Gson();
        String cityJson = gson.toJson(city);
        editor.putString(SELECTED_CITY, cityJson).apply();
        // Runs after apply(), which updates the in-memory preferences before returning, so
        // getSelectedCity already returns the new city while initAzan runs.
        FunctionKt.initAzan(context);
    }

    /**
     * @param endPointCode 0: test server, 1: main server, 2: alternate server
     */
    private String getEndPoint(int endPointCode) {
        switch (endPointCode) {
            case 0:
                return "https://app-test.backend.example/api/";
            case 1:
                return "https://app.backend.example/api/";
            case 2:
                return "https://alt.backend.example/";
        }
        return "";
    }
}
