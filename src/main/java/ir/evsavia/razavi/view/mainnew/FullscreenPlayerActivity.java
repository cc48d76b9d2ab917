/*
 * Plays a live HLS stream whose address is the stored endpoint plus a fixed path. Playback starts
 * once the player is prepared, pauses with the activity and is released when the activity is
 * destroyed.
 */
package ir.evsavia.razavi.view.mainnew;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.calendar.utils.PrefManager;
import ir.evsavia.razavi.view.components.BaseActivity;

public class FullscreenPlayerActivity extends BaseActivity {

    SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_player);

        PlayerView playerView = findViewById(R.id.player);
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);

        // Load a media item
        Uri uri = Uri.parse(PrefManager.getInstance(this).getEndPoint() + "hls/live/index.m3u8");
        // The path is appended with no separator, so the stored endpoint must end in a slash to
        // form a valid address.
        MediaItem mediaItem = MediaItem
                .fromUri(String.valueOf(uri));

        player.setMediaItem(mediaItem);
        player.setPlayWhenReady(true);
        player.prepare();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }

    /**
     * Left empty; this screen loads its stream only through the player.
     */
    @Override
    public void performRequest() {

    }
}
