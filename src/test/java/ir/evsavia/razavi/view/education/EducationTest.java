/*
 * Exercises the education screens and jobs against the test server. The list screen loads a
 * channel's contents and opens a detail screen, which loads the title and hands the player a media
 * URL under the server's base URL. Some tests configure the detail through its static fields
 * CONTENT_ID, TYPE and CONTENT_URL instead of intent extras; being static, these keep their values
 * until they are set again. The last test runs jobs directly: it checks that anonymous favourites
 * fail, then follows a channel and likes a content as user 1001.
 */
package ir.evsavia.razavi.view.education;

import static ir.evsavia.razavi.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerControlView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.GetEducationResult;
import ir.evsavia.razavi.logic.jobs.requests.content.GetEducationJob;
import ir.evsavia.razavi.logic.jobs.requests.content.LikeRequest;
import ir.evsavia.razavi.logic.jobs.requests.content.SetChannelJob;
import ir.evsavia.razavi.logic.webservices.UserNotAuthenticatedException;
import ir.evsavia.razavi.model.LikeVideoModel;
import ir.evsavia.razavi.model.ListSetChannelVideo;
import ir.evsavia.razavi.model.SetChannelVideo;
import ir.evsavia.razavi.view.education.activities.EducationActivity;
import ir.evsavia.razavi.view.education.activities.EducationDetailActivity;
import ir.evsavia.razavi.view.education.models.EducationContents;
import ir.evsavia.razavi.view.education.models.EducationRequestModel;

