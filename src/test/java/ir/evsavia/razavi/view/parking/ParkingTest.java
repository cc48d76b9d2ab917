package ir.evsavia.razavi.view.parking;

import static ir.evsavia.razavi.view.pilgrim_guide.GuideTestSupport.findText;
import static ir.evsavia.razavi.view.pilgrim_guide.GuideTestSupport.tap;
import static ir.evsavia.razavi.view.pilgrim_guide.GuideTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.stubserver.StubServer;
import ir.evsavia.razavi.view.pilgrim_guide.GuideTestSupport;

/**
 * J26: the parkings with their free capacity, sorted by the user's choice. The screen is named by
 * its class name: the test is skipped while it is not built yet (it waits for NewMapFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = GuideTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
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

    private static String firstTitle(RecyclerView list) {
        View first = list.getLayoutManager().findViewByPosition(0);
        return ((TextView) first.findViewById(R.id.txt_title)).getText().toString();
    }

    private static void sortBy(FragmentActivity parking, String option) throws InterruptedException {
        tap(parking.findViewById(R.id.img_filter));
        waitFor(() -> parking.getSupportFragmentManager().findFragmentByTag("ParkingBSDFragment") != null
                && parking.getSupportFragmentManager().findFragmentByTag("ParkingBSDFragment").getView() != null);
        View sheet = parking.getSupportFragmentManager().findFragmentByTag("ParkingBSDFragment").getView();
        tap(findText(sheet, option));
        tap(sheet.findViewById(R.id.btn_filter));
    }

    @Test
    public void sortedByFreeCapacityThenByDistanceToTheShrine() throws Exception {
        FragmentActivity parking = (FragmentActivity) Robolectric.buildActivity(
                screen("ir.evsavia.razavi.view.parking.ParkingActivity")).setup().get();
        RecyclerView list = parking.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        sortBy(parking, "بیشترین ظرفیت خالی");
        waitFor(() -> "پارکینگ زائر".equals(firstTitle(list)));

        sortBy(parking, "نزدیکترین به حرم");
        waitFor(() -> "پارکینگ طبقاتی شیرازی".equals(firstTitle(list)));
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
