/*
 * Shows one education item (video, audio, gallery, book, image or article) on a single screen,
 * driven by the static CONTENT_ID, CONTENT_URL, THUMB_URL and TYPE fields rather than by intent
 * extras. setContent resets the layout and queues a content detail job. The EventBus response
 * handler then stores the model, sizes the media area, starts playback for audio or video, and
 * fills in text, related items and tags. Opening a related item pushes the current one onto the
 * static history list and reloads in place; back pops it. Fullscreen, like and download each
 * change shared fields and layout that later steps depend on.
 */
package ir.evsavia.razavi.view.education.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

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
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.appbar.AppBarLayout;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.DeviceInfo;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.utils.NetworkUtils;
import ir.evsavia.razavi.utils.download.DownloadTask;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ContentDetailEvent;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.content.ContentDetailRequest;
import ir.evsavia.razavi.logic.jobs.requests.content.DownloadRequest;
import ir.evsavia.razavi.logic.jobs.requests.content.LikeRequest;
import ir.evsavia.razavi.model.LikeVideoModel;
import ir.evsavia.razavi.model.RequestContentDetail;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.calendar.utils.Utils;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.LockableScrollView;
import ir.evsavia.razavi.view.education.adapters.EducationAdapter;
import ir.evsavia.razavi.view.education.adapters.GalleryViewAdapter;
import ir.evsavia.razavi.view.education.adapters.IndicatorAdapter;
import ir.evsavia.razavi.view.education.models.EducationContents;
import ir.evsavia.razavi.view.education.models.EducationGetOneModel;
import ir.evsavia.razavi.view.video.ContentData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EducationDetailActivity extends BaseActivity {
    private static final String TAG = "EducationDetailActivity";
    @BindView(R.id.card_video)
    CardView card_video;
    /**
     * Static, so it is shared by every instance and survives this activity. Its value is the id
     * sent by both the detail request and the download report, so it must hold the wanted item
     * before onCreate or onNewIntent runs setContent.
     */
    public static long CONTENT_ID;
    /**
     * For GALLERY items this holds comma-separated image URLs, which downloadMethod and the
     * indicator strip split. For AUDIO and VIDEO it is the single media URI handed to ExoPlayer.
     * For IMAGE and ARTICLE it is the picture that gets loaded.
     */
    public static String CONTENT_URL = "";
    @BindView(R.id.viewsNum)
    TextView viewsNum;
    @BindView(R.id.videoView)
    PlayerView videoView;
    @BindView(R.id.control_view)
    PlayerControlView controlView;
    @BindView(R.id.video_layout)
    View mVideoLayout;
    @BindView(R.id.placeholder_video)
    FrameLayout placeholder_video;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vid_progress)
    ProgressBar progress;
    @BindView(R.id.placeholder_video_adapter)
    ShimmerFrameLayout placeHolderVideoAdapter;
    @BindView(R.id.constraint_image)
    ConstraintLayout constraint_image;
    @BindView(R.id.btn_book_download)
    LinearLayout bookDownload;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.rc_related)
    RecyclerView rcRelated;
    @BindView(R.id.txt_title_related)
    TextView txtTitleRelated;
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.description)
    AppCompatTextView description;
    @BindView(R.id.ic_download)
    ImageView icDownload;
    @BindView(R.id.image_view)
    AppCompatImageView imageView;
    @BindView(R.id.li_gallery)
    LinearLayout liGallery;
    @BindView(R.id.gallery_viewpager)
    ViewPager2 galleryViewpager;
    @BindView(R.id.recycler_indicator)
    RecyclerView recycler_indicator;
    Context context;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.txt_like)
    TextView txt_like;
    @BindView(R.id.ic_like)
    LinearLayout ic_like;
    @BindView(R.id.linear_icons)
    LinearLayout linear_icons;
    @BindView(R.id.txt_count_download)
    AppCompatTextView countDownload;
    @BindView(R.id.li_download)
    LinearLayout li_download;
    @BindView(R.id.video_lln)
    LinearLayout video_lln;
    @BindView(R.id.txt_audio)
    AppCompatTextView txtAudio;
    @BindView(R.id.nested_scroll)
    LockableScrollView nested_scroll;
    EducationGetOneModel contentEducationModel;
    @BindView(R.id.linear_tags)
    LinearLayout linearTags;
    @BindView(R.id.lbl_more_description)
    AppCompatTextView lbl_more_description;
    @BindView(R.id.root_layout)
    LinearLayoutCompat root_layout;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.img_back)
    LinearLayoutCompat img_back;
    SimpleExoPlayer exoPlayer;
    private EducationAdapter educationAdapter;
    private boolean isMore = false;
    /**
     * Static back stack of previously viewed items: openRelatedContent pushes onto it and
     * onBackPressed pops from it. Because it is static, entries outlive the activity instance that
     * added them.
     */
    public static List<ContentData> history = new ArrayList<>();
    public static String THUMB_URL="";
    /**
     * Compared against VIDEO, AUDIO, GALLERY, BOOK, IMAGE and ARTICLE in setWAHImageView. Any
     * other value leaves only the empty image container visible.
     */
    public static String TYPE="";

    /**
     * Positive button of the rationale dialog. Runtime permission requests exist only from API 23
     * (M), hence the version guard.
     */
    private void onPermissionRationaleClick(DialogInterface dialog, int which) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission();
        }
    }

    /**
     * Single source of truth for the layout mode. checkScreen reads it, the player's fullscreen
     * button flips it, and back resets it.
     */
    public boolean isFullscreen = false;


    /**
     * Pushes the item currently shown before switching, so a later back press returns to it. The
     * new item is then loaded into this same activity instead of a new one, and the scroll view
     * returns to the top.
     */
    private void openRelatedContent(String url, long id, String type, String thumb, int position) {
        try {
            history.add(new ContentData(CONTENT_URL,THUMB_URL,TYPE,CONTENT_ID));
            gotoContent(new ContentData(url, thumb, type, id));
            nested_scroll.scrollTo(0,0);
        } catch (Exception e) {
           e.printStackTrace();
        }

    }



    /**
     * Animated page change, used by the gallery adapter's callbacks.
     */
    private void scrollGalleryToPosition(int position) {
        galleryViewpager.setCurrentItem(position, true);
    }

    private void scrollGalleryToPage(int page) {
        galleryViewpager.setCurrentItem(page, true);
    }

    /**
     * Jumps without animation; the indicator strip uses this so tapping a distant dot does not
     * scroll through every page in between.
     */
    private void scrollGalleryToPositionInstant(int position) {
        galleryViewpager.setCurrentItem(position, false);
    }


    /**
     * Wired to the video controller's exo_full_screen button in setupPlayerView; checkScreen
     * applies the new state.
     */
    private void toggleFullscreen(View view) {
        isFullscreen = !isFullscreen;
        checkScreen();
    }

    /**
     * Turns the comma-separated tag string into one rounded TextView per tag. For example,
     * "math,art" produces two chips, each with _4sdp padding and the same _4sdp gap on its right.
     * Existing chips are removed first so reloading another item does not stack old tags.
     */
    private void ShowTags() {
        if (contentEducationModel.getResult().getTags() != null) {
            if (!contentEducationModel.getResult().getTags().isEmpty()) {
                if (contentEducationModel.getResult().getTags().split(",") != null) {
                    String[] data = contentEducationModel.getResult().getTags().split(",");
                    linearTags.setOrientation(LinearLayout.HORIZONTAL);
                    linearTags.removeAllViews();
                    for (int j = 0; j < data.length; j++) {
                        TextView title = new TextView(this);
                        title.setText(data[j]);
                        int startPadding = (int) getResources().getDimension(R.dimen._4sdp);
                        title.setBackgroundResource(R.drawable.gray_round_rect);
                        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lparams.setMargins(0, 0, startPadding, 0);
                        title.setLayoutParams(lparams);
                        title.setPadding(startPadding, startPadding, startPadding, startPadding);
                        title.setGravity(Gravity.CENTER);
                        linearTags.addView(title);
                    }
                }
            }
        }
    }

    /**
     * A stored theme value of 1 selects the sad palette and a faint back button (alpha 60 of 255);
     * any other value gets the primary color and a fully opaque back button.
     */
    private void changeTheme() {
        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
            changeThemeNormal();
        } else {
            changeThemeSad();
        }
    }

    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        img_back.getBackground().setAlpha(255);
    }

    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        img_back.getBackground().setAlpha(60);
    }

    /**
     * Applies isFullscreen in a fixed order: window flags and orientation, toolbar, video height,
     * and then the container sizes. In fullscreen the containers take the display's pixel size and
     * scrolling is locked at the top. Otherwise they return to match/wrap sizes and scrolling is
     * re-enabled. onConfigurationChanged calls this again, so the sizes are recomputed when a
     * configuration change is delivered.
     */
    private void checkScreen() {

        if (isFullscreen) {
            isFullScreenActivity();
        } else {
            isNotFullScreenActivity();
        }
        switchTitleBar(!isFullscreen);

        // The model is null until the first detail response arrives, so video sizing is skipped
        // before then.
        if (contentEducationModel !=null&&TYPE.equals("VIDEO")) {
            setWidthHeight(contentEducationModel.getResult().getWidth(),contentEducationModel.getResult().getHeight());
        }

        ViewGroup.LayoutParams videoLayoutParams = videoView.getLayoutParams();
        ConstraintLayout.LayoutParams cardParams = (ConstraintLayout.LayoutParams) card_video.getLayoutParams();
        ViewGroup.LayoutParams videoLlnParams = video_lln.getLayoutParams();
        ViewGroup.LayoutParams viewParams = mVideoLayout.getLayoutParams();
        if (isFullscreen) {

            // The display size is read at call time, so the values depend on the orientation in
            // effect when this runs.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int height = metrics.heightPixels;
            int width = metrics.widthPixels;

            cardParams.width = width;
            cardParams.height = height;
            videoLlnParams.width = width;
            videoLlnParams.height = height;
            viewParams.width = width;
            viewParams.height = height;
            nested_scroll.scrollTo(0,0);
            nested_scroll.setScrollingEnabled(false);

        } else {

            cardParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            cardParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLlnParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLlnParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            viewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            nested_scroll.setScrollingEnabled(true);
            // Posted so the scroll reset runs after the layout changes below have been applied;
            // scrolling now would use the old fullscreen geometry.
            nested_scroll.post(() -> {
                scrollToTop();
            });
        }
        // Writing the params back is what asks these views to lay out again with the new sizes.
        card_video.setLayoutParams(cardParams);
        video_lln .setLayoutParams(videoLlnParams);
        mVideoLayout.setLayoutParams(viewParams);
        videoView.requestLayout();
        videoView.invalidate();
    }

    /**
     * EventBus delivers responses for all jobs on the main thread, so the job id picks out this
     * screen's requests. For content detail the event is cast to ContentDetailEvent. The order
     * matters: setWAHImageView hides every media view, shows the ones for the current TYPE and
     * starts the player; the text, related list, shimmer and tags follow. Like and download
     * responses only hide the loading indicator, because the like state was already changed
     * locally.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        if (event.getJobId() == JOB_ID_GET_CONTENT_EDUCATION) {
            contentEducationModel = ((ContentDetailEvent) event).getModel();
            if (TYPE.equals("VIDEO")) {
                setWidthHeight(contentEducationModel.getResult().getWidth(), contentEducationModel.getResult().getHeight());
            }
            setWAHImageView(contentEducationModel.getResult());
            setData();
            setAdapterRelatedVideos();
            stopShimmer();
            ShowTags();

        } else if (event.getJobId() == JOB_ID_SET_LIKE_Education) {
            hideLoading();

        } else if (event.getJobId() == JOB_ID_SET_Download_Education) {
            hideLoading();
        }
    }

    /**
     * The job ids tag this screen's requests so events for other jobs on the shared bus are
     * ignored. The request code matches the storage permission request with its result callback.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    private static final int JOB_ID_GET_CONTENT_EDUCATION = 154001;
    private static final int JOB_ID_SET_Download_Education = 156001;
    private static final int JOB_ID_SET_LIKE_Education = 155001;
    /**
     * Sub-folder used both to check for an existing download and as the DownloadTask target.
     */
    private String folderName = "Rezvan_Education";


    /**
     * For a gallery, only the page on screen is downloaded, and the page index is appended to the
     * title. For example, title "Lesson" on page 2 gives "Lesson2". Other types use the result's
     * single URL. Nothing happens before the model has loaded or when the URL is empty.
     */
    private void downloadMethod() {
        if (contentEducationModel != null) {
            String url;
            String fileName;
            if (contentEducationModel.getResult().getType().equals("GALLERY")) {
                // The current page index selects the matching entry of the comma-separated
                // CONTENT_URL.
                url = CONTENT_URL.split(",")[galleryViewpager.getCurrentItem()];
                fileName = contentEducationModel.getResult().getTitle().trim() + galleryViewpager.getCurrentItem();

            } else {
                url = contentEducationModel.getResult().getUrl();
                fileName = contentEducationModel.getResult().getTitle().trim();
            }
            if (!url.equals("")) {
                downloadUrl(url, fileName);
            }
        }
    }

    /**
     * The extension is the text after the last dot, so "files/clip.mp4" gives "mp4". A URL with no
     * dot yields the whole URL as the extension. If the file already exists in the folder it is
     * opened directly. Otherwise, when online, a confirm dialog is shown; when offline, an
     * IOException is reported through showError.
     */
    private void downloadUrl(String url, String fileName) {
        String[] string_url = url.split("\\.");
        int lastStringIndex = string_url.length - 1;
        String extention = string_url[lastStringIndex];

        // Only the base name is capped, so a 300-character title becomes 255 characters plus
        // ".mp4", which is 259 in total.
        if (fileName.length() > 255) {
            fileName = fileName.substring(0, 255);
        }
        final String finalUrl = url;
        final DownloadTask downloadTask = new DownloadTask();
        // prepare sets the target name and folder, which openFile relies on when the file already
        // exists.
        downloadTask.prepare(this, fileName + "." + extention, folderName);
        if (ImageLoader.fileExists(folderName, fileName + "." + extention)) {
            downloadTask.openFile(this);
        } else {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.dialog_download_reference));
                builder.setNegativeButton(getApplicationContext().getResources().getString(R.string.action_deny), (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton(getApplicationContext().getResources().getString(R.string.txt_btn_download), (dialog, which) -> {
                    // Without storage permission, the dialog stays open and a request is made
                    // instead. A grant triggers downloadMethod again from
                    // onRequestPermissionsResult, and that shows a fresh dialog.
                    if (ImageLoader.hasStoragePermission(this)) {
                        try {
                            // The download is started before the server is told, and failures of
                            // either are printed and swallowed so the dialog still closes.
                            downloadTask.execute(new String[]{finalUrl});
                            educationContentDownload();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();

                    } else {
                        requestPermission();
                    }

                });
                AlertDialog alertDialog = builder.create();
                ImageLoader.showDialog(getApplicationContext(), alertDialog, null);
            } else {
                showError(getApplicationContext(), new IOException(), root_layout, null);
            }
        }
    }


    /**
     * Reports the download to the server with the content id and device id. The response is
     * handled only by hiding the loading indicator.
     */
    private void educationContentDownload() {
        RequestContentDetail requestContentDetail = new RequestContentDetail();
        requestContentDetail.setContentId(CONTENT_ID);
        requestContentDetail.setDeviceId(DeviceInfo.getDeviceId(getApplicationContext()));
        JobManager.getInstance(getApplicationContext()).addJob(new DownloadRequest(JOB_ID_SET_Download_Education, requestContentDetail));
    }

    /**
     * The player is released before TYPE is overwritten, because the check must see the outgoing
     * type; only audio and video items own a player. setContent then queues the new detail
     * request, and the shimmer runs until the response arrives.
     */
    private void gotoContent(ContentData data ) {
        CONTENT_URL = data.getUrl();
        CONTENT_ID = data.getId();
        THUMB_URL = data.getThumb();
        if (this.TYPE.equals("VIDEO")||this.TYPE.equals("AUDIO")) {
            releasePlayer();
        }
        this.TYPE = data.getType();
        setContent();
        placeHolderVideoAdapter.startShimmer();
    }

    /**
     * Back has three layers: it first leaves fullscreen, then returns to the last item in history,
     * and only with an empty history does it close the activity.
     */
    @Override
    public void onBackPressed() {
        if (isFullscreen) {
            Log.e(TAG,"back pressed!");
            isFullscreen = !isFullscreen;
            nested_scroll.scrollTo(0,0);
            checkScreen();
        } else {
            if (history.size()>0){
                // The entry is read before it is removed, so the item reloaded is the one pushed
                // most recently.
                gotoContent(history.get(history.size()-1));
                history.remove(history.size()-1);

            }else {
                super.onBackPressed();
            }

        }
    }

    /**
     * Resets every media container so that setWAHImageView can make visible only the views for the
     * current type.
     */
    private void hideAllViews() {
        hideProgress();
        bookDownload.setVisibility(View.GONE);
        placeholder_video.setVisibility(View.GONE);
        mVideoLayout.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        controlView.setVisibility(View.GONE);
        txtAudio.setVisibility(View.GONE);
        liGallery.setVisibility(View.GONE);
        mVideoLayout.setVisibility(View.GONE);
        constraint_image.setVisibility(View.GONE);
    }

    private void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    /**
     * Hides the fullscreen button on the audio control view; only the video controller gets a
     * fullscreen listener, in setupPlayerView. Nested scrolling is turned off on both lists so
     * they scroll with the outer scroll view rather than on their own.
     */
    private void initViews() {
        controlView.findViewById(R.id.exo_full_screen).setVisibility(View.GONE);
        Typeface boldTypeFace = Utils.setTypeFaceBold(context);
        lbl_more_description.setTypeface(boldTypeFace);
        changeTheme();
        likeBtn();
        recycler_indicator.setNestedScrollingEnabled(false);
        rcRelated.setNestedScrollingEnabled(false);

    }

    /**
     * Forces landscape, hides the status bar and everything around the video, and removes the
     * card's rounded corners and the container's margins and padding.
     */
    private void isFullScreenActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        card_video.setRadius(0);
        linear_icons.setVisibility(View.GONE);
        linearTags.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.GONE);
        rcRelated.setVisibility(View.GONE);
        txtTitleRelated.setVisibility(View.GONE);

        ViewGroup.LayoutParams viewParams = mVideoLayout.getLayoutParams();
        viewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mVideoLayout.setLayoutParams(viewParams);

        // The cast requires the parent of video_lln to be a LinearLayoutCompat; any other parent
        // throws ClassCastException here and in isNotFullScreenActivity.
        ViewGroup.MarginLayoutParams videoLlnParams = (LinearLayoutCompat.LayoutParams) video_lln.getLayoutParams();
        videoLlnParams.setMargins(0, 0, 0, 0);
        videoLlnParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        video_lln.setLayoutParams(videoLlnParams);
        video_lln.setPadding(0, 0, 0, 0);
    }

    /**
     * Undoes isFullScreenActivity: portrait, status bar, visible chrome, card radius, 16-unit side
     * margins and 12-unit padding. It also re-shows the player's controller_main view.
     */
    private void isNotFullScreenActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        card_video.setRadius(getResources().getDimension(R.dimen.card_corner_radius));
        linear_icons.setVisibility(View.VISIBLE);
        linearTags.setVisibility(View.VISIBLE);
        appBarLayout.setVisibility(View.VISIBLE);
        rcRelated.setVisibility(View.VISIBLE);
        txtTitleRelated.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams viewParams = mVideoLayout.getLayoutParams();
        viewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mVideoLayout.setLayoutParams(viewParams);

        int paddingpx = (int) getResources().getDimension(R.dimen.material_size_12);
        int marginpx = (int) getResources().getDimension(R.dimen.material_size_16);

        ViewGroup.MarginLayoutParams videoLlnParams = (LinearLayoutCompat.LayoutParams) video_lln.getLayoutParams();
        videoLlnParams.setMargins(marginpx, 0, marginpx, paddingpx);
        videoLlnParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        video_lln.setLayoutParams(videoLlnParams);
        video_lln.setPadding(paddingpx, paddingpx, paddingpx, paddingpx);
        Log.e(TAG,"showController");
        videoView.findViewById(R.id.controller_main).setVisibility(View.VISIBLE);
        nested_scroll.scrollTo(0,0);
    }

    /**
     * The like controls are visible only to logged-in users.
     */
    private void likeBtn() {
        if (PrefSettings.getInstance(getApplicationContext()).isLogin()) {
            iv_like.setVisibility(View.VISIBLE);
            txt_like.setVisibility(View.VISIBLE);
        } else {
            iv_like.setVisibility(View.GONE);
            txt_like.setVisibility(View.GONE);
        }
    }




    /**
     * Optimistic toggle: the icon, the liked flag and countLike change before the request is sent,
     * and the request carries the new state. If the count is 10 and the item is not liked, the
     * screen shows 11 and liked. An ErrorEvent for this job flips the state back to 10.
     */
    private void likeMethodButton() {
        if (contentEducationModel != null) {
            if (contentEducationModel.getResult().isLiked() == false) {
                iv_like.setImageResource(R.drawable.ic_love_and_romance);
                contentEducationModel.getResult().setLiked(true);
                txt_like.setText("" + (countLike + 1));
                countLike = countLike + 1;
            } else {
                iv_like.setImageResource(R.drawable.ic_like);
                contentEducationModel.getResult().setLiked(false);
                txt_like.setText("" + (countLike - 1));
                countLike = countLike - 1;
            }

            LikeVideoModel likeVideoModel = new LikeVideoModel();
            likeVideoModel.setContentId(contentEducationModel.getResult().getId());
            likeVideoModel.setLiked(contentEducationModel.getResult().isLiked());
            JobManager.getInstance(getApplicationContext()).addJob(new LikeRequest(JOB_ID_SET_LIKE_Education, likeVideoModel));

        }
    }

    /**
     * Local copy of the like count; setData seeds it from each loaded result.
     */
    private long countLike = 0;

    /**
     * Detaches the view before stopping and releasing the player. Setting exoPlayer to null makes
     * the null checks in the lifecycle methods skip it afterwards.
     */
    private void releasePlayer() {
        Log.e("lca","releasePlayer: "+CONTENT_ID);
        Log.e("lca","videoView: "+videoView);
        Log.e("lca","exoPlayer: "+exoPlayer);
        if (null != videoView ) {
            videoView.setPlayer(null);
        }
        if (null != exoPlayer) {
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    @OnClick(R.id.ic_download)
    public void btnDownloadClick() {
        downloadMethod();
    }

    @OnClick(R.id.btn_book_download)
    public void btnBookDownload() {
        downloadMethod();
    }



    /**
     * The result arrives in onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * A tap on a related item reloads this screen via openRelatedContent instead of opening a new
     * activity.
     */
    private void setAdapterRelatedVideos() {
        educationAdapter = new EducationAdapter(this, contentEducationModel.getResult().getRelatedContents(), (url, id, type, thumb, position) -> {
            openRelatedContent(url, id, type, thumb, position);
        },true);
        rcRelated.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rcRelated.setAdapter(educationAdapter);
    }

    /**
     * Shared by onCreate, onNewIntent and gotoContent: it applies the current fullscreen layout,
     * installs the toolbar and queues the detail request for CONTENT_ID.
     */
    private void setContent() {
        checkScreen();
        setupVideoView();
        nested_scroll.scrollTo(0,0);
    }

    /**
     * The "more" label appears only when the description, rendered from HTML, is longer than 100
     * characters; 150 characters would show it. If the content is null, the description and label
     * keep their previous state.
     */
    private void setData() {
        title.setText(contentEducationModel.getResult().getTitle());
        title.setTypeface(Utils.setTypeFaceBold(context));
        if (contentEducationModel.getResult().getContent() != null) {
            description.setText(Html.fromHtml(contentEducationModel.getResult().getContent()));
            if (Html.fromHtml(contentEducationModel.getResult().getContent()).length() > 100) {
                lbl_more_description.setVisibility(View.VISIBLE);
            } else {
                lbl_more_description.setVisibility(View.GONE);
            }
        }
        viewsNum.setText(contentEducationModel.getResult().getViews() + "");
        txt_like.setText(contentEducationModel.getResult().getLikes() + "");
        countLike = contentEducationModel.getResult().getLikes();
        countDownload.setText(contentEducationModel.getResult().getDownloads() + "");

        if (contentEducationModel.getResult().isLiked()) {
            iv_like.setImageResource(R.drawable.ic_love_and_romance);
        } else {
            iv_like.setImageResource(R.drawable.ic_like);
        }

    }

    /**
     * The image height follows the item's aspect ratio at the view's current width. For example, a
     * 1200x800 item in a 900 px wide view has a ratio of 1.5 and so a height of 600. If either
     * stored dimension is 0, a fixed _130sdp height is used.
     */
    private void setWAHImageView(EducationContents data) {
        Log.e("TAG", "setWAHImageView: "+ CONTENT_ID);

        double w=data.getWidth();
        double h=data.getHeight();
        // This is double division, so a zero height yields Infinity instead of throwing; the zero
        // case is then handled by the fallback below.
        double aspectRatio=w/h;
        double theWidthYouWant= imageView.getWidth();
        double theHeightYouWant=theWidthYouWant/aspectRatio;
        ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
        imageParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (data.getWidth() == 0 || data.getHeight() == 0) {
            imageParams.height = (int) getResources().getDimension(R.dimen._130sdp);
        } else {
            imageParams.height=(int)theHeightYouWant;
        }
        imageView.setLayoutParams(imageParams);
        // Everything is hidden, and then the image container is shown by default; each type branch
        // below adjusts what remains visible.
        hideAllViews();
        mVideoLayout.setVisibility(View.VISIBLE);
        constraint_image.setVisibility(View.VISIBLE);
        if (TYPE.equals("GALLERY")) {
            mVideoLayout.setVisibility(View.GONE);
            constraint_image.setVisibility(View.GONE);
            liGallery.setVisibility(View.VISIBLE);
            // The pager pages come from the result URL, while the indicator dots come from the
            // comma-separated CONTENT_URL.
            GalleryViewAdapter adapter = new GalleryViewAdapter(this, data.getUrl().split(","),
                    position -> {
                        scrollGalleryToPosition(position);
                    },
                    position -> {
                        scrollGalleryToPage(position);
                    }, data);
            galleryViewpager.setAdapter(adapter);
            IndicatorAdapter adapter_indecator = new IndicatorAdapter(this, CONTENT_URL.split(","), position -> {
                scrollGalleryToPositionInstant(position);
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            layoutManager.setReverseLayout(false);
            layoutManager.setStackFromEnd(false);
            recycler_indicator.setLayoutManager(layoutManager);
            recycler_indicator.setAdapter(adapter_indecator);

        } else if (TYPE.equals("AUDIO")) {
            // Audio shows its thumbnail as cover art above the bare control view and builds a
            // player bound to that control view.
            ImageLoader.loadImage(context, imageView, THUMB_URL, R.drawable.placeholder_video, 18);

            txtAudio.setVisibility(View.VISIBLE);
            controlView.setVisibility(View.VISIBLE);
            if (CONTENT_URL != null) {
                setupControlView();

            }
        } else if (TYPE.equals("VIDEO")) {
            // The video placeholder stays visible until the player reaches STATE_READY and
            // onPrepared hides it.
            Log.e("lca","setupPlayerView: "+CONTENT_ID+", "+videoView);
            constraint_image.setVisibility(View.GONE);
            placeholder_video.setVisibility(View.VISIBLE);
            mVideoLayout.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            if (CONTENT_URL != null) {
                setupPlayerView();

            }
        } else if (TYPE.equals("BOOK")) {
            bookDownload.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, imageView, THUMB_URL, R.drawable.placeholder_video, 18);

        } else if (TYPE.equals("IMAGE") || TYPE.equals("ARTICLE")) {
            // For these types the content URL itself is the picture.
            ImageLoader.loadImage(context, imageView, CONTENT_URL, R.drawable.placeholder_video, 18);

        }
    }

    /**
     * The width is cached in vidWidth the first time it is non-zero; later calls, including those
     * after rotation, reuse it. For example, 1920x1080 content at a cached width of 1080 gives
     * 1080 / 1.777…, which is 607 px. Fullscreen always uses MATCH_PARENT, and zero dimensions
     * fall back to _130sdp.
     */
    private void setWidthHeight(long w ,long h) {
            double aspectRatio = (double) w / (double) h;
            if (vidWidth == 0) {
                vidWidth = videoView.getWidth();
            }
            double theHeightYouWant = vidWidth / aspectRatio;
            ViewGroup.LayoutParams videoParams = videoView.getLayoutParams();

            Log.e(TAG, "isFullscreen: " + isFullscreen);
            Log.e(TAG, "videoWidth: " + w);
            Log.e(TAG, "videoHeight: " + h);

            if (w == 0 || h == 0) {
                if (isFullscreen) {
                    videoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    videoParams.height = (int) getResources().getDimension(R.dimen._130sdp);
                }
            } else {
                if (isFullscreen) {
                    videoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    videoParams.height = (int) theHeightYouWant;
                }
            }
            videoView.setLayoutParams(videoParams);

    }


    /**
     * Pixel width of the video view, cached by setWidthHeight; 0 means it has not been measured
     * yet.
     */
    private double vidWidth;

    /**
     * Installs the toolbar as the action bar with a back button, hides the book download button,
     * and queues the detail request.
     */
    private void setupVideoView() {
        setSupportActionBar(toolbar);
        enableBackButton();

        bookDownload.setVisibility(View.GONE);
        getContentDetail();
    }

    /**
     * context holds the application context, which the theme and typeface code use. ButterKnife
     * must bind before initViews and setContent touch any view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_detail);
        context = getApplicationContext();
        ButterKnife.bind(this);
        initViews();
        setContent();
    }

    /**
     * Releasing the player here frees its resources when the activity goes away.
     */
    @Override
    public void onDestroy() {
        Log.e("lca","onDestroy: "+CONTENT_ID);
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Opens the system chooser with the title as subject and the link as body text.
     */
    private void shareTextUrl(String title, String url) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_SUBJECT, title);
        share.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(share, "Share link!"));
    }

    /**
     * The dialog cannot be cancelled by tapping outside. The second setNegativeButton call
     * replaces the first, so the negative button dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.give_access, okListener)
                .setNegativeButton(R.string.dont_give_access, null)
                .setNegativeButton(R.string.dont_give_access, (dialog, which) -> dialog.dismiss()).create().show();
    }

    private void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Ends the loading placeholder and reveals the related list. Exceptions are printed rather
     * than thrown because this also runs from the error handler.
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

    /**
     * Hides or shows both the action bar and the toolbar view; nothing happens if no action bar
     * has been installed yet.
     */
    private void switchTitleBar(boolean show) {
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


    /**
     * Errors for other jobs are ignored. For this screen's jobs, the loading state ends and the
     * error is shown. A failed like undoes the optimistic change from likeMethodButton, so 11
     * liked goes back to 10 not liked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        event.getMessage();
        if (event.getJobId() != JOB_ID_GET_CONTENT_EDUCATION && event.getJobId() != JOB_ID_SET_LIKE_Education
                && event.getJobId() != JOB_ID_SET_Download_Education)
            return;
        stopShimmer();
        hideLoading();
        if (event.getJobId() == JOB_ID_SET_LIKE_Education && contentEducationModel != null) {
            boolean liked = !contentEducationModel.getResult().isLiked();
            contentEducationModel.getResult().setLiked(liked);
            countLike = liked ? countLike + 1 : countLike - 1;
            txt_like.setText("" + countLike);
            iv_like.setImageResource(liked ? R.drawable.ic_love_and_romance : R.drawable.ic_like);
        }
        showError(getApplicationContext(), event.getError(), root_layout, null);
    }


    /**
     * Playback is paused but the player is kept, so onResume can continue from the same position.
     */
    @Override
    protected void onPause() {
        Log.e("lca","onPause: "+CONTENT_ID);
        try {
            placeHolderVideoAdapter.stopShimmer();
            if (videoView != null) {
                videoView.onPause();
            }
            if (exoPlayer != null) {
                exoPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }


    /**
     * Restarts the shimmer and resumes any existing player. It plays whenever a player exists,
     * whatever its state before the pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("lca","onResume: "+CONTENT_ID);
        try {
            placeHolderVideoAdapter.startShimmer();
            nested_scroll.scrollTo(0,0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (videoView != null) {
            videoView.onResume();
        }
        if (exoPlayer != null) {
            exoPlayer.play();
        }


    }


    /**
     * Same pause steps as onPause, for when the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        Log.e("lca","onStop: "+CONTENT_ID);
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

    /**
     * Called from the STATE_READY listener in setupPlayerView: it makes sure playback runs and
     * removes the video placeholder.
     */
    public void onPrepared() {
        if (exoPlayer != null) {
            exoPlayer.play();
        }
        placeholder_video.setVisibility(View.GONE);
    }

    private void scrollToTop() {
        nested_scroll.scrollTo(0,0);
    }

    /**
     * A grant retries the whole download flow. A denial on API 23–29, while the permission is
     * still missing, shows a rationale dialog whose OK asks again. On other API levels a denial
     * shows nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadMethod();

                } else {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M &&
                            android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q) {
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            showMessageOKCancel(getString(R.string.memory_access_education), (dialog, which) -> onPermissionRationaleClick(dialog, which));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void performRequest() {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Re-applies the fullscreen or normal layout to the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        checkScreen();
    }


    /**
     * Builds the audio player and binds it to the stand-alone control view. Any previous player is
     * released first, because a new instance is created on every call. The buffering listener
     * drives the progress bar. The placeholder is hidden at once rather than waiting for
     * STATE_READY. Exceptions are only logged.
     */
    void setupControlView() {

        try {
            if (exoPlayer != null) {
                exoPlayer.pause();
                exoPlayer.release();
            }

            // The same CONTENT_URL drives both the MediaItem and the progressive media source
            // built from it.
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(CONTENT_URL));

            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));

            ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);


            DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
            DefaultLoadControl loadControl = new DefaultLoadControl();
            DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context);
            AnalyticsCollector analyticsCollector = new AnalyticsCollector(Clock.DEFAULT);
            exoPlayer = new SimpleExoPlayer.Builder(this, renderersFactory, trackSelector, mediaSourceFactory, loadControl, bandwidthMeter, analyticsCollector).build();
            controlView.setPlayer(exoPlayer);
            ProgressiveMediaSource mediaSource = mediaSourceFactory.createMediaSource(mediaItem);
            exoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {

                    if (playbackState == Player.STATE_BUFFERING)
                        showProgress();
                    else
                        hideProgress();
                }
            });


            exoPlayer.setMediaSource(mediaSource);
            exoPlayer.prepare();
            exoPlayer.play();
            exoPlayer.setPlayWhenReady(true);
            placeholder_video.setVisibility(View.GONE);

        } catch (Exception e) {
            Log.e("TAG", "Error : " + e.toString());
        }


    }

    /**
     * Builds the video player bound to videoView, replacing any previous instance. Compared with
     * setupControlView, it also hides the placeholder on STATE_READY through onPrepared, loops the
     * item and wires the fullscreen button.
     */
    void setupPlayerView() {

        try {
            if (exoPlayer != null) {
                exoPlayer.pause();
                exoPlayer.release();
            }

            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(CONTENT_URL));

            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));

            ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);


            DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
            DefaultLoadControl loadControl = new DefaultLoadControl();
            DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context);
            AnalyticsCollector analyticsCollector = new AnalyticsCollector(Clock.DEFAULT);
            exoPlayer = new SimpleExoPlayer.Builder(this, renderersFactory, trackSelector, mediaSourceFactory, loadControl, bandwidthMeter, analyticsCollector).build();
            videoView.setPlayer(exoPlayer);
            ProgressiveMediaSource mediaSource = mediaSourceFactory.createMediaSource(mediaItem);
            exoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {

                    if (playbackState == Player.STATE_BUFFERING)
                        showProgress();
                    else
                        hideProgress();
                }
            });
            exoPlayer.setMediaSource(mediaSource);
            exoPlayer.prepare();
            exoPlayer.play();
            exoPlayer.setPlayWhenReady(true);

            // hides the placeholder once the video is ready to play
            exoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if(playbackState == Player.STATE_READY) {
                        onPrepared();
                    }
                }
            });
            // REPEAT_MODE_ONE makes the single video restart when it ends.
            exoPlayer.setRepeatMode(SimpleExoPlayer.REPEAT_MODE_ONE);

            videoView.setResizeMode(0);
            // Only the video controller's fullscreen button is wired; initViews hides the one on
            // the audio control view.
            videoView.findViewById(R.id.exo_full_screen)
                    .setOnClickListener(view -> toggleFullscreen(view));

        } catch (Exception e) {
            Log.e("TAG", "Error : " + e.toString());
        }

    }


    @OnClick(R.id.li_download)
    public void downloadButton() {
        downloadMethod();
    }

    /**
     * Switches the description between 2 lines with an ellipsis and unlimited lines. Collapsing
     * also scrolls to the top, so the reader is not left below the shortened text.
     */
    @OnClick(R.id.lbl_more_description)
    public void moreLessClicked() {
        if (isMore) {
            description.setMaxLines(2);
            description.setEllipsize(TextUtils.TruncateAt.END);
            lbl_more_description.setText(context.getString(R.string.txt_more));
            isMore = false;
            nested_scroll.scrollTo(0,0);
        } else {
            description.setMaxLines(Integer.MAX_VALUE);
            description.setEllipsize(null);
            lbl_more_description.setText(context.getString(R.string.txt_less));
            isMore = true;
        }
    }

    @OnClick(R.id.ic_like)
    public void likeButton(View view) {
        likeMethodButton();
    }

    /**
     * Sharing needs a loaded model and a non-empty link; otherwise the tap does nothing.
     */
    @OnClick(R.id.share)
    public void share(View view) {
        if (contentEducationModel != null) {
            if (!contentEducationModel.getResult().getLink().equals("")) {
                shareTextUrl(contentEducationModel.getResult().getTitle(), contentEducationModel.getResult().getLink());
            }
        }
    }

    /**
     * Queues the detail request for the current CONTENT_ID and device id. The answer arrives in
     * onMessageEvent(ResponseEvent), or in the ErrorEvent handler if it fails.
     */
    public void getContentDetail() {
        RequestContentDetail requestContentDetail = new RequestContentDetail();
        requestContentDetail.setContentId(CONTENT_ID);
        requestContentDetail.setDeviceId(DeviceInfo.getDeviceId(getApplicationContext()));
        JobManager.getInstance(getApplicationContext()).addJob(new ContentDetailRequest(JOB_ID_GET_CONTENT_EDUCATION, requestContentDetail));
    }

    /**
     * Reuses this instance for the new launch: the player is released and the item named by the
     * static fields is reloaded. The history list is left unchanged.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        releasePlayer();
        setIntent(intent);
        setContent();
    }
}
