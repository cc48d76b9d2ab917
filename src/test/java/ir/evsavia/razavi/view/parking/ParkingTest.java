/*
 * Checks that ParkingActivity lists the four parkings from the server and reorders them when a
 * sort option is applied in its bottom sheet. sortBy opens the sheet, marks an option by its
 * visible text, and confirms with the filter button. firstTitle reads the title of the row laid
 * out at position 0. Each check polls with waitFor because the list is refilled asynchronously
 * after every sort.
 */
package ir.evsavia.razavi.view.parking;

import static ir.evsavia.razavi.Backend.waitFor;
import static ir.evsavia.razavi.view.pilgrim_guide.GuideTestSupport.findText;
import static ir.evsavia.razavi.view.pilgrim_guide.GuideTestSupport.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;

/** The parkings with their free capacity, sorted by the user's choice. */
@RunWith(RobolectricTestRunner.class)
public class ParkingTest {
    @Rule
    public final Backend backend = new Backend();

    private static String firstTitle(RecyclerView list) {
        // Reads the row view at position 0 as the layout manager has laid it out, not the
        // adapter's data.
        View first = list.getLayoutManager().findViewByPosition(0);
        return ((TextView) first.findViewById(R.id.txt_title)).getText().toString();
    }

    private static void sortBy(FragmentActivity parking, String option) throws InterruptedException {
        tap(parking.findViewById(R.id.img_filter));
        // The sheet is found by its tag and must already have a view before its options can be
        // tapped.
        waitFor("the sort sheet", () -> parking.getSupportFragmentManager().findFragmentByTag("ParkingBSDFragment") != null
                && parking.getSupportFragmentManager().findFragmentByTag("ParkingBSDFragment").getView() != null);
        View sheet = parking.getSupportFragmentManager().findFragmentByTag("ParkingBSDFragment").getView();
        // Tapping the option only marks it; the sheet's filter button then applies the sort.
        tap(findText(sheet, option));
        tap(sheet.findViewById(R.id.btn_filter));
    }

    @Test
    public void sortedByFreeCapacityThenByDistanceToTheShrine() throws Exception {
        FragmentActivity parking = (FragmentActivity) Robolectric.buildActivity(
                ParkingActivity.class).setup().get();
        RecyclerView list = parking.findViewById(R.id.recycler_view);
        waitFor("4 parkings", () -> list.getAdapter().getItemCount() == 4);

        sortBy(parking, "بیشترین ظرفیت خالی");
        // Sorting by most free capacity puts this parking first.
        waitFor("the freest first", () -> "پارکینگ زائر".equals(firstTitle(list)));

        sortBy(parking, "نزدیکترین به حرم");
        // Sorting by distance to the shrine puts a different parking first.
        waitFor("the nearest first", () -> "پارکینگ طبقاتی شیرازی".equals(firstTitle(list)));
        // Re-sorting reorders the list without dropping any of the four parkings.
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
