/*
 * Shows either the winners or the answer sheet of one cultural competition, taken from the static
 * culturalCompetition field, which must be set before onCreate runs. The "ShowResult" intent extra
 * picks the mode. SHOW_WINNER, also the default, fills the header and enqueues a WinnerRequest
 * job; its result arrives as an event on the main thread and replaces the winner list. Any other
 * value lists the competition's answer sheet straight away. The competition is saved as JSON in
 * the instance state and read back in onCreate, and a failed winner request offers a retry that
 * enqueues the same job again.
 */
package ir.evsavia.razavi.view.culturalCompetitions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codesgood.views.JustifiedTextView;
import com.google.gson.Gson;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.WinnerEvent;
import ir.evsavia.razavi.logic.jobs.tasks.competitions.WinnerRequest;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.calendar.utils.Utils;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.culturalCompetitions.adapters.ShowAnswerAdapter;
import ir.evsavia.razavi.view.culturalCompetitions.adapters.ShowWinnerAdapter;
import ir.evsavia.razavi.view.culturalCompetitions.models.GetCulturalCompetition;
import ir.evsavia.razavi.view.culturalCompetitions.models.WinnerCulturalCompetitionModel;
import ir.evsavia.razavi.view.culturalCompetitions.models.winnersModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowResultCulturalCompetition extends BaseActivity {

    /**
     * Job id that tags the winner request; both event handlers compare against it to ignore the
     * results of other jobs.
     */
    private static final int JOB_ID_GET_Cultural_Competitions_Winner = 150001;
    /**
     * Value of the "ShowResult" extra that selects winner mode; it is also used when the extra is
     * missing.
     */
    private static final int SHOW_WINNER = 2;

    Context context;
    int id_competition = 0;

    @BindView(R.id.rv_show_winner)
    RecyclerView rv_show_winner;

    @BindView(R.id.txt_prizes)
    JustifiedTextView txtPrizes;

    @BindView(R.id.txt_title)
    AppCompatTextView txt_title;


    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;

    @BindView(R.id.img_back)
    LinearLayout img_back;

    @BindView(R.id.img_competition)
    ImageView img_competition;

    ShowWinnerAdapter winnerAdapter;
    ShowAnswerAdapter showAnswerAdapter;

    /**
     * Starts empty, so the first setAdapter call shows no rows until the response handler points
     * this field at the server's list.
     */
    List<winnersModel> winnerCulturalCompetition = new ArrayList<>();

    /**
     * Shared by every instance of this screen; setData, getWinner and setAdapterAnswer all
     * dereference it, so it must be non-null when onCreate runs.
     */
    public static GetCulturalCompetition culturalCompetition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_winner);
        // Binding must come before setAppBar, because changeTheme touches root_layout and
        // img_back.
        ButterKnife.bind(this);
        context = getApplicationContext();
        setAppBar();
        // On recreation the static field is refilled from the JSON written by onSaveInstanceState,
        // overwriting whatever it held.
        if (savedInstanceState != null)
            culturalCompetition = new Gson().fromJson(savedInstanceState.getString("culturalCompetition"), GetCulturalCompetition.class);
        // Example: an extra of 1 shows the answer sheet, while a missing extra falls back to 2 and
        // shows winners.
        int showResult = getIntent().getIntExtra("ShowResult", SHOW_WINNER);
        setData(showResult);
        if (showResult == SHOW_WINNER) {
            // The request is asynchronous, so setAdapter binds the still-empty list now and
            // onMessageEvent binds the real one later.
            getWinner();
            setAdapter();
        } else {
            setAdapterAnswer();
        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Gson turns the competition into a JSON string, which the Bundle stores under the key
        // that onCreate reads back.
        outState.putString("culturalCompetition", new Gson().toJson(culturalCompetition));
    }

    private void changeTheme() {
        // Theme value 1 selects the sad palette; every other value selects the normal one.
        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
            changeThemeNormal();
        } else {
            changeThemeSad();
        }
    }

    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        // Alpha runs from 0 to 255, so 255 draws the back button background fully opaque, while
        // the sad theme's 60 is about a quarter.
        img_back.getBackground().setAlpha(255);

    }

    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        img_back.getBackground().setAlpha(60);
    }

    private void getWinner() {
        // Enqueues the request with the job id the handlers filter on and the competition's own
        // id.
        JobManager.getInstance(getApplicationContext()).addJob(new WinnerRequest(JOB_ID_GET_Cultural_Competitions_Winner, culturalCompetition.getId()));
    }

    private void setAdapter() {
        // Builds a fresh adapter on each call, because the response handler swaps in a new list
        // object that an existing adapter would not see.
        winnerAdapter = new ShowWinnerAdapter(context, winnerCulturalCompetition);
        rv_show_winner.setLayoutManager(new LinearLayoutManager(context));
        rv_show_winner.setAdapter(winnerAdapter);
    }

    private void setAdapterAnswer() {
        // The answer sheet comes from the already loaded competition, so this mode needs no
        // network request.
        showAnswerAdapter = new ShowAnswerAdapter(context, culturalCompetition.getAnswerSheet());
        rv_show_winner.setLayoutManager(new LinearLayoutManager(context));
        rv_show_winner.setAdapter(showAnswerAdapter);
    }

    private void setAppBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        enableBackButton();
        changeTheme();
    }

    private void setData(int showResult) {
        txtPrizes.setTypeface(Utils.setTypeFaceBold(context));
        setTitle(culturalCompetition.getName());
        ImageLoader.loadImage(context, img_competition, culturalCompetition.getImage(), R.drawable.placeholder_competition, 18);
        id_competition = culturalCompetition.getId();
        if (showResult == SHOW_WINNER) {
            txt_title.setText("نتایج مسابقه " + culturalCompetition.getName());
        } else {
            txt_title.setText("پاسخ نامه مسابقه " + culturalCompetition.getName());
            // The prizes text belongs to winner mode only; in winner mode its visibility is
            // decided when the response arrives.
            txtPrizes.setVisibility(View.GONE);
        }
    }

    @Override
    public void performRequest() {

    }

    /**
     * Retry callback handed to showError; it repeats the same winner request.
     */
    private void onRetryClick(View v) {
        getWinner();
    }


    /**
     * Runs on the main thread so it can touch views. Loading is hidden for every ResponseEvent,
     * but only the winner job's event is cast to WinnerEvent and handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onMessageEvent(ResponseEvent event) {
        hideLoading();
        if (event.getJobId() == JOB_ID_GET_Cultural_Competitions_Winner) {
            WinnerCulturalCompetitionModel winnerCulturalCompetitionModel = ((WinnerEvent) event).getModel();
            // A null result leaves the current list and prize text unchanged.
            if (winnerCulturalCompetitionModel.getWinnerCulturalCompetition() != null) {
                // Empties the list the current adapter holds before the field is pointed at the
                // new winners.
                winnerCulturalCompetition.clear();

                winnerCulturalCompetition = winnerCulturalCompetitionModel.getWinnerCulturalCompetition().getWinners();

                // Prize text is shown only when it is non-null and non-empty; null hides it, while
                // an empty string leaves its visibility as it was.
                if (winnerCulturalCompetitionModel.getWinnerCulturalCompetition().getPrizes() != null) {
                    if (!winnerCulturalCompetitionModel.getWinnerCulturalCompetition().getPrizes().equals("")) {
                        txtPrizes.setVisibility(View.VISIBLE);
                        txtPrizes.setText(context.getResources().getString(R.string.txt_prizes) + "  " + winnerCulturalCompetitionModel.getWinnerCulturalCompetition().getPrizes());
                    }
                } else {
                    txtPrizes.setVisibility(View.GONE);
                }
                Log.e("Detail==", "" + culturalCompetition.getId());
                // Rebinds so the RecyclerView shows the newly assigned list.
                setAdapter();

            }
        }

    }

    /**
     * Every error prints its stack trace, but only a failure of the winner job shows the error
     * view with a retry action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent errorEvent) {
        hideLoading();
        errorEvent.getThrowable().printStackTrace();
        if (errorEvent.getJobId() == JOB_ID_GET_Cultural_Competitions_Winner) {
            hideLoading();
            showError(context, errorEvent.getThrowable(), root_layout, v -> onRetryClick(v));
        }

    }

}
