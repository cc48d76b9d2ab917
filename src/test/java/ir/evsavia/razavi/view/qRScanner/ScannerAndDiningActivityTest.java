/*
 * Robolectric tests that feed QR results to SimpleScannerActivity as if the camera had read them,
 * and that run the guest-house meal reserve through DiningActivity. The first test walks a staff
 * code through its PIN dialog into expert mode, then sends a second code that starts
 * DiningActivity. The second test fills the guest form and passes the picker's result to
 * onReserveRequest twice. The first call includes a guest the server refuses, who must be marked;
 * the second, with only the accepted guest, must open the reserved-meal screen.
 */
package ir.evsavia.razavi.view.qRScanner;

import static ir.evsavia.razavi.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.events.ReserveListEvent;
import ir.evsavia.razavi.logic.jobs.network.requests.ReserveListRequest;
import ir.evsavia.razavi.logic.webservices.models.PersonInfoModel;
import ir.evsavia.razavi.logic.webservices.models.ReserveToken;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.dining.DiningActivity;
import ir.evsavia.razavi.view.dining.GuestListFragment;
import ir.evsavia.razavi.view.mehmansara.reserved.MealReservedActivity;

/** Codes handed to the scanner as the camera would, and the guest-house reserve through DiningActivity (a refused guest is marked). */
@RunWith(RobolectricTestRunner.class)
public class ScannerAndDiningActivityTest {
    /**
     * Reserve requests and the expert-mode check go to this rule's stub server.
     */
    @Rule
    public final Backend backend = new Backend();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Both tests run as signed-in user "1001", so reserve requests carry that user.
        backend.signIn("1001");
    }

    @Test
    public void aKhademCodeWithItsPinTurnsOnExpertModeAndAGuestHouseCodeOpensDining() throws Exception {
        SimpleScannerActivity scanner = Robolectric.buildActivity(SimpleScannerActivity.class).setup().get();
        // handleResult is the scanner's callback, called here directly with a Result whose raw
        // bytes and points are null; only the text and format are used.
        scanner.handleResult(new Result("KMS9001", null, null, BarcodeFormat.QR_CODE));
        // Idling the main looper lets the PIN dialog the code triggers be shown.
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the PIN prompt; the cast fails the test if a different kind of
        // dialog appeared.
        AlertDialog pin = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.et_khadem_password)).setText("4321");
        pin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Expert mode is switched on asynchronously after the PIN is checked, so it is polled.
        waitFor("expert mode", () -> PrefSettings.getInstance(context).isExpertKhadem());
        // Besides the flag, the preference must accept this password, so the expert password is
        // stored as well.
        assertTrue(PrefSettings.getInstance(context).isExpertKhademPasswordCorrect("khadem-71-secret"));

        scanner.handleResult(new Result("1000234567", null, null, BarcodeFormat.QR_CODE));
        // With expert mode on, a guest-house code must start another screen; the wait ends once
        // any start is recorded.
        waitFor("dining", () -> shadowOf(scanner).peekNextStartedActivity() != null);
        assertEquals(DiningActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedGuestIsMarkedAndAnAcceptedReserveIsShown() throws Throwable {
        // Stored before DiningActivity is built, so the value is already in place when its
        // lifecycle runs in setup().
        PrefSettings.getInstance(context).putMehmansaraIntroShown(true);
        // The token is fetched from the stub with a real request on the test thread, then reused
        // for both reserve calls.
        ReserveToken token = ((ReserveListEvent) new ReserveListRequest(1).run(context)).getResult().getReserveTokens().get(0);
        DiningActivity dining = Robolectric.buildActivity(DiningActivity.class).setup().get();
        // The reserve button is polled for because it is not in the layout right after setup.
        waitFor("the reserve button", () -> dining.findViewById(R.id.reserve_button) != null);
        dining.findViewById(R.id.reserve_button).performClick();
        waitFor("the guest form", () -> dining.findViewById(R.id.remaining_textView) != null && dining.findViewById(R.id.remaining_textView).isShown());
        GuestListFragment guests = null;
        // Scans every fragment and keeps the last GuestListFragment; if none is found, guests
        // stays null and addGuest fails the test.
        for (androidx.fragment.app.Fragment f : dining.getSupportFragmentManager().getFragments()) {
            if (f instanceof GuestListFragment) guests = (GuestListFragment) f;
        }
        guests.addGuest("0013542419", "1990-01-01");
        guests.addGuest("0013542418", "1991-02-02");
        // LocalDate.toString gives the ISO form such as 2-digit month and day, the same form the
        // birth dates use.
        String tomorrow = LocalDate.now().plusDays(1).toString();

        // what the date-and-meal picker hands over: the server refuses guest 2 (a wrong check digit)
        dining.onReserveRequest(Arrays.asList(new PersonInfoModel("0013542419", "1990-01-01"),
                new PersonInfoModel("0013542418", "1991-02-02")), token, tomorrow, "dinner");
        RecyclerView list = guests.getView().findViewById(R.id.recyclerView);
        // Waits for both rows to exist and for row 1 to show the error marker, since the server's
        // answer is handled asynchronously.
        waitFor("guest 2 marked", () -> list.getChildCount() == 2 && list.getChildAt(1).findViewById(R.id.error_imageButton).getVisibility() == View.VISIBLE);
        // Only the refused guest is marked: row 0 stays GONE.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.error_imageButton).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.error_imageButton).getVisibility());

        // The same token, date and meal with the refused guest left out must succeed.
        dining.onReserveRequest(Arrays.asList(new PersonInfoModel("0013542419", "1990-01-01")), token, tomorrow, "dinner");
        waitFor("the reserve shown", () -> shadowOf(dining).peekNextStartedActivity() != null);
        Intent shown = shadowOf(dining).getNextStartedActivity();
        assertEquals(MealReservedActivity.class.getName(), shown.getComponent().getClassName());
        // The reserve result is passed on as a string extra that contains the accepted guest's
        // national code.
        assertTrue(shown.getStringExtra("result").contains("0013542419"));
    }
}