/** Education contents by channel, their detail and player, channel subscriptions and per-user favourites. */
@RunWith(RobolectricTestRunner.class)
public class EducationTest {
    @Rule
    public final Backend backend = new Backend();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void openingAContentShowsItAndPlaysItsMediaFromTheServer() throws Exception {
        // No user is signed in here, so no channel is followed and the list falls back to the
        // first channel.
        EducationActivity list = Robolectric.buildActivity(EducationActivity.class).setup().get();
        RecyclerView contents = list.findViewById(R.id.recyclerVideo);
        // Both the item count and the child count are awaited, so findViewByPosition(0) below gets
        // a laid-out row.
        waitFor("the contents", () -> contents.getAdapter().getItemCount() > 0 && contents.getChildCount() > 0);
        // No channel followed: the first channel's 16 contents, newest (116, an audio) first.
        assertEquals(16, contents.getAdapter().getItemCount());
        // Submitting the channel sheet with no channel ticked shows the screen's own message.
        shadowOf(list).clickMenuItem(R.id.action_filter);
        shadowOf(Looper.getMainLooper()).idle();
        // Each fragment in the manager is taken to be the channel sheet, cast to DialogFragment,
        // and its dialog's submit button is pressed.
        for (androidx.fragment.app.Fragment sheet : list.getSupportFragmentManager().getFragments()) {
            ((androidx.fragment.app.DialogFragment) sheet).getDialog().findViewById(R.id.btn_submit).performClick();
        }
        assertEquals(list.getString(R.string.toast_subscribe_channels), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Tapping the first row's direction view starts the detail screen. Robolectric only
        // records the intent, which getNextStartedActivity returns.
        contents.getLayoutManager().findViewByPosition(0).findViewById(R.id.direction).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(EducationDetailActivity.class.getName(), next.getComponent().getClassName());

        // Building the detail from the recorded intent gives it the same extras the list screen
        // put in.
        EducationDetailActivity detail = Robolectric.buildActivity(EducationDetailActivity.class, next).setup().get();
        TextView title = detail.findViewById(R.id.title);
        waitFor("the title", () -> title.getText().length() > 0);
        assertEquals("اخلاق در سفر", title.getText().toString());
        PlayerControlView control = detail.findViewById(R.id.control_view);
        // The player's media URI is the server's base URL plus the relative path, so playback
        // resolves against backend.server.
        assertEquals(backend.server.url() + "media/education/116.mp3",
                control.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
    }

    @Test
    public void anotherContentStartedOverTheDetailIsShown() throws Exception {
        // Set before the activity is built; no intent extras are given.
        EducationDetailActivity.CONTENT_ID = 116;
        EducationDetailActivity.TYPE = "AUDIO";
        ActivityController<EducationDetailActivity> controller = Robolectric.buildActivity(EducationDetailActivity.class).setup();
        TextView title = controller.get().findViewById(R.id.title);
        waitFor("the first title", () -> "اخلاق در سفر".contentEquals(title.getText()));

        EducationDetailActivity.CONTENT_ID = 112;
        EducationDetailActivity.TYPE = "GALLERY";
        // newIntent delivers to the running instance, and the same title view must switch to
        // content 112's title. The detail therefore reloads on a new intent, not only when it is
        // created.
        controller.newIntent(new Intent(controller.get(), EducationDetailActivity.class));
        waitFor("the second title", () -> "مناظرات امام رضا (ع)".contentEquals(title.getText()));
    }

    @Test
    public void aGalleryShowsItsFirstImageAtTheContentsProportions() throws Exception {
        EducationDetailActivity.CONTENT_ID = 112;
        EducationDetailActivity.TYPE = "GALLERY";
        // The gallery's image paths are given as one comma-separated string.
        EducationDetailActivity.CONTENT_URL = "media/education/112-1.jpg,media/education/112-2.jpg,media/education/112-3.jpg";
        EducationDetailActivity detail = Robolectric.buildActivity(EducationDetailActivity.class).setup().get();
        // The pager's first child is the RecyclerView that holds its pages.
        RecyclerView pages = (RecyclerView) ((ViewGroup) detail.findViewById(R.id.gallery_viewpager)).getChildAt(0);
        waitFor("the gallery's first page", () -> pages.getAdapter() != null && pages.getChildCount() > 0);
        View image = pages.getChildAt(0).findViewById(R.id.slider_image_view);
        // The contents are 640 by 360: the image is as wide as the pager and keeps that ratio.
        assertTrue(image.getWidth() > 0);
        // The height follows the width in a 640:360 ratio. For a width of 800 that is 800 * 360 /
        // 640 = 450, and the delta of 1 allows for integer rounding.
        assertEquals(image.getWidth() * 360 / 640, image.getLayoutParams().height, 1);
    }

    @Test
    public void followedChannelIsShownFirstAndLikesMakeTheUsersFavourites() throws Exception {
        EducationRequestModel favourites = new EducationRequestModel();
        favourites.setFavorite(true);
        // The favourites request fails while no one is signed in, and the job reports this as an
        // ErrorEvent carrying UserNotAuthenticatedException.
        ErrorEvent guest = (ErrorEvent) backend.run(new GetEducationJob(1, favourites));
        assertTrue(guest.getThrowable() instanceof UserNotAuthenticatedException);

        backend.signIn("1001");
        SetChannelVideo follow = new SetChannelVideo();
        follow.setId(2);
        follow.setSubscribed(true);
        ListSetChannelVideo channels = new ListSetChannelVideo();
        channels.setSetChannelVideos(Collections.singletonList(follow));
        // Follows channel 2 only. The contents request below then returns 6 items, and channels
        // entry 1 comes back subscribed.
        backend.run(new SetChannelJob(2, channels));
        GetEducationResult shown = (GetEducationResult) backend.run(new GetEducationJob(3, new EducationRequestModel()));
        assertEquals(6, shown.getModel().getResult().getContents().size());
        assertTrue(shown.getModel().getResult().getChannels().get(1).isSubscribed());

        LikeVideoModel like = new LikeVideoModel();
        like.setContentId(117);
        like.setLiked(true);
        // Likes content 117. The favourites request afterwards lists exactly that id, with its
        // liked flag set.
        backend.run(new LikeRequest(4, like));
        GetEducationResult liked = (GetEducationResult) backend.run(new GetEducationJob(5, favourites));
        List<Long> ids = new ArrayList<>();
        for (EducationContents content : liked.getModel().getResult().getContents()) {
            ids.add(content.getId());
        }
        assertEquals(Collections.singletonList(117L), ids);
        assertTrue(liked.getModel().getResult().getContents().get(0).isLiked());
    }
}
