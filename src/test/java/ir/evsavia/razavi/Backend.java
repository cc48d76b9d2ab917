package ir.evsavia.razavi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.stubserver.StubServer;

/**
 * What the tests share (a JUnit rule): before each test the backend stand-in of stubs/server runs on a free local
 * port with the app's endpoint setting pointed at it; after it, it stops. Also the wait for the app's background work.
 */
public class Backend extends ExternalResource {
    public Context context;
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        // A main-thread post left pending by an earlier test would keep EventBus's poster stuck.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        context = RuntimeEnvironment.getApplication();
        server = new StubServer();
        server.start();
        server.pointApp(context);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Signs in a user of the stand-in's data as the sign-in screens leave the app: settings, phone and API token. */
    public void signIn(String userId) throws Exception {
        PrefSettings.getInstance(context).putPhoneNumber("0915000" + userId);
        PrefSettings.getInstance(context).putUserId(userId);
        PrefSettings.getInstance(context).putPassword("pass-" + userId);
        ApiClient.getInstance(context).getToken(userId, "pass-" + userId);
    }

    /** Runs the main looper until the condition holds (background jobs and Room queries post to it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
