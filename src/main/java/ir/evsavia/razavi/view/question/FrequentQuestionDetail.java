/*
 * Shows one frequently asked question with its answers, reached by one of two routes. If the
 * launching intent has the "slider" extra, it shows a loading indicator and submits a
 * GetQuestionJob for the "id" extra. The ResponseEvent handler then fills the title and answer
 * list. Otherwise it draws the question already held in the static frequentQuestion field. That
 * field is saved as JSON in onSaveInstanceState and read back in onCreate before init runs, so
 * recreation keeps the data. On both routes the background and back-button alpha then follow the
 * theme preference.
 */
package ir.evsavia.razavi.view.question;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.QuestionResultEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.questions.GetQuestionJob;
import ir.evsavia.razavi.model.FrequentQuestion;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.calendar.utils.Utils;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.question.adapters.FrequentAnswerAdpater;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FrequentQuestionDetail extends BaseActivity {
    /**
     * Both event handlers use this id to pick out the GetQuestionJob result from other jobs'
     * events.
     */
    private static final int JOB_ID_GET_QUESTION = 132006;

    Context context;
    @BindView(R.id.txt_title_question)
    TextView titleQuestion;
    @BindView(R.id.list_answers)
    RecyclerView listAnswers;
    FrequentAnswerAdpater frequentAnswerAdpater;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Static and shared by every instance. Without the "slider" extra, init reads it directly, so
     * it must be non-null before this activity starts.
     */
    public static FrequentQuestion frequentQuestion;

    @Override
    public void performRequest() {

    }

    @BindView(R.id.root_layout)
    LinearLayout root_layout;
    @BindView(R.id.img_back)
    LinearLayout img_back;

    /**
     * Set to false once the question response has been handled.
     */
    private static boolean loading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frequent_question_detail);
        context = getApplicationContext();
        ButterKnife.bind(this);
        // Restores the question from the "frequentQuestion" JSON written in onSaveInstanceState,
        // so the direct route has data after recreation.
        if (savedInstanceState != null)
            frequentQuestion = new Gson().fromJson(savedInstanceState.getString("frequentQuestion"), FrequentQuestion.class);

        init();


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("frequentQuestion", new Gson().toJson(frequentQuestion));
    }

    private void init() {
        setSupportActionBar(toolbar);
        enableBackButton();
        setTitle(getString(R.string.question_title_repetitive));
        if (getIntent().hasExtra("slider")) {
            showLoading();
            // Falls back to 57 when the intent carries no "id" extra.
            long longExtra = getIntent().getLongExtra("id", Long.parseLong(String.valueOf(57)));

            // The result arrives later, on the main thread, in onMessageEvent(ResponseEvent) with
            // this job id.
            JobManager.getInstance(getApplicationContext()).submit(new GetQuestionJob(JOB_ID_GET_QUESTION, longExtra));
        } else {
            titleQuestion.setText(frequentQuestion.getQuestion());

            titleQuestion.setTypeface(Utils.setTypeFaceBold(context));

            // The adapter shows the question's answers as a vertical list.
            frequentAnswerAdpater = new FrequentAnswerAdpater(frequentQuestion.getAnswers(), context);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            listAnswers.setLayoutManager(mLayoutManager);
            listAnswers.setAdapter(frequentAnswerAdpater);
        }
        // Runs on both routes, so the theme colors are set even while the loading indicator is up.
        changeTheme();
    }

    /**
     * EventBus delivers this on the main thread, so views can be touched directly. The cast
     * assumes every event with this id is a QuestionResultEvent. Any exception is printed, and the
     * loading indicator has already been hidden by then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        if (event.getId() == JOB_ID_GET_QUESTION) {
            try {
                hideLoading();
                loading = false;
                QuestionResultEvent questionResultEvent = (QuestionResultEvent) event;
                // Replaces the static question, so a later onSaveInstanceState stores the fetched
                // one.
                frequentQuestion = questionResultEvent.getResponse().getResult();
                titleQuestion.setText(frequentQuestion.getQuestion());

                titleQuestion.setTypeface(Utils.setTypeFaceBold(context));

                frequentAnswerAdpater = new FrequentAnswerAdpater(frequentQuestion.getAnswers(), context);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
                listAnswers.setLayoutManager(mLayoutManager);
                listAnswers.setAdapter(frequentAnswerAdpater);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Every error is printed, but loading is hidden only when the error belongs to this activity's
     * job.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        event.getException().printStackTrace();

        if (event.getId()==JOB_ID_GET_QUESTION)
            hideLoading();

    }
    private void changeTheme() {

        // theme 1 is the sad theme
        if (PrefSettings.getInstance(context).getAppTheme() != 1)
           changeThemeNormal();
        else
            changeThemeSad();
    }
    private void changeThemeNormal() {

        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        // 255 is full opacity; the sad theme uses 60 of 255.
        img_back.getBackground().setAlpha(255);

    }
    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        img_back.getBackground().setAlpha(60);


    }
}
