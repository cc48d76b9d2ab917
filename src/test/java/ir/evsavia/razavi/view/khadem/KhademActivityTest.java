/*
 * Checks KhademActivity under the Backend rule: with a hashed password extra it shows the five
 * tools the server allows. Choosing the mobile-number check opens a dialog; a number typed with
 * spaces is submitted there, and the started KhademCheckReserveActivity intent must carry reserve
 * info containing the token "T-1".
 */
package ir.evsavia.razavi.view.khadem;

import static ir.evsavia.razavi.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.util.StringHasher;
import ir.evsavia.razavi.view.khadem.checkreserve.KhademCheckReserveActivity;

/** The khadem's tools as the server allows them, and a mobile number's check (typed with spaces) opening its reserves. */
@RunWith(RobolectricTestRunner.class)
public class KhademActivityTest {
    @Rule
    public final Backend backend = new Backend();
    private Context context;

    @Before
    public void setUp() throws Exception {
        // The application serves as the context for the launch intent below.
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aKhademChecksAMobileNumberAndSeesItsTokens() throws Exception {
        KhademActivity khadem = Robolectric.buildActivity(KhademActivity.class, new Intent(context, KhademActivity.class)
                .putExtra(KhademActivity.EXTRA_PASSWORD, StringHasher.hash("khadem-71-secret", 5))).setup().get();
        RecyclerView tools = khadem.findViewById(R.id.fragment);
        // The tools list fills asynchronously, so the count is read only after it reaches 5.
        waitFor("5 tools", () -> tools.getAdapter().getItemCount() == 5);
        assertEquals(5, tools.getAdapter().getItemCount());

        khadem.onKhademItemClicked(KhademFragment.KhademItemEnum.ITEM_CHECK_MOBILE_PHONE_NUMBER);
        // Idling the main looper lets the dialog that the item click posted be shown, so
        // getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText1)).setText("0915 000 0001");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Peek first so the wait does not consume the started intent that the next line reads.
        waitFor("the reserves screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KhademCheckReserveActivity.class.getName(), shown.getComponent().getClassName());
        // KEY_MS_INFO is a string extra, and only its containing "T-1" is checked, not its full
        // format.
        assertTrue(shown.getStringExtra(KhademCheckReserveActivity.KEY_MS_INFO).contains("T-1"));
    }
}
