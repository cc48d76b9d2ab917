/*
 * Plays a video inside a dialog with an optional title and description, building the player when
 * the dialog is created and releasing it on either close path. onCreate binds views, fills or
 * hides the text, then setupPlayerView builds the player, attaches the progress and placeholder
 * listeners, starts playback and sizes the view from the given video dimensions. The full-screen
 * button pauses playback and hands title, URL, position and share link to
 * FullScreenVideoPlayerActivity, leaving a static reference to this dialog there; resumePlayer
 * seeks and restarts afterwards.
 */
package ir.evsavia.razavi.view.components.toolbarbadge;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.mainnew.FullScreenVideoPlayerActivity;

public class PopUpSliderVideoDialog extends Dialog {
    /**
     * Video URL, parsed into the media item and sent as the "url" extra; a null value skips player
     * setup entirely.
     */
    String msg_Dialog = "";
    String shareLink = "";
    public boolean isFullscreen = false;
    String popuptitle = "";
    String popupdescription = "";
    /**
     * Null until setupPlayerView succeeds and again after releasePlayer, which is why resumePlayer
     * and releasePlayer check it.
     */
    private ExoPlayer exoPlayer;
    private long videoPosition = 0L;
    /**
     * Both must be non-null because they are unboxed when passed to setWidthHeight; a zero in
     * either selects the fixed-height layout.
     */
    Long videowidth;
    Long videoheight;
    Context context;
    @BindView(R.id.txtConfirm)
    AppCompatTextView txtConfirm;
    @BindView(R.id.popupvideotitle)
    AppCompatTextView popupvideotitle;
    @BindView(R.id.popupvideodecription)
    AppCompatTextView popupvideodecription;
    @BindView(R.id.videoView)
    PlayerView videoView;
    @BindView(R.id.video_layout)
    View mVideoLayout;
    @BindView(R.id.placeholder_video)
    FrameLayout placeholder_video;
    @BindView(R.id.vid_progress)
    ProgressBar progress;

    public PopUpSliderVideoDialog(Context context, String msg_Dialog, String popuptitle, String popupdescription, Long videowidth, Long videoheight, String shareLink) {
        super(context, R.style.CustomPopupDialogTheme);
        this.msg_Dialog = msg_Dialog;
        this.popuptitle = popuptitle;
        this.popupdescription = popupdescription;
        this.videowidth = videowidth;
        this.videoheight = videoheight;
        this.shareLink = shareLink;
        this.context = context;
    }

    private void openFullScreenPlayer(View view) {
        Intent intent = new Intent(this.context, FullScreenVideoPlayerActivity.class);
        intent.putExtra("title", this.popuptitle);
        intent.putExtra("url", this.msg_Dialog);
        // Reachable only from the full-screen button, whose listener is installed after exoPlayer
        // is assigned, so the player exists here while the dialog is open.
        intent.putExtra("position", this.exoPlayer.getCurrentPosition());
        intent.putExtra("shareLink", this.shareLink);
        this.exoPlayer.pause();
        // Stored statically before the activity starts, so this dialog stays reachable from
        // FullScreenVideoPlayerActivity while it runs.
        FullScreenVideoPlayerActivity.popup = this;
        this.context.startActivity(intent);
    }


    private void hideProgress() {
        this.progress.setVisibility(View.GONE);
    }

    private void isNotFullScreenActivity() {
        ViewGroup.LayoutParams params = this.mVideoLayout.getLayoutParams();
        // MATCH_PARENT width and a fixed height of 130 raw pixels, not a dimension resource.
        params.width = -1;
        params.height = 130;
        this.mVideoLayout.setLayoutParams(params);
    }

    private void releasePlayer() {
        // Detaches the view before releasing, and nulling the field makes repeated calls do
        // nothing.
        if (this.videoView != null) {
            this.videoView.setPlayer(null);
        }

        if (this.exoPlayer != null) {
            this.exoPlayer.stop();
            this.exoPlayer.release();
            this.exoPlayer = null;
        }

    }

    private void setWidthHeight(long width, long height) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int _screenWidth = displayMetrics.widthPixels;
        // Leaves a ninth of the width as margin and keeps the video's aspect: screen 1080 becomes
        // 960, and a 1920x1080 video gives ratio 1.78 and height 960 / 1.78 = 540.
        _screenWidth -= _screenWidth / 9;
        double wi = (double) width;
        double hi = (double) height;
        double ratio = wi / hi;
        double _screenHeight = (double) _screenWidth;
        _screenHeight /= ratio;
        ViewGroup.LayoutParams videoViewParams = this.videoView.getLayoutParams();
        // The ratio is computed even for a zero side but used only when both are non-zero;
        // otherwise a fixed _130sdp height with WRAP_CONTENT width applies.
        if (width != 0L && height != 0L) {
            videoViewParams.width = -1;
            videoViewParams.height = (int) _screenHeight;
        } else {
            videoViewParams.height = (int) this.context.getResources().getDimension(R.dimen._130sdp);
            videoViewParams.width = -2;
        }

