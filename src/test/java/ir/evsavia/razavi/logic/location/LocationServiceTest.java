/*
 * Feeds LocationService two fixes at the same coordinates, a real one and then a copy flagged as
 * mock, and watches the stub server's set of users reported for fake GPS. Setup signs in user 1001
 * and clears the stored faker flag, so the final check shows the flag was set by this run.
 */
package ir.evsavia.razavi.logic.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.model.preference.PrefSettings;

/** The location service reports a device giving mock fixes to the server, once. */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {
    @Rule
    public final Backend backend = new Backend();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        backend.signIn("1001");
        PrefSettings.getInstance(context).putGPSFakerFound(false);
    }

    @Test
    public void aMockFixIsReportedAsFakeGps() throws Exception {
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        Location real = new Location("gps");
        real.setLatitude(36.2880);
        real.setLongitude(59.6157);
        service.onLocationChanged(real);
        // Shows the chosen coordinates count as inside the shrine area before any report is
        // expected.
        assertTrue(BaseLocationEngine.isLastLocationInHaram());
        // The set is the server's live state, so it fills in as reports arrive after this call.
        Set<String> fakers = backend.server.state("fakeGpsUsers", HashSet::new);
        Thread.sleep(200); // a real fix sends nothing: no answer to wait for
        assertTrue(fakers.isEmpty());
        // Copying the real fix keeps position and provider, so only the mock flag differs between
        // the two calls.
        Location mock = new Location(real);
        mock.setMock(true);
        service.onLocationChanged(mock);
        // The report goes out through background work; waitFor idles the main looper until the set
        // is no longer empty.
        Backend.waitFor("the stand-in's fake GPS report", () -> !fakers.isEmpty());
        assertEquals(Set.of("1001"), fakers);
        assertTrue(PrefSettings.getInstance(context).isGPSFakerFound());
    }
}
