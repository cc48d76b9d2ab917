/*
 * Lets the user type a question title and description and submits it as a background job, together
 * with the age, city, sex, reference and type passed in by the calling screen. onCreate reads
 * those intent extras and wires the views. The send button runs sendQuestion, which validates the
 * text, stores age, sex and reference in PrefSettings and queues a SendQuestionJob under
 * JOB_ID_GET_SEND_QUESTION. The outcome comes back through the two EventBus handlers on the main
 * thread, matched by that job id. A global layout listener hides the send button while the soft
 * keyboard is open and fades it back in afterwards.
 */
package ir.evsavia.razavi.view.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.questions.SendQuestionJob;
import ir.evsavia.razavi.model.ReligiousQuestion;
import ir.evsavia.razavi.model.ReligiousReference;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskQuestionActivity extends BaseActivity {

    /**
     * Tags the send job so the event handlers can pick out its response or error;
     * EnterIdentificationActivity uses the same value.
     */
    private static final int JOB_ID_GET_SEND_QUESTION = 132003;


    private long typeId;
    private int marja;
    private int age = 0;
    private String referencename;
    /**
     * Last keyboard state seen by the layout listener, so onKeyboardVisibilityChanged fires only
     * when the state changes, not on every layout pass.
     */
    boolean isKeyboardShowing = false;
    /**
     * Set to the application context in onCreate; changeTheme and sendQuestion read it, so it must
     * be assigned before either runs.
     */
    Context context;
    private boolean sex;
    private String city;
    private String title;
    /**
     * Reference id sent with the question; 0 unless the caller supplied the setReference extra.
     */
    private long reference = 0;

    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;

    @BindView(R.id.img_back)
    LinearLayout img_back;

    @BindView(R.id.txtSubject)
    EditText txtSubject;

    @BindView(R.id.txtDesc)
    EditText txtDesc;

    @BindView(R.id.btn)
    AppCompatButton btn;

    @BindView(R.id.recordvoicebtn)
    FloatingActionButton recordvoicebtn;

    @BindView(R.id.txtReference)
    TextView txtReference;

    @BindView(R.id.reference_lln)
    LinearLayout reference_lln;

    @BindView(R.id.scroll)
    ScrollView scroll;

    private PrefSettings prefSettings;

    /**
     * Theme value 1 selects the sad colours; any other value, including 0, selects the normal
     * ones.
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
        // Alpha runs from 0 to 255, so 60 leaves the back button background at about a quarter
        // opacity.
        img_back.getBackground().setAlpha(60);
    }

    private void setKeyboardOpenListener() {
        scroll.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Measures how much of the root view the visible window frame leaves
                        // uncovered at the bottom. For example, with a root height of 2000 px the
                        // threshold is 300: a frame bottom of 1200 gives 800 and counts as open,
                        // and a bottom of 1900 gives 100 and counts as closed.
                        Rect r = new Rect();
                        scroll.getWindowVisibleDisplayFrame(r);
                        int screenHeight = scroll.getRootView().getHeight();

                        // r.bottom is the position above soft keypad or device button.
                        // If keypad is shown, the r.bottom is smaller than that before.
                        int keypadHeight = screenHeight - r.bottom;

                        if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                            // keyboard is opened
                            if (!isKeyboardShowing) {
                                isKeyboardShowing = true;
                                onKeyboardVisibilityChanged(true);
                            }
                        } else {
                            // keyboard is closed
                            if (isKeyboardShowing) {
                                // The flag flips at once so later layout passes do not post more
                                // callbacks; the button reappears only after a 200 ms delay.
                                isKeyboardShowing = false;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        onKeyboardVisibilityChanged(false);
                                    }
                                }, 200);
                            }
                        }
                    }
                });
    }

    /**
     * Checks the trimmed title first, then the trimmed description, and stops at the first empty
     * one with a toast, so a title of only spaces is rejected. The texts themselves are sent
     * untrimmed.
     */
    private void sendQuestion(final View v) {
        if (txtSubject.getText().toString().trim().length() == 0) {
            Toast.makeText(this, context.getText(R.string.toast_requirement_field_title), Toast.LENGTH_SHORT).show();
        } else if (txtDesc.getText().toString().trim().length() == 0) {
            Toast.makeText(this, context.getText(R.string.toast_requirement_field_description), Toast.LENGTH_SHORT).show();
        } else {
            showLoading();
            ReligiousQuestion data = new ReligiousQuestion();
            data.setAge(age);
            data.setCity(city);
            // Age, sex and reference id are saved to preferences before the job is queued, so
            // EnterIdentificationActivity can prefill them next time even if sending fails.
            prefSettings.setAge(age);
            data.setFemale(sex);
            prefSettings.setSex(sex);
            data.setQuestion(txtDesc.getText().toString());
            data.setActive(true);
            data.setTitle(txtSubject.getText().toString());
            data.setReference(new ReligiousReference(reference));
            prefSettings.setReligiousReferenceId(reference);
            // typeId is a long narrowed to int here; only its low 32 bits are kept.
            data.setType((int) typeId);
            // Runs asynchronously; the loading indicator shown above stays up until one of the
            // onMessageEvent handlers hides it.
            JobManager.getInstance(getApplicationContext()).addJob(new SendQuestionJob(JOB_ID_GET_SEND_QUESTION, data));
        }
    }

    @Override
    public void performRequest() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question);
        ButterKnife.bind(this);
        context = getApplicationContext();
        title = getIntent().getStringExtra("title");
        prefSettings = PrefSettings.getInstance(getApplicationContext());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();
        ImageLoader.prepareInput(this, txtSubject);
        ImageLoader.prepareInput(this, txtDesc);
        setKeyboardOpenListener();
        // These extra keys match the ones EnterIdentificationActivity puts; missing numeric extras
        // default to 0 and the female flag defaults to false.
        typeId = getIntent().getLongExtra("typeId", 0);
        marja = getIntent().getIntExtra("marja", 0);
        age = getIntent().getIntExtra("age", 0);
        reference = getIntent().getLongExtra("setReference", 0);
        referencename = getIntent().getStringExtra("referencename");
        city = getIntent().getStringExtra("city");
        sex = getIntent().getBooleanExtra("female", false);
        // The reference row is shown with its name only when marja is 1; otherwise it is removed
        // from the layout.
        if (marja == 1) {
            txtReference.setText(referencename);
        } else
            reference_lln.setVisibility(View.GONE);
        setTitle("سوال " + title);
        changeTheme();
        // The voice button only shows a fixed long toast; nothing is recorded.
        recordvoicebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "این قابلیت به زودی به برنامه افزوده میشود", Toast.LENGTH_LONG).show();
            }
        });
        btn.setOnClickListener(v -> {
            sendQuestion(v);
        });
    }


    /**
     * true hides the send button outright; false shows it again with a one-second fade from fully
     * transparent to opaque, played once.
     */
    void onKeyboardVisibilityChanged(boolean opened) {
        if (opened == true) {
            btn.setVisibility(View.GONE);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.00f);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setRepeatCount(0);
            btn.setVisibility(View.VISIBLE);
            btn.startAnimation(alphaAnimation);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        // Only the send job's response is acted on; other job ids fall through the switch
        // untouched.
        switch (event.getJobId()) {
            case JOB_ID_GET_SEND_QUESTION:
                hideLoading();
                setResult(RESULT_OK);
                Intent intent = new Intent(AskQuestionActivity.this, QuestionActivity.class);
                // CLEAR_TOP removes the activities above an existing QuestionActivity in the back
                // stack, so this screen and the identification screen are not left behind it; the
                // chosedtab extra of 2 is passed along.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("chosedtab", "2");
                startActivity(intent);
                finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        // The stack trace is printed for every error event received, whatever its job id; only the
        // send job's error hides the loader and shows the message.
        event.getError().printStackTrace();
        switch (event.getJobId()) {
            case JOB_ID_GET_SEND_QUESTION:
                hideLoading();
                Toast.makeText(this, event.getError().getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
