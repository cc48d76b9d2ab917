/*
 * Opens DiningActivity for a user who has not signed in and has no token, then checks that once
 * the back button shows, neither the add-guest button nor the final-reserve button is shown.
 */
package ir.evsavia.razavi.view.dining;

import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.preference.PrefSettings;

/** A user with neither reserve nor token is not offered the guest-list buttons (which need a token's meals). */
@RunWith(RobolectricTestRunner.class)
public class DiningWithoutTokenTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void withoutReserveOrTokenOnlyTheWayBackIsOffered() throws Exception {
        // Set before the activity is built, so the screen starts with the intro already counted as
        // seen.
        PrefSettings.getInstance(backend.context).putMehmansaraIntroShown(true);
        DiningActivity dining = Robolectric.buildActivity(DiningActivity.class).setup().get();
        // The screen's state arrives asynchronously. waitFor polls until the back button is shown,
        // and only then are the other two buttons checked.
        Backend.waitFor("the way back", () -> dining.findViewById(R.id.back_main_menu_button).isShown());
        assertTrue(!dining.findViewById(R.id.add_guest_button).isShown() && !dining.findViewById(R.id.reserve_final_button).isShown());
    }
}
