/*
 * Collects the asker's age, city, sex and, when marja is 1, a reference, then opens
 * AskQuestionActivity with those values as intent extras. onCreate reads the type, marja flag and
 * title from the launching intent and prefills sex and age from PrefSettings, which
 * AskQuestionActivity updates when it sends. Age is chosen through an AgeDialog, whose callback
 * stores it in the age field that onNextClick checks. Job results arrive through the EventBus
 * handlers: a reference list reselects the stored reference, and the send job id closes the screen
 * with RESULT_OK. The same keyboard listener as in AskQuestionActivity hides the next button while
 * the keyboard is open.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.QuestionReferencesEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.model.ReligiousQuestionReference;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.AgeDialog;
import ir.evsavia.razavi.view.components.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnterIdentificationActivity extends BaseActivity {

    /**
     * Same value as the send job id in AskQuestionActivity.
     */
    private static final int JOB_ID_GET_SEND_QUESTION = 132003;
    private static final int JOB_ID_GET_QUESTION_REFERENCES = 132002;

    private long typeId;
    private int marja;
    private String title;
    private long reference = 0;
    /**
     * Filled from a references job response; it is null until then, and in that case
     * setInitializeTxtReference does nothing.
     */
    private List<ReligiousQuestionReference> references;
    /**
     * Stays 0 until a saved age or the dialog sets it, and onNextClick rejects an age of 0.
     */
    private int age = 0;
    boolean isKeyboardShowing = false;
    private PrefSettings prefSettings;
    Context context;
    String referencename;

    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;

    @BindView(R.id.img_back)
    LinearLayout img_back;

    @BindView(R.id.txtReference)
    TextView txtReference;

    @BindView(R.id.reference_lln)
    LinearLayout reference_lln;

    @BindView(R.id.txtAge)
    EditText txtAge;

    @BindView(R.id.txtCity)
    AppCompatAutoCompleteTextView txtCity;

    @BindView(R.id.radioSex)
    RadioGroup radioSex;

    @BindView(R.id.radioMale)
    RadioButton radioMale;

    @BindView(R.id.radioFemale)
    RadioButton radioFemale;

    @BindView(R.id.btn)
    AppCompatButton btn;

    @BindView(R.id.scroll)
    ScrollView scroll;

    /**
     * Checks run in order: reference (only when marja is 1), then city, then age, and only the
     * first failure shows a toast. The city check does not trim, so a city of only spaces passes;
     * an age of 9 fails and 10 passes.
     */
    private void onNextClick(final View v) {
        boolean requirementOk = true;
        if (marja == 1 && txtReference.getText().toString().equals("")) {
            Toast.makeText(this, this.context.getText(R.string.toast_requirement_field_reference), Toast.LENGTH_SHORT).show();
            requirementOk = false;
        } else if (txtCity.getText().toString().isEmpty()) {
            Toast.makeText(this, this.context.getText(R.string.toast_requirement_field_city), Toast.LENGTH_SHORT).show();
            requirementOk = false;
        } else if (age < 10) {
            Toast.makeText(this, this.context.getText(R.string.toast_requirement_field_age), Toast.LENGTH_SHORT).show();
            requirementOk = false;
        }
        if (requirementOk) {
            // Saves the reference name to preferences before the next screen opens; this screen
            // stays on the back stack beneath it.
            prefSettings.setReligiousReferenceName(referencename);
            Intent intent = new Intent(EnterIdentificationActivity.this, AskQuestionActivity.class);
            intent.putExtra("age", age);
            intent.putExtra("city", txtCity.getText().toString());
            // Female is true only when the female button is checked; onCreate always checks one of
            // the two buttons.
            intent.putExtra("female", radioSex.getCheckedRadioButtonId() == R.id.radioFemale ? true : false);
            // Key names here must match the ones AskQuestionActivity reads, including setReference
            // for the reference id.
            intent.putExtra("setReference", reference);
            intent.putExtra("referencename", referencename);
            intent.putExtra("typeId", typeId);
            intent.putExtra("marja", marja);
            intent.putExtra("title", title);
            startActivity(intent);
        }
    }

    /**
     * Same theme rule as AskQuestionActivity: value 1 gives the sad colours, and anything else
     * gives the normal ones.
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
     * Looks through the whole list for the id stored in preferences. On a match it adopts that id
     * and shows its name, and if several entries match, the last one wins. No match leaves the
     * current reference and text unchanged.
     */
    private void setInitializeTxtReference() {
        if (references != null) {
            for (int t = 0; t < references.size(); t++) {
                ReligiousQuestionReference referenceItem = references.get(t);
                if (referenceItem.getId() == prefSettings.getReligiousReferenceId().longValue()) {
                    reference = referenceItem.getId();
                    txtReference.setText(referenceItem.getName());
                }
            }
        }
    }

    private void setKeyboardOpenListener() {
        scroll.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Same keypad test as AskQuestionActivity: the gap between the root height
                        // and the bottom of the visible frame must exceed 15% of the root height,
                        // for example more than 300 px on a 2000 px root.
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
                                // The flag is cleared right away, and the button's return is
                                // posted 200 ms later on a Handler tied to the current thread's
                                // looper.
                                isKeyboardShowing = false;
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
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
     * Runs prepareInput on the city field again after a suggestion is picked; the selection
     * details are ignored.
     */
    private void onCityItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ImageLoader.prepareInput(this, txtCity);
    }

    private void setAge(int newAge) {
        age = newAge;
        // Shows the number followed by a fixed suffix; the age field keeps the plain number, so
        // validation never parses this text.
        txtAge.setText("" + age + " ساله");
    }

    private void showAgeDialog(View v) {
        // The dialog starts at the current age (0 if none is set) and reports the choice through
        // setAge.
        AgeDialog ageDialog = new AgeDialog(EnterIdentificationActivity.this, age, a -> setAge(a));
        ageDialog.show();
    }

    @Override
    public void performRequest() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_identification);
        ButterKnife.bind(this);
        txtCity.setOnItemClickListener((parent, view, position, id) -> onCityItemSelected(parent, view, position, id));
        // Assigned before changeTheme and onNextClick read it.
        context = getApplicationContext();
        ImageLoader.prepareInput(this, txtAge);
        ImageLoader.prepareInput(this, txtCity);
        setKeyboardOpenListener();
        prefSettings = PrefSettings.getInstance(getApplicationContext());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();
        setTitle(getString(R.string.txt_identification));
        // The launching screen supplies typeId, marja and title; missing numbers default to 0.
        typeId = getIntent().getLongExtra("typeId", 0);
        marja = getIntent().getIntExtra("marja", 0);
        title = getIntent().getStringExtra("title");
        if (marja == 1) {
            referencename = getIntent().getStringExtra("referencename");
            // With marja set to 1, the reference comes from the referenceid extra; the reference
            // list handler may later replace it with the stored one.
            reference = getIntent().getLongExtra("referenceid", 0);
            txtReference.setText(referencename);
        } else
            reference_lln.setVisibility(View.GONE);
        // Replaces the title set just above with the one from the intent.
        setTitle(title);
        changeTheme();
        if (prefSettings.getSex())
            radioFemale.setChecked(true);
        else
            radioMale.setChecked(true);
        // A stored age of 0 counts as none, so the text stays blank and the age field stays 0.
        if (prefSettings.getAge() != 0) {
            txtAge.setText("" + prefSettings.getAge() + " ساله");
            age = prefSettings.getAge();
        }
        txtAge.setOnClickListener(v -> {
            showAgeDialog(v);
        });

        btn.setOnClickListener(v -> {
            onNextClick(v);
        });
    }

    /**
     * true hides the next button; false shows it again with a one-second fade-in from transparent,
     * played once.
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
        switch (event.getJobId()) {
            case JOB_ID_GET_QUESTION_REFERENCES:
                hideLoading();
                // A response with this job id is expected to be a QuestionReferencesEvent, and the
                // cast throws otherwise.
                QuestionReferencesEvent jobResultEvent = (QuestionReferencesEvent) event;
                references = jobResultEvent.getResponse().getResult();
                setInitializeTxtReference();
                break;
            case JOB_ID_GET_SEND_QUESTION:
                hideLoading();
                // The send job id only closes this screen with RESULT_OK.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        // Every error is printed; only the send job id hides the loader and shows the error
        // message.
        event.getError().printStackTrace();
        switch (event.getJobId()) {
            case JOB_ID_GET_SEND_QUESTION:
                hideLoading();
                Toast.makeText(this, event.getError().getMessage(), Toast.LENGTH_LONG).show();
        }
    }


}
