package ir.evsavia.razavi.logic.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.ServiceResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.services.InitServiceRequest;
import ir.evsavia.razavi.logic.webservices.models.InitServiceData;

@RunWith(RobolectricTestRunner.class)
public class JobManagerTest {
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    @Rule
    public final Backend backend = new Backend();
    private Context context;

    @Subscribe
    public void onResponse(ResponseEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onError(ErrorEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void initServiceRequestPostsTheServersStartUpData() throws Exception {
        JobManager.getInstance(context).addJob(new InitServiceRequest(135000, true, "device-1"));

        ServiceResponseEvent event = (ServiceResponseEvent) events.poll(10, TimeUnit.SECONDS);
        assertNotNull("no event", event);
        assertEquals(135000, event.getJobId().intValue());
        InitServiceData data = event.getResponse().getInitServiceDataList();
        int videos = backend.server.data().getAsJsonObject("init").getAsJsonArray("contents").size();
        assertEquals(videos, data.getContentsList().size());
        assertEquals(videos, data.getNumUnseenVideos());
        assertEquals("آشنایی با حرم", data.getContentsList().get(1).getTitle());
        assertEquals(2.5, data.getRequestWaitTime(), 0.001);
    }

    @Test
    public void withTheServerStoppedTheJobPostsAnErrorEventWithAnIOException() throws Exception {
        backend.server.stop();
        InitServiceRequest job = new InitServiceRequest(135000, true, "device-1");
        JobManager.getInstance(context).addJob(job);

        ErrorEvent event = (ErrorEvent) events.poll(10, TimeUnit.SECONDS);
        assertNotNull("no event", event);
        assertEquals(135000, event.getRequestId().intValue());
        assertTrue(String.valueOf(event.getThrowable()), event.getThrowable() instanceof IOException);
        assertSame(job, event.getJob());
    }
}
