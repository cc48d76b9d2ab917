/*
 * Walks a khadem from KhademActivity through SimpleScannerActivity to EnableInvitationActivity
 * under Robolectric. Each screen is built from the intent the previous one started, which next()
 * takes from the application's shadow. A fake QR result stands for the scan. The test then waits
 * for the loaded invitation, sets a maximum count of 3 and expects the "invitation enabled" toast.
 */
package ir.evsavia.razavi.view.khadem;

import static ir.evsavia.razavi.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.util.StringHasher;
import ir.evsavia.razavi.view.qRScanner.SimpleScannerActivity;

/** From the khadem's tools a scanned guest-house code opens its invitation, which he enables for 3 guests. */
@RunWith(RobolectricTestRunner.class)
public class EnableInvitationWalkTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aKhademScansAnInvitationAndEnablesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The camera permission is granted before the scanner activity is built later in this
        // test.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        // EXTRA_PASSWORD carries the password already hashed with StringHasher.hash(..., 5), not
        // the plain text.
        KhademActivity khadem = Robolectric.buildActivity(KhademActivity.class, new Intent(app, KhademActivity.class)
                .putExtra(KhademActivity.EXTRA_PASSWORD, StringHasher.hash("khadem-71-secret", 5))).setup().get();
        khadem.onKhademItemClicked(KhademFragment.KhademItemEnum.ITEM_ENABLE_INVITATION);
        SimpleScannerActivity scanner = Robolectric.buildActivity(SimpleScannerActivity.class, next(app)).setup().get();
        // handleResult is called directly with a QR_CODE Result, so the scan callback runs without
        // any camera frames.
        scanner.handleResult(new Result("1000765432", null, null, BarcodeFormat.QR_CODE));
        Intent invitation = next(app);
        assertEquals(EnableInvitationActivity.class.getName(), invitation.getComponent().getClassName());

        EnableInvitationActivity screen = Robolectric.buildActivity(EnableInvitationActivity.class, invitation).setup().get();
        // The update button's enabled state is the sign that the invitation for the scanned code
        // has been loaded.
        waitFor("the invitation", () -> screen.findViewById(R.id.frag_enable_invitation_btn_update).isEnabled());
        assertEquals("1000765432", ((TextView) screen.findViewById(R.id.frag_enable_invitation_tv_info_code)).getText().toString());
        ((EditText) screen.findViewById(R.id.frag_enable_invitation_met_info_maxCount)).setText("3");
        screen.findViewById(R.id.frag_enable_invitation_btn_update).performClick();
        waitFor("the update's toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.invitation_enabled), ShadowToast.getTextOfLatestToast());
    }

    private static Intent next(Application app) throws InterruptedException {
        // peekNextStartedActivity does not consume the intent, so the wait leaves it in place for
        // getNextStartedActivity on the next line.
        waitFor("the next screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }
}
