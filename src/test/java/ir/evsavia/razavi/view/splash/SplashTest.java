package ir.evsavia.razavi.view.splash;

import static ir.evsavia.razavi.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.daimajia.slider.library.SliderLayout;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.calendar.utils.PrefManager;
import ir.evsavia.razavi.view.mainnew.MainActivity;

/** The splash fetches the init bundle, offers the update (a forced one keeps it), and on "cancel" goes home with the server's counts and today's programmes; a later start runs its one-time fixes. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public final Backend backend = new Backend();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void splashOffersTheUpdateThenOpensHome() throws Exception {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class);
        // the splash waits 4 s of real time for the init bundle, which a busy machine can use up: here as long as waitFor
        ReflectionHelpers.setField(splash.get(), "latch", new CountDownLatch(1) {
            @Override
            public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
                return super.await(60, TimeUnit.SECONDS);
            }
        });
        splash.setup();
        waitFor("the update offer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("home", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // a device the server has not seen yet: every content of the init data is unseen
        int contents = backend.server.data().getAsJsonObject("init").getAsJsonArray("contents").size();
        assertEquals(contents, home.getIntExtra("numUnseenVideos", -1));

        // home's programmes slider shows today's three programmes of the guide data, and ‹ moves to the next
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        SliderLayout slider = main.findViewById(R.id.main_schedule_slider);
        slider.stopAutoCycle();
        slider.setCurrentPosition(0);
        assertEquals("جزء خوانی صبحگاهی", title(slider));
        main.onNextConductor(null);
        assertEquals("سیره رضوی", title(slider));
        main.onNextConductor(null);
        main.onNextConductor(null);
        assertEquals(0, slider.getCurrentPosition());
    }

    @Test
    public void aForcedUpdateKeepsTheSplashWhenItsWaitRunsOut() throws Exception {
        backend.server.data().getAsJsonObject("clientVersions").getAsJsonObject("ANDROID").addProperty("force", true);
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class);
        CountDownLatch offered = new CountDownLatch(1);
        Thread[] waiting = new Thread[1];
        // the splash's 4 s run out while the user still reads the update offer
        ReflectionHelpers.setField(splash.get(), "latch", new CountDownLatch(1) {
            @Override
            public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
                waiting[0] = Thread.currentThread();
                offered.await(60, TimeUnit.SECONDS);
                return false;
            }
        });
        splash.setup();
        waitFor("the update offer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && waiting[0] != null);
        offered.countDown();
        waiting[0].join(60_000);

        assertNull(shadowOf(app).peekNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLaterStartFinishesTheCalendarsOneTimeFixes() throws Exception {
        PrefManager.getInstance(app).setFirstLaunch(false); // as the first start leaves it
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        waitFor("the one-time occasion fix done", () -> !PrefManager.getInstance(app).isFirstLaunchV2());
    }

    private static String title(SliderLayout slider) {
        return ((TextView) slider.getCurrentSlider().getView().findViewById(R.id.title)).getText().toString().split(" - ")[0];
    }
}
