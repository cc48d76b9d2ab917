/*
 * Opens NewPrayViewerActivity for prayer 0 of category 0 and checks its list against the pray000
 * and translation000 string arrays. The list must have one row per prayer line. An empty prayer
 * line must appear as a description row, and other lines as text rows carrying the translation at
 * the same index.
 */
package ir.evsavia.razavi.view.pray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewAdapter;
import ir.evsavia.razavi.view.pray.viewmodel.PrayRowDescriptionViewModel;
import ir.evsavia.razavi.view.pray.viewmodel.PrayRowViewModel;

@RunWith(RobolectricTestRunner.class)
public class NewPrayViewerTest {
    /** A prayer's lines pair text and translation; a line with only a translation shows as a description. */
    @Test
    public void showsTextLinesAndDescriptionLines() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPrayViewerActivity.class)
                .putExtra(NewPrayViewerActivity.KEY_PRAY_ID, 0)
                .putExtra(NewPrayViewerActivity.KEY_PRAY_CATEGORY, 0)
                .putExtra(NewPrayViewerActivity.KEY_PRAY_TITLE, "آداب زیارت");
        // setup() runs the full start of the activity, so its adapter is filled before it is read.
        NewPrayViewerActivity activity = Robolectric.buildActivity(NewPrayViewerActivity.class, intent).setup().get();
        String[] pray = activity.getResources().getStringArray(R.array.pray000);
        String[] translation = activity.getResources().getStringArray(R.array.translation000);

        BaseRecyclerViewAdapter adapter = (BaseRecyclerViewAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        // There is one adapter row per entry of the prayer array.
        assertEquals(pray.length, adapter.getItemCount());
        assertTrue(pray[0].isEmpty() && adapter.getItem(0) instanceof PrayRowDescriptionViewModel);
        assertTrue(adapter.getItem(1) instanceof PrayRowViewModel);
        // Row 1 takes its translation from index 1 of the translation array, the same index as its
        // prayer line.
        assertEquals(translation[1], ((PrayRowViewModel) adapter.getItem(1)).getTranslation());
    }
}
