/*
 * Drives NavigationActivity and its places pages against the Backend rule's server. It covers
 * picking an origin and a destination in the places bottom sheet, previewing the walking route on
 * the map and stepping through its directions. It also covers screen recreation, a failed
 * suggestions load with retry, and asking for "my place" with no fix. The screen's lists, sheets
 * and map fill asynchronously, so helpers tap through GuideTestSupport and poll with waitFor.
 * Other tests check that the location-provider receiver goes away when a screen is destroyed, and
 * that place and direction models parse their coordinates from JSON text.
 */
package ir.evsavia.razavi.view.navigation;

import static ir.evsavia.razavi.Backend.waitFor;
import static ir.evsavia.razavi.view.pilgrim_guide.GuideTestSupport.findText;
import static ir.evsavia.razavi.view.pilgrim_guide.GuideTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.LocationHolyShrine;
import ir.evsavia.razavi.stubserver.StubServer;
import ir.evsavia.razavi.view.pilgrim_guide.GuideTestSupport;

/** Choosing where I am and where I go among the courtyards draws the walking route. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // Fine location is granted before each screen starts, so no permission request interrupts
        // it. No location fix is ever supplied, which myPlaceBeforeAnyFixAsksToWait depends on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Opens the sheet from the given field and taps the named place. It then waits until no
     * NavigationLocationFavoriteBSF is still added, so the caller's next tap does not land while
     * the sheet still covers the screen.
     */
    private static void choose(NavigationActivity activity, int field, String place) throws InterruptedException {
        tap(activity.findViewById(field));
        waitFor("the places sheet", () -> sheetText(activity, place) != null);
        tap(sheetText(activity, place));
        waitFor("the sheet to close", () -> activity.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof NavigationLocationFavoriteBSF && f.isAdded()));
    }

    /**
     * Only the first places sheet that already has a view is searched. The method returns null
     * when no sheet exists yet or the text isn't in it, which lets waitFor poll on it.
     */
    private static View sheetText(NavigationActivity activity, String text) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NavigationLocationFavoriteBSF && f.getView() != null) return findText(f.getView(), text);
        }
        return null;
    }

    /** The screen's suggested places, once all three have come (waited for as {@code what}). */
    private static RecyclerView suggestions(NavigationActivity activity, String what) throws InterruptedException {
        // The wait requires exactly three items, not merely an adapter, so callers never read a
        // list that is only partly filled.
        RecyclerView suggestions = activity.findViewById(R.id.rvResult);
        waitFor(what, () -> suggestions.getAdapter() != null && suggestions.getAdapter().getItemCount() == 3);
        return suggestions;
    }

    @Test
    public void routeBetweenTwoCourtyards() throws Exception {
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // Waiting for the three suggestions first ensures the screen's load has finished before
        // any button is tapped.
        suggestions(activity, "3 suggestions");

        // asking for a route before saying where I am shows the screen's own message
        tap(activity.findViewById(R.id.btnPreview));
        waitFor("the whereAreYou message", () -> findText(activity.getWindow().getDecorView(), activity.getString(R.string.whereAreYou)) != null);

        choose(activity, R.id.tvFromTitle, "صحن انقلاب");
        choose(activity, R.id.tvToTitle, "مسجد گوهرشاد");
        // The title joins the two chosen names in the screen's from-to wording.
        assertEquals("از صحن انقلاب به مسجد گوهرشاد", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        // The map arrives through the getMapAsync callback. The AtomicReference lets the polling
        // lambda below see it once it has been set.
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(map::set);
        tap(activity.findViewById(R.id.btnPreview));
        // the walk انقلاب → آزادی → قدس → گوهرشاد over the courtyards' links starts at the first one's centre
        waitFor("the route on the map", () -> map.get() != null && map.get().getCameraPosition().zoom == 17f);
        // A 1e-9 tolerance means the camera must sit exactly on the route's starting centre.
        assertEquals(36.28830, map.get().getCameraPosition().target.latitude, 1e-9);
        assertEquals(59.61540, map.get().getCameraPosition().target.longitude, 1e-9);

        // the step-by-step panel walks the route's points with ‹ and ›
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutTextDirection).getVisibility());
        // The panel opens on the route's first point, so there is no previous step and the back
        // arrow is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btnPrev).getVisibility());
        assertEquals("از صحن انقلاب به صحن آزادی", ((TextView) activity.findViewById(R.id.tvNameLocation)).getText().toString());
        // The route has four points (indexes 0 to 3). One tap moves from index 0 to 1, showing the
        // second leg.
        tap(activity.findViewById(R.id.btnNext));
        assertEquals("از صحن آزادی به صحن قدس", ((TextView) activity.findViewById(R.id.tvNameLocation)).getText().toString());
        tap(activity.findViewById(R.id.btnNext));
        // Two more taps reach index 3, the last point. The last point shows only the destination's
        // name and hides the forward arrow.
        tap(activity.findViewById(R.id.btnNext));
        assertEquals("مسجد گوهرشاد", ((TextView) activity.findViewById(R.id.tvNameLocation)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btnNext).getVisibility());
        // Three taps back walk from index 3 to index 0, which shows the first leg again.
        tap(activity.findViewById(R.id.btnPrev));
        tap(activity.findViewById(R.id.btnPrev));
        tap(activity.findViewById(R.id.btnPrev));
        assertEquals("از صحن انقلاب به صحن آزادی", ((TextView) activity.findViewById(R.id.tvNameLocation)).getText().toString());
    }

    @Test
    public void thePlacesSheetStaysOpenWhenThePhoneTurns() throws Exception {
        // The controller is kept because recreate() replaces the activity, so screen.get() has to
        // be read again afterwards.
        ActivityController<NavigationActivity> screen = Robolectric.buildActivity(NavigationActivity.class).setup();
        suggestions(screen.get(), "3 suggestions");
        tap(screen.get().findViewById(R.id.tvFromTitle));
        waitFor("the places sheet", () -> sheetText(screen.get(), "صحن انقلاب") != null);

        // Recreation stands in for turning the phone. The sheet must be restored with its places
        // still listed.
        screen.recreate();
        waitFor("the places sheet after turning", () -> sheetText(screen.get(), "صحن انقلاب") != null);
    }

    @Test
    public void myPlaceBeforeAnyFixAsksToWait() throws Exception {
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        suggestions(activity, "3 suggestions");

        // the phone has no fix yet: "where am I" asks to wait and leaves the origin unchosen
        tap(activity.findViewById(R.id.tvFromTitle));
        // The sheet's entry with the whereAreYou text is the "my place" option.
        waitFor("the places sheet", () -> sheetText(activity, activity.getString(R.string.whereAreYou)) != null);
        tap(sheetText(activity, activity.getString(R.string.whereAreYou)));
        // With no fix, the tap shows a wait toast and leaves the origin field empty instead of
        // filling it.
        assertEquals(activity.getString(R.string.please_wait_till_detect_your_location), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) activity.findViewById(R.id.tvFromTitle)).getText().toString());
    }

    @Test
    public void retryAfterAFailedSuggestionListLoadsTheSuggestions() throws Exception {
        // the suggestions' service fails once, then answers as before
        Map<String, StubServer.Handler> routes = ReflectionHelpers.getField(backend.server, "rawRoutes");
        // The server's existing handler is taken from its private rawRoutes map, so the
        // replacement below can delegate to it.
        StubServer.Handler places = routes.get("api/get_list_location");
        AtomicInteger asked = new AtomicInteger();
        // The first request (counter 0) throws a 500 error. Every later request is passed to the
        // original handler, so the retry receives the normal list.
        backend.server.rawRoute("api/get_list_location", (request, user) -> {
            if (asked.getAndIncrement() == 0) throw new StubServer.ApiError(500, 500, "down");
            return places.handle(request, user);
        });
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // The failed load shows an AlertDialog, and its positive button acts as the retry.
        waitFor("the error dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // After the retry, the same three suggestions must arrive as on a normal load.
        suggestions(activity, "3 suggestions after retry");
    }

    /** The places page that the suggestion "کفشداری" of the navigation screen starts. */
    private static Intent shoesPage() throws InterruptedException {
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        tap(findText(suggestions(activity, "3 suggestions"), "کفشداری"));
        // Returns the Intent that the suggestion tap started, so a places page can be built with
        // exactly the extras the app passes. It returns null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Whether a receiver that a screen of the class registered is still registered. */
    private static boolean listensForProviders(Class<?> screen) {
        // A receiver counts only when its BroadcastReceiver class is nested inside the given
        // screen class and its filter includes PROVIDERS_CHANGED_ACTION. Receivers registered by
        // other classes are ignored.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.getBroadcastReceiver().getClass().getEnclosingClass() == screen
                        && w.getIntentFilter().hasAction(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    @Test
    public void closingTheScreenStopsListeningForLocationProviders() throws Exception {
        ActivityController<NavigationActivity> screen = Robolectric.buildActivity(NavigationActivity.class).setup();
        suggestions(screen.get(), "3 suggestions");
        // The receiver is registered once the screen is up.
        assertTrue(listensForProviders(NavigationActivity.class));
        // The lifecycle runs pause, stop and destroy in the order a real exit would, and the
        // receiver must be unregistered by the end.
        screen.pause().stop().destroy();
        assertFalse(listensForProviders(NavigationActivity.class));
    }

    @Test
    public void closingAPlacesPageStopsListeningForLocationProviders() throws Exception {
        // The places page is built from the Intent the navigation screen itself started.
        ActivityController<NavigationDetailLocationActivity> detail = Robolectric.buildActivity(NavigationDetailLocationActivity.class, shoesPage()).setup();
        waitFor("the page's title", () -> findText(detail.get().getWindow().getDecorView(), "کفشداری") != null);
        // The places page registers its own provider receiver, checked separately from the
        // navigation screen's receiver.
        assertTrue(listensForProviders(NavigationDetailLocationActivity.class));
        detail.pause().stop().destroy();
        assertFalse(listensForProviders(NavigationDetailLocationActivity.class));
    }

    /** The map's type chosen on a places page before its map has come leaves the page open. */
    @Test
    public void aPlacesPagesMapTypeChosenBeforeTheMapCameLeavesThePageOpen() throws Exception {
        // Only create() runs before the tap, so the satellite option is chosen before the page's
        // map has arrived.
        ActivityController<NavigationDetailLocationActivity> detail = Robolectric.buildActivity(NavigationDetailLocationActivity.class, shoesPage()).create();
        tap(detail.get().findViewById(R.id.rbMapSatellite));
        // The remaining lifecycle steps and the wait for the title show that the page still comes
        // up normally after that early choice.
        detail.start().resume().visible();
        waitFor("the page's title", () -> findText(detail.get().getWindow().getDecorView(), "کفشداری") != null);
    }

    @Test
    public void courtyardOutlineIsReadFromTheServersText() {
        // The gps text holds lat,lng points separated by '-', so "36.1,59.2-36.3,59.4" yields two
        // points, the second with longitude "59.4".
        LocationHolyShrine place = new com.google.gson.Gson().fromJson(
                "{\"id\":\"1\",\"name\":\"صحن\",\"gps\":\"36.1,59.2-36.3,59.4\"}", LocationHolyShrine.class);
        assertEquals(2, place.getAllGps().size());
        assertEquals("59.4", place.getAllGps().get(1).getLng());
        // A door text with a single number yields null, while a lat,lng pair yields a value.
        assertNull(new com.google.gson.Gson().fromJson("{\"door\":\"36.1\"}",
                ir.evsavia.razavi.model.DirectionHolyShrine.class).getDoor());
        assertNotNull(new com.google.gson.Gson().fromJson("{\"door\":\"36.1,59.2\"}",
                ir.evsavia.razavi.model.DirectionHolyShrine.class).getDoor());
    }
}
