/*
 * Walks the city chooser under Robolectric. Provinces and cities are inserted into Room and
 * offered in bottom sheets. The picked city is confirmed into the recent-cities list, and tapping
 * it there sets the calendar's city in PrefManager. Each test waits twice before the sheets are
 * used: first on a LiveData observer until the provinces are stored, then through reflection until
 * the activity's own lists hold rows. The helpers lay lists out at a fixed size and find rows by
 * the start of their text.
 */
package ir.evsavia.razavi.view.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.City;
import ir.evsavia.razavi.view.calendar.utils.CityState;
import ir.evsavia.razavi.view.calendar.utils.PrefManager;
import ir.evsavia.razavi.view.calendar.view.CityChooseActivity;

/** The user picks a province and a city of the asset lists, adds it to their cities and makes it the calendar's city. */
@RunWith(RobolectricTestRunner.class)
public class CityChooseTest {

    /**
     * Flushes posted main-looper work, such as the fragment transaction that puts a sheet on
     * screen or dismisses it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen's Room query to fill its list of this name (a sheet shows a copy made when it opens). */
    private static void waitForRows(CityChooseActivity activity, String list) throws InterruptedException {
        // The field is read by its private name, here allstates or citiesofstate, and must already
        // hold a List; waitFor polls until that list has at least one element.
        Backend.waitFor("the screen's " + list, () -> !((List<?>) ReflectionHelpers.getField(activity, list)).isEmpty());
    }

    /**
     * The 2400 pixel height lets more rows bind at once, because tapRow searches only the rows
     * that are laid out as children.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 2400);
    }

    /** Taps the row showing text in a list (the bottom sheet's or the screen's). */
    private static void tapRow(RecyclerView list, String text) {
        // Only laid-out children are searched, not every adapter position, so a row beyond the
        // laid-out height ends in the AssertionError below.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                View row = list.getChildAt(i);
                // A row that contains select_city_ll is clicked through that view; any other row,
                // such as a sheet's, is clicked on the row itself.
                View clickable = row.findViewById(R.id.select_city_ll);
                (clickable != null ? clickable : row).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first search that matches by prefix and stops at the first hit, so searching "قم" also
     * matches any longer text that begins with it.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().startsWith(text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Returns the list of the first fragment that has a live dialog; idling first lets the sheet
     * opened by the preceding click attach.
     */
    private static RecyclerView openSheet(CityChooseActivity activity) {
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                return ((DialogFragment) fragment).getDialog().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no list sheet");
    }

    /**
     * Shows the province-first toast, then picks a province and one of its cities, confirms, and
     * taps the city in the recent list. The selected city must then carry that city's name and
     * latitude, and a favourites entry must exist.
     */
    @Test
    public void aChosenCityBecomesTheCalendarsCity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CityState.insertAll(app);
        // A one-element array lets the lambda write the count; a null list counts as zero.
        int[] states = {0};
        new Repository(app).getAllStates().observeForever(list -> states[0] = list == null ? 0 : list.size());
        Backend.waitFor("the provinces in the database", () -> states[0] > 0);
        CityChooseActivity activity = Robolectric.buildActivity(CityChooseActivity.class).setup().get();
        waitForRows(activity, "allstates");

        activity.findViewById(R.id.citiespinnertxt).performClick(); // a city before its province
        assertEquals("ابتدا استان را انتخاب نمایید", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.statespinnertxt).performClick();
        tapRow(openSheet(activity), "اصفهان");
        // The province's cities are filled by a later query, so the test waits for them before it
        // opens the city sheet.
        waitForRows(activity, "citiesofstate");
        activity.findViewById(R.id.citiespinnertxt).performClick();
        tapRow(openSheet(activity), "کاشان");
        // Lets the sheet dismiss and the pick reach the screen before the confirm button is
        // pressed.
        idle();
        activity.findViewById(R.id.confrimtxt).performClick();
        idle();
        // The confirmed city now appears in the recent list, and the selected city is checked
        // after tapping it there.
        tapRow(activity.findViewById(R.id.lastcitieslist), "کاشان");

        assertEquals("کاشان", PrefManager.getInstance(app).getSelectedCity().getName());
        assertEquals(33.9850, PrefManager.getInstance(app).getSelectedCity().getLat(), 1e-6);
        assertNotNull(PrefManager.getInstance(app).getFavCity());
    }

    /**
     * Starts with five favourites, the calendar's city first, then adds "قم". The list must stay
     * at five, with the calendar's city still at index 0 and the new city at index 4.
     */
    @Test
    public void aCityAddedToFiveFavouritesKeepsTheCalendarsCityAmongThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CityState.insertAll(app);
        int[] states = {0};
        new Repository(app).getAllStates().observeForever(list -> states[0] = list == null ? 0 : list.size());
        Backend.waitFor("the provinces in the database", () -> states[0] > 0);
        PrefManager prefs = PrefManager.getInstance(app);
        // Whatever city is currently selected; it is placed first among the five favourites stored
        // next.
        City calendarCity = prefs.getSelectedCity();
        prefs.setFavCity(Arrays.asList(calendarCity, new City(301, "تهران", 8, 35.6892, 51.389),
                new City(102, "اصفهان", 4, 32.6546, 51.668), new City(452, "نیشابور", 11, 36.2133, 58.7958),
                new City(449, "سبزوار", 11, 36.2126, 57.6819)));
        CityChooseActivity activity = Robolectric.buildActivity(CityChooseActivity.class).setup().get();
        waitForRows(activity, "allstates");

        activity.findViewById(R.id.statespinnertxt).performClick();
        tapRow(openSheet(activity), "قم");
        waitForRows(activity, "citiesofstate");
        activity.findViewById(R.id.citiespinnertxt).performClick();
        // The province and the city share this name, so the same prefix is tapped in both sheets.
        tapRow(openSheet(activity), "قم");
        idle();
        activity.findViewById(R.id.confrimtxt).performClick();
        idle();

        // getFavCity returns the favourites as a JSON array string, which is parsed here into City
        // objects.
        City[] favourites = new Gson().fromJson(prefs.getFavCity(), City[].class);
        assertEquals(5, favourites.length);
        // Six candidates (the five stored plus the new one) are cut to five, yet index 0 still
        // holds the calendar's city and the new city sits at index 4.
        assertEquals(calendarCity.getName(), favourites[0].getName());
        assertEquals("قم", favourites[4].getName());
    }
}
