/*
 * Shows a paged list of the user's religious questions and lets the user ask a new one. Each page
 * is requested as a job on JobManager, and the reply comes back as a ResponseEvent or an
 * ErrorEvent on the main thread, matched by JOB_ID_GET_QUESTION_LIST. The loading flag guards
 * paging: it is set when a request starts and cleared on a reply, so scrolling to the end asks for
 * the next page only when no request is in flight. A page of fewer than 10 results leaves the flag
 * set, which stops further paging. onResume resets page and list and reloads from page 0.
 */
package ir.evsavia.razavi.view.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.QuestionListEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.requests.questions.GetQuestionListRequest;
import ir.evsavia.razavi.logic.webservices.models.GetQuestionListModel;
import ir.evsavia.razavi.model.ReligiousQuestion;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.question.adapters.QuestionListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionListActivity extends BaseActivity {
    private static final int ASK_QUESTION = 1;
    private static final int JOB_ID_GET_QUESTION_LIST = 132001;
    /**
     * The flag is static, so all instances of this activity share it; it starts true, so the
     * scroll listener cannot load anything before the first reply arrives.
     */
    private static boolean loading = true;
    Context context;
    @BindView(R.id.img_back)
    LinearLayoutCompat img_back;
    View mRootView;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    private QuestionListAdapter adapter;
    /**
     * Zero-based index of the next page to request; it advances only when a reply brings items.
     */
    private int page = 0;
    private List<ReligiousQuestion> questions = new ArrayList<>();
    private TextView txtNoQuestion;

    /**
     * Applies a style to the activity theme and must run before super.onCreate and setContentView
     * so the inflated views use it; theme value 0 gives the normal style, 1 the sad style, and any
     * other value leaves the theme unchanged.
     */
    private void ChangeThemeActivity() {
        PrefSettings p = PrefSettings.getInstance(getApplicationContext());
        switch (p.getAppTheme()) {
            case 0:
                getTheme().applyStyle(R.style.NoActionBarMaterial, true);
                break;
            case 1:
                getTheme().applyStyle(R.style.SadThemeNoActionBarMaterial, true);
                break;
        }
    }

    /**
     * Recolors bound views, so it must run after ButterKnife.bind; theme 1 takes the sad colors
     * and every other value takes the normal ones.
     */
    private void changeTheme() {
        switch (PrefSettings.getInstance(context).getAppTheme()) {
            case 1:
                changeThemeSad();
                break;
            default:
                changeThemeNormal();
                break;
        }
    }

    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        // An alpha of 255 makes the back button background fully opaque, while the sad theme uses
        // 60 of 255.
        img_back.getBackground().setAlpha(255);
    }

    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        img_back.getBackground().setAlpha(60);
    }

    private void loadQuestion() {
        showLoading();
        // Setting the flag before the job is queued stops onScroll from queuing a second request
        // for the same page while this one is pending.
        loading = true;
        JobManager.getInstance(getApplicationContext()).addJob(new GetQuestionListRequest(JOB_ID_GET_QUESTION_LIST, page));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result of AskQuestionActivity is only logged; the list refreshes because onResume
        // runs again when this activity returns to the front.
        System.out.println(requestCode + ":" + resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ChangeThemeActivity();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        // Application context, used by the theme helpers and the colour lookups.
        context = getApplicationContext();
        ButterKnife.bind(this);
        changeTheme();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        enableBackButton();
        mRootView = findViewById(R.id.root_layout);
        txtNoQuestion = findViewById(R.id.txtNoQuestion);
        ListView listQuestion = findViewById(R.id.listQuestion);
        FloatingActionButton btnAsk = findViewById(R.id.btnAsk);
        // ASK_QUESTION is the request code reported back to onActivityResult.
        btnAsk.setOnClickListener(v -> startActivityForResult(new Intent(QuestionListActivity.this, AskQuestionActivity.class), ASK_QUESTION));
        // The adapter wraps the same questions list, so adding to that list and then calling
        // notifyDataSetChanged is enough to show new rows.
        listQuestion.setAdapter(adapter = new QuestionListAdapter(this, questions));
        listQuestion.setOnItemClickListener((parent, view, position, id) -> {
            ReligiousQuestion question = questions.get(position);

            ActivityHelper.startAnswerActivity(this, question);
        });
        listQuestion.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With first 5, visible 5 and total 10, the last row is on screen, so the next
                // page loads unless a request is pending or the end was reached; the non-zero
                // check stops this firing on the empty list.
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount != 0 && !loading) {
                    //load more data and add them to the list.
                    loadQuestion();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        // Events for other jobs are ignored, and the cast assumes that any reply carrying this job
        // id is a QuestionListEvent.
        if (event.getJobId() == JOB_ID_GET_QUESTION_LIST) {
            hideLoading();
            loading = false;
            GetQuestionListModel questions = ((QuestionListEvent) event).getModel();

            // A short page means there is no more data: for example, 7 results leave loading true,
            // so scrolling requests nothing more until onResume starts again from page 0.
            if (questions.getResult().size() < 10) {
                loading = true;
            }

            // An empty reply shows the "no question" text only if nothing was loaded before, and
            // it does not advance the page.
            if (questions.getResult().isEmpty()) {
                if (this.questions.isEmpty()) {
                    txtNoQuestion.setVisibility(View.VISIBLE);
                }
            } else {
                txtNoQuestion.setVisibility(View.GONE);
                this.questions.addAll(questions.getResult());
                adapter.notifyDataSetChanged();
                page++;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        // The stack trace is printed for every error event, before the job id is checked.
        event.getThrowable().printStackTrace();
        if (event.getJobId() == JOB_ID_GET_QUESTION_LIST) {
            hideLoading();
            // Loading stays true after an error, so scrolling cannot request again; the retry
            // action calls performRequest, which asks for the same page again because page was not
            // advanced.
            showError(this, event.getThrowable(), mRootView, v -> performRequest());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onCreate and on every return to the screen, so the list always reloads
        // from the first page; clearing the list and notifying first avoids showing duplicate
        // rows.
        page = 0;
        questions.clear();
        adapter.notifyDataSetChanged();
        loadQuestion();
    }

    @Override
    public void performRequest() {
        showLoading();
        loading = true;
        JobManager.getInstance(getApplicationContext()).addJob(new GetQuestionListRequest(JOB_ID_GET_QUESTION_LIST, page));
    }
}
