/*
 * Covers the vicarious pilgrimage feature for user 1001, using both the screens and the request
 * jobs run directly against the stub server. NewVicariousPilgrimage is built from an intent that
 * carries the person kind, its label and four picture paths. The tests check that a request made
 * on it is saved, that a relative without a name is refused, and that the page picture keeps its
 * proportions. myRequests reads the user's list so that creation and deletion can be checked. One
 * test registers this class with the default EventBus so that onSubscriberError can gather
 * exceptions raised in subscribers.
 */
package ir.evsavia.razavi.view.vicariousPilgrimage;

import static ir.evsavia.razavi.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.events.PilgrimageIntentResponse;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.VicariousPilgrimageResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.vicarious.DeleteVicariousPilgrimageJob;
import ir.evsavia.razavi.logic.jobs.requests.vicarious.GetPilgrimageIntentRequest;
import ir.evsavia.razavi.logic.jobs.requests.vicarious.GetVicariousPilgrimageJob;
import ir.evsavia.razavi.logic.webservices.WebserviceException;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.VicariousPilgrimageDialog;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.GetVicariousPilgrimage;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.VicariousPilgrimage;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.VicariousPilgrimageViewModel;

/** Vicarious pilgrimage: a request made on the screen, the user's list, deletion, the view model. */
@RunWith(RobolectricTestRunner.class)
public class VicariousPilgrimageTest {
    @Rule
    public final Backend backend = new Backend();
    private Context context;
    /**
     * Filled by onSubscriberError while this test instance is registered on EventBus; it must stay
     * empty.
     */
    private final List<Throwable> subscriberErrors = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        backend.signIn("1001");
    }

    private List<GetVicariousPilgrimage> myRequests() throws Throwable {
        VicariousPilgrimage page = new VicariousPilgrimage();
        page.setPageSize(20);
        // A page size of 20 is enough to return all of this user's requests in one call.
        return ((VicariousPilgrimageResponseEvent) new GetVicariousPilgrimageJob(1, page).run(context)).getModel().GetVicariousPilgrimage();
    }

    @Test
    public void aRequestForMyselfMadeOnTheScreenIsListedFirstAndCanBeDeleted() throws Throwable {
        // The nickname is the name a request for oneself is saved and shown under, as the dialog
        // and list checks below expect.
        PrefSettings.getInstance(context).putUserNickName("زائر نمونه");
        Intent intent = new Intent(context, NewVicariousPilgrimage.class)
                .putExtra("person", 0).putExtra("personName", "برای خودم").putExtra("Image", new String[4]);
        NewVicariousPilgrimage activity = Robolectric.buildActivity(NewVicariousPilgrimage.class, intent).setup().get();
        ((TextView) activity.findViewById(R.id.txtDesc)).setText("برای شفای بیماران");
        activity.findViewById(R.id.pilgrimage_add).performClick();
        waitFor("the request's dialog", () -> ShadowDialog.getLatestDialog() instanceof VicariousPilgrimageDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.appCompatTextView)).getText().toString().contains("زائر نمونه"));

        List<GetVicariousPilgrimage> list = myRequests();
        // The new request comes first, with status 0. The second entry already exists in the stub
        // data with status 2.
        assertEquals(2, list.size());
        assertEquals("زائر نمونه", list.get(0).getName());
        assertEquals("برای شفای بیماران", list.get(0).getPilgrimageText());
        assertEquals(0, list.get(0).getStatus());
        assertEquals(2, list.get(1).getStatus());

        new DeleteVicariousPilgrimageJob(2, list.get(0).getId()).run(context);
        assertEquals(1, myRequests().size());
        // Deleting the same id a second time fails with WebserviceException instead of succeeding
        // quietly.
        assertThrows(WebserviceException.class, () -> new DeleteVicariousPilgrimageJob(2, list.get(0).getId()).run(context));
    }

    @Test
    public void aResponseOfAnotherJobComingBeforeThePicturesIsLeftAlone() throws Exception {
        EventBus.getDefault().register(this);
        // Only create runs before the post, so the stray ResponseEvent arrives before the screen
        // has its pictures; start and resume follow.
        ActivityController<ShowPersonListActivity> controller = Robolectric.buildActivity(ShowPersonListActivity.class).create();
        EventBus.getDefault().post(new ResponseEvent(1));
        controller.start().resume().visible();
        RecyclerView persons = controller.get().findViewById(R.id.recycler_view);
        waitFor("the persons", () -> persons.getChildCount() == 4);
        EventBus.getDefault().unregister(this);
        // Comparing with an empty list puts any gathered exceptions into the failure message.
        assertEquals(new ArrayList<Throwable>(), subscriberErrors);
    }

    @Subscribe
    public void onSubscriberError(SubscriberExceptionEvent event) {
        subscriberErrors.add(event.throwable);
    }

    @Test
    public void thePagePictureTakesThePicturesProportions() throws Exception {
        String picture = new File("src/main/assets/guide/shoes.png").getAbsolutePath(); // 64 x 48
        Intent intent = new Intent(context, NewVicariousPilgrimage.class).putExtra("person", 0).putExtra("personName", "برای خودم")
                .putExtra("Image", new String[]{picture, picture, picture, picture});
        NewVicariousPilgrimage activity = Robolectric.buildActivity(NewVicariousPilgrimage.class, intent).setup().get();
        View image = ((ViewGroup) activity.mViewPager.getChildAt(0)).getChildAt(0);
        waitFor("the picture's size", () -> image.getLayoutParams().height > 0);
        // The expected ratio is 64 / 48 ≈ 1.333, and the tolerance of 0.05 allows for pixel
        // rounding of the measured size.
        assertEquals(64f / 48, (float) image.getLayoutParams().width / image.getLayoutParams().height, 0.05f);
    }

    @Test
    public void aRelativeWithoutANameIsNotAccepted() {
        Intent intent = new Intent(context, NewVicariousPilgrimage.class)
                .putExtra("person", 3).putExtra("personName", "بستگانم").putExtra("Image", new String[4]);
        NewVicariousPilgrimage activity = Robolectric.buildActivity(NewVicariousPilgrimage.class, intent).setup().get();
        // Person kind 3 asks for a name; pressing fab2 while the name is empty must show the toast
        // and go no further.
        activity.findViewById(R.id.fab2).performClick();
        assertEquals(activity.getString(R.string.toast_empty_intent_name), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theIntentionsComeAPageAtATimeAndTheViewModelListsTheUsersRequests() throws Throwable {
        VicariousPilgrimage page = new VicariousPilgrimage();
        page.setPageNumber(1);
        page.setPageSize(5);
        PilgrimageIntentResponse intents = (PilgrimageIntentResponse) new GetPilgrimageIntentRequest(3, page).run(context);
        // Page number 1 with page size 5 returns two intentions, the first named as asserted.
        assertEquals(2, intents.getModel().getResult().size());
        assertEquals("خواهرم", intents.getModel().getResult().get(0).getName());

        VicariousPilgrimageViewModel viewModel = new VicariousPilgrimageViewModel(RuntimeEnvironment.getApplication());
        page.setPageNumber(0);
        // The view model publishes the user's requests through getTodayTopSchedules; page number 0
        // is its first page.
        viewModel.getVicariousPilgrimage(null, page);
        waitFor("the requests", () -> viewModel.getTodayTopSchedules().getValue() != null);
        assertEquals(9001, viewModel.getTodayTopSchedules().getValue().get(0).getId());
        // Loading is reported as finished once the requests have arrived.
        assertFalse(viewModel.getIsLoading().getValue());
    }
}
