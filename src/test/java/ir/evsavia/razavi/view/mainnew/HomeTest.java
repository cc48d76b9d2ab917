/*
 * Exercises MainActivity, the new home screen, under Robolectric. The home() helper opens it and
 * discards every activity its startup launched, so next() later returns only what a test triggers.
 * Tiles and drawer items that need an account open NewRegistrationActivity with a destination page
 * id. View links are mapped to screens, and a link naming an activity the manifest does not list
 * starts nothing. The last test covers the update dialog and DateFormatter.isTimeCorrect.
 */
package ir.evsavia.razavi.view.mainnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.util.DateFormatter;
import ir.evsavia.razavi.view.privacy.PrivacyActivity;
import ir.evsavia.razavi.view.registration.NewRegistrationActivity;
import ir.evsavia.razavi.view.vicariousPilgrimage.ShowListVicariousPilgrimageActivity;
import ir.evsavia.razavi.view.video.VideoActivity;

/** Home tiles and drawer with their login gate, app links, update and clock checks. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final Backend backend = new Backend();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Idling runs the posted startup work first, so the loop below can drain everything it
     * started.
     */
    private MainActivity home(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The empty body is intended: each getNextStartedActivity call consumes one recorded
        // intent until none are left.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what opening home started
        }
        return activity;
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tilesAndDrawerOpenTheirScreensOrTheLoginScreen() {
        MainActivity activity = home(new Intent(app, MainActivity.class));
        // This tile opens VideoActivity directly, even though no one is signed in.
        activity.findViewById(R.id.txt9).performClick();
        assertEquals(VideoActivity.class.getName(), next().getComponent().getClassName());

        activity.findViewById(R.id.txt_vicarious_pilgrimage).performClick();
        Intent login = next();
        assertEquals(NewRegistrationActivity.class.getName(), login.getComponent().getClassName());
        // When signed out, the vicarious pilgrimage tile opens the login screen with destination
        // page 7, to continue there after login.
        assertEquals(7, login.getIntExtra("NewRegistrationActivity.DESTINATION_PAGE_ID", -1));

        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_nezarat));
        // The drawer's nezarat item leads to the login screen with destination page 4.
        assertEquals(4, next().getIntExtra("NewRegistrationActivity.DESTINATION_PAGE_ID", -1));
        // The exit item stays hidden while no one is signed in.
        assertFalse(nav.getMenu().findItem(R.id.nav_exit).isVisible());
    }

    @Test
    public void linksOpenListedScreensOnlyAndAskForLogin() {
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://app.shrine-services.example/?pid=5"), app, MainActivity.class)).setup();
        // Signed out, a link with pid=5 leads to login with page 7, the same page the vicarious
        // tile uses.
        assertEquals(7, next().getIntExtra("NewRegistrationActivity.DESTINATION_PAGE_ID", -1));
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://app.shrine-services.example/?gid=1"), app, MainActivity.class)).setup();
        // A gid=1 link leads to login with page 1.
        assertEquals(1, next().getIntExtra("NewRegistrationActivity.DESTINATION_PAGE_ID", -1));

        // Dashes in dest stand for dots, so the value maps to
        // ir.evsavia.razavi.view.privacy.PrivacyActivity, and the extra "a-b" arrives as "a.b".
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.shrine-services.example/view?dest="
                + "ir-evsavia-razavi-view-privacy-PrivacyActivity&extra=a-b"), app, MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        Intent opened = next();
        assertEquals(PrivacyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a.b", opened.getStringExtra(MainActivity.KEY_ACTION_VIEW_EXTRA_DATA));

        while (next() != null) {
            // the earlier links' screens
        }
        // With the activity check on, starting a screen the manifest does not list is not
        // recorded, so a null next() means nothing was started.
        shadowOf(app).checkActivities(true); // as on a device: only screens the manifest lists start
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.shrine-services.example/view?dest="
                + "ir-evsavia-razavi-view-ActivityHelper&extra=x")));
        assertNull(next());
    }

    @Test
    public void aVicariousLinkOpensItsListOnceAndHomeStaysOnReturn() throws Exception {
        // Signed in, the pid=1 link opens the list itself instead of the login screen.
        backend.signIn("1001");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://app.shrine-services.example/?pid=1"), app, MainActivity.class)).setup();
        assertEquals(ShowListVicariousPilgrimageActivity.class.getName(), next().getComponent().getClassName());
        // Driving the lifecycle back to resumed checks that the link is not handled a second time
        // when the user returns.
        home.pause().stop().restart().start().resume(); // back from the list
        assertNull(next());
    }

    @Test
    public void updateCheckShowsTheServersVersionAndClockCheckUsesTheServerTime() throws Exception {
        MainActivity activity = home(new Intent(app, MainActivity.class));
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // The release-notes dialog shown at startup is kept, so the wait can tell when a different
        // dialog, the update one, appears.
        Dialog home = ShadowDialog.getLatestDialog(); // release notes
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_update_version));
        Backend.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != home);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("نسخه تازه با رفع اشکال‌ها", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // A clock one minute behind is accepted, while one a full day behind is rejected.
        assertTrue(DateFormatter.isTimeCorrect(System.currentTimeMillis() - 60_000));
        assertFalse(DateFormatter.isTimeCorrect(System.currentTimeMillis() - 24 * 3600_000L));
    }
}
