package ir.evsavia.razavi.view.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import ir.evsavia.razavi.stubserver.StubServer;
import ir.evsavia.razavi.view.mainnew.MainActivity;

/** J01: the splash fetches the init bundle, offers the update, and on "cancel" goes home with the server's counts. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
        app = RuntimeEnvironment.getApplication();
        server = new StubServer();
        server.start();
        server.pointApp(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void splashOffersTheUpdateThenOpensHome() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        AlertDialog offer = null;
        for (int i = 0; i < 60 && offer == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog) offer = (AlertDialog) ShadowDialog.getLatestDialog();
        }
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent home = null;
        for (int i = 0; i < 40 && home == null; i++) {
            Thread.sleep(50);
            home = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // a device the server has not seen yet: every content of the init data is unseen
        int contents = server.data().getAsJsonObject("init").getAsJsonArray("contents").size();
        assertEquals(contents, home.getIntExtra("numUnseenVideos", -1));
    }
}
