/*
 * Lists the available question references and passes the chosen one to
 * EnterIdentificationActivity. onCreate sets the theme, binds views, reads the "marja", "typeId"
 * and "title" extras and submits a GetReferencesJob. The ResponseEvent handler builds the list.
 * Clicking an item starts the next activity with those three extras plus the reference's name and
 * id. An ErrorEvent hides loading and shows an error with a retry action that submits the job
 * again.
 */
package ir.evsavia.razavi.view.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.QuestionReferencesEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.questions.GetReferencesJob;
import ir.evsavia.razavi.model.ReligiousQuestionReference;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.calendar.utils.Utils;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.question.adapters.ReligiousReferencesadapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReferenceChooseActivity extends BaseActivity {

    /**
     * This id separates this activity's references result from other jobs' responses.
     */
    private static final int JOB_ID_GET_QUESTION_REFERENCES = 132005;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    LinearLayout img_back;
    Context context;
    @BindView(R.id.referenceslist)
    RecyclerView listReference;
    private ReligiousReferencesadapter mAdapter;
    /**
     * Filled from the job response; the adapter is built on this list.
     */
    private List<ReligiousQuestionReference> references;
    private int marja;
    private long typeId;
    String title;
    @BindView(R.id.textview)
    TextView textview;
    /**
     * Adds the style that matches the theme preference. Values other than 0 and 1 leave the
     * manifest theme unchanged.
     */
    private void ChangeThemeActivity() {
        int appTheme = PrefSettings.getInstance(getApplicationContext()).getAppTheme();
        // 0 is the normal theme, 1 the sad theme
        switch (appTheme) {
            case 0:
                getTheme().applyStyle(R.style.NoActionBarMaterial, true);
                break;

            case 1:
                getTheme().applyStyle(R.style.SadThemeNoActionBarMaterial, true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the layout is inflated with the chosen
        // style.
        ChangeThemeActivity();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reference_choose);
        context = getApplicationContext();
        ButterKnife.bind(this);
        changeTheme();
        textview.setTypeface(Utils.setTypeFaceBold(this));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();

        setTitle(getString(R.string.txt_reference_choose));

        // Missing extras become 0 for marja and typeId and null for title. They are only passed on
        // to the next activity.
        marja = getIntent().getIntExtra("marja", 0);
        typeId = getIntent().getLongExtra("typeId", 0);
        title = getIntent().getStringExtra("title");


        // The loading indicator stays up until a response or an error event hides it.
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
    @Override
    public void performRequest() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        if (event.getId() == JOB_ID_GET_QUESTION_REFERENCES) {
            hideLoading();
            // The cast assumes every response with this id is a QuestionReferencesEvent.
            QuestionReferencesEvent jobResultEvent = (QuestionReferencesEvent) event;
            references = jobResultEvent.getResponse().getResult();
            // A new adapter and listener are created on each response, so a retry replaces the
            // earlier list.
            mAdapter = new ReligiousReferencesadapter(references, this);
            mAdapter.setOnItemClickListener(new ReligiousReferencesadapter.OnItemClickListener() {
                @Override
                public void onItemClick(ReligiousQuestionReference referencee) {
                    // Passes the three incoming extras through unchanged and adds the clicked
                    // reference's name and id.
                    Intent intent = new Intent(ReferenceChooseActivity.this, EnterIdentificationActivity.class);
                    intent.putExtra("typeId", typeId);
                    intent.putExtra("marja", marja);
                    intent.putExtra("title", title);
                    intent.putExtra("referencename", referencee.getName());
                    intent.putExtra("referenceid", referencee.getId());
                    startActivity(intent);
                }
            });

            // Fixed size lets the RecyclerView skip re-measuring itself when items change.
            listReference.setHasFixedSize(true);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            listReference.setLayoutManager(mLayoutManager);
            listReference.setAdapter(mAdapter);

        }
    }

    /**
     * This handler does not check the event id, so any ErrorEvent it receives hides loading and
     * offers a retry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        event.getException().printStackTrace();
        hideLoading();
        // The retry action calls getReference, which shows loading again and submits a fresh job
        // with the same id.
        showError(context, event.getException(), root_layout, v -> retryReference(v));
    }

    private void retryReference(View v) {
        getReference();
    }

}
