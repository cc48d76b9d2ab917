package ir.evsavia.razavi.view.haramMap;

import static ir.evsavia.razavi.Backend.waitFor;
import static ir.evsavia.razavi.view.pilgrim_guide.GuideTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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
        GuideTestSupport.closeGuideDatabase();
    }

    @Test
    public void guideEntryIsCentredAndTheLegendHoldsTheServersCategories() throws Exception {
        PilgrimGuideMapInfo shoes = new PilgrimGuideMapInfo();
        shoes.setId(301);
        shoes.setTitle("کفشداری شماره ۱");
        shoes.setLat(36.28805);
        shoes.setLongitude(59.61520);
        // the map's categories come with the guide's sync, the way a user reaches the map
        ActivityPilgrimGuideCat guide = Robolectric.buildActivity(ActivityPilgrimGuideCat.class).setup().get();
        RecyclerView cats = guide.findViewById(R.id.recycler);
        waitFor("3 categories", () -> cats.getAdapter().getItemCount() == 3);

        HaramMap map = Robolectric.buildActivity(HaramMap.class,
                new Intent().putExtra(HaramMap.PILGRIM_GUIDE, shoes)).setup().get();
        AtomicReference<MapboxMap> mapboxMap = new AtomicReference<>();
        ((MapView) map.findViewById(R.id.mapView)).getMapAsync(mapboxMap::set);
        waitFor("the place's zoom", () -> mapboxMap.get() != null && mapboxMap.get().getCameraPosition().zoom == HaramMap.PLACE_ZOOM);
        assertEquals(36.28805, mapboxMap.get().getCameraPosition().target.getLatitude(), 1e-9);
        assertEquals(59.61520, mapboxMap.get().getCameraPosition().target.getLongitude(), 1e-9);

        // a tap on the entry's pin opens its sheet from the stored guide, with its images
        map.onMapClick(new LatLng(36.28805, 59.61520));
        waitFor("the sheet", () -> map.getSupportFragmentManager().findFragmentByTag("haramPlaceBottomSheet") != null
                && map.getSupportFragmentManager().findFragmentByTag("haramPlaceBottomSheet").getView() != null);
        View sheet = map.getSupportFragmentManager().findFragmentByTag("haramPlaceBottomSheet").getView();
        assertEquals("ورودی صحن انقلاب", ((TextView) sheet.findViewById(R.id.txtDesc)).getText().toString());
        RecyclerView images = sheet.findViewById(R.id.recycler);
        waitFor("the image", () -> images.getChildCount() == 1);
        images.getChildAt(0).findViewById(R.id.img).performClick();
        Intent full = shadowOf(map).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("file:///android_asset/guide/shoes.png", full.getStringExtra("imageUrl"));

        // main categories of data-guide.json, today's programmes (the data has some today), then "more"
        RecyclerView legend = map.findViewById(R.id.rc_map_signs);
        waitFor("the legend", () -> legend.getAdapter() != null && legend.getAdapter().getItemCount() == 4);
        assertNotNull(findText(legend, "کفشداری آقایان"));
        assertNotNull(findText(legend, "سرویس بهداشتی"));
        assertNotNull(findText(legend, map.getString(R.string.conductor)));
    }
}
