/*
 * Shows a screen of six live-stream cards. On creation it applies the saved theme and submits a
 * media request; the response fills each card's image by matching result codes, and only then are
 * the cards made clickable. A click checks connectivity and opens PlayerActivity with four stream
 * URLs built from the stored endpoint, plus a display name. A fixed job id links the request to
 * its response, and an error event offers a retry that submits the same request again.
 */
package ir.evsavia.razavi.view.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.utils.NetworkUtils;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.MediaEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.remote.MediaRequest;
import ir.evsavia.razavi.logic.webservices.models.GetMediaModel;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.calendar.utils.PrefManager;
import ir.evsavia.razavi.view.components.BaseActivity;

import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TVActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = TVActivity.class.getCanonicalName();

    /**
     * These three values go unchanged into every MediaRequest as its type, tag and code; none of
     * them is reassigned in this class.
     */
    private String tag = "LIVETV";
    private String type = "IMAGE";
    private String code = "";

    /**
     * Id given to the media job and compared against each ResponseEvent's request id, so responses
     * to other requests are ignored here.
     */
    private static final int JOB_ID_MEDIA = 147002;

    /**
     * Intent extra keys for the stream URLs; AUTO gets the same middle playlist as MEDIUM_QUALITY
     * but without the resolution query.
     */
    public static final String MEDIUM_QUALITY = "MEDIUM_QUALITY";
    public static final String HIGH_QUALITY   = "HIGH_QUALITY";
    public static final String AUTO = "AUTO";
    public static final String LOW_QUALITY    = "LOW_QUALITY";
    /**
     * Extra key for the channel's display title.
     */
    public static final String Name_TV    = "tv_name";

    /**
     * Application context, assigned in onCreate and used for preference and resource lookups; it
     * is null before onCreate runs.
     */
    Context context;

    @BindView(R.id.rootView)
    View mRootView;
    @BindView(R.id.img_back)
    LinearLayout img_back;

    @BindView(R.id.imgRoze)
    ImageView imgRoze;
    @BindView(R.id.imgMarasem)
    ImageView imgMarasem;
    @BindView(R.id.imgJomhori)
    ImageView imgJomhori;
    @BindView(R.id.imgJame)
    ImageView imgJame;
    @BindView(R.id.imgEngelab)
    ImageView imgEngelab;
    @BindView(R.id.imgAzadi)
    ImageView imgAzadi;

    @BindView(R.id.cardRoze)
    CardView cardRoze;
    @BindView(R.id.cardMarasem)
    CardView cardMarasem;
    @BindView(R.id.cardJomhori)
    CardView cardJomhori;
    @BindView(R.id.cardJame)
    CardView cardJame;
    @BindView(R.id.cardEnghelab)
    CardView cardEnghelab;
    @BindView(R.id.cardAzadi)
    CardView cardAzadi;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void performRequest() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tv);
        // Binding must follow setContentView so the ids resolve, and must come before setAppBar
        // and changeTheme, which use the bound toolbar and views.
        ButterKnife.bind(this);

        // Assigned before changeTheme, which reads the theme preference through it.
        context = getApplicationContext();

        setAppBar();
        changeTheme();
        // Starts the asynchronous load; the result arrives later in onMessageEvent(ResponseEvent)
        // or onMessageEvent(ErrorEvent).
        loadInfos(tag);
    }

    private void changeTheme() {
        // theme 1 is the sad theme, every other value uses the normal one
        switch (PrefSettings.getInstance(context).getAppTheme()) {
            default:
                changeThemeNormal();
                break;
            case 1:
                changeThemeSad();
                break;
        }
    }

    private void changeThemeNormal() {
        mRootView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        // Alpha runs from 0 to 255, so 255 leaves the back button's background fully opaque.
        img_back.getBackground().setAlpha(255);
    }


    private void changeThemeSad() {
        mRootView.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        // 60 of 255 makes the back button's background about 24% opaque against the darker root
        // colour.
        img_back.getBackground().setAlpha(60);
    }

    private void loadInfos(String tag) {
        // Each call builds a new request but reuses the same job id, so the response handler still
        // recognises the result.
        MediaRequest request = new MediaRequest(JOB_ID_MEDIA, type, tag, code);
        JobManager.getInstance(getApplicationContext()).submit(request);
    }

    private void setAppBar() {
        setSupportActionBar(toolbar);
        enableBackButton();
    }

    /**
     * The view argument is ignored; a retry resubmits the request with the current field values.
     */
    private void retryLoad(View view) {
        loadInfos(tag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        // Responses for any other job id fall through untouched.
        if (event.getRequestId() == JOB_ID_MEDIA)
            try {
                hideLoading();
                // The cast assumes a media job answers with a MediaEvent; any other event type
                // throws and lands in the catch below.
                GetMediaModel model = (((MediaEvent) event).getModel());
                // each media code names the card image it belongs to
                for (int i = 0; i < model.getResult().size(); i++) {
                    // Codes are trimmed and compared case-sensitively, so " IMGJAME " loads into
                    // imgJame, while "imgjame" matches no branch and is skipped.
                    if (model.getResult().get(i).getCode().trim().equals("IMGROZE"))
                        ImageLoader.load(imgRoze.getContext(), imgRoze, model.getResult().get(i).getUrl(), R.drawable.placeholder_video);
                    else if (model.getResult().get(i).getCode().trim().equals("IMGJOMHORI"))
                        ImageLoader.load(imgJomhori.getContext(), imgJomhori, model.getResult().get(i).getUrl(), R.drawable.placeholder_video);
                    else if (model.getResult().get(i).getCode().trim().equals("IMGENGHELAB"))
                        ImageLoader.load(imgEngelab.getContext(), imgEngelab, model.getResult().get(i).getUrl(), R.drawable.placeholder_video);
                    else if (model.getResult().get(i).getCode().trim().equals("IMGJAME"))
                        ImageLoader.load(imgJame.getContext(), imgJame, model.getResult().get(i).getUrl(), R.drawable.placeholder_video);
                    else if (model.getResult().get(i).getCode().trim().equals("IMGAZADI"))
                        ImageLoader.load(imgAzadi.getContext(), imgAzadi, model.getResult().get(i).getUrl(), R.drawable.placeholder_video);
                    else if (model.getResult().get(i).getCode().trim().equals("IMGMARASEM"))
                        ImageLoader.load(imgMarasem.getContext(), imgMarasem, model.getResult().get(i).getUrl(), R.drawable.placeholder_video);

                }

                // Listeners are attached only after the loop, so this class gives the cards no
                // click handler until a media response has been processed; an exception in the
                // loop, such as a null code, skips this step.
                cardRoze.setOnClickListener(this);
                cardMarasem.setOnClickListener(this);
                cardJomhori.setOnClickListener(this);
                cardJame.setOnClickListener(this);
                cardEnghelab.setOnClickListener(this);
                cardAzadi.setOnClickListener(this);

            } catch (Exception e) {
                // Failures are only printed; hideLoading has already run, and no error is shown to
                // the user.
                e.printStackTrace();
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        // Unlike the response handler, this one checks no request id, so every ErrorEvent
        // delivered here hides loading and offers a retry of the media request.
        event.getException().printStackTrace();
        hideLoading();
        showError(context, event.getException(), mRootView, view -> retryLoad(view));
    }

    @Override
    public void onClick(View v) {
        // With no network the click is not followed; the retry action calls onClick again with the
        // same card, checking connectivity anew each time.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showError(this, new IOException(), mRootView, view -> onClick(v));
        } else {
            Intent intent = new Intent(TVActivity.this, PlayerActivity.class);
            // the streams are served under the app's endpoint setting
            String host = PrefManager.getInstance(this).getEndPoint();
            // Each card maps to a stream name, and the LOW, MEDIUM and HIGH extras use its _1, _2
            // and _3 playlists with 240p, 480p and 720p suffixes. For example, the jame card sends
            // endpoint + "hls/jame_1.m3u8?240p" as LOW_QUALITY. The endpoint is joined with no
            // separator, so it needs a trailing slash.
            switch (v.getId()) {
                case R.id.cardRoze:
                    intent.putExtra(LOW_QUALITY, host + "hls/rozeh_1.m3u8?240p");
                    intent.putExtra(MEDIUM_QUALITY, host + "hls/rozeh_2.m3u8?480p");
                    intent.putExtra(HIGH_QUALITY, host + "hls/rozeh_3.m3u8?720p");
                    intent.putExtra(AUTO, host + "hls/rozeh_2.m3u8");
                    intent.putExtra(Name_TV,"روضه منوره");
                    break;
                case R.id.cardMarasem:
                    intent.putExtra(LOW_QUALITY, host + "hls/tv_1.m3u8?240p");
                    intent.putExtra(MEDIUM_QUALITY, host + "hls/tv_2.m3u8?480p");
                    intent.putExtra(HIGH_QUALITY, host + "hls/tv_3.m3u8?720p");
                    intent.putExtra(AUTO, host + "hls/tv_2.m3u8");
                    intent.putExtra(Name_TV,"مراسم حرم مطهر رضوی");
                    break;
                case R.id.cardJomhori:
                    intent.putExtra(LOW_QUALITY, host + "hls/jomhori_1.m3u8?240p");
                    intent.putExtra(MEDIUM_QUALITY, host + "hls/jomhori_2.m3u8?480p");
                    intent.putExtra(HIGH_QUALITY, host + "hls/jomhori_3.m3u8?720p");
                    intent.putExtra(AUTO, host + "hls/jomhori_2.m3u8");
                    intent.putExtra(Name_TV,"صحن جمهوری اسلامی");
                    break;
                case R.id.cardJame:
                    intent.putExtra(LOW_QUALITY, host + "hls/jame_1.m3u8?240p");
                    intent.putExtra(MEDIUM_QUALITY, host + "hls/jame_2.m3u8?480p");
                    intent.putExtra(HIGH_QUALITY, host + "hls/jame_3.m3u8?720p");
                    intent.putExtra(AUTO, host + "hls/jame_2.m3u8");
                    intent.putExtra(Name_TV,"صحن پیامبر اعظم (ص)");
                    break;
                case R.id.cardEnghelab:
                    intent.putExtra(LOW_QUALITY, host + "hls/enghelab_1.m3u8?240p");
                    intent.putExtra(MEDIUM_QUALITY, host + "hls/enghelab_2.m3u8?480p");
                    intent.putExtra(HIGH_QUALITY, host + "hls/enghelab_3.m3u8?720p");
                    intent.putExtra(AUTO, host + "hls/enghelab_2.m3u8");
                    intent.putExtra(Name_TV,"صحن انقلاب اسلامی");
                    break;
                case R.id.cardAzadi:
                    intent.putExtra(LOW_QUALITY, host + "hls/azadi_1.m3u8?240p");
                    intent.putExtra(MEDIUM_QUALITY, host + "hls/azadi_2.m3u8?480p");
                    intent.putExtra(HIGH_QUALITY, host + "hls/azadi_3.m3u8?720p");
                    intent.putExtra(AUTO, host + "hls/azadi_2.m3u8");
                    intent.putExtra(Name_TV,"صحن آزادی");
                    break;
            }
            // An id not listed above adds no extras but still starts the player.
            startActivity(intent);
        }

    }
}
