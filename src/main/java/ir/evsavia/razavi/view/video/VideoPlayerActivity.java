/*
 * Plays one video with ExoPlayer and shows its title, counts, tags, like state and related videos,
 * which are fetched through a job queue whose results arrive as EventBus events on the main
 * thread. The video to show comes from the static VIDEO_URL and VIDEO_ID: setupVideoView builds
 * the player from the URL and requests details by id, and the ResponseEvent handler fills the
 * views once those details arrive. Choosing a related video pushes the current pair onto the
 * static history list and reloads this same activity in place. The back button pops that list
 * before it leaves the screen. Fullscreen switches between a landscape layout and a portrait
 * layout, and download asks for storage permission before it starts a DownloadTask.
 */
package ir.evsavia.razavi.view.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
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
import com.google.android.material.appbar.AppBarLayout;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.DeviceInfo;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.utils.download.DownloadTask;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ContentVideoEvent;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.video.ContentVideoJob;
import ir.evsavia.razavi.logic.jobs.requests.content.LikeRequest;
import ir.evsavia.razavi.logic.webservices.models.ContentVideoModel;
import ir.evsavia.razavi.model.LikeVideoModel;
import ir.evsavia.razavi.model.RequestContentDetail;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.video.adapters.VideoAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * showLoading, hideLoading and showError are inherited, and performRequest is overridden here with
 * an empty body.
 */
public class VideoPlayerActivity extends BaseActivity {

    /**
     * Current layout mode. It is flipped by the fullscreen button and cleared by back, and
     * checkScreen applies it to the views.
     */
    public boolean isFullscreen = false;
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Application context assigned in onCreate. It must be set before changeTheme runs, because
     * changeTheme reads preferences and colours through it.
     */
    Context context;
    private final String TAG = "VideoPlayerActivity";
    /**
     * Player width in pixels. It is captured from the view whenever the stored value is still
     * zero, and later height calculations reuse it.
     */
    private double vidWidth;
    /**
     * Static, so every instance shares it. gotoContent overwrites it, and setupPlayerView reads it
     * to build the media item.
     */
    public static String VIDEO_URL = "";
    /**
     * Content id sent to the server by getContentVideo. It is static and changes together with
     * VIDEO_URL.
     */
    public static long VIDEO_ID;
    /**
     * Stays null until the first content response arrives. Share, download, like and checkScreen
     * all check for null before using it.
     */
    ContentVideoModel   contentVideoModel;
    private VideoAdapter adapterVideo;
    SimpleExoPlayer exoPlayer;
    /**
     * Stack of previously shown videos, with the most recent one last. Being static, it outlives a
     * single activity instance.
     */
    public static List<ContentData> history = new ArrayList<>();

    /**
     * These ids tag this screen's jobs in the shared event stream. Responses and errors carrying
     * any other id are ignored by the handlers below.
     */
    static final private int JOB_ID_GET_CONTENT_VIDEO = 138001;
    static final private int JOB_ID_SET_LIKE_VIDEO = 139001;

    @BindView(R.id.player_view)
    PlayerView videoView;


