/*
 * Drives four parts of the app under Robolectric as a signed-in user: the browser screen, the
 * guest-list fragment, the saved birth-date suggestions and the khadem tool grid. setUp signs in
 * user 1001 before each test, so the reserve and meals requests run for that user. Fragments are
 * attached with commitNow, and each list is measured and laid out by hand so that its child rows
 * exist before the assertions read them.
 */
package ir.evsavia.razavi.view.dining;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.events.MealsSuccessEvent;
import ir.evsavia.razavi.logic.jobs.events.ReserveListEvent;
import ir.evsavia.razavi.logic.jobs.network.requests.MealsRequest;
import ir.evsavia.razavi.logic.jobs.network.requests.ReserveListRequest;
import ir.evsavia.razavi.logic.webservices.enums.ExpertType;
import ir.evsavia.razavi.logic.webservices.models.PersonInfoModel;
import ir.evsavia.razavi.logic.webservices.models.ReserveToken;
import ir.evsavia.razavi.view.browser.BrowserActivity;
import ir.evsavia.razavi.view.khadem.KhademFragment;
import ir.evsavia.razavi.view.mehmansara.SavedBirthDateAndNationalCodePair;

/** The guest-house, khadem and browser screens that build today, driven as a user would against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiningScreensTest {
    /** A screen of the app's kind (BaseActivity: toasts, errors) to hold one fragment. */
    public static class Host extends ir.evsavia.razavi.view.components.BaseActivity {
        /**
         * Left empty so the host starts no request of its own; the test hands the fragment its
         * data directly.
         */
        @Override
        public void performRequest() {
        }
    }

    @Rule
    public final Backend backend = new Backend();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Runs before every test, so the reserve list and meals requests below belong to this
        // user.
        backend.signIn("1001");
    }

    @Test
    public void theBrowserShowsThePageItIsGiven() {
        // The page address goes in under the "intent_url" extra, and the WebView's shadow reports
        // the last URL given to loadUrl without loading it over the network.
        String url = "https://residence.shrine-services.example/register/";
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(context, BrowserActivity.class).putExtra("intent_url", url)).setup().get();
        assertEquals(url, shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void guestsAreCheckedCountedAgainstTheTokenAndMarkedWhenRefused() throws Throwable {
        // run(context) returns the event on the test thread, so the first reserve token can be
        // taken out of the result at once.
        ReserveToken token = ((ReserveListEvent) new ReserveListRequest(1).run(context)).getResult().getReserveTokens().get(0);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        GuestListFragment guests = new GuestListFragment();
        Bundle args = new Bundle();
        // The fragment takes its texts from this 16-slot array. All slots start blank so no entry
        // is null, and slots 10 to 12 hold the texts under test; slot 12's %s takes the remaining
        // count.
        String[] messages = new String[16];
        java.util.Arrays.fill(messages, "");
        messages[10] = "تا x همراه";
        messages[11] = "ظرفیت: %s نفر";
        messages[12] = "مانده: %s نفر";
        args.putStringArray("MEHMANSARA_MESSAGES", messages);
        guests.setArguments(args);
        // An array, because the anonymous callback can only capture effectively final locals; it
        // keeps the last total and maximum passed to onGuestCountChange.
        int[] counts = new int[2];
        guests.registerCallback(new IGuestListFragmentCallback() {
            public void onGuestCountChange(int total, int max) { counts[0] = total; counts[1] = max; }
            public void onReserveRequest(List<PersonInfoModel> persons, ReserveToken t, String date, String meal) { }
            public void onEditReserveRequest(List<PersonInfoModel> persons, ReserveToken t, String date, String meal, String id) { }
        });
        // commitNow attaches the fragment synchronously, so its view exists before the meals
        // result and token are set on it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guests).commitNow();
        guests.setMealsResult(((MealsSuccessEvent) new MealsRequest(2, token, null).run(context)).getResult());
        guests.setReserveToken(token);

        guests.showAddGuestDialog();
        // Idling the main looper runs the posted work, so the dialog is showing before it is
        // fetched as the latest dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.national_code_editText)).setText("0013542418");
        // The dialog rejects this national code and shows the wrong-code toast. No guest is added:
        // after the two addGuest calls below the total is 2, not 3.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.error_national_code_is_wrong), ShadowToast.getTextOfLatestToast());

        // addGuest skips the dialog. With a total of 2 and a maximum of 3, slot 12's format gives
        // the remaining text with 3 − 2 = 1.
        guests.addGuest("0013542419", "1990-01-01");
        guests.addGuest("0923456783", "1991-02-02");
        assertEquals(2, counts[0]);
        assertEquals(3, counts[1]);
        assertEquals("مانده: 1 نفر", ((TextView) guests.getView().findViewById(R.id.remaining_textView)).getText().toString());

        // The guest is chosen by position: only the second row's error button turns visible, and
        // the first stays gone.
        guests.setGuestHasError(1);
        RecyclerView list = guests.getView().findViewById(R.id.recyclerView);
        // Without measure and layout the RecyclerView creates no child views, and getChildAt would
        // return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.error_imageButton).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.error_imageButton).getVisibility());
    }

    @Test
    public void aBirthDateSavedWithoutNationalCodeLeavesTheSuggestionToTheOthers() {
        SavedBirthDateAndNationalCodePair.addPair(context, "0013542419", "1369/05/13");
        // sign-in saves the profile's birth date with its national code, which a profile may lack
        SavedBirthDateAndNationalCodePair.addPair(context, null, "1370/05/12");
        // The suggestion for the code is its own saved date, even though a null-code pair was
        // saved after it.
        assertEquals("1369/05/13", SavedBirthDateAndNationalCodePair.suggestBirthDate(context, "0013542419"));
    }

    @Test
    public void aKhademSeesOnlyHisTools() throws Throwable {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        KhademFragment tools = new KhademFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tools).commitNow();
        // Only two expert types are passed, so the adapter holds exactly two tools. The
        // check_national_code tool is asserted at child 0 although it comes second in the array,
        // so the grid does not keep the array's order.
        tools.visibleModelList(new ExpertType[]{ExpertType.SEND_INVITATION, ExpertType.CHECK_NATIONAL_CODE});
        // The fragment's root view is the grid itself.
        RecyclerView grid = (RecyclerView) tools.getView();
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(context.getString(R.string.check_national_code), ((TextView) grid.getChildAt(0).findViewById(R.id.textView)).getText());

    }
}
