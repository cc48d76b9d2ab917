/*
 * Lists live channels and plays the one the user picks in an inline PlayerView. callApi queues a
 * GetLiveListRequest tagged with a fixed job id and shows a shimmer placeholder. The result comes
 * back through one of the two @Subscribe handlers on the main thread, which hide the placeholder
 * and then either replace the lists and refresh the adapter, or show an error dialog with retry.
 * Tapping a row records it in the static currentLive and switches the player to its auto URL; the
 * full-screen button then opens PlayerActivity with that channel's four URLs and title. The player
 * is paused in onPause and resumed in onResume.
 */
package ir.evsavia.razavi.view.player;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.Picasso;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.LiveListResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.GetLiveListRequest;
import ir.evsavia.razavi.logic.webservices.models.GetLiveListModel;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveActivity extends BaseActivity {


    @BindView(R.id.player)
    PlayerView playerView;
    @BindView(R.id.full)
    ImageButton full;
    @BindView(R.id.ibPlayStop)
    ImageButton ibPlayStop;
    /**
     * Extra keys shared with PlayerActivity; startFullScreen stores every quality URL and the
     * title under them.
     */
    public static final String Name_TV = "tv_name";
    public static final String LOW_QUALITY = "LOW_QUALITY";
    public static final String MEDIUM_QUALITY = "MEDIUM_QUALITY";
    public static final String HIGH_QUALITY = "HIGH_QUALITY";
    public static final String AUTO = "AUTO";
    /**
     * Both event handlers compare the event's job id with this value and ignore events for other
     * jobs.
     */
    private static final int JOB_ID_GET_Live_LIST = 159001;
    /**
     * Static, so the chosen channel outlives this activity instance; startFullScreen returns
     * without doing anything while nothing has been picked.
     */
    private static Live currentLive;

    private LinearLayout img_back;
    private View mRootView;
    private ShimmerFrameLayout placeHolder;
    private List<Live> liveList = new ArrayList<>();
    private List<LiveProgram> livePrograms = new ArrayList<>();
    private RecyclerView recycler;
    private LiveAdapter adapter;
    private SimpleExoPlayer player;

    private void callApi() {
        loading(true);
        JobManager.getInstance(getApplicationContext()).addJob(new GetLiveListRequest(JOB_ID_GET_Live_LIST));
    }

    /**
     * Creates the player first if the field is null, then builds a MediaItem from the URL, passes
     * it to setMediaItem, calls setPlayWhenReady(true) and prepares. The play button icon is ic_play when isPlaying() returns true
     * and ic_pause otherwise, the same mapping onPlayStopClick uses. Any exception ends the method
     * quietly, leaving the buttons in whatever state they had reached.
     */
    private void changeChannelByUrl(String url) {
        try {
            if (player == null) {
                initLiveVideo();
            }
            MediaItem mediaItem = MediaItem.fromUri(url);
            player.setMediaItem(mediaItem);
            player.setPlayWhenReady(true);
            player.prepare();
            ibPlayStop.setVisibility(View.VISIBLE);
            full.setVisibility(View.VISIBLE);


            if (player.isPlaying()) {
                ibPlayStop.setImageResource(R.drawable.ic_play);
            } else {
                ibPlayStop.setImageResource(R.drawable.ic_pause);
            }
        } catch (Exception ignored) {
        }

    }

    private void changeTheme() {
        // theme 1 is the sad theme
        if (PrefSettings.getInstance(this).getAppTheme() != 1) {
            changeThemeNormal();
        } else {
            changeThemeSad();
        }
    }

    private void changeThemeNormal() {
        mRootView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        img_back.getBackground().setAlpha(255);
    }

    private void changeThemeSad() {
        mRootView.setBackgroundColor(getResources().getColor(R.color.colorSadPrimaryDark));
        img_back.getBackground().setAlpha(60);
    }

    /**
     * Order matters here. placeHolder must be found before callApi, which shows it. resetPlayer
     * must follow initLiveVideo so that the controls initLiveVideo makes visible are hidden again
     * until a channel is picked.
     */
    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();
        placeHolder = findViewById(R.id.placeHolder);
        mRootView = findViewById(R.id.rootView);
        img_back = findViewById(R.id.img_back);
        adapter = new LiveAdapter(this);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        callApi();
        initLiveVideo();
        resetPlayer();
    }

    /**
     * Builds a new SimpleExoPlayer through its Builder on every call and attaches it to playerView; the
     * buttons get their listeners here rather than through the view binding.
     */
    private void initLiveVideo() {
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        full.setVisibility(View.VISIBLE);
        ibPlayStop.setVisibility(View.VISIBLE);
        full.setOnClickListener(this::onFullScreenClick);
        ibPlayStop.setOnClickListener(this::onPlayStopClick);
    }

    /**
     * true shows the placeholder and starts its shimmer; false hides it and stops the shimmer.
     */
    private void loading(boolean b) {
        if (b) {
            placeHolder.setVisibility(View.VISIBLE);
            placeHolder.startShimmer();
        } else {
            placeHolder.setVisibility(View.GONE);
            placeHolder.stopShimmer();
        }
    }

    @Override
    public void performRequest() {

    }

    /**
     * Only the controls are hidden; the player itself is left as it is.
     */
    private void resetPlayer() {
        try {
            full.setVisibility(View.GONE);
            ibPlayStop.setVisibility(View.GONE);
        } catch (Exception ignored) {

        }
    }

    private void startFullScreen() {
        if (currentLive == null) {
            return;
        }
        Intent intent = new Intent(LiveActivity.this, PlayerActivity.class);
        intent.putExtra(LOW_QUALITY, currentLive.getUrlLow());
        intent.putExtra(MEDIUM_QUALITY, currentLive.getUrlMedium());
        intent.putExtra(HIGH_QUALITY, currentLive.getUrlHigh());
        intent.putExtra(AUTO, currentLive.getUrlAuto());
        intent.putExtra(Name_TV, currentLive.getTitle());
        startActivity(intent);
    }

    private void onFullScreenClick(View v) {
        startFullScreen();
    }

    /**
     * The icon is set before the player call, so it shows what the next tap will do: ic_play after
     * pausing, ic_pause after starting.
     */
    private void onPlayStopClick(View v) {
        try {
            if (player.isPlaying()) {
                ibPlayStop.setImageResource(R.drawable.ic_play);
                player.pause();
            } else {
                ibPlayStop.setImageResource(R.drawable.ic_pause);
                player.play();
            }
        } catch (Exception ignored) {
        }
    }

    private void onRetryClick(View v) {
        callApi();
    }


    /**
     * ButterKnife.bind must come before initViews, whose initLiveVideo uses the bound playerView
     * and buttons; changeTheme comes after, since it needs mRootView and img_back found in
     * initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_v2);
        ButterKnife.bind(this);
        initViews();
        changeTheme();
    }

    /**
     * Reads the outer liveList directly, so replacing that field and calling notifyDataSetChanged
     * is how new results reach the rows.
     */
    public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.ViewHolder> {
        androidx.appcompat.app.AppCompatActivity context;

        public LiveAdapter(androidx.appcompat.app.AppCompatActivity context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live, parent, false);
            return new ViewHolder(v);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private AppCompatImageView img;
            private AppCompatTextView txtLive;
            private AppCompatTextView txtTitle;
            private CardView root;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.img);
                txtLive = itemView.findViewById(R.id.txtLive);
                txtTitle = itemView.findViewById(R.id.txtTitle);
                root = itemView.findViewById(R.id.root);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Live live = liveList.get(holder.getAdapterPosition());
            holder.txtTitle.setText(live.getTitle());
            holder.txtTitle.setSelected(true);
            // INVISIBLE keeps the badge's space, so titles line up whether or not a channel is
            // live.
            if (live.isLive())
                holder.txtLive.setVisibility(View.VISIBLE);
            else
                holder.txtLive.setVisibility(View.INVISIBLE);
            Log.i("arman", "link : " + live.getImage());
            Picasso.with(context).load(live.getImage()).into(holder.img);
            // The lambda captures this row's Live, so a recycled holder gets a fresh listener on
            // each bind.
            holder.root.setOnClickListener(view -> playLive(live, view));
        }

        /**
         * Records the channel in currentLive, which the full-screen button later reads, and starts
         * it in the inline player.
         */
        private void playLive(Live live, View view) {
            currentLive = live;
            changeChannelByUrl(live.getUrlAuto());
            Intent intent = new Intent(context, PlayerActivity.class);
            intent.putExtra(LOW_QUALITY, live.getUrlLow());
            intent.putExtra(MEDIUM_QUALITY, live.getUrlMedium());
            intent.putExtra(HIGH_QUALITY, live.getUrlHigh());
            intent.putExtra(AUTO, live.getUrlAuto());
            intent.putExtra(Name_TV, live.getTitle());
        }

        @Override
        public int getItemCount() {
            return liveList.size();
        }
    }

    /**
     * Any exception from stop(true), including one from a null player, is swallowed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            player.stop(true);
            player.release();
        } catch (Exception ignored) {

        }
    }


    /**
     * Casts to LiveListResponseEvent, so any ResponseEvent posted with this job id must be of that
     * type. The lists are replaced, not merged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        if (event.getJobId().intValue() == JOB_ID_GET_Live_LIST) {
            loading(false);
            GetLiveListModel getLiveListModel = ((LiveListResponseEvent) event).getModel();
            liveList = getLiveListModel.getResult().getLiveList();
            livePrograms = getLiveListModel.getResult().getLivePrograms();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The try blocks in onPause and onResume keep a failing player call from escaping the
     * lifecycle callback.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            player.pause();
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            player.play();
        } catch (Exception ignored) {

        }
    }

    /**
     * Prints every error's stack trace, but only an error for this job hides the placeholder and
     * shows the dialog, whose retry action calls callApi again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent errorEvent) {
        errorEvent.getException().printStackTrace();
        if (errorEvent.getJobId().intValue() == JOB_ID_GET_Live_LIST) {
            loading(false);
            showDialogError(this, "خطا در برقراری اتصال با سرور", mRootView, this::onRetryClick);
        }
    }
}
