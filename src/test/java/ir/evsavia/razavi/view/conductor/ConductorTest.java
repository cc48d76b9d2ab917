/*
 * Checks the conductor screen end to end through Robolectric, using the data behind the Backend
 * rule. Today's list is checked first, then yesterday's after a tap on the yesterday card. The JVM
 * default time zone is switched to Asia/Tehran before each test and put back afterwards, so the
 * screen's "today" falls on the same calendar day as the data's.
 */
package ir.evsavia.razavi.view.conductor;

import static ir.evsavia.razavi.Backend.waitFor;
import static ir.evsavia.razavi.view.pilgrim_guide.GuideTestSupport.findText;
import static ir.evsavia.razavi.view.pilgrim_guide.GuideTestSupport.tap;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;

/** The day's religious programmes, today's and yesterday's. */
@RunWith(RobolectricTestRunner.class)
public class ConductorTest {
    @Rule
    public final Backend backend = new Backend();
    /**
     * Holds the default zone from before the test. TimeZone.setDefault affects the whole JVM, so
     * without tearDown restoring it, every later test in the run would also use Tehran time.
     */
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        zone = TimeZone.getDefault();
        // a phone in Mashhad: its days are the server's days
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void todaysProgrammesThenYesterdays() throws Exception {
        Activity conductor = Robolectric.buildActivity(ConductorActivity.class).setup().get();
        RecyclerView list = conductor.findViewById(R.id.conductorList);
        // data-guide.json has three programmes today and one yesterday
        waitFor("today's three programmes", () -> list.getAdapter().getItemCount() == 3);
        assertNotNull(findText(list, "سیره رضوی"));

        tap(conductor.findViewById(R.id.card_yesterday));
        // Count and title are checked in one condition, so a list that still holds a single stale
        // row cannot pass on its count alone.
        waitFor("yesterday's programme", () -> list.getAdapter().getItemCount() == 1 && findText(list, "احکام زیارت") != null);
    }
}
