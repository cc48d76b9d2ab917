package ir.evsavia.razavi.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.stubserver.StubServer;
import ir.evsavia.razavi.view.profile.NewProfileActivity;

/** The signed-in user edits the profile on the screen; the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {

    @Test
    public void aWrongNationalCodeIsRefusedAndTheNewNicknameIsSaved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StubServer server = new StubServer();
        server.start();
        try {
            server.pointApp(context);
            PrefSettings.getInstance(context).putUserId("1001");
            PrefSettings.getInstance(context).putPassword("pass-1001");
            NewProfileActivity activity = Robolectric.buildActivity(NewProfileActivity.class).setup().get();
            EditText nickname = activity.findViewById(R.id.nickname_editText);
            Backend.waitFor("the stand-in's profile on the screen", () -> nickname.getText().length() > 0);
            assertEquals("زائر نمونه", nickname.getText().toString());

            EditText nationalCode = activity.findViewById(R.id.national_code_editText);
            nationalCode.setText("1234567890");
            activity.findViewById(R.id.button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ArrayList<View> shown = new ArrayList<>();
            activity.getWindow().getDecorView().findViewsWithText(shown, "کد ملی نادرست است", View.FIND_VIEWS_WITH_TEXT);
            assertFalse(shown.isEmpty());

            nationalCode.setText("0013542419");
            nickname.setText("نام تازه");
            activity.findViewById(R.id.button).performClick();
            Backend.waitFor("the saved profile closing the screen", activity::isFinishing);
            assertTrue(activity.isFinishing());
            assertEquals("نام تازه", server.findUser("1001").get("nickName").getAsString());
            assertEquals("0013542419", server.findUser("1001").get("nationalCode").getAsString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aBirthDateNotChosenIsNotStoredAsTheUsersBirthDate() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StubServer server = new StubServer();
        server.start();
        try {
            server.pointApp(context);
            PrefSettings.getInstance(context).putUserId("1001");
            PrefSettings.getInstance(context).putPassword("pass-1001");
            NewProfileActivity activity = Robolectric.buildActivity(NewProfileActivity.class).setup().get();
            EditText nickname = activity.findViewById(R.id.nickname_editText);
            Backend.waitFor("the stand-in's profile on the screen", () -> nickname.getText().length() > 0);
            activity.findViewById(R.id.button).performClick();
            Backend.waitFor("the saved profile closing the screen", activity::isFinishing);
            assertNull(PrefSettings.getInstance(context).getMyBirthDate());
        } finally {
            server.stop();
        }
    }
}
