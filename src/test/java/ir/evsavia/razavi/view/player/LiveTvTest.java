/*
 * Checks the live-TV screens. LiveActivity plays a picked channel inline, then hands it to
 * PlayerActivity, whose quality dialog switches to another stream of the same channel. TVActivity
 * opens a channel tapped while offline once its retry dialog is confirmed, and the 3D tour screen
 * loads its page in a web view. Expected stream URLs are built from the Backend rule's server URL,
 * so they match whatever address that server runs on.
 */
package ir.evsavia.razavi.view.player;

import static ir.evsavia.razavi.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.threeDimensionalPilgrimage.ThreeDimensionalPilgrimage;

/** A live channel plays inline and full screen from the server's stream URLs; the 3D tour's web view. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {
    @Rule
    public final Backend backend = new Backend();

    private static String playing(PlayerView view) {
        // Reads the URI of the media item currently set on the view's player.
        return view.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString();
    }

    @Test
    public void pickedChannelPlaysInlineThenFullScreenInEachQuality() throws Exception {
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        RecyclerView channels = live.findViewById(R.id.recycler);
        // The wait counts laid-out child views, so all three channel rows must be on screen.
        waitFor("3 channels", () -> channels.getChildCount() == 3);
        // Row 1 is the second channel. Its stream is the base path plus ".m3u8".
        channels.getLayoutManager().findViewByPosition(1).performClick();
        String stream = backend.server.url() + "media/live/enghelab";
        assertEquals(stream + ".m3u8", playing(live.findViewById(R.id.player)));

        // The full-screen button starts PlayerActivity and passes the channel's name on the
        // Intent.
        live.findViewById(R.id.full).performClick();
        Intent full = shadowOf(live).getNextStartedActivity();
        assertEquals("صحن انقلاب اسلامی", full.getStringExtra(LiveActivity.Name_TV));
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, full).setup().get();
        assertEquals(stream + ".m3u8", playing(player.findViewById(R.id.controlView)));
        player.findViewById(R.id.iv_setting).performClick();
        // Idling the main looper runs the dialog fragment's pending transaction before it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        MessageDialog quality = (MessageDialog) player.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        quality.getView().findViewById(R.id.rb_high).performClick();
        // Choosing high quality switches the player to the "_720" variant of the same stream.
        assertEquals(stream + "_720.m3u8", playing(player.findViewById(R.id.controlView)));
    }

    @Test
    public void aChannelTappedOfflineOpensItsStreamOnRetry() throws Exception {
        TVActivity tv = Robolectric.buildActivity(TVActivity.class).setup().get();
        waitFor("the channel cards", () -> tv.findViewById(R.id.cardEnghelab).hasOnClickListeners());
        ConnectivityManager connectivity = (ConnectivityManager) tv.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Clearing the active network makes the card tap see no connection. Restoring the network
        // before confirming the dialog lets the retry open the stream.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tv.findViewById(R.id.cardEnghelab).performClick();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper lets work posted by the retry run before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent player = shadowOf(tv).getNextStartedActivity();
        assertEquals("صحن انقلاب اسلامی", player.getStringExtra(TVActivity.Name_TV));
    }

    @Test
    public void virtualPilgrimageOpensTheTourInItsWebView() {
        ThreeDimensionalPilgrimage tour = Robolectric.buildActivity(ThreeDimensionalPilgrimage.class).setup().get();
        WebView web = tour.findViewById(R.id.webView);
        // The tour's web view must have loaded exactly this URL.
        assertEquals("https://tv.pilgrimage.example/VR/2/#s=pano11246", shadowOf(web).getLastLoadedUrl());
    }
}
