/*
 * Drives HaramMap under Robolectric with the Backend rule. openTheShoeStore first builds
 * ActivityPilgrimGuideCat and waits for its three categories, then starts HaramMap with a
 * PilgrimGuideMapInfo extra and waits until the camera reaches HaramMap.PLACE_ZOOM. The tests then
 * tap the entry's coordinates and read the bottom sheet found under the tag
 * "haramPlaceBottomSheet". They also check the legend and the full-screen image intent, search the
 * signs list, and recreate the activity to see the sheet return. GuideTestSupport closes the guide
 * database after every test.
 */
package ir.evsavia.razavi.view.haramMap;

import static ir.evsavia.razavi.Backend.waitFor;
import static ir.evsavia.razavi.view.pilgrim_guide.GuideTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.models.PilgrimGuideMapInfo;
import ir.evsavia.razavi.tools.photoview.FullScreenImageActivity;
import ir.evsavia.razavi.view.pilgrim_guide.GuideTestSupport;
import ir.evsavia.razavi.view.pilgrim_guide.view.ActivityPilgrimGuideCat;

/** The shrine map opened for a guide entry: its pin, its sheet and images, and the legend from the server's map categories. */
@RunWith(RobolectricTestRunner.class)
public class HaramMapTest {
    @Rule
    public final Backend backend = new Backend();

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after each test, including failed ones, so the guide database that the
        // category screen uses is closed before the next test starts.
        GuideTestSupport.closeGuideDatabase();
    }

    /** The map opened for the guide's shoe store (entry 301 of data-guide.json), once it is centred on it. */
    private static ActivityController<HaramMap> openTheShoeStore(AtomicReference<MapboxMap> mapboxMap) throws Exception {
        // Only id, title and coordinates are set here; the sheet's description and image that the
        // tests check are not part of this object.
        PilgrimGuideMapInfo shoes = new PilgrimGuideMapInfo();
        shoes.setId(301);
        shoes.setTitle("کفشداری شماره ۱");
        // These coordinates match the LatLng passed to onMapClick in the tests, so those clicks
        // land on this entry's pin.
        shoes.setLat(36.28805);
        shoes.setLongitude(59.61520);
        // the map's categories come with the guide's sync, the way a user reaches the map
        ActivityPilgrimGuideCat guide = Robolectric.buildActivity(ActivityPilgrimGuideCat.class).setup().get();
        // HaramMap is built only after this list shows 3 rows, so the legend assertions do not run
        // before the guide's categories are stored.
        RecyclerView cats = guide.findViewById(R.id.recycler);
        waitFor("3 categories", () -> cats.getAdapter().getItemCount() == 3);

        ActivityController<HaramMap> controller = Robolectric.buildActivity(HaramMap.class,
                new Intent().putExtra(HaramMap.PILGRIM_GUIDE, shoes)).setup();
        ((MapView) controller.get().findViewById(R.id.mapView)).getMapAsync(mapboxMap::set);
        // The wait ends only when the zoom equals PLACE_ZOOM exactly, so the centring assertions
        // that follow see the final camera position.
        waitFor("the place's zoom", () -> mapboxMap.get() != null && mapboxMap.get().getCameraPosition().zoom == HaramMap.PLACE_ZOOM);
        return controller;
    }

    private static View sheet(HaramMap map) throws Exception {
        // Both the fragment and its view must exist; findFragmentByTag can return the fragment
        // before its view is created, and returning getView() at that point would give null.
        waitFor("the sheet", () -> map.getSupportFragmentManager().findFragmentByTag("haramPlaceBottomSheet") != null
                && map.getSupportFragmentManager().findFragmentByTag("haramPlaceBottomSheet").getView() != null);
        return map.getSupportFragmentManager().findFragmentByTag("haramPlaceBottomSheet").getView();
    }

    @Test
    public void guideEntryIsCentredAndTheLegendHoldsTheServersCategories() throws Exception {
        AtomicReference<MapboxMap> mapboxMap = new AtomicReference<>();
        HaramMap map = openTheShoeStore(mapboxMap).get();
        // The 1e-9 tolerance still requires the camera target to be the entry's own latitude, not
        // just a nearby point.
        assertEquals(36.28805, mapboxMap.get().getCameraPosition().target.getLatitude(), 1e-9);
        assertEquals(59.61520, mapboxMap.get().getCameraPosition().target.getLongitude(), 1e-9);

        // a tap on the entry's pin opens its sheet from the stored guide, with its images
        map.onMapClick(new LatLng(36.28805, 59.61520));
        View sheet = sheet(map);
        assertEquals("ورودی صحن انقلاب", ((TextView) sheet.findViewById(R.id.txtDesc)).getText().toString());
        RecyclerView images = sheet.findViewById(R.id.recycler);
        // The sheet's image list fills after the sheet view appears, so the test waits for exactly
        // one child before clicking it.
        waitFor("the image", () -> images.getChildCount() == 1);
        images.getChildAt(0).findViewById(R.id.img).performClick();
        Intent full = shadowOf(map).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), full.getComponent().getClassName());
        // The full-screen screen receives the image path as the "imageUrl" string extra, which
        // here is an asset file URL.
        assertEquals("file:///android_asset/guide/shoes.png", full.getStringExtra("imageUrl"));

        // main categories of data-guide.json, today's programmes (the data has some today), then "more"
        RecyclerView legend = map.findViewById(R.id.rc_map_signs);
        // Four rows are expected in total, and only three are checked by text below.
        waitFor("the legend", () -> legend.getAdapter() != null && legend.getAdapter().getItemCount() == 4);
        assertNotNull(findText(legend, "کفشداری آقایان"));
        assertNotNull(findText(legend, "سرویس بهداشتی"));
        assertNotNull(findText(legend, map.getString(R.string.conductor)));
    }

    @Test
    public void theSignsListFindsTheSignOfAPlaceByThePlacesName() throws Exception {
        // This test never reads the map reference; it passes a fresh one only to satisfy the
        // helper.
        HaramMap map = openTheShoeStore(new AtomicReference<>()).get();
        RecyclerView legend = map.findViewById(R.id.rc_map_signs);
        waitFor("the legend", () -> legend.getAdapter() != null && legend.getAdapter().getItemCount() == 4);

        // "more" opens the list of all signs; the Quds courtyard's restroom is a place of the sign "سرویس بهداشتی"
        ShowMapSignsAllList signs = Robolectric.buildActivity(ShowMapSignsAllList.class).setup().get();
        ((EditText) signs.findViewById(R.id.txt_search)).setText("صحن قدس");
        RecyclerView list = signs.findViewById(R.id.recycler_view);
        waitFor("the place's sign", () -> findText(list, "سرویس بهداشتی") != null);
        // its row opens on its places
        View row = (View) findText(list, "سرویس بهداشتی").getParent();
        row.findViewById(R.id.exp_sign).performClick();
        // The place's own name appears only after the row is expanded, which proves the search
        // matched on the place and not on the sign.
        waitFor("the place", () -> findText(list, "سرویس بهداشتی صحن قدس") != null);
    }

    @Test
    public void thePinsSheetIsShownAgainWhenThePhoneIsTurned() throws Exception {
        ActivityController<HaramMap> controller = openTheShoeStore(new AtomicReference<>());
        controller.get().onMapClick(new LatLng(36.28805, 59.61520));
        assertEquals("ورودی صحن انقلاب", ((TextView) sheet(controller.get()).findViewById(R.id.txtDesc)).getText().toString());

        // recreate() destroys and rebuilds the activity as a rotation would, and sheet() waits
        // again on the new instance, so the same description shows that the sheet was restored.
        HaramMap turned = controller.recreate().get();
        assertEquals("ورودی صحن انقلاب", ((TextView) sheet(turned).findViewById(R.id.txtDesc)).getText().toString());
    }
}