    @BindView(R.id.viewsNum)
    TextView viewsNum;


    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.root_layout)
    ViewGroup root_layout;

    @BindView(R.id.rcRelated)
    RecyclerView rcRelated;

    @BindView(R.id.txt_like)
    TextView txt_like;

    @BindView(R.id.ic_like)
    LinearLayout ic_like;

    @BindView(R.id.linearTags)
    LinearLayout linearTags;

    @BindView(R.id.iv_like)
    ImageView iv_like;

    @BindView(R.id.share)
    ImageView share;

    @BindView(R.id.ic_download)
    ImageView icDownload;

    @BindView(R.id.li_download)
    LinearLayout li_download;

    @BindView(R.id.card_video)
    CardView card_video;

    @BindView(R.id.video_lln)
    LinearLayout video_lln;

    /**
     * Bound to the window's content frame, so the fullscreen code resizes the whole content area
     * rather than just the player.
     */
    @BindView(android.R.id.content)
    View mVideoLayout;

    @BindView(R.id.linear_icons)
    LinearLayout linear_icons;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.img_back)
    LinearLayoutCompat img_back;
    @BindView(R.id.placeHolderVideoAdapter)
    ShimmerFrameLayout placeHolderVideoAdapter;

    @BindView(R.id.placeholder_video)
    FrameLayout placeholder_video;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.txtTitleRelated)
    TextView txtTitleRelated;
    public VideoPlayerActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before changeTheme, likeBtn and setupVideoView, because all three
        // touch bound views. The context must be assigned before changeTheme reads preferences
        // through it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        context = getApplicationContext();
        ButterKnife.bind(this);
        changeTheme();
        likeBtn();
        setupVideoView();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        // For the content job, the event is cast to ContentVideoEvent, so responses with this id
        // are expected to be of that type. The player is resized before the texts, the related
        // list and the tags are filled in.
        if ( event.getJobId() == JOB_ID_GET_CONTENT_VIDEO) {
            contentVideoModel = ((ContentVideoEvent)event).getContentVideoModel();
            setWidthHeight(contentVideoModel.getResult().getWidth(),contentVideoModel.getResult().getHeight());
             setData();
            setAdapterRelatedVideos();
            stopShimmer();
            ShowTags();
         }
        else if ( event.getJobId() == JOB_ID_SET_LIKE_VIDEO) {
            hideLoading();
            getContentVideo();
        }
    }

    /**
     * Called by the player listener when the state reaches STATE_READY, which uncovers the video
     * from its placeholder.
     */
    public void onPrepared() {
        placeholder_video.setVisibility(View.GONE);
    }


    /**
     * Splits the comma-separated tag string into one rounded TextView chip per entry. For example,
     * "a,b" gives two chips. Entries are not trimmed, so "a, b" yields a second chip that reads "
     * b".
     */
    private void ShowTags() {
        if (contentVideoModel.getResult().getTags() != null){
            String[] tags = contentVideoModel.getResult().getTags().split(",");
        linearTags.setOrientation(LinearLayout.HORIZONTAL);

        // Clears the chips of the previously shown video, because a reload through gotoContent
        // reuses this same layout.
        linearTags.removeAllViews();
        for (int i = 0; i < tags.length; i++) {
            TextView text_to_send = new TextView(VideoPlayerActivity.this);
            text_to_send.setText(tags[i]);
            // The 4sdp dimension converted to pixels. It serves as the right margin between chips
            // and as the padding on all four sides.
            int rect =(int)getResources(). getDimension(R.dimen._4sdp );

            text_to_send.setBackgroundResource(R.drawable.gray_round_rect);

            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutparams.setMargins(0, 0, rect, 0);
            text_to_send.setLayoutParams(layoutparams);
            text_to_send.setPadding(rect, rect, rect, rect);
            text_to_send.setGravity(Gravity.CENTER);
            linearTags.addView(text_to_send);

        }}
    }

    private void changeTheme() {
        // A stored theme value of 1 selects the sad palette, and any other value selects the
        // normal one.
        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
            changeThemeNormal();
        } else {
            changeThemeSad();
        }
    }

    private void changeThemeNormal() {

        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        // An alpha of 255 leaves the back button's background fully opaque, while the sad theme
        // dims it to 60.
        img_back.getBackground().setAlpha(255);
    }

    private void changeThemeSad() {

        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        img_back.getBackground().setAlpha(60);
    }

    private void likeBtn() {
        // The like icon and count are visible only for logged-in users.
        if (PrefSettings.getInstance(getApplicationContext()).isLogin()) {
            iv_like.setVisibility(View.VISIBLE);
            txt_like.setVisibility(View.VISIBLE);
        } else {
            iv_like.setVisibility(View.GONE);
            txt_like.setVisibility(View.GONE);

        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void shareTextUrl(String title, String url) {
        // Sends a plain-text ACTION_SEND with the title as subject and the link as body, wrapped
        // in a chooser. The clear-when-task-reset flag keeps the receiving app out of this task
        // when it is relaunched.
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, title);
        share.putExtra(Intent.EXTRA_TEXT, url);

        startActivity(Intent.createChooser(share, "Share link!"));
    }

    @OnClick(R.id.share)
    public void share(View view) {
        // Sharing does nothing until the details have loaded, or when the link is an empty string.
        if (contentVideoModel != null) {
            if (!contentVideoModel.getResult().getLink().equals("")) {
                shareTextUrl(contentVideoModel.getResult().getTitle(), contentVideoModel.getResult().getLink());
            }
        }
    }

    /**
     * Both download entry points lead to the same confirmation dialog.
     */
    @OnClick(R.id.ic_download)
    public void downloadButton() {
        showDownloadDialog();
    }

    @OnClick(R.id.li_download)
    public void btnDownloadClick() {
        showDownloadDialog();
    }

    @OnClick(R.id.ic_like)
    public void btnLikeClick() {
        likeMethodButton();
    }

    @OnClick(R.id.ic_like)
    public void likeButton(View view) {
        likeMethodButton();
    }

    /**
     * Sends a LikeRequest that asks for the opposite of the current liked state. For example,
     * liked=true sends setLiked(false). The loading indicator shown here is hidden by whichever
     * event, response or error, comes back for JOB_ID_SET_LIKE_VIDEO.
     */
    private void likeMethodButton() {
         showLoading();
        if (contentVideoModel != null) {
            if (contentVideoModel.getResult().getLiked()) {
                iv_like.setImageResource(R.drawable.ic_love_and_romance);

            } else {
                iv_like.setImageResource(R.drawable.ic_like);
            }
            LikeVideoModel likeVideoModel = new LikeVideoModel();
            likeVideoModel.setContentId(contentVideoModel.getResult().getId());
            if (contentVideoModel.getResult().getLiked()) likeVideoModel.setLiked(false);
            else likeVideoModel.setLiked(true);
            JobManager.getInstance(getApplicationContext()).addJob(new LikeRequest(JOB_ID_SET_LIKE_VIDEO, likeVideoModel));

        }
    }


    /**
     * Serves the first start as well as reloads from gotoContent and onNewIntent. The player is
     * built only for a non-null URL, but the details request is sent every time.
     */
    private void setupVideoView() {
        setSupportActionBar(toolbar);
        enableBackButton();
        if (VIDEO_URL != null) {
            Log.e("VIDEO_URL", VIDEO_URL);

            setupPlayerView();
        }
        getContentVideo();
    }



    public void getContentVideo() {

        // The request carries VIDEO_ID and this device's id. Its result returns as a ResponseEvent
        // or an ErrorEvent tagged JOB_ID_GET_CONTENT_VIDEO.
        RequestContentDetail requestContentDetail = new RequestContentDetail();
        requestContentDetail.setContentId(VIDEO_ID);
        requestContentDetail.setDeviceId(DeviceInfo.getDeviceId(getApplicationContext()));
        JobManager.getInstance(getApplicationContext()).addJob(new ContentVideoJob(JOB_ID_GET_CONTENT_VIDEO, requestContentDetail));
    }


    @SuppressLint("SourceLockedOrientationActivity")
    private void checkScreen() {
        // Applies isFullscreen to the orientation, the window flags and the surrounding chrome,
        // and shows the title bar only outside fullscreen. It recomputes the player height only
        // after the details are known, then requests a new layout so the changed parameters take
        // effect.
        if (isFullscreen) {
            isFullScreenActivity();
        } else {
            isNotFullScreenActivity();
        }
        switchTitleBar(!isFullscreen);
        if (contentVideoModel != null) {
            setWidthHeight(contentVideoModel.getResult().getWidth(), contentVideoModel.getResult().getHeight());
        }
        videoView.requestLayout();
        videoView.invalidate();
    }



    /**
     * Locks landscape, hides the status bar through FLAG_FULLSCREEN, squares the card corners and
     * hides the icons, app bar and related list. The content frame and the video container are
     * then stretched to fill the screen with no margin or padding.
     */
    private void isFullScreenActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        card_video.setRadius(0);
        linear_icons.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.GONE);
        rcRelated.setVisibility(View.GONE);
        txtTitleRelated.setVisibility(View.GONE);


        ViewGroup.LayoutParams params = mVideoLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mVideoLayout.setLayoutParams(params);

        LinearLayoutCompat.LayoutParams videoLnlParam = (LinearLayoutCompat.LayoutParams) video_lln.getLayoutParams();
        videoLnlParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
        videoLnlParam.setMargins(0, 0, 0, 0);
        video_lln.setLayoutParams(videoLnlParam);
        video_lln.setPadding(0, 0, 0, 0);
    }

    private void isNotFullScreenActivity() {
        // Restores portrait, rounded corners and the hidden views. The content frame wraps its
        // content again, and the video container gets _14sdp (material_size_16) side margins, a
        // _10sdp (material_size_12) bottom margin and _10sdp padding.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        card_video.setRadius(getResources().getDimension(R.dimen.card_corner_radius));
        linear_icons.setVisibility(View.VISIBLE);
        appBarLayout.setVisibility(View.VISIBLE);
        rcRelated.setVisibility(View.VISIBLE);
        txtTitleRelated.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams params = mVideoLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mVideoLayout.setLayoutParams(params);
        int _10sdp = (int) getResources().getDimension(R.dimen.material_size_12);
        int _14sdp = (int) getResources().getDimension(R.dimen.material_size_16);

        LinearLayoutCompat.LayoutParams videoLnlParam = (LinearLayoutCompat.LayoutParams) video_lln.getLayoutParams();
        videoLnlParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        videoLnlParam.setMargins(_14sdp,0, _14sdp, _10sdp);
        video_lln.setLayoutParams(videoLnlParam);
        video_lln.setPadding(_10sdp, _10sdp, _10sdp, _10sdp);

        Log.e(TAG, "showController");

        // Makes the player's controller_main view visible again after leaving fullscreen.
        videoView.findViewById(R.id.controller_main).setVisibility(View.VISIBLE);


    }

    private void setData() {
        title.setText(contentVideoModel.getResult().getTitle());
        // Concatenating with "" turns the numeric counts into text. Passing a bare int to setText
        // would be taken as a resource id.
        viewsNum.setText("" + contentVideoModel.getResult().getViewsNum());

        txt_like.setText("" + contentVideoModel.getResult().getLikesNum());
        if (contentVideoModel.getResult().getLiked())
            iv_like.setImageResource(R.drawable.ic_love_and_romance);
        else iv_like.setImageResource(R.drawable.ic_like);

    }


    private void setAdapterRelatedVideos() {

        // A click first records the current URL and id in history and then switches to the chosen
        // video, so the back button can return to the current one.
        adapterVideo = new VideoAdapter(this, contentVideoModel.getResult().getRelatedContents(), new VideoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(String url, long mId) {
                VideoPlayerActivity.history.add(new ContentData(VIDEO_URL, VIDEO_ID));
                gotoContent(new ContentData(url, mId));

            }
        });
        rcRelated.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        rcRelated.setAdapter(adapterVideo);
    }



    /**
     * Wired to the player's fullscreen button in setupPlayerView. It flips the mode and applies it
     * immediately.
     */
    private void onFullscreenClick(View v) {
        isFullscreen = !isFullscreen;

        checkScreen();


    }



    /**
     * Sets the player height from the video's aspect ratio. For example, 1920x1080 gives a ratio
     * of about 1.778, so a 1080 px view width yields 607.5, stored as 607. If either dimension is
     * zero, the ratio is unusable and a fixed 130sdp height is used instead. Fullscreen uses
     * MATCH_PARENT in every case.
     */
    private void setWidthHeight(long width, long height) {

        // Casting to double avoids integer division, under which 1920/1080 would be 1.
        double aspectRatio = (double) width / (double) height;
        // getWidth returns 0 before the first layout pass, and in that case the capture is retried
        // on the next call.
        if (vidWidth == 0)
            vidWidth = videoView.getWidth();
        double newHeight = vidWidth / aspectRatio;

        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        if (width == 0 || height == 0) {
            if (isFullscreen)
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            else
                layoutParams.height = (int) getResources().getDimension(R.dimen._130sdp);
        } else if (isFullscreen) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else
            layoutParams.height = (int) newHeight;


        videoView.setLayoutParams(layoutParams);
    }

    /**
     * Replaces the shared URL and id, then releases the old player before a new one is built, so
     * only one player is attached to the view at a time.
     */
    private void gotoContent(ContentData data) {
        VIDEO_URL = data.getUrl();
        VIDEO_ID = data.getId();
        releasePlayer();
        setupVideoView();
    }



    private void switchTitleBar(boolean show) {

        // Toggles both the support action bar and the toolbar view. Any exception is printed and
        // swallowed.
        try {
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                if (show) {
                    supportActionBar.show();
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    supportActionBar.hide();
                    toolbar.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the current mode after a configuration change that this activity handles
        // itself.
        super.onConfigurationChanged(newConfig);
        checkScreen();
    }

    private void showDownloadDialog() {
        // Deny only dismisses the dialog. Download starts at once if storage permission is already
        // granted; otherwise it requests permission, and the download then continues in
        // onRequestPermissionsResult.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.text_download));
        builder.setNegativeButton(getApplicationContext().getResources().getString(R.string.action_deny), (dialog, which) -> {

            dialog.dismiss();
        });
        builder.setPositiveButton(getApplicationContext().getResources().getString(R.string.txt_btn_download), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (checkPermission()) {
                    downloadMethod();
                    dialog.dismiss();
                } else {
                    requestPermission();
                }
            }
        });
        AlertDialog alertDialog = builder.create();


        // The dialog is shown through ImageLoader.showDialog with the application context instead
        // of calling show directly.
        ImageLoader.showDialog(context, alertDialog, null);

    }

    private boolean checkPermission() {
        // True only when WRITE_EXTERNAL_STORAGE is granted.
        int result = androidx.core.content.ContextCompat.checkSelfPermission(VideoPlayerActivity.this, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults, as happens when the request is cancelled, is treated the
                // same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadMethod();

                } else {
                    // Between API 23 and API 29 inclusive, a still-denied permission brings up an
                    // explanation dialog that offers to ask again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        if (androidx.core.content.ContextCompat.checkSelfPermission(VideoPlayerActivity.this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            showMessageOKCancel(getString(R.string.memory_access),
                                    (dialog, which) -> requestPermissionAgain(dialog, which));
                        }
                    }
                }
                break;
        }
    }

    private void requestPermission() {
        // The result comes back to onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(VideoPlayerActivity.this, new String[]{WRITE_EXTERNAL_STORAGE},
                PERMISSION_REQUEST_CODE);
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        // Non-cancelable, so the user has to pick a button. The positive button runs okListener.
        // With AlertDialog.Builder the later setNegativeButton call is the one that takes effect,
        // so the negative button dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.give_access, okListener)
                .setNegativeButton(R.string.dont_give_access, null)
                .setNegativeButton(R.string.dont_give_access,
                        (dialog, id) -> {
                            dialog.dismiss();
                        })
                .create()
                .show();
    }

    private void requestPermissionAgain(DialogInterface dialog, int which) {
        // Runtime permission requests exist only from API 23 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission();
        }
    }

    private void downloadMethod() {
        // Downloading requires loaded details and a non-empty video URL.
        if (contentVideoModel != null) {
            if (!contentVideoModel.getResult().getVideoUrl().equals("")) {
                downloadUrl(contentVideoModel.getResult().getVideoUrl(), contentVideoModel.getResult().getTitle());
            }
        }
    }

    private void downloadUrl(String url, String title) {

        DownloadTask downloadTask = new DownloadTask();

        // The saved name is the title plus ".mp4", so a title of "Intro" becomes "Intro.mp4".
        String specialName = title + ".mp4";
        downloadTask.init(this, specialName, "Rezvan_Video");
        downloadTask.execute(url);

    }

    /**
     * Back first leaves fullscreen. Outside fullscreen it pops the history stack: after A -> B ->
     * C, history holds [A, B], so back on C opens B and leaves [A]. With an empty history it falls
     * through to the default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (isFullscreen) {
            // Shows the player controls so they are visible as soon as the screen returns to the
            // normal layout.
            videoView.showController();
            isFullscreen = false;

            checkScreen();
        } else {
            if (history.size() > 0) {
                ContentData data = history.get(history.size() - 1);
                gotoContent(data);
                history.remove(history.size() - 1);
            } else
                super.onBackPressed();
        }
    }

    /**
     * Swaps the shimmer placeholder for the real related list. Any exception is printed and
     * swallowed.
     */
    private void stopShimmer() {
        try {
            placeHolderVideoAdapter.stopShimmer();
            placeHolderVideoAdapter.setVisibility(View.GONE);
            rcRelated.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onStop() {
        // Pauses both the view and the player, guarding each against null.
        try {
            if (videoView != null) {
                videoView.onPause();
            }
            if (exoPlayer != null) {
                exoPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        // Releases the decoder and network resources held by the player before the activity goes
        // away.
        releasePlayer();
        super.onDestroy();
    }


    @Override
    public void onNewIntent(Intent intent) {
        // Reuses this instance for a new launch: it releases the old player and rebuilds from the
        // static URL and id. Extras in the new intent are not read here.
        super.onNewIntent(intent);
        Log.e(TAG, "onNewIntent");
        releasePlayer();
        setIntent(intent);
        setupVideoView();
    }

    @Override
    protected void onPause() {
        Log.e(TAG, "onPause");
        // Stops the shimmer animation and pauses playback before calling super.
        try {
            placeHolderVideoAdapter.stopShimmer();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (videoView != null) {
            videoView.onPause();
        }

        if (exoPlayer != null) {
            exoPlayer.pause();
        }
        super.onPause();
    }

    private void releasePlayer() {
        // Detaches the view first, then releases the player and nulls the field so the null checks
        // in onPause, onStop and onResume skip it. A second call with no player only detaches the
        // view.
        videoView.setPlayer(null);

        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }

    }

    @Override
     protected void onResume() {
        Log.e(TAG, "onResume");
        super.onResume();
        // Restarts the shimmer and the view, and resumes playback only if a player exists.
        try {
            placeHolderVideoAdapter.startShimmer();
        } catch (Exception e) {
             e.printStackTrace();
         }

        videoView.onResume();
        if (exoPlayer != null) {
            exoPlayer.play();
        }
    }


    void setupPlayerView() {
        try {

            // Releases any previous player before the field is replaced.
            if (exoPlayer != null) {
                exoPlayer.pause();
                exoPlayer.release();
            }
            // Creates a progressive media source from VIDEO_URL through a DefaultDataSourceFactory
            // whose user agent is built from the app name.
            MediaItem mediaItem1 = MediaItem.fromUri(Uri.parse(VIDEO_URL));

            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));

            ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);

            DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
            DefaultLoadControl loadControl = new DefaultLoadControl();

            DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context);

            AnalyticsCollector analyticsCollector = new AnalyticsCollector(Clock.DEFAULT);

            // The player is assembled from explicit renderer, track selector, source factory, load
            // control, bandwidth meter and analytics components.
            exoPlayer = new SimpleExoPlayer.Builder(this, renderersFactory, trackSelector, mediaSourceFactory, loadControl, bandwidthMeter, analyticsCollector).build();

            videoView.setPlayer(exoPlayer);

            ProgressiveMediaSource mediaSource = mediaSourceFactory.createMediaSource(mediaItem1);
            exoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    // Every state other than buffering hides the spinner, including idle and
                    // ended.
                    if (state == Player.STATE_BUFFERING) {
                        showProgress();
                    } else {
                        hideProgress();
                    }
                }
            });

            exoPlayer.setMediaSource(mediaSource);
            // Prepare starts loading the source, and play with playWhenReady begins playback once
            // enough media is buffered.
            exoPlayer.prepare();
            exoPlayer.play();
            exoPlayer.setPlayWhenReady(true);

            // This second listener hides the placeholder once the player reaches STATE_READY.
            exoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_READY) {
                        onPrepared();
                    }
                }
            });

            // exo_full_screen is a view inside the player's controller layout, so it can be found
            // only after the player view has been set up.
            videoView.findViewById(R.id.exo_full_screen).setOnClickListener(this::onFullscreenClick);
        } catch (Exception e) {
            // Any exception is logged and swallowed, which can leave the screen without a working
            // player.
            Log.e("TAG", "Error : " + e.toString());
        }
    }

    private void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    private void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void performRequest() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent error) {
        // Only this screen's two job ids are handled. The loading indicator is hidden and the
        // error is shown against root_layout.
        if (error.getJobId() == JOB_ID_SET_LIKE_VIDEO || error.getJobId() == JOB_ID_GET_CONTENT_VIDEO) {
            hideLoading();
            showError(this, error.getError(), root_layout, null);
        }
    }
}
