/*
 * Shows the user's competition profile: an avatar from saved preferences, plus a national code, a
 * mobile number and a list of competitions from a server response. onCreate binds the views,
 * styles the app bar, creates an adapter and layout manager over the shared
 * culturalCompetitionList, and queues a profile request through JobManager. The ResponseEvent
 * handler fills the fields and replaces the list contents in place. If the response has no
 * national code, a dialog offers the profile editor, and returning from it with RESULT_OK fetches
 * again. A scroll listener also sends the request again when the end of a list of at least 20
 * items comes into view.
 */
package ir.evsavia.razavi.view.culturalCompetitions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.QuizProfileEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.tasks.competitions.GetQuizeProfileRequest;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.calendar.utils.Utils;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.ShowAlertDialog;
import ir.evsavia.razavi.view.culturalCompetitions.adapters.CulturalCompetitionAdapter;
import ir.evsavia.razavi.view.culturalCompetitions.models.GetCulturalCompetition;
import ir.evsavia.razavi.view.culturalCompetitions.models.GetQuizeProfileModel;
import ir.evsavia.razavi.view.profile.NewProfileActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowCulturalCompetitionProfile extends BaseActivity {
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    LinearLayout img_back;
    @BindView(R.id.list_cultural_competition)
    RecyclerView listCulturalCompetition;
    @BindView(R.id.national_code)
    AppCompatTextView national_code;
    @BindView(R.id.cellphone)
    AppCompatTextView cellphone;
    @BindView(R.id.mAvatarImageView)
    RoundedImageView mAvatarImageView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txt_title;

    PrefSettings prefSettings;

    Context context;

    private String mAvatarUri;

    LinearLayoutManager layoutManager;

    /**
     * Tags the profile request. Both event handlers compare an event's job id against it.
     */
    private static final int JOB_ID_GET_Cultural_Competitions_profile = 149001;

    private int pageNumber = 0;

    /**
     * Request code for the profile editor. onActivityResult fetches again only for this code
     * combined with RESULT_OK.
     */
    private static final int update_list = 1;

    CulturalCompetitionAdapter competitionAdapter;

    /**
     * Handed to the adapter at creation. The response handler clears and refills this same list,
     * then calls notifyDataSetChanged.
     */
    List<GetCulturalCompetition> culturalCompetitionList = new ArrayList<>();

    /**
     * Last-item count for which a request has already been sent by scrolling. It starts at 0 and
     * stops repeat requests while the user stays at the same end position.
     */
    private int preLast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cultural_competition_profile);
        context = getApplicationContext();

        ButterKnife.bind(this);
        prefSettings = PrefSettings.getInstance(context);
        setAppBar();
        initViews();
        showLoading();
        getListCulturalCompetitions();
        // Creates the layoutManager that the scroll listener reads on every scroll event, and the
        // adapter that the response handler notifies.
        fillCulturalCompetitions();
        checkScroll();
        setView();

    }

    private void setView() {
        txt_title.setTypeface(Utils.setTypeFaceBold(context));
        national_code.setTypeface(Utils.setTypeFaceBold(context));
    }

    private void changeTheme() {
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

    private void checkScroll() {
        RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with 20 items, the first visible at 14 and 6 visible, lastItem is 20,
                // which equals the total, so one request is sent and preLast becomes 20. Further
                // scrolling at that end sends nothing until the item count changes. Lists shorter
                // than 20 items never trigger a request.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                if (totalItemCount >= 20) {
                    int lastItem = firstVisibleItem + visibleItemCount;
                    if (lastItem == totalItemCount) {
                        if (preLast != lastItem) { //to avoid multiple calls for last item
                            preLast = lastItem;
                            pageNumber++;
                            getListCulturalCompetitions();

                        }
                    }
                }

                super.onScrolled(listCulturalCompetition, dx, dy);
            }
        };

        // setOnScrollListener replaces any listener set before instead of adding to it.
        listCulturalCompetition.setOnScrollListener(mScrollListener);

    }

    private void fillCulturalCompetitions() {

        competitionAdapter = new CulturalCompetitionAdapter(context,
                culturalCompetitionList,true);
        layoutManager = new LinearLayoutManager(context);
        listCulturalCompetition.setLayoutManager(layoutManager);
        listCulturalCompetition.setAdapter(competitionAdapter);
        listCulturalCompetition.setVisibility(View.VISIBLE);
    }

    private void getListCulturalCompetitions() {
        showLoading();
        JobManager.getInstance(getApplicationContext()).addJob(new GetQuizeProfileRequest(JOB_ID_GET_Cultural_Competitions_profile));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == update_list) {
            if (resultCode == RESULT_OK) {
                getListCulturalCompetitions();
            }
        }
    }

    private void initViews() {
        // The avatar comes from the stored picture URL in preferences, not from the profile
        // response.
        mAvatarUri = prefSettings.getPicUrl();
        fillFields(mAvatarUri);

    }

    private void setAppBar() {
        setTitle(getString(R.string.txt_menu_title_profile));
        setSupportActionBar(toolbar);
        enableBackButton();
        changeTheme();
    }

    public void fillFields(String uri) {
        ImageLoader.loadProfileImage(this, mAvatarImageView, uri);
    }

    @Override
    public void performRequest() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        hideLoading();
        switch (event.getJobId()) {

            case JOB_ID_GET_Cultural_Competitions_profile: {

                QuizProfileEvent profileResponse = (QuizProfileEvent) event ;
                GetQuizeProfileModel response = profileResponse.getModel().getQuizeProfileModel();
                if (response.getNationalCode() != null &&
                        !response.getNationalCode().equals("") ) {
                    national_code.setText(response.getNationalCode());
                    cellphone.setText(response.getMobile());

                    if(response.getCulturalCompetitions().size() >0){
                        culturalCompetitionList.clear();
                        culturalCompetitionList.addAll(response.getCulturalCompetitions());
                        competitionAdapter.notifyDataSetChanged();
                    }
                } else {
                    // The dialog's confirm action opens the profile editor for a result. The
                    // "cancel forever" action closes this screen. A plain cancel only closes the
                    // dialog and leaves the screen empty.
                    ShowAlertDialog showLoginGuide = new ShowAlertDialog(ShowCulturalCompetitionProfile.this, context.getResources().getString(R.string.txt_check_profile),
                            context.getResources().getString(R.string.txt_complete_profile), context.getResources().getString(R.string.skip),
                            "", R.drawable.ic_check_profile, new ShowAlertDialog.OnItemSelected() {
                        @Override
                        public void onItemSelected() {
                            showProfileActivity();
                        }
                    }, new ShowAlertDialog.onCancelForEverSelected() {
                        @Override
                        public void onCancelForEverSelected() {
                            finish();
                        }
                    }, new ShowAlertDialog.onCancelDialog() {
                        @Override
                        public void onCancelDialog() {
                        }
                    });
                    showLoginGuide.show();
                }
                break;
            }

        }
    }

    /**
     * The loading indicator is hidden and the stack trace printed for every error event. The retry
     * snackbar appears only for the profile job.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent errorEvent) {
        hideLoading();
        errorEvent.getError().printStackTrace();
        if (errorEvent.getJobId() == JOB_ID_GET_Cultural_Competitions_profile ) {
            hideLoading();
            showError(context, errorEvent.getError(), root_layout, view -> retryListCulturalCompetitions(view));
        }
    }

    private void showProfileActivity() {
        Intent profile = new Intent(context, NewProfileActivity.class);
        // Started for a result so that a RESULT_OK return goes through onActivityResult and
        // reloads the profile.
        startActivityForResult(profile, update_list);
    }


    private void retryListCulturalCompetitions(View view) {
        getListCulturalCompetitions();
    }
}
