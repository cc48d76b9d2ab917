/*
 * Robolectric tests that drive the video screens against the local server of the Backend rule: the
 * category list, the player, the channel sheet after a rotation, and the promo popup with its
 * full-screen handoff. Content comes over the network, so each check on it first polls with
 * waitFor. The player takes its video from the static VIDEO_URL and VIDEO_ID fields. Static fields
 * outlive a single test, so every test that builds the player directly sets them first. The first
 * test instead checks that a click on a list row sets them.
 */
package ir.evsavia.razavi.view.video;

import static ir.evsavia.razavi.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.toolbarbadge.PopUpSliderVideoDialog;
import ir.evsavia.razavi.view.mainnew.FullScreenVideoPlayerActivity;

/** The video library lists the first category's videos; the chosen one is played from the server's URL. */
@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {
    /**
     * Serves the media and API answers for each test; its server's url() is the base of every
     * expected media URL.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void choosingAVideoPlaysItsUrlAndShowsItsDetail() throws Exception {
        VideoActivity list = Robolectric.buildActivity(VideoActivity.class).setup().get();
        RecyclerView videos = list.findViewById(R.id.recyclerVideo);
        // Both counts are needed: the adapter can hold items before any row is laid out, and
        // findViewByPosition(0) returns only a bound child view.
        waitFor("the videos", () -> videos.getAdapter().getItemCount() > 0 && videos.getChildCount() > 0);
        // Category 11 (the first, none followed) holds videos 1, 2 and 6; the newest (6) comes first.
        assertEquals(3, videos.getAdapter().getItemCount());
        // Row 0 is the newest video, 6, so the player should receive 6.mp4.
        videos.getLayoutManager().findViewByPosition(0).findViewById(R.id.direction).performClick();

        // Robolectric records the started activity without launching it, so the test builds the
        // player itself from this same intent.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        String url = backend.server.url() + "media/video/6.mp4";
        // The URL travels through the static field, not through an intent extra.
        assertEquals(url, VideoPlayerActivity.VIDEO_URL);

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, next).setup().get();
        Player exo = ((PlayerView) player.findViewById(R.id.videoView)).getPlayer();
        assertNotNull(exo);
        assertEquals(url, exo.getCurrentMediaItem().playbackProperties.uri.toString());
        TextView title = player.findViewById(R.id.title);
        // The detail arrives after setup, so the title starts empty.
        waitFor("the title", () -> title.getText().length() > 0);
        assertEquals("نقاره‌زنی", title.getText().toString());
        // The related list holds the other videos of category 11.
        assertEquals(2, ((RecyclerView) player.findViewById(R.id.rc_related)).getAdapter().getItemCount());
    }

    @Test
    public void anotherVideoStartedOverThePlayerIsPlayedAndShown() throws Exception {
        // Both fields are set before setup because nothing else tells the activity which video to
        // open.
        VideoPlayerActivity.VIDEO_URL = backend.server.url() + "media/video/6.mp4";
        VideoPlayerActivity.VIDEO_ID = 6;
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class).setup();
        TextView title = controller.get().findViewById(R.id.title);
        waitFor("the first title", () -> "نقاره‌زنی".contentEquals(title.getText()));

        String url = backend.server.url() + "media/video/1.mp4";
        VideoPlayerActivity.VIDEO_URL = url;
        VideoPlayerActivity.VIDEO_ID = 1;
        // This delivers a new intent to the running activity instead of building a second one. The
        // same PlayerView must therefore switch to video 1, and its title must move away from
        // video 6's.
        controller.newIntent(new Intent(controller.get(), VideoPlayerActivity.class));
        Player exo = ((PlayerView) controller.get().findViewById(R.id.videoView)).getPlayer();
        assertNotNull(exo);
        assertEquals(url, exo.getCurrentMediaItem().playbackProperties.uri.toString());
        waitFor("the second title", () -> !"نقاره‌زنی".contentEquals(title.getText()));
    }

    @Test
    public void aLikeThatCannotBeSentEndsTheLoadingWithAnError() throws Exception {
        VideoPlayerActivity.VIDEO_URL = backend.server.url() + "media/video/6.mp4";
        VideoPlayerActivity.VIDEO_ID = 6;
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        TextView title = player.findViewById(R.id.title);
        waitFor("the title", () -> "نقاره‌زنی".contentEquals(title.getText()));

        // With the server stopped, the like request fails and the screen must report it.
        backend.server.stop(); // the connection is lost
        player.findViewById(R.id.ic_like).performClick();
        // getLatestDialog is null until some dialog has been shown. android.R.id.message is where
        // a platform alert puts its text.
        waitFor("the error", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
            return message != null && dialog.isShowing()
                    && player.getString(R.string.msg_check_internet_connection).contentEquals(message.getText());
        });
        // Loading dialogs are the ones with a close_imageButton, and none of them may still be
        // showing after the error.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.close_imageButton) != null) assertFalse("the loading is hidden", dialog.isShowing());
        }
    }

    @Test
    public void theChannelSheetRebuiltAfterARotationStillAnswersItsButton() throws Exception {
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class).setup();
        RecyclerView videos = controller.get().findViewById(R.id.recyclerVideo);
        waitFor("the videos", () -> videos.getAdapter().getItemCount() > 0);
        shadowOf(controller.get()).clickMenuItem(R.id.action_filter);
        // Running the queued main-looper work adds the sheet fragment before the rotation, so it
        // is saved with the activity.
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity. The fragment manager restores the sheet, so
        // the test searches the new activity's fragments for it.
        VideoActivity list = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing earlier toasts makes the assertion see only the toast from this click.
        ShadowToast.reset();
        for (Fragment sheet : list.getSupportFragmentManager().getFragments()) {
            if (sheet instanceof ShowListCategoryContent) ((DialogFragment) sheet).getDialog().findViewById(R.id.btn_submit).performClick();
        }
        assertEquals(list.getString(R.string.toast_subscribe_channels), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void promoVideoPlaysInThePopupThenFullScreenFromTheSamePlace() throws Exception {
        VideoActivity host = Robolectric.buildActivity(VideoActivity.class).setup().get();
        String url = backend.server.url() + "media/video/1.mp4";
        PopUpSliderVideoDialog popup = new PopUpSliderVideoDialog(host, url, "معرفی صحن انقلاب", "", 1280L, 720L, "");
        popup.show();
        PlayerView inline = popup.findViewById(R.id.videoView);
        assertEquals(url, inline.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        // The full-screen button sits inside the PlayerView's controls.
        inline.findViewById(R.id.exo_full_screen).performClick();

        Intent full = shadowOf(host).getNextStartedActivity();
        // The popup passes its URL to the full-screen player as the "url" extra.
        assertEquals(url, full.getStringExtra("url"));
        FullScreenVideoPlayerActivity player = Robolectric.buildActivity(FullScreenVideoPlayerActivity.class, full).setup().get();
        Player exo = ((PlayerView) player.findViewById(R.id.videoView)).getPlayer();
        assertEquals(url, exo.getCurrentMediaItem().playbackProperties.uri.toString());
    }
}
