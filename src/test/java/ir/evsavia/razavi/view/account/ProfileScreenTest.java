/*
 * Drives NewProfileActivity under Robolectric with stored credentials for user 1001, then checks
 * what the screen shows and what the server keeps after saving. openProfile writes the user id and
 * password into PrefSettings before building the activity, and then waits until the nickname field
 * fills. Saving finishes the activity, so each test waits on isFinishing before reading the server
 * or preferences.
 */
package ir.evsavia.razavi.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.profile.NewProfileActivity;

/** The signed-in user edits the profile on the screen; the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {
    /**
     * backend.context and backend.server supply the preferences and the server records that the
     * assertions read.
     */
    @Rule
    public final Backend backend = new Backend();

    /** Opens the profile screen for the stand-in's user 1001 once its profile is on the screen. */
    private NewProfileActivity openProfile() throws InterruptedException {
        // Credentials must be stored before setup(), because the screen's profile load starts
        // during setup.
        PrefSettings.getInstance(backend.context).putUserId("1001");
        PrefSettings.getInstance(backend.context).putPassword("pass-1001");
        NewProfileActivity activity = Robolectric.buildActivity(NewProfileActivity.class).setup().get();
        EditText nickname = activity.findViewById(R.id.nickname_editText);
        // The profile arrives asynchronously, so the field is polled until it is non-empty rather
        // than read right after setup.
        Backend.waitFor("the stand-in's profile on the screen", () -> nickname.getText().length() > 0);
        return activity;
    }

    @Test
    public void aWrongNationalCodeIsRefusedAndTheNewNicknameIsSaved() throws Exception {
        NewProfileActivity activity = openProfile();
        EditText nickname = activity.findViewById(R.id.nickname_editText);
        assertEquals("زائر نمونه", nickname.getText().toString());

        EditText nationalCode = activity.findViewById(R.id.national_code_editText);
        // 1234567890 fails the national-code check, so saving must stop and show the error text
        // instead of finishing.
        nationalCode.setText("1234567890");
        activity.findViewById(R.id.button).performClick();
        // Runs pending main-looper work so the error text is in the view tree before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> shown = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(shown, "کد ملی نادرست است", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());

        // A valid code and a changed nickname must both reach the server, and the screen must
        // close.
        nationalCode.setText("0013542419");
        nickname.setText("نام تازه");
        activity.findViewById(R.id.button).performClick();
        Backend.waitFor("the saved profile closing the screen", activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("نام تازه", backend.server.findUser("1001").get("nickName").getAsString());
        assertEquals("0013542419", backend.server.findUser("1001").get("nationalCode").getAsString());
    }

    @Test
    public void aBirthDateNotChosenIsNotStoredAsTheUsersBirthDate() throws Exception {
        NewProfileActivity activity = openProfile();
        // Saving without touching the birth-date picker must leave no birth date in PrefSettings.
        activity.findViewById(R.id.button).performClick();
        Backend.waitFor("the saved profile closing the screen", activity::isFinishing);
        assertNull(PrefSettings.getInstance(backend.context).getMyBirthDate());
    }
}
