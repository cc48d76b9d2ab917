/*
 * Runs an InitServiceRequest through the app's JobManager against the Backend rule's stub server
 * and checks the event that comes back. The success test compares the parsed start-up data with
 * the stub's own init JSON, so expected counts follow the served data. The failure test stops the
 * server first, so the job's network call fails and an ErrorEvent carries the same job back.
 */
package ir.evsavia.razavi.logic.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.ServiceResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.services.InitServiceRequest;
import ir.evsavia.razavi.logic.webservices.models.InitServiceData;

@RunWith(RobolectricTestRunner.class)
public class JobManagerTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void initServiceRequestPostsTheServersStartUpData() throws Exception {
        ServiceResponseEvent event = (ServiceResponseEvent) backend.run(new InitServiceRequest(135000, true, "device-1"));
        assertNotNull("no event", event);
        assertEquals(135000, event.getJobId().intValue());
        InitServiceData data = event.getResponse().getInitServiceDataList();
        // Counting the stub's init contents array keeps the expected size in step with whatever
        // the server serves.
        int videos = backend.server.data().getAsJsonObject("init").getAsJsonArray("contents").size();
        assertEquals(videos, data.getContentsList().size());
        // Equal to the content count, so every served video must count as unseen.
        assertEquals(videos, data.getNumUnseenVideos());
        assertEquals("آشنایی با حرم", data.getContentsList().get(1).getTitle());
        assertEquals(2.5, data.getRequestWaitTime(), 0.001);
    }

    @Test
    public void withTheServerStoppedTheJobPostsAnErrorEventWithAnIOException() throws Exception {
        // Stopped before run, the port refuses connections; run's 60-second poll bounds the wait
        // for the error.
        backend.server.stop();
        InitServiceRequest job = new InitServiceRequest(135000, true, "device-1");
        ErrorEvent event = (ErrorEvent) backend.run(job);
        assertNotNull("no event", event);
        // The error's request id matches the job id, which Backend.run already compared through
        // getJobId.
        assertEquals(135000, event.getRequestId().intValue());
        assertTrue(String.valueOf(event.getThrowable()), event.getThrowable() instanceof IOException);
        assertSame(job, event.getJob());
    }
}
