/*
 * Displays one answered religious question. It arrives as a JSON string in the "question" extra
 * and Gson decodes it into a ReligiousQuestion; the activity finishes at once if the extra is
 * missing. Opening an unseen question queues a seen request. The toolbar delete item opens a
 * confirm dialog that queues a delete request and goes back to QuestionActivity on tab "2".
 * ButterKnife fills the @BindView fields, so bind must run before any of them is used.
 */
package ir.evsavia.razavi.view.question;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.questions.DeleteQuestionRequest;
import ir.evsavia.razavi.logic.jobs.requests.questions.SeenQuestionRequest;
import ir.evsavia.razavi.model.ReligiousQuestion;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.calendar.utils.Utils;
import ir.evsavia.razavi.view.components.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerActivity extends BaseActivity {

    /**
     * The response handler matches this id. The screen is left right after the request is queued,
     * without waiting for the reply.
     */
    private static final int JOB_ID_DELETE_QUESTION = 132004;

    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;

    @BindView(R.id.img_back)
    LinearLayout img_back;


    @BindView(R.id.question_textview)
    TextView questionTitle;

    @BindView(R.id.txtReference)
    TextView txtReference;

    @BindView(R.id.txtAge)
    TextView txtAge;

    @BindView(R.id.txtSex)
    TextView txtSex;

    @BindView(R.id.txtQuestion)
    TextView txtQuestion;

    @BindView(R.id.txtAnswer)
    TextView txtAnswer;

    @BindView(R.id.textView16)
    TextView textView16;

    @BindView(R.id.textView18)
    TextView textView18;

    @BindView(R.id.textView20)
    TextView textView20;

    @BindView(R.id.textView24)
    TextView textView24;

    @BindView(R.id.answer_textview)
    TextView answer_textview;

    /**
     * The application context. It is set in onCreate before changeTheme reads preferences and
     * colors through it.
     */
    Context context;

    /**
     * Stays null until the extra is parsed; ShowDeleteDialog reads the title and id from it.
     */
    ReligiousQuestion question;

    @Override
    public void performRequest() {

    }

    /**
     * The default back handling runs first, then QuestionActivity is started again with
     * "chosedtab" set to the string "2", so the user lands on that tab.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent = new Intent(this, QuestionActivity.class);
        intent.putExtra("chosedtab", "2");
        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        // bind must follow setContentView so the views exist, and must come before changeTheme,
        // which uses root_layout and img_back.
        ButterKnife.bind(this);
        context = getApplicationContext();


        changeTheme();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        enableBackButton();


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getString("question") != null) {

                // the question is passed as JSON
                String myString = extras.getString("question");


                questionTitle.setTypeface(Utils.setTypeFaceBold(context));
                textView16.setTypeface(Utils.setTypeFaceBold(context));
                textView18.setTypeface(Utils.setTypeFaceBold(context));
                textView20.setTypeface(Utils.setTypeFaceBold(context));
                textView24.setTypeface(Utils.setTypeFaceBold(context));
                answer_textview.setTypeface(Utils.setTypeFaceBold(context));

                Gson gson = new Gson();
                // Gson builds the object from the JSON text; malformed JSON throws here, before
                // any text is set.
                question = gson.fromJson(myString, ReligiousQuestion.class);

                System.out.println(txtReference);

                txtReference.setText(question.getReference().getName());

                txtAge.setText(String.valueOf(question.getAge()));
                // isFemale true shows the female string and false shows the male string, both
                // taken from resources.
                txtSex.setText(question.isFemale() ? getResources().getString(R.string.female) : getResources().getString(R.string.male));
                questionTitle.setText(question.getTitle());
                txtQuestion.setText(question.getQuestion());
                txtAnswer.setText(question.getAnswer());


                // Only a question not yet marked seen queues a SeenQuestionRequest, so reopening a
                // seen question sends nothing.
                if (!question.isSeen()) SendReligiousQuestionSeen(question.getId());


            } else {
                finish();
            }

        } else {
            finish();
        }


    }


    private void changeTheme() {
        // theme 1 is the sad theme
        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
            changeThemeNormal();
        } else {
            changeThemeSad();
        }
    }

    private void changeThemeNormal() {

        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        // The normal theme draws the back button background fully opaque, at 255 of 255.
        img_back.getBackground().setAlpha(255);

    }

    private void changeThemeSad() {

        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        // The sad theme dims the back button background to an alpha of 60 out of 255.
        img_back.getBackground().setAlpha(60);

    }

    private void ShowDeleteDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomPopupDialogTheme);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_ask_for_theme_change, null);

        AppCompatImageView icon = (AppCompatImageView) view.findViewById(R.id.icon);
        TextView txtConfirm = (TextView) view.findViewById(R.id.txtConfirm);
        TextView txtcancel = (TextView) view.findViewById(R.id.txtcancel);
        TextView txtask = (TextView) view.findViewById(R.id.txtask);
        TextView txtask2 = (TextView) view.findViewById(R.id.txtask2);

        // Context.getColor(int) exists only from API 23, so older devices keep the text color from
        // the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            txtConfirm.setTextColor(this.getApplication().getColor(R.color.text_color));
        }

        icon.setImageResource(R.drawable.ic_delete_item);

        // The question's title is inserted between two fixed pieces of prompt text.
        txtask.setText("\u0622\u06cc\u0627 \u0627\u0632 \u062d\u0630\u0641 \u0633\u0648\u0627\u0644 " + question.getTitle() + " \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f\u061f");
        txtask2.setText("\u0633\u0648\u0627\u0644 \u062d\u0630\u0641 \u0634\u062f\u0647 \u0627\u0645\u06a9\u0627\u0646 \u0628\u0631\u06af\u0634\u062a \u0646\u062f\u0627\u0631\u062f.");

        txtConfirm.setText(R.string.delete);
        txtcancel.setText("\u0627\u0646\u0635\u0631\u0627\u0641");

        builder.setView(view);

        final AlertDialog dialog = builder.create();

        // Cancel only dismisses the dialog; no request is queued.
        txtcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The delete job is queued and the screen is left at once, without waiting for its
                // reply.
                JobManager.getInstance(getApplicationContext()).addJob(new DeleteQuestionRequest(JOB_ID_DELETE_QUESTION, question.getId()));

                dialog.dismiss();

                Intent mIntent = new Intent(AnswerActivity.this, QuestionActivity.class);
                mIntent.putExtra("chosedtab", "2");
                startActivity(mIntent);
                finish();

            }
        });


        ImageLoader.show(getApplicationContext(), dialog, null);
    }

    public void SendReligiousQuestionSeen(long questionId) {
        // 136000 is passed as the first constructor argument, the place where the other requests
        // take their job id; neither event handler here matches it.
        JobManager.getInstance(this.getApplicationContext()).addJob(new SeenQuestionRequest(136000, questionId));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The case has no break or return, so after the dialog opens, the result of
        // super.onOptionsItemSelected is returned. Other items, such as home, are left to the base
        // class.
        switch (item.getItemId()) {

            case R.id.action_delete:
                ShowDeleteDialog();

        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        int i = event.getJobId();

        switch (i) {
            // The delete reply is matched here, but no action is taken.
            case JOB_ID_DELETE_QUESTION:

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        // Errors from any job are only printed; the user sees no message.
        event.getException().printStackTrace();
    }
}
