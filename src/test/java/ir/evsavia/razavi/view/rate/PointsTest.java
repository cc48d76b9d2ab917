/*
 * Checks the points screen end to end under Robolectric with the Backend rule. Signed-in user 1001
 * records one share and one invite through AddRateJob. RateActivity is then opened, and its list
 * rows must start with each action's points and its header must show their sum.
 */
package ir.evsavia.razavi.view.rate;

import static ir.evsavia.razavi.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.requests.AddRateJob;
import ir.evsavia.razavi.logic.webservices.enums.ApiRequestType;

/** Points: after the user shares a hadith and invites a friend, RateActivity shows the points per action and in total. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    @Rule
    public final Backend backend = new Backend();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Signing in before the jobs run ties the two new rates to user 1001, whose existing
        // counts the expected numbers build on.
        backend.signIn("1001");
    }

    @Test
    public void theScreenShowsThePointsOfEachActionAndTheirSum() throws Throwable {
        new AddRateJob(1, ApiRequestType.SHARE_HADITH, "").run(context);
        new AddRateJob(1, ApiRequestType.INVITE_OTHER, "").run(context);

        RateActivity activity = Robolectric.buildActivity(RateActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor("the points", () -> list.getAdapter().getItemCount() > 0);
        // A RecyclerView outside a window lays out no rows, so getChildAt would return null; an
        // exact 1000 x 2000 pass makes it bind the first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);

        // data: 12 views x 5, 4+1 shares x 10, 2+1 invites x 50
        String[] expected = {"60", "50", "150"};
        for (int i = 0; i < expected.length; i++) {
            String row = ((TextView) list.getChildAt(i).findViewById(R.id.textView)).getText().toString();
            // The trailing space keeps "50" from also matching a row that starts with "500"; the
            // row text is the failure message.
            assertTrue(row, row.startsWith(expected[i] + " "));
        }
        // 60 + 50 + 150 = 260, so the header must carry the plain sum after the your_rate label.
        assertEquals(activity.getString(R.string.your_rate) + " 260",
                ((TextView) activity.findViewById(R.id.textView)).getText().toString());
    }
}
