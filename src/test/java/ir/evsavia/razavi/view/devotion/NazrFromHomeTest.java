package ir.evsavia.razavi.view.devotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;

/** J31 from the home tile: the first level of types however soon it comes back, then a carpet nazr's form to the gateway. */
@RunWith(RobolectricTestRunner.class)
public class NazrFromHomeTest {
    @Rule
    public final Backend backend = new Backend();
    private NasimRezvanDonateActivity activity;

    private void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private RecyclerView types() {
        return activity.findViewById(R.id.recycler_view);
    }

    private void tapFirstType(int rowsAfter) throws InterruptedException {
        View row = types().getChildAt(0);
        while (!row.isClickable()) row = ((ViewGroup) row).getChildAt(0);
        row.performClick();
        settle(() -> types().getAdapter().getItemCount() == rowsAfter);
    }

    private static EditText input(View field) {
        while (!(field instanceof EditText)) field = ((ViewGroup) field).getChildAt(((ViewGroup) field).getChildCount() - 1);
        return (EditText) field;
    }

    @Test
    public void theTypesThenACarpetNazrsFormGoToTheGateway() throws Exception {
        activity = Robolectric.buildActivity(NasimRezvanDonateActivity.class).setup().get();
        settle(() -> types() != null && types().getAdapter().getItemCount() > 0);
        assertEquals(3, types().getAdapter().getItemCount());

        tapFirstType(2);
        ViewGroup form = activity.findViewById(R.id.container);
        tapFirstType(2);
        settle(() -> form.getChildCount() == 2);
        activity.findViewById(R.id.button).performClick();
        assertEquals("تعداد فرش باید دست‌کم ۱ باشد", ShadowToast.getTextOfLatestToast());

        input(form.getChildAt(0)).setText("2");
        input(form.getChildAt(1)).setText("50000");
        activity.findViewById(R.id.button).performClick();
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent gateway = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gateway.getAction());
        assertTrue(gateway.getDataString(), gateway.getDataString().startsWith(backend.server.url()));
    }
}
