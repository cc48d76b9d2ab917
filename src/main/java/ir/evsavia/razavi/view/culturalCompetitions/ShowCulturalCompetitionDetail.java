/*
 * Shows the detail screen for one cultural competition. onCreate binds the views, reads the
 * competition id from the "id" intent extra and styles the app bar. Each onResume queues a detail
 * request through JobManager. A matching ResponseEvent replaces the shared culturalCompetition
 * field, and setData and setActionButton then redraw the screen from it; a matching ErrorEvent
 * offers a retry that sends the same request again. Three things decide which views show and where
 * the action button leads: whether the end time has passed (checkTimeOut), whether the user has
 * participated, and whether winners are published.
 */
package ir.evsavia.razavi.view.culturalCompetitions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codesgood.views.JustifiedTextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.utils.NetworkUtils;
import ir.evsavia.razavi.utils.download.DownloadTask;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.CulturalCompetitionDetailEvent;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.tasks.competitions.GetCulturalCompetitionDetailRequest;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.calendar.utils.Utils;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.culturalCompetitions.adapters.CulturalCompetitionReferenceAdapter;
import ir.evsavia.razavi.view.culturalCompetitions.models.GetCulturalCompetition;
import ir.evsavia.razavi.view.culturalCompetitions.models.GetCulturalCompetitionDetailModel;

