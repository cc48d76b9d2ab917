package ir.evsavia.razavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.stubserver.StubServer;

/**
 * What the tests share (a JUnit rule): before each test the backend stand-in of stubs/server runs on a free local
 * port with the app's endpoint setting pointed at it; after it, it stops. Also running a job as the screens do, and the
 * wait for the app's background work.
 */
public class Backend extends ExternalResource {
    public Context context;
    public StubServer server;
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    @Override
    protected void before() throws Throwable {
        // A main-thread post left pending by an earlier test would keep EventBus's poster stuck.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The settings singleton would keep an earlier test's preferences (its signed-in user among them).
        org.robolectric.util.ReflectionHelpers.setStaticField(PrefSettings.class, "mInstance", null);
        context = RuntimeEnvironment.getApplication();
        server = new StubServer();
        server.start();
        server.pointApp(context);
    }

    @Override
    protected void after() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        server.stop();
    }

    /** Hands a job to the app's JobManager, as the screens do, and returns the event it posts: its response or its error. */
    public Object run(Job job) throws InterruptedException {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        JobManager.getInstance(context).addJob(job);
        Object event = events.poll(60, TimeUnit.SECONDS);
        assertNotNull("no event", event);
        assertEquals(job.getJobId(), event instanceof ResponseEvent ? ((ResponseEvent) event).getJobId() : ((ErrorEvent) event).getJobId());
        return event;
    }

    @Subscribe
    public void onResponse(ResponseEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onError(ErrorEvent event) {
        events.add(event);
    }

    /** Signs in a user of the stand-in's data as the sign-in screens leave the app: settings, phone and API token. */
    public void signIn(String userId) throws Exception {
        PrefSettings.getInstance(context).putPhoneNumber("0915000" + userId);
        PrefSettings.getInstance(context).putUserId(userId);
        PrefSettings.getInstance(context).putPassword("pass-" + userId);
        ApiClient.getInstance(context).getToken(userId, "pass-" + userId);
    }

    /** Runs the main looper (background jobs and Room queries post to it) until the condition holds, a minute at most. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("waited a minute for " + what, condition.getAsBoolean());
    }
}
