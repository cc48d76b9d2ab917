/*
 * Checks theme selection, the settings screen's preference rows, and logout under Robolectric,
 * working through the real views and PrefSettings. The two settings tests find a row by scanning
 * the ListView for an item whose key equals a string resource, so reordering the preferences does
 * not break them. PrefSettings is fetched through getInstance each time, and the tests rely on
 * each fetch seeing the same stored values.
 */
package ir.evsavia.razavi.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.mainnew.ShowChangeThemeDialog;
import ir.evsavia.razavi.view.settings.SettingsActivity;

/** The theme choice, the settings screen's switches and logout: the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ThemeAndLogoutTest {

    @Test
    public void theThemeDialogMarksTheActiveThemeAndReportsTheChoice() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        List<Integer> chosen = new ArrayList<>();
        ShowChangeThemeDialog dialog = ShowChangeThemeDialog.newInstance();
        // Marks theme 1 as active and collects each chosen theme id into the list, so a tap can be
        // checked by its value.
        dialog.setChangeTheme(1, chosen::add);
        dialog.show(activity.getSupportFragmentManager(), ShowChangeThemeDialog.TAG);
        // Idling the main looper runs the fragment transaction so requireView can return the
        // dialog's view.
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.requireView();
        // With theme 1 active, the mark shows on the sad row and is hidden on the default row.
        // Tapping the default row then reports id 0.
        assertEquals(View.VISIBLE, root.findViewById(R.id.txt_active_theme_sad).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.txt_active_theme_default).getVisibility());
        root.findViewById(R.id.root_theme_default).performClick();
        assertEquals(0, (int) chosen.get(0));
    }

    @Test
    public void theThemeDialogRecreatedWithItsScreenClosesInsteadOfCrashingOnATap() {
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        ListView rows = screen.get().findViewById(android.R.id.list);
        int row = 0;
        // Advances until the item is a Preference whose key is the theme-dialog key. Checking the
        // type first keeps the cast safe for header or category items.
        while (!(rows.getItemAtPosition(row) instanceof Preference) || !screen.get().getString(R.string.pref_key_show_dialog_change_theme)
                .equals(((Preference) rows.getItemAtPosition(row)).getKey())) {
            row++;
        }
        // Clicking the row must add the theme dialog under ShowChangeThemeDialog.TAG.
        rows.performItemClick(null, row, rows.getItemIdAtPosition(row));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag(ShowChangeThemeDialog.TAG) instanceof ShowChangeThemeDialog);

        // recreate destroys and rebuilds the activity as on a configuration change, and a restored
        // fragment returns unless it removes itself.
        SettingsActivity again = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = again.getSupportFragmentManager().findFragmentByTag(ShowChangeThemeDialog.TAG);
        // If the dialog survived, a tap on it must not crash. Either way, the test requires that
        // no dialog remains after recreation.
        if (dialog != null) dialog.requireView().findViewById(R.id.chx_theme_sad).performClick();
        assertNull(dialog);
    }

    @Test
    public void theBirthdaySwitchKeepsTheUsersChoiceEachTimeSettingsOpen() {
        Context context = RuntimeEnvironment.getApplication();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView rows = settings.findViewById(android.R.id.list);
        int row = 0;
        // Same scan as for the theme row, but for the SwitchPreference holding the
        // birthday-notification key.
        while (!(rows.getItemAtPosition(row) instanceof SwitchPreference)
                || !context.getString(R.string.pref_key_send_birthdaynotif).equals(((SwitchPreference) rows.getItemAtPosition(row)).getKey())) {
            row++;
        }
        // The birthday switch starts checked.
        assertTrue(((SwitchPreference) rows.getItemAtPosition(row)).isChecked());
        // Clicking turns it off, and false must be written straight into PrefSettings.
        rows.performItemClick(null, row, rows.getItemIdAtPosition(row));
        assertFalse(PrefSettings.getInstance(context).getSendBirthdayNotif());
        settings.finish();

        // Opens settings twice more at the same row index, checking that the stored false is not
        // reset to the default on any opening.
        for (int open = 0; open < 2; open++) {
            ListView again = Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(android.R.id.list);
            assertFalse(((SwitchPreference) again.getItemAtPosition(row)).isChecked());
            assertFalse(PrefSettings.getInstance(context).getSendBirthdayNotif());
        }
    }

    @Test
    public void logoutForgetsTheUserButKeepsTheTheme() {
        Context context = RuntimeEnvironment.getApplication();
        PrefSettings settings = PrefSettings.getInstance(context);
        // A stored user id and password together make isLogin true.
        settings.putUserId("1001");
        settings.putPassword("pass-1001");
        settings.setAppTheme(1);
        assertTrue(settings.isLogin());

        // logout must end the login but leave theme 1 stored.
        settings.logout(context);

        assertFalse(settings.isLogin());
        assertEquals(1, settings.getAppTheme());
    }
}