import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowCulturalCompetitionDetail extends BaseActivity {
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    LinearLayout img_back;
    @BindView(R.id.img_competition)
    ImageView img_competition;
    @BindView(R.id.txt_title)
    AppCompatTextView txt_title;
    @BindView(R.id.txt_description)
    AppCompatTextView txt_description;
    @BindView(R.id.rv_reference)
    RecyclerView rv_reference;
    @BindView(R.id.btn_action)
    TextView btnAction;
    @BindView(R.id.txt_description_participate)
    JustifiedTextView description_participate;
    @BindView(R.id.txt_description_noanswer)
    AppCompatTextView description_noAnswer;
    @BindView(R.id.show_answerSheet)
    AppCompatTextView showAnswerSheet;
    @BindView(R.id.show_user_answer)
    LinearLayout show_user_answer;
    @BindView(R.id.correct_answers)
    AppCompatTextView correctAnswers;
    @BindView(R.id.wrong_answers)
    AppCompatTextView wrongAnswers;
    @BindView(R.id.not_announced_final_result)
    AppCompatTextView notAnnouncedFinalResult;
    @BindView(R.id.txt_show_answer)
    AppCompatTextView txt_show_answer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Tags the detail request. Both event handlers compare an event's job id against it, so events
     * from other jobs do not change this screen.
     */
    private static final int JOB_ID_GET_Cultural_Competitions_Detail = 146001;

    CulturalCompetitionReferenceAdapter referenceAdapter;

    /**
     * Holds an empty model until the first successful response replaces it. onResume already runs
     * setActionButton against whatever model is held at that moment.
     */
    GetCulturalCompetition culturalCompetition = new GetCulturalCompetition();

    /**
     * Competition id taken from the launching intent. It is 0 when the "id" extra is absent, and
     * it is sent unchanged in every detail request, including retries.
     */
    int id_competition =0;

    /**
     * Application context, used for resources, fonts, preferences and the reference adapter. The
     * download dialog and the permission check use the activity itself instead.
     */
    Context context;

    /**
     * The same folder name serves two purposes: it is checked for an existing copy of a reference
     * file, and it is passed to DownloadTask as the download target.
     */
    private String folderName = "Rezvan_Competition";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cultural_competition_detail);

        ButterKnife.bind(this);
        context = getApplicationContext();
        id_competition = getIntent().getIntExtra("id",0);
        setAppBar();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the detail is fetched again each time, for
        // example after coming back from the question list or the results screen.
        super.onResume();
        getListCulturalCompetitions();
        setActionButton();
    }

    private void getListCulturalCompetitions() {
        // The loading indicator shown here is hidden by the ResponseEvent handler for any job. The
        // ErrorEvent handler hides it only for this job id.
        showLoading();
        JobManager.getInstance(getApplicationContext()).addJob(new GetCulturalCompetitionDetailRequest(JOB_ID_GET_Cultural_Competitions_Detail, id_competition));
    }

    private void setAppBar() {
        setSupportActionBar(toolbar);
        enableBackButton();
        changeTheme();
    }

    private void changeTheme() {
        // Theme value 1 selects the sad palette. Any other value selects the normal palette. The
        // back button background alpha becomes 60 of 255 in sad mode and 255 (opaque) otherwise.
        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
            changeThemeNormal();
        } else {
            changeThemeSad();
        }
    }

    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        img_back.getBackground().setAlpha(60);
    }


    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        img_back.getBackground().setAlpha(255);
    }

    // true while the competition's end time has not passed yet
    private boolean checkTimeOut () {
        Long currentTime = System.currentTimeMillis();
        Log.e("timeNow==", currentTime + "");
        Long endDateTime = culturalCompetition.getEndDateTime();
        Log.e("endDateTime==", endDateTime + "");

        // Strict comparison, so the exact end instant already counts as ended: with now 1000 and
        // end 1000 the method returns false.
        if(currentTime <  endDateTime){
            return true;
        }else{
            return false;

        }

    }

    /**
     * Fills the screen in two passes. The first pass depends on participation: participants get a
     * fixed explanatory text and no reference list, others get the trimmed description and a
     * downloadable reference list. The second pass runs only after the end time and depends on the
     * answer sheet, so it can hide views the first pass showed.
     */
    private void setData() {

        setTitle(culturalCompetition.getName());
        ImageLoader.loadImage(context, img_competition,
                culturalCompetition.getImage(), R.drawable.placeholder_competition, 20);

        txt_title.setText(culturalCompetition.getName());
        txt_title.setTypeface(Utils.setTypeFaceBold(context));
        txt_description.setText(getString(R.string.txt_description_is_participate));

        if(culturalCompetition.isParticipate()){
            description_participate.setText(getString(R.string.txt_description_participate));
            rv_reference.setVisibility(View.GONE);
        }else{

            show_user_answer.setVisibility(View.GONE);
            txt_description.setVisibility(View.GONE);
            description_participate.setVisibility(View.VISIBLE);
            description_participate.setText(culturalCompetition.getDescription().trim());
            // Each reference row's download click passes only its URL on to downloadUrl; the
            // position and title are ignored.
            referenceAdapter = new CulturalCompetitionReferenceAdapter(context, culturalCompetition.getReferences(),
                    new CulturalCompetitionReferenceAdapter.OnItemDownloadClickListener() {
                        @Override
                        public void onItemDownloadClick(int position, String title, String url) {
                            downloadUrl(url);
                        }
                    });
            rv_reference.setLayoutManager(new LinearLayoutManager(context));
            rv_reference.setAdapter(referenceAdapter);
            rv_reference.setVisibility(View.VISIBLE);
            rv_reference.setNestedScrollingEnabled(false);

        }

        // Skipped entirely while the competition is open. After the end time: a null answer sheet
        // hides the answer-sheet link and shows the generic description; any non-null sheet hides
        // the description and the reference list, and only a non-empty one shows the link and the
        // correct and wrong counts.
        if( !checkTimeOut ()){

             if(culturalCompetition.getAnswerSheet() != null){
                 if(culturalCompetition.getAnswerSheet().size() > 0){
                     showAnswerSheet.setVisibility(View.VISIBLE);
                     show_user_answer.setVisibility(View.VISIBLE);
                     txt_show_answer.setTypeface(Utils.setTypeFaceBold(context));
                     // The counts are shown as plain numbers followed by a fixed label suffix,
                     // with no formatting.
                     correctAnswers.setText(culturalCompetition.getCorrectAnswers() + " پاسخ درست");
                     wrongAnswers.setText(culturalCompetition.getWrongAnswers() + " پاسخ نادرست");

                 }

                 txt_description.setVisibility(View.GONE);
                 rv_reference.setVisibility(View.GONE);
                 // An empty but non-null sheet also hides the user-answer box. The participant
                 // branch leaves that box untouched, so this is what hides it for participants.
                 if(culturalCompetition.getAnswerSheet().size() == 0){
                     show_user_answer.setVisibility(View.GONE);
                 }

             }else{
                 showAnswerSheet.setVisibility(View.GONE);
                 txt_description.setVisibility(View.VISIBLE);
             }


        }

    }

    /**
     * Shared styling for both clickable states of setActionButton. The third state instead uses
     * the gray border and text.
     */
    private void activeActionBtn(){
        btnAction.setBackground(context.getResources().getDrawable(R.drawable.rounded_box_border_theme_sad));
        btnAction.setTextColor(context.getResources().getColor(R.color.textColor));
    }

    /**
     * Picks one of three states in priority order. Winners published gives a "show winner" label
     * in the active style. Otherwise, open and not yet participated gives "answer questions" in
     * the active style. Otherwise the label is "show winner" in gray with the not-announced
     * notice. ShowQuestions tests the same conditions in the same order, so clicking the gray
     * state opens nothing.
     */
    private void setActionButton(){
        btnAction.setTypeface(Utils.setTypeFaceBold(context));
        if(culturalCompetition.isShowWinners()){
            btnAction.setText(R.string.btn_show_winner);
            notAnnouncedFinalResult.setVisibility(View.GONE);
            activeActionBtn();
        }else if(checkTimeOut() && !culturalCompetition.isParticipate()){
            btnAction.setText(R.string.btn_response_question);
            activeActionBtn();
            notAnnouncedFinalResult.setVisibility(View.GONE);
        }else{
            notAnnouncedFinalResult.setVisibility(View.VISIBLE);
            btnAction.setText(R.string.btn_show_winner);
            btnAction.setTextColor(context.getResources().getColor(R.color.light_gray_line));
            btnAction.setBackground(context.getResources().getDrawable(R.drawable.rectangle_gray_border));
        }

    }


    private void downloadUrl(String url) {
        // The file name is the text after the last '/', so "…/refs/a.pdf" gives "a.pdf". A URL
        // with no '/' keeps the whole string, because lastIndexOf returns -1 and the substring
        // then starts at 0.
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.init(this, fileName , folderName);

        // An existing local copy is opened straight away without any network check. Only a missing
        // file leads to the no-network error or the confirm-download dialog.
        if (!ImageLoader.isFileExists(folderName, fileName)) {
            if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                showError(getApplicationContext(), new IOException(), root_layout, null);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.dialog_download_reference));
                builder.setNegativeButton(getApplicationContext().getResources().getString(R.string.action_deny),
                        ((dialog, which) -> {
                            dialog.dismiss();
                        }));
                builder.setPositiveButton(getApplicationContext().getResources().getString(R.string.txt_btn_download),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Without storage permission, this click only requests the
                                // permission and does not start the download.
                                if (ImageLoader.hasStoragePermission(ShowCulturalCompetitionDetail.this))
                                {
                                    // Any exception thrown while starting the download is printed,
                                    // and the dialog is dismissed either way.
                                    try {
                                        downloadTask.execute(url);
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                    dialog.dismiss();
                                } else
                                    ImageLoader.requestStoragePermission(ShowCulturalCompetitionDetail.this);
                            }
                        });
                AlertDialog d = builder.create();
                ImageLoader.showDialog(getApplicationContext(), d, null);

            }
        }else {
            downloadTask.openFile(this);
        }
    }

    /**
     * Events with this job id are cast to CulturalCompetitionDetailEvent. A response whose
     * competition is null leaves the current model and the screen as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        hideLoading();
        switch (event.getJobId()) {

            case JOB_ID_GET_Cultural_Competitions_Detail: {

                GetCulturalCompetitionDetailModel response = ((CulturalCompetitionDetailEvent) event).getModel();
                if (response.getCulturalCompetitions() != null ) {
                    culturalCompetition = response.getCulturalCompetitions();
                    setData();
                    setActionButton();
                }
                break;
            }

        }
    }

    @Override
    public void performRequest() {

    }

    /**
     * The competition reaches the next screen through a static field on that activity, not through
     * the intent. The results screen is opened with "ShowResult" set to 2 here and to 1 from
     * showAnswerSheet.
     */
    @OnClick(R.id.btn_action)
    public void ShowQuestions() {
        Intent showList = new Intent();
        if(culturalCompetition.isShowWinners()){
            showList = new Intent(context, ShowResultCulturalCompetition.class);
            ShowResultCulturalCompetition.culturalCompetition = culturalCompetition;
            showList.putExtra("ShowResult", 2);
            startActivity(showList);
        } else if(checkTimeOut() && !culturalCompetition.isParticipate()){
                showList = new Intent(context, ShowQuestionList.class);
                ShowQuestionList.culturalCompetition = culturalCompetition;
                startActivity(showList);
        }

    }
    @OnClick(R.id.show_answerSheet)
    public void showAnswerSheet() {
        Intent showList = new Intent(context, ShowResultCulturalCompetition.class);
        ShowResultCulturalCompetition.culturalCompetition = culturalCompetition;
        showList.putExtra("ShowResult" , 1);
        startActivity(showList);
    }

    /**
     * The stack trace is printed for every error event. Hiding the loading indicator and showing
     * the retry snackbar happen only for the detail job.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent errorEvent) {
        errorEvent.getError().printStackTrace();
        if (errorEvent.getJobId() == JOB_ID_GET_Cultural_Competitions_Detail ) {
            hideLoading();
            showError(context, errorEvent.getError(), root_layout, view -> retryListCulturalCompetitions(view));
        }
    }

    private void retryListCulturalCompetitions(View view) {
        getListCulturalCompetitions();
    }
}
