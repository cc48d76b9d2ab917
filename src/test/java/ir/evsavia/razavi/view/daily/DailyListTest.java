/*
 * Checks that DailyActivity shows the R.array.main_daily strings, one per row in array order, and
 * that a tap on a row shows a toast holding that row's adapter position.
 */
package ir.evsavia.razavi.view.daily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ir.evsavia.razavi.R;

/** DailyActivity lists R.array.main_daily, one row per item in order; a tap toasts the row's position. */
@RunWith(RobolectricTestRunner.class)
public class DailyListTest {

    @Test
    public void theListShowsTheDailyItemsInOrder() {
        DailyActivity activity = Robolectric.buildActivity(DailyActivity.class).setup().visible().get();
        // Runs the main looper's pending tasks so the RecyclerView has laid out its children
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        String[] items = activity.getResources().getStringArray(R.array.main_daily);
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        assertEquals(items.length, list.getAdapter().getItemCount());
        // Only rows on screen are checked. The array index comes from getChildAdapterPosition, so
        // the check holds even when child order and adapter position differ.
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getChildAdapterPosition(list.getChildAt(i));
            TextView text = list.getChildAt(i).findViewById(R.id.textView1);
            assertEquals(items[position], text.getText().toString());
        }
        // This needs at least three rows laid out. If that row sits at position 2, the expected
        // toast text is "2".
        list.getChildAt(2).performClick();
        assertEquals(String.valueOf(list.getChildAdapterPosition(list.getChildAt(2))), ShadowToast.getTextOfLatestToast());
    }
}
