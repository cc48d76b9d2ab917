/*
 * Drives NasimRezvanDonateActivity against the Backend rule through Robolectric. The first test
 * goes from the top-level nazr types, down two taps to a carpet nazr's form, and on to the payment
 * gateway. The second test starts the screen from a gateway return link and expects the payment
 * result page. The activity field is shared with the helpers, which re-read the type list each
 * time because its adapter contents change after every tap.
 */
package ir.evsavia.razavi.view.devotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;

/** Nazr from the home tile: the first level of types however soon it comes back, then a carpet nazr's form to the gateway. */
@RunWith(RobolectricTestRunner.class)
public class NazrFromHomeTest {
    @Rule
    public final Backend backend = new Backend();
    private NasimRezvanDonateActivity activity;

    private RecyclerView types() {
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * The row is descended through first children until a clickable view is found, since the
     * clickable view may be nested inside the row's layout. The wait then confirms the level below
     * has the expected number of types.
     */
    private void tapFirstType(int rowsAfter) throws InterruptedException {
        View row = types().getChildAt(0);
        while (!row.isClickable()) row = ((ViewGroup) row).getChildAt(0);
        row.performClick();
        Backend.waitFor(rowsAfter + " types", () -> types().getAdapter().getItemCount() == rowsAfter);
    }

    /**
     * Descends through the last child of each group until it reaches an EditText. This relies on
     * each form field placing its input last.
     */
    private static EditText input(View field) {
        while (!(field instanceof EditText)) field = ((ViewGroup) field).getChildAt(((ViewGroup) field).getChildCount() - 1);
        return (EditText) field;
    }

    @Test
    public void theTypesThenACarpetNazrsFormGoToTheGateway() throws Exception {
        activity = Robolectric.buildActivity(NasimRezvanDonateActivity.class).setup().get();
        Backend.waitFor("the types", () -> types() != null && types().getAdapter().getItemCount() > 0);
        assertEquals(3, types().getAdapter().getItemCount());

        // Top level has 3 types. The first tap shows 2 sub-types, and the second tap on the first
        // of those leaves 2 rows and fills the form container with its 2 fields.
        tapFirstType(2);
        ViewGroup form = activity.findViewById(R.id.container);
        tapFirstType(2);
        Backend.waitFor("the form's 2 fields", () -> form.getChildCount() == 2);
        // With both fields empty, the button shows a validation toast instead of opening the
        // gateway.
        activity.findViewById(R.id.button).performClick();
        assertEquals("تعداد فرش باید دست‌کم ۱ باشد", ShadowToast.getTextOfLatestToast());

        input(form.getChildAt(0)).setText("2");
        input(form.getChildAt(1)).setText("50000");
        activity.findViewById(R.id.button).performClick();
        // The gateway is opened as a started activity only after a server round trip, hence the
        // wait before getNextStartedActivity.
        Backend.waitFor("the gateway", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent gateway = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gateway.getAction());
        assertTrue(gateway.getDataString(), gateway.getDataString().startsWith(backend.server.url()));
    }

    @Test
    public void theGatewaysReturnLinkStartingTheScreenShowsTheResultPage() throws Exception {
        // A VIEW intent whose query says status=unpaid, as the gateway's return link would.
        activity = Robolectric.buildActivity(NasimRezvanDonateActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://razavi.example/payment?status=unpaid&trackingCode=N-1&msg=x"))).setup().get();
        Backend.waitFor("the types", () -> types() != null && types().getAdapter().getItemCount() > 0);
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        TextView status = null;
        // Searches every fragment for the PaymentResultFragment. If none exists, status stays null
        // and the assertion below fails with a NullPointerException.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof PaymentResultFragment) status = page.getView().findViewById(R.id.textView1);
        }
        assertEquals(activity.getString(R.string.error_in_payment), status.getText().toString());
    }
}