        this.videoView.setLayoutParams(videoViewParams);
    }


    private void setupVideoView() {
        if (this.msg_Dialog != null) {
            Log.e("VIDEO_URL", this.msg_Dialog);
            this.setupPlayerView();
        }

    }

    private void showProgress() {
        this.progress.setVisibility(View.VISIBLE);
    }

    public void cancel() {
        // Releasing before super.cancel makes back-press and outside-touch closes also stop
        // playback.
        this.releasePlayer();
        super.cancel();
    }

    @OnClick(R.id.txtConfirm)
    public void confirm() {
        // Same release as cancel, since dismiss does not pass through cancel.
        this.releasePlayer();
        this.dismiss();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialoue_popup_video);
        ButterKnife.bind(this);
        // A null title or description throws here; only empty strings hide the views.
        if (this.popuptitle.isEmpty()) {
            this.popupvideotitle.setVisibility(View.GONE);
        } else {
            this.popupvideotitle.setText(this.popuptitle);
        }

        if (this.popupdescription.isEmpty()) {
            this.popupvideodecription.setVisibility(View.GONE);
        } else {
            this.popupvideodecription.setText(this.popupdescription);
        }

        // The window spans the screen width and wraps its height; setupVideoView must follow
        // ButterKnife.bind because it uses the bound videoView.
        this.getWindow().setLayout(-1, -2);
        this.setupVideoView();
    }

    public void onPrepared() {
        // Nothing shows the placeholder again after this.
        this.placeholder_video.setVisibility(View.GONE);
    }

    public void resumePlayer(long playbackPosition) {
        // Does nothing when setup failed or the player was released; otherwise seeks to the given
        // position and restarts.
        if (this.exoPlayer != null) {
            this.exoPlayer.seekTo(playbackPosition);
            this.exoPlayer.play();
        }

    }

    void setupPlayerView() {
        // Any exception during setup is only logged, leaving the dialog open with whatever was
        // built; the full-screen listener and sizing are skipped if it happens first.
        try {
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(this.msg_Dialog));
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this.getContext(), Util.getUserAgent(this.getContext(), this.getContext().getString(R.string.app_name)));
            ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this.getContext());
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(this.context);
            DefaultLoadControl loadControl = new DefaultLoadControl();
            DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(this.context);
            AnalyticsCollector analyticsCollector = new AnalyticsCollector(Clock.DEFAULT);
            // The local exoPlayer shadows the field; after the assignment both name the same
            // object.
            SimpleExoPlayer exoPlayer = (new SimpleExoPlayer.Builder(this.getContext(), renderersFactory, trackSelector, mediaSourceFactory, loadControl, bandwidthMeter, analyticsCollector)).build();
            this.exoPlayer = exoPlayer;
            this.videoView.setPlayer(exoPlayer);
            ProgressiveMediaSource mediaSource = mediaSourceFactory.createMediaSource(mediaItem);
            // show the progress bar while buffering
            this.exoPlayer.addListener(new Player.EventListener() {
                public void onPlaybackStateChanged(int state) {
                    // Every state other than 2 hides the bar, so it shows only during that one
                    // state.
                    if (state == 2) {
                        PopUpSliderVideoDialog.this.showProgress();
                    } else {
                        PopUpSliderVideoDialog.this.hideProgress();
                    }

                }
            });
            exoPlayer.setMediaSource(mediaSource);
            exoPlayer.prepare();
            exoPlayer.play();
            exoPlayer.setPlayWhenReady(true);
            // hide the placeholder once the player is ready
            this.exoPlayer.addListener(new Player.EventListener() {
                public void onPlaybackStateChanged(int state) {
                    if (state == 3) {
                        PopUpSliderVideoDialog.this.onPrepared();
                    }

                }
            });
            this.videoView.findViewById(R.id.exo_full_screen).setOnClickListener((view) -> {
                PopUpSliderVideoDialog.this.openFullScreenPlayer(view);
            });
            // Sizing runs last, after playback has started, so a failure above leaves the view at
            // its layout size.
            this.setWidthHeight(this.videowidth, this.videoheight);
        } catch (Exception e) {
            Log.e("TAG", "Error : " + e.toString());
        }

    }

    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
