/*
 * Plays one video from the url extra in forced landscape fullscreen, starting at the position
 * extra, with overlay buttons to close, share the shareLink text or download the file. onCreate
 * reads the extras and calls setupPlayerView, which builds the ExoPlayer, ties a buffering
 * listener to the progress bar and binds the overlay buttons. A download goes through
 * showDownloadDialog and onDownloadDialogConfirmed. From there it either calls downloadUrl
 * directly or requests storage permission, and the answer to that request arrives in
 * onRequestPermissionsResult. On destroy, the static popup, if set, receives the current playback
 * position before the player is released.
 */
package ir.evsavia.razavi.view.mainnew;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.utils.download.DownloadTask;
import ir.evsavia.razavi.view.components.toolbarbadge.PopUpSliderVideoDialog;

public class FullScreenVideoPlayerActivity extends AppCompatActivity {


    /**
     * Ties requestPermission to its branch in onRequestPermissionsResult; results that carry any
     * other code are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    private PlayerView videoView;
    private ExoPlayer exoPlayer;
    /**
     * Start offset in milliseconds from the intent; getLong gives 0 when the extra is absent, so
     * playback then starts at the beginning.
     */
    private long position;
    private String title;
    private String shareLink;
    private String url;
    private ProgressBar progress;
    /**
     * Shared by all instances; when non-null at destroy time it is handed the playback position
     * and then cleared.
     */
    public static PopUpSliderVideoDialog popup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_video_player);

        // getExtras() must be non-null here; shareLink and title fall back to an empty string, but
        // url has no default and stays null if missing.
        shareLink = getIntent().getExtras().getString("shareLink", "");
        title = getIntent().getExtras().getString("title", "");
        url = getIntent().getExtras().getString("url");
        position = getIntent().getExtras().getLong("position");

        videoView = findViewById(R.id.videoView);
        progress = findViewById(R.id.vid_progress);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setupPlayerView();
    }

    @Override
    protected void onDestroy() {
        // The position is read before releasePlayer nulls exoPlayer; swapping these two steps
        // would leave nothing to read.
        if (popup != null) {
            popup.resumePlayer(exoPlayer.getCurrentPosition());
            popup = null;
        }
        releasePlayer();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (exoPlayer != null) {
            exoPlayer.pause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults array means the request was interrupted, and it is handled
                // like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadUrl();
                } else {
                    // Only API levels 23 through 29 show the explanatory dialog; on API 30 or
                    // higher a denial shows nothing and starts no download.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            showMessageOKCancel(getString(R.string.memory_access),
                                    (dialog, which) -> onPermissionDialogOk(dialog, which));
                        }
                    }
                }
                break;
        }
    }


    /**
     * One ProgressiveMediaSource.Factory serves both the player builder and the media source
     * created below. Everything runs in one try, so any exception stops the rest of the setup,
     * such as the button bindings, and is only logged.
     */
    void setupPlayerView() {
        try {
            MediaItem mediaItem = MediaItem
                    .fromUri(Uri.parse(url));

            ProgressiveMediaSource.Factory mediaSourceFactory;
            DefaultDataSourceFactory dataSource = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));
            mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSource);

            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
            DefaultLoadControl loadControl = new DefaultLoadControl();
            DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(this);
            AnalyticsCollector analyticsCollector = new AnalyticsCollector(Clock.DEFAULT);

            exoPlayer = new SimpleExoPlayer.Builder(this, renderersFactory, trackSelector, mediaSourceFactory, loadControl, bandwidthMeter, analyticsCollector).build();
            videoView.setPlayer(exoPlayer);

            // A progressive source reads the url as a single media file, not as an adaptive stream
            // manifest.
            ProgressiveMediaSource mediaSource = mediaSourceFactory.createMediaSource(mediaItem);

            exoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    // The bar is visible only while buffering; every other state, including ready,
                    // ended and idle, hides it.
                    if (state == Player.STATE_BUFFERING) {
                        showProgress();
                    } else {
                        hideProgress();
                    }
                }
            });
            // prepare must follow setMediaSource so the player has something to load; seekTo then
            // moves to the offset passed in.
            exoPlayer.setMediaSource(mediaSource);
            exoPlayer.prepare();
            exoPlayer.play();
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.seekTo(position);

            exoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                }
            });

            // These ids are looked up inside the PlayerView, so its controller layout must contain
            // them; a missing one throws inside the try and leaves the later buttons unbound.
            videoView.findViewById(R.id.exo_full_screen).setOnClickListener((v) -> {
                exitFullScreen(v);
            });
            videoView.findViewById(R.id.imgBack).setOnClickListener((v) -> {
                onBackClicked(v);
            });
            videoView.findViewById(R.id.imgShare).setOnClickListener((v) -> {
                onShareClicked(v);
            });
            videoView.findViewById(R.id.imgDownload).setOnClickListener((v) -> {
                onDownloadClicked(v);
            });
        } catch (Exception e) {
            Log.e("TAG", "Error : " + e.toString());
        }
    }

    private void exitFullScreen(View v) {
        finish();
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void hideProgress() {
        progress.setVisibility(View.GONE);
    }


    private void onShareClicked(View v) {
        shareTextUrl();
    }

    private void onDownloadClicked(View v) {
        showDownloadDialog();
    }

    /**
     * The download starts here only when permission is already held; otherwise the dialog stays
     * up, and a later grant starts the download from onRequestPermissionsResult.
     */
    private void onDownloadDialogConfirmed(DialogInterface dialog, int which) {
        if (checkPermission()) {
            downloadUrl();
            dialog.dismiss();
        } else {
            requestPermission();
        }
    }

    /**
     * The view is detached first, then the player is stopped and released; nulling the field makes
     * a later onPause or releasePlayer skip it.
     */
    private void releasePlayer() {
        if (videoView != null) {
            videoView.setPlayer(null);
        }
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * OK re-sends the same request, so a further denial on API 23 to 29 shows this dialog again.
     */
    private void onPermissionDialogOk(DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission();
        }
    }

    /**
     * The file name is the title plus .mp4: a title of Evening gives Evening.mp4, and an empty
     * title gives just .mp4. The url passed to execute is the one being played.
     */
    private void downloadUrl() {
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.configure(this, title + ".mp4", "Rezvan_Video");
        downloadTask.execute(url);
    }


    private void shareTextUrl() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // Removes the chosen target from this task when the task is reset from the launcher.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // Add data to the intent, the receiving app will decide
        // what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, title);
        share.putExtra(Intent.EXTRA_TEXT, shareLink);

        startActivity(Intent.createChooser(share, title));
    }

    private void showDownloadDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(getString(R.string.text_download));
        dialogBuilder.setNegativeButton(getApplicationContext().getResources().getString(
                R.string.action_deny), (dialog, which) -> {
            dialog.dismiss();
        });
        dialogBuilder.setPositiveButton(getApplicationContext().getResources().getString(
                R.string.txt_btn_download), (dialog, which) -> {
            onDownloadDialogConfirmed(dialog, which);
        });
        // Deny only dismisses; the download button passes the dialog on to
        // onDownloadDialogConfirmed, which may leave it open while permission is requested.
        ImageLoader.showDialog(this, dialogBuilder.create(), null);
    }

    /**
     * Back and outside touches cannot close this dialog, so one of the buttons must be chosen; the
     * second setNegativeButton call replaces the first, so deny only dismisses.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(R.string.give_access, okListener)
                .setNegativeButton(R.string.dont_give_access, null);
        alertDialog.setNegativeButton(R.string.dont_give_access, (dialog, which) -> {
            dialog.dismiss();
        });
        alertDialog.create().show();
    }

    private void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

}
