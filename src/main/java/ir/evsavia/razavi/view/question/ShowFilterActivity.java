/*
 * Lets the user pick references as a filter for QuestionActivity, passing data only through
 * QuestionActivity's static refs and types fields. init submits a GetReferencesJob. The response
 * handler builds the adapter from the fetched references and the current QuestionActivity.refs.
 * The submit button writes the adapter's list into refs and this activity's type list into types.
 * It then returns RESULT_OK and finishes, and the caller reads the statics.
 */
package ir.evsavia.razavi.view.question;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.QuestionReferencesEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.questions.GetReferencesJob;
import ir.evsavia.razavi.model.ReligiousQuestionReference;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.question.adapters.ReligiousQuestionReferenceAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowFilterActivity extends BaseActivity implements IRecyclerViewItemClickListener {
    @Override
    public void performRequest() {

    }

    @BindView(R.id.list_reference)
    RecyclerView listReference;
    private ReligiousQuestionReferenceAdapter mAdapter;

    private List<ReligiousQuestionReference> references;
    Context context;
    @BindView(R.id.root_layout)
    LinearLayout root_layout;
    @BindView(R.id.img_back)
    RelativeLayout img_back;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Handed to QuestionActivity.types on submit; nothing in this class adds to it.
     */
    private List<Integer> type = new ArrayList<>();

    /**
     * Differs from the other reference screen's id, so each activity handles only its own
     * GetReferencesJob result.
     */
    private static final int JOB_ID_GET_QUESTION_REFERENCES = 132003;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setContentView(R.layout.layout_show_filter_activity);
        ButterKnife.bind(this);
        init();
    }
    private void init() {
        setSupportActionBar(toolbar);
        enableBackButton();
        setTitle(getString(R.string.question_title_repetitive_filter));
        // Lets the list scroll together with the enclosing ScrollView instead of on its own.
        listReference.setNestedScrollingEnabled(false);


        changeTheme();
        // Loading stays visible until the response or an error arrives.
        getReference();
    }
    private void getReference() {
        showLoading();
        JobManager.getInstance(getApplicationContext()).submit(new GetReferencesJob(JOB_ID_GET_QUESTION_REFERENCES));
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
        img_back.getBackground().setAlpha(255);

    }
    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        img_back.getBackground().setAlpha(60);


    }

    /**
     * mAdapter is created only when the references response arrives, so this relies on that
     * response having been handled.
     */
    @OnClick(R.id.btn_submit_filter)
    public void btnSubmitFilter(View view) {
        if (QuestionActivity.refs != null)
            QuestionActivity.refs.clear();
        QuestionActivity.refs = mAdapter.getListReference();
        QuestionActivity.types = type;
        // RESULT_OK tells the caller that new values are in QuestionActivity.refs and types.
        setResult(RESULT_OK);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        if (event.getId() == JOB_ID_GET_QUESTION_REFERENCES) {
            hideLoading();
            QuestionReferencesEvent jobResultEvent = (QuestionReferencesEvent) event;
            references = jobResultEvent.getResponse().getResult();
            // The adapter also gets the current QuestionActivity.refs, which carries the earlier
            // filter into this screen.
            mAdapter = new ReligiousQuestionReferenceAdapter(references, QuestionActivity.refs);
            listReference.setHasFixedSize(true);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            listReference.setLayoutManager(mLayoutManager);
            listReference.setAdapter(mAdapter);

        }
    }

    /**
     * Any ErrorEvent hides loading and prints the error; unlike the reference chooser, no retry is
     * offered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        hideLoading();
        event.getException().printStackTrace();
    }

    /**
     * Required by IRecyclerViewItemClickListener; both callbacks do nothing here.
     */
    @Override
    public void onItemClick(View view, int pos) {

    }

    @Override
    public void onItemLongClick(View view, int pos) {

    }
}
