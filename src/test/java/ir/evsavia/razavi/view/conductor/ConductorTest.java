package ir.evsavia.razavi.view.conductor;

import static ir.evsavia.razavi.view.pilgrim_guide.GuideTestSupport.findText;
import static ir.evsavia.razavi.view.pilgrim_guide.GuideTestSupport.tap;
import static ir.evsavia.razavi.view.pilgrim_guide.GuideTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.stubserver.StubServer;
import ir.evsavia.razavi.view.pilgrim_guide.GuideTestSupport;

/**
 * J25: the day's religious programmes, today's and yesterday's. The screen is named by its class
 * name: the test is skipped while it is not built yet (it waits for ActivityHelper).
 */
@RunWith(RobolectricTestRunner.class)
public class ConductorTest {
    private StubServer server;
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        zone = TimeZone.getDefault();
        // a phone in Mashhad: its days are the server's days
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"));
        server = GuideTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        TimeZone.setDefault(zone);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screen(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            assumeTrue(name + " is not built yet", false);
            return null;
        }
    }

    @Test
    public void todaysProgrammesThenYesterdays() throws Exception {
        Activity conductor = Robolectric.buildActivity(screen("ir.evsavia.razavi.view.conductor.ConductorActivity")).setup().get();
        RecyclerView list = conductor.findViewById(R.id.conductorList);
        // data-guide.json has three programmes today and one yesterday
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertNotNull(findText(list, "سیره رضوی"));

        tap(conductor.findViewById(R.id.card_yesterday));
        waitFor(() -> list.getAdapter().getItemCount() == 1 && findText(list, "احکام زیارت") != null);
    }
}
