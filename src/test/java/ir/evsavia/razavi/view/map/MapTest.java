/*
 * Opens MapActivity for group 1 with user 1002 signed in as its admin, then reads the markers from
 * NewMapFragment's private mMapBoxMap field by reflection. The first test waits for the residence
 * markers, moves the meeting point and polls the server's group list until it holds the new
 * coordinates. The second stops the server to check that a failed send shows the connection error
 * and hides the loading dialog. The third toggles the residences layer and checks that the
 * meeting-point marker stays.
 */
package ir.evsavia.razavi.view.map;

import static ir.evsavia.razavi.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.events.GroupListEvent;
import ir.evsavia.razavi.logic.jobs.requests.group.GetGroupsJob;
import ir.evsavia.razavi.logic.webservices.models.GetGroupsListModel;

/** The places map of a group: the residences layer from the stand-in, and the admin's meeting point. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    @Rule
    public final Backend backend = new Backend();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The signed-in user 1002 matches the KEY_ADMIN_USER_ID the tests pass, so the map opens
        // in admin mode.
        backend.signIn("1002");
    }

    private GetGroupsListModel.GetGroupsListResult group() throws Throwable {
        // Runs GetGroupsJob synchronously and takes the first result, which these tests treat as
        // group 1, to read what the server stored.
        return ((GroupListEvent) new GetGroupsJob(1, 0, 100).run(context)).getResult()[0];
    }

    @Test
    public void theMapShowsTheResidencesAndTheAdminMovesTheMeetingPoint() throws Throwable {
        MapActivity map = Robolectric.buildActivity(MapActivity.class, new Intent(context, MapActivity.class)
                .putExtra(MapActivity.KEY_GROUP_ID, 1L).putExtra(MapActivity.KEY_ADMIN_USER_ID, 1002)).setup().get();
        NewMapFragment fragment = (NewMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Renaming mMapBoxMap in NewMapFragment makes these lookups fail with an AssertionError.
        Field mapField = NewMapFragment.class.getDeclaredField("mMapBoxMap");
        mapField.setAccessible(true);
        List<String> titles = new ArrayList<>();
        waitFor("the residences", () -> {
            // The list is cleared on every poll, so titles from an earlier pass cannot satisfy the
            // wait.
            titles.clear();
            try {
                MapboxMap mapboxMap = (MapboxMap) mapField.get(fragment);
                if (mapboxMap != null)
                    for (Marker marker : mapboxMap.getMarkers()) titles.add(marker.getTitle());
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            return titles.contains("مهمانپذیر کوثر");
        });
        // The other two residences are checked only after one marker is seen, which is when the
        // layer has been drawn.
        assertTrue(titles.contains("زائرسرای امام رضا") && titles.contains("اقامتگاه رضوان"));

        // The location must be picked before setGroupDestination, which sends that picked point.
        map.onLocationPicked(new LatLng(36.2911, 59.6033));
        map.setGroupDestination();
        waitFor("the meeting point", () -> {
            try {
                // Polls the server copy of the group until its latitude matches within 1e-6, since
                // the send is asynchronous.
                return Math.abs(group().getDestinationLat() - 36.2911) < 1e-6;
            } catch (Throwable e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(59.6033, group().getDestinationLon(), 1e-6);
    }

    @Test
    public void aMeetingPointThatCannotBeSentEndsTheLoadingWithAnError() throws Exception {
        MapActivity map = Robolectric.buildActivity(MapActivity.class, new Intent(context, MapActivity.class)
                .putExtra(MapActivity.KEY_GROUP_ID, 1L).putExtra(MapActivity.KEY_ADMIN_USER_ID, 1002)).setup().get();
        NewMapFragment fragment = (NewMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitFor("the residences", () -> markerTitles(fragment).contains("مهمانپذیر کوثر"));

        // The server is stopped after the residences are loaded, so only the destination request
        // fails.
        backend.server.stop(); // the connection is lost
        map.onLocationPicked(new LatLng(36.2911, 59.6033));
        map.setGroupDestination();
        waitFor("the error", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
            return dialog.isShowing() && message != null
                    && map.getString(R.string.msg_check_internet_connection).contentEquals(message.getText());
        });
        // Any shown dialog that has close_imageButton is taken to be the loading dialog, and each
        // one must be hidden once the error appears.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.close_imageButton) != null) assertFalse("the loading is hidden", dialog.isShowing());
        }
    }

    @Test
    public void hidingTheResidencesKeepsTheMeetingPoint() throws Exception {
        // The destination extras, with a time one hour ahead, make the meeting-point marker
        // present from the start.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, new Intent(context, MapActivity.class)
                .putExtra(MapActivity.KEY_GROUP_ID, 1L).putExtra(MapActivity.KEY_ADMIN_USER_ID, 1002)
                .putExtra(MapActivity.KEY_DESTINATION_LAT, 36.2911).putExtra(MapActivity.KEY_DESTINATION_LNG, 59.6033)
                .putExtra(MapActivity.KEY_DESTINATION_TIME, System.currentTimeMillis() + 3600_000L)).setup().get();
        NewMapFragment fragment = (NewMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.fragment);
        waitFor("the residences", () -> markerTitles(fragment).contains("مهمانپذیر کوثر"));

        // The resort button toggles the residences layer: the first click hides those markers but
        // leaves the destination marker, and the second click brings them back.
        map.findViewById(R.id.resort).performClick();
        assertFalse(markerTitles(fragment).contains("مهمانپذیر کوثر"));
        assertTrue(markerTitles(fragment).contains(map.getString(R.string.destination_location)));
        map.findViewById(R.id.resort).performClick();
        assertTrue(markerTitles(fragment).contains("مهمانپذیر کوثر"));
    }

    /**
     * Returns an empty list while mMapBoxMap is still null, so callers can poll it before the map
     * is ready.
     */
    private static List<String> markerTitles(NewMapFragment fragment) {
        List<String> titles = new ArrayList<>();
        try {
            Field mapField = NewMapFragment.class.getDeclaredField("mMapBoxMap");
            mapField.setAccessible(true);
            MapboxMap mapboxMap = (MapboxMap) mapField.get(fragment);
            if (mapboxMap != null)
                for (Marker marker : mapboxMap.getMarkers()) titles.add(marker.getTitle());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return titles;
    }
}
