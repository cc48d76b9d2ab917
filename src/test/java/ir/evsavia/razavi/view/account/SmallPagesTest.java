/*
 * Exercises four small screens under Robolectric, each in isolation: IntroActivity fed by a
 * StubServer, the ActivityConfig endpoint picker, PrivacyActivity with no network, and the
 * LastReleaseChangesDialog list. Only the intro test needs a server, and it starts and stops its
 * own in try/finally instead of using the Backend rule. titleShown searches the whole window's
 * view tree for a text, which is how the tests confirm what a page shows.
 */
package ir.evsavia.razavi.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.stubserver.StubServer;
import ir.evsavia.razavi.view.ActivityConfig;
import ir.evsavia.razavi.view.calendar.utils.PrefManager;
import ir.evsavia.razavi.view.intro.IntroActivity;
import ir.evsavia.razavi.view.lastChanges.LastReleaseChangesDialog;
import ir.evsavia.razavi.view.privacy.PrivacyActivity;

/** Intro pages, privacy, what's new and the endpoint switch. */
@RunWith(RobolectricTestRunner.class)
public class SmallPagesTest {

    @Test
    public void theIntroShowsTheServersTextsForItsFeature() throws Exception {
        // Because the server is started by hand, finally stops it even when an assertion fails.
        StubServer server = new StubServer();
        server.start();
        try {
            // pointApp aims the application at this server before the activity is built, because
            // the texts are fetched after setup.
            server.pointApp(RuntimeEnvironment.getApplication());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class)
                    .putExtra(IntroActivity.KEY_REQUEST_CODE, IntroActivity.REQUEST_CODE_MEHMANSARA);
            IntroActivity activity = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
            ViewPager pager = activity.findViewById(R.id.viewPager);
            Backend.waitFor("the stand-in's intro texts", () -> titleShown(activity, "مهمانسرای حضرت"));
            assertTrue(titleShown(activity, "مهمانسرای حضرت"));
            // The pager opens at index 3, and the next button lowers the index by one.
            assertEquals(3, pager.getCurrentItem());
            activity.findViewById(R.id.next_button).performClick();
            assertEquals(2, pager.getCurrentItem());
            assertTrue(titleShown(activity, "ثبت نوبت"));
        } finally {
            server.stop();
        }
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches a case-insensitive substring of a view's text, so a longer
     * title that contains the text also counts.
     */
    private static boolean titleShown(Activity activity, String title) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void theEndpointSwitchStoresTheChosenServer() {
        Activity activity = Robolectric.buildActivity(ActivityConfig.class).setup().get();
        // Choosing the first option stores that server's address as the endpoint and closes the
        // picker.
        activity.findViewById(R.id.config_pos0).performClick();

        assertEquals("https://app-test.backend.example/api/", PrefManager.getInstance(activity).getEndPoint());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineThePrivacyPageShowsTheBundledCopy() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network the device reads as offline, so the page must fall back to the
        // copy bundled in assets.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();

        WebView background = activity.findViewById(R.id.backgroundWebView);
        // getLastLoadedUrl reports only the most recent load, so the bundled file must be the
        // final page loaded.
        assertEquals("file:///android_asset/raw/privacy.html", shadowOf(background).getLastLoadedUrl());
    }

    @Test
    public void whatsNewListsVersionsAsHeadingsWithoutBullets() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new LastReleaseChangesDialog(activity).show();

        // Row 0 of the latest AlertDialog's list is the heading for the current version, and row 1
        // is one of its changes.
        ListAdapter adapter = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        View heading = adapter.getView(0, null, null);
        View change = adapter.getView(1, null, null);
        assertEquals("نسخه حاضر 2.9.2", ((AppCompatTextView) heading.findViewById(R.id.title)).getText().toString());
        // Heading rows hide the bullet image and change rows show it.
        assertEquals(View.GONE, heading.findViewById(R.id.img).getVisibility());
        assertEquals(View.VISIBLE, change.findViewById(R.id.img).getVisibility());
    }
}
