/*
 * Drives a feedback-report form. On start it shows a help dialog, applies a theme from
 * preferences, sets the priority to normal and queues a job to fetch report types, subjects and
 * relevant parts. Responses and errors come back as EventBus events keyed by job id and fill the
 * lists from which the type, subject, relevant-part and priority bottom sheets are built.
 * onItemClick records each pick and shows its title in the fragment. Attachments upload through a
 * separate upload manager whose progress and results update the fragment's adapter items by id,
 * and submitting validates the form, gathers finished upload ids and queues an add-report job
 * before closing the screen.
 */
package ir.evsavia.razavi.view.support;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.NetworkUtils;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.UploadJobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.ReportTypeResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.UploadImageResultEvent;
import ir.evsavia.razavi.logic.jobs.requests.report.AddReportRequest;
import ir.evsavia.razavi.logic.jobs.tasks.requests.ReportTypeRequest;
import ir.evsavia.razavi.logic.jobs.requests.user.FileUploadJob;
import ir.evsavia.razavi.logic.webservices.callbacks.WebServiceCallback;
import ir.evsavia.razavi.logic.webservices.enums.ImageUploadType;
import ir.evsavia.razavi.logic.webservices.models.MultiMedia;
import ir.evsavia.razavi.logic.webservices.models.ReportSubject;
import ir.evsavia.razavi.logic.webservices.models.ReportTypeModel;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseReportActivity;
import ir.evsavia.razavi.view.components.listbottomsheet.IListBottomSheetDialogFragmentCallback;
import ir.evsavia.razavi.view.components.listbottomsheet.ListBottomSheetDialogFragment;
import ir.evsavia.razavi.view.components.listbottomsheet.viewmodel.BaseListBottomSheetViewModel;
import ir.evsavia.razavi.view.components.listbottomsheet.viewmodel.TextItemListBottomSheetViewModel;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.support.adapter.AttacheFileViewModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackActivity extends BaseReportActivity implements WebServiceCallback, IReportTypeFragmentCallback, IReportPriorityFragmentCallback, IListBottomSheetDialogFragmentCallback {

    private static final String TAG = FeedbackActivity.class.getCanonicalName();
    /**
     * Dialog ids are given to each bottom sheet and passed back to onItemClick, which switches on
     * them to know which field was picked.
     */
    private static final int ID_BOTTOM_SHEET_TYPE = 110;
    private static final int ID_BOTTOM_SHEET_PRIORITY = 111;
    private static final int ID_BOTTOM_SHEET_SUBJECT = 112;
    private static final int ID_BOTTOM_SHEET_RELEVANT_PART = 113;
    /**
     * These job ids tag the two requests this screen sends. The event handlers route responses and
     * errors by them, and any other id falls through to the file-upload handling.
     */
    private static final int JOB_ID_GET_REPORT_TYPE = 117001;
    private static final int JOB_ID_ADD_REPORT = 117002;
    /**
     * Id of the chosen report type, where 0 means none is chosen yet; onReportSubjectClicked
     * checks for 0 and shows a notice instead of the subject list.
     */
    private int reportSubjectType=0;
    /**
     * The three lists stay null until the report-type response arrives, and the click handlers
     * treat null as a cue to fetch again instead of opening a sheet.
     */
    private List<ReportTypeModel.ReportSubject> reportSubjects = null;
    private List<ReportTypeModel.ReportRelevantPart> reportRelevantPartList = null;
    private List<ReportTypeModel.ReportType> reportTypes = null;

    // fragment
    private FeedbackFragment mFragment;
    /**
     * Server ids of attachments that finished uploading. The list is rebuilt on each submit and
     * sent only for logged-in users.
     */
    private List<MultiMedia> reportFileIds2=new ArrayList<>();
    // request
    private String mTitle;
    /**
     * Priority id, where 0 is normal and 1 is high, matching the ids in the priority sheet.
     * onCreate sets it to 0 through setReportPriority.
     */
    private long mPriority=1;
    private String mDescription;
    private String mMetaData;
    private int mSubjectId;
    private double mLat;
    private double mLon;
    private boolean mContactAllowed;
    private boolean mAnonymous;
    private String mDeviceId;
    /**
     * The chosen subject and relevant part; finalReportParamCheck blocks sending while either is
     * null.
     */
    private ReportTypeModel.ReportSubject report_Type=null;
    private ReportTypeModel.ReportRelevantPart reportRelevantPart=null;
    private UploadJobManager mUploadJobManager;

    private View mRootView;
    @BindView(R.id.img_back)
    LinearLayout img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(FeedbackActivity.this);
        dialogBuilder.setMessage(R.string.feedback_help_dialog);
        // The negative button closes the whole activity and the positive one closes only the
        // dialog. Because the dialog is not cancelable, the user has to press one of them.
        dialogBuilder.setPositiveButton(R.string.feedback_help_positive, (dialog, which) -> dialog.dismiss())
                .setNegativeButton(R.string.feedback_help_negative, this::dismissAndFinish2);
        dialogBuilder.setCancelable(false);
        ImageLoader.showDialog(this,dialogBuilder.create(),"راهنما");
        // Binding runs after setContentView so img_back can be found in the inflated layout;
        // changeTheme below depends on it.
        ButterKnife.bind(this);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        enableBackButton();
        // The fragment is declared in the layout, so it is looked up, not added, and this activity
        // is registered as both its type and priority callback.
        mFragment = (FeedbackFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);

        mFragment.setFragmentCallbacks(this, this);

        mRootView = findViewById(R.id.root_layout);
        mUploadJobManager = UploadJobManager.getInstance(this);

        // These calls come last because they need mRootView, img_back and mFragment set above.
        changeTheme();
        setReportPriority();
        getReportType();
    }

    private void finishScreen() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent responseEvent) {
        switch (responseEvent.getJobId()) {
            case JOB_ID_GET_REPORT_TYPE:
                // The lists are cached for the click handlers; until this response arrives, those
                // handlers refetch instead of opening a sheet.
                hideLoading();
                ReportTypeResponseEvent reportTypeResponseEvent = (ReportTypeResponseEvent) responseEvent;
                reportSubjects = reportTypeResponseEvent.getReportSubjects();
                reportRelevantPartList = reportTypeResponseEvent.getReportRelevantParts();
                reportTypes = reportTypeResponseEvent.getReportTypes();
                break;
            case JOB_ID_ADD_REPORT:
                hideLoading();
                longToast(R.string.report_send_feed_back_success);
                // Closing is delayed by 500 ms so the success toast appears before the screen goes
                // away.
                new Handler().postDelayed(this::finishScreen, 500);
                break;
            default:
                if (responseEvent instanceof UploadImageResultEvent) {
                    setupUploadResponse(responseEvent);
                }
                break;
        }
    }

    private void dismissAndFinish2(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    private void changeTheme() {
        PrefSettings preferences = PrefSettings.getInstance(getApplicationContext());
        // Theme value 1 selects the sad theme, and any other value gives the normal one.
        if (preferences.getAppTheme() != 1) {
            changeThemeNormal();
        } else {
            changeThemeSad();
        }

    }

    private void changeThemeNormal() {
        mRootView.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.colorPrimary));
        // An alpha of 255 is fully opaque; the sad theme dims the back button's background to 60
        // out of 255.
        img_back.getBackground().setAlpha(255);
    }

    private void changeThemeSad() {
        mRootView.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.colorSadPrimaryDark));
        img_back.getBackground().setAlpha(60);
    }

    @Override
    public void onItemClick(BaseListBottomSheetViewModel viewModel, int id) {
        // Every sheet opened here is filled with text items, so this cast holds for all four
        // dialog ids.
        TextItemListBottomSheetViewModel _viewModel = (TextItemListBottomSheetViewModel) viewModel;
        switch (id) {
            case ID_BOTTOM_SHEET_TYPE:
                // For type and priority, the item id is itself the stored value; for example,
                // picking high stores 1 in mPriority.
                reportSubjectType= (int) _viewModel.getId();
                if (mFragment != null)
                    mFragment.setReportTypeText(_viewModel.getTitle());
                break;
            case ID_BOTTOM_SHEET_PRIORITY:
                mPriority = (long) _viewModel.getId();
                if (mFragment != null)
                    mFragment.setReportPriorityText(_viewModel.getTitle());
                break;

            case ID_BOTTOM_SHEET_SUBJECT:
                // The subject is matched by id against the cached subjects because the sheet shows
                // only a filtered subset. If no id matches, the earlier choice stays.
                for (ReportTypeModel.ReportSubject o : reportSubjects) {
                    if (_viewModel.getId().equals(o.getId())) {
                        report_Type = o;
                        break;
                    }
                }
                if (mFragment != null)
                    mFragment.setReportSubjectText(_viewModel.getTitle());
                break;
            case ID_BOTTOM_SHEET_RELEVANT_PART:

                // Relevant parts are matched by list position, which equals the index in
                // reportRelevantPartList because the sheet lists every part in order. An
                // out-of-range position leaves the earlier choice in place.
                if (_viewModel.getListPosition() <reportRelevantPartList.size())
                    reportRelevantPart = reportRelevantPartList.get(_viewModel.getListPosition());
                if (mFragment != null)
                    mFragment.setReportRelevantText(_viewModel.getTitle());
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent errorEvent) {
        errorEvent.getError().printStackTrace();
        // Both request ids show the error on the root view and hide the loading indicator. Any
        // other id counts only if the failing job is a file upload.
        switch (errorEvent.getJobId()) {
            case JOB_ID_GET_REPORT_TYPE:
                showError(getApplicationContext(), errorEvent.getError(), mRootView, null);
                hideLoading();
                break;
            case JOB_ID_ADD_REPORT:
                showError(getApplicationContext(), errorEvent.getError(), mRootView, null);
                hideLoading();
                break;
            default:
                if (errorEvent.getJob() instanceof FileUploadJob) {
                    onUploadError(errorEvent.getJobId());
                }
                break;
        }
    }


    /////////////////////
    //////// Report priority
    ////////
    /////////////////////
    @Override
    public void onReportPriorityClicked() {
        // The two items carry ids 0 and 1, which onItemClick stores directly as mPriority.
        ListBottomSheetDialogFragment dialogFragment = new ListBottomSheetDialogFragment();
        dialogFragment.setFragmentCallback(this);
        List<BaseRecyclerViewModel> viewModels = new ArrayList<>();

        viewModels.add(new TextItemListBottomSheetViewModel(0L, getResources().getString(R.string.report_priority_normal),0));
        viewModels.add(new TextItemListBottomSheetViewModel(1L, getResources().getString(R.string.report_priority_high),1));

        dialogFragment.setModelsList(viewModels);
        dialogFragment.setDialogId(ID_BOTTOM_SHEET_PRIORITY);
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
    }

    @Override
    public void onReportRelevantClicked() {
        // While the list is missing, a tap starts a fresh fetch instead of opening a sheet, so the
        // user must tap again once it loads.
        if (reportRelevantPartList==null){
            getReportType();
            return;
        }
        ListBottomSheetDialogFragment dialogFragment = new ListBottomSheetDialogFragment();
        dialogFragment.setFragmentCallback(this);
        List<BaseRecyclerViewModel> viewModels = new ArrayList<>();
        // k records each item's index in reportRelevantPartList, which onItemClick later uses to
        // pick the part.
        int k=0;
        for (ReportTypeModel.ReportRelevantPart c : reportRelevantPartList) {
            viewModels.add(new TextItemListBottomSheetViewModel(c.getId(), c.getName(),k));
            k++;
        }
        dialogFragment.setModelsList(viewModels);
        dialogFragment.setDialogId(ID_BOTTOM_SHEET_RELEVANT_PART);
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
    }

    @Override
    public void onReportSubjectClicked() {
        if (reportSubjects==null){
            getReportType();
            return;
        }

        Log.i("feedbackactivity"," reportsubjecttype"+reportSubjectType);
        // Subjects depend on the chosen type, so without one a notice dialog is shown and no sheet
        // opens.
        if (reportSubjectType==0){
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(FeedbackActivity.this);
            dialogBuilder.setMessage("لطفا ابتدا نوع گزارش را انتخاب فرمایید.");
            dialogBuilder.setPositiveButton(R.string.feedback_help_positive, (dialog, which) -> dialog.dismiss());

            dialogBuilder.setCancelable(false);
            ImageLoader.showDialog(this,dialogBuilder.create(),"توجه");
            return;
        }
        ListBottomSheetDialogFragment dialogFragment = new ListBottomSheetDialogFragment();
        dialogFragment.setFragmentCallback(this);
        List<BaseRecyclerViewModel> viewModels = new ArrayList<>();
        int k=0;
        for (ReportTypeModel.ReportSubject c : reportSubjects) {
            // Only subjects whose type id equals the chosen type are listed, and k counts only
            // those. Positions therefore refer to the filtered list, which is why onItemClick
            // finds subjects by id instead of by position.
            if (c.getType_id()!=null && c.getType_id().getId()==reportSubjectType) {
                viewModels.add(new TextItemListBottomSheetViewModel(c.getId(), c.getSubject(), k));
                k++;
            }
        }
        dialogFragment.setModelsList(viewModels);
        dialogFragment.setDialogId(ID_BOTTOM_SHEET_SUBJECT);
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
    }

    @Override
    public void onReportTypeClicked() {
        if (reportTypes==null){
            getReportType();
            return;
        }
        ListBottomSheetDialogFragment dialogFragment = new ListBottomSheetDialogFragment();
        dialogFragment.setFragmentCallback(this);
        List<BaseRecyclerViewModel> viewModels = new ArrayList<>();
        // Unlike the other sheets, the type list is not filtered, so k matches the index in
        // reportTypes.
        for (int k=0; k < reportTypes.size(); k++) {
            ReportTypeModel.ReportType c = reportTypes.get(k);
            viewModels.add(new TextItemListBottomSheetViewModel(c.getId(), c.getTitle(),k));
        }
        dialogFragment.setModelsList(viewModels);
        dialogFragment.setDialogId(ID_BOTTOM_SHEET_TYPE);
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
    }

    private void getReportType() {
        // When offline, an error with a retry action is shown and nothing is queued; the retry
        // calls this method again.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showError(this, new IOException(), mRootView, v -> onRetryReportType(v));
            return;
        }
        showLoading();
        // The result arrives later as a ReportTypeResponseEvent or an ErrorEvent carrying this job
        // id.
        JobManager.getInstance(this).addJob(new ReportTypeRequest(JOB_ID_GET_REPORT_TYPE));
    }

    @Override
    public void performRequest() {
        // When validation fails it has already shown its message, so nothing is sent.
        if (!finalReportParamCheck()) {
            return;
        }
        sendReportRequest();
    }

    private boolean finalReportParamCheck() {
        mTitle = mFragment.getTitle();
        // The checks run in a fixed order: network, subject, relevant part, title, description and
        // then uploads in progress. The first one that fails shows its message and stops the send.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showError(this, new IOException(), mRootView, v -> onRetryRequest(v));
            return false;
        }
        if (report_Type==null) {
            showSnackBarError(getApplicationContext(), getString(R.string.please_select_subject), mRootView, null);
            return false;
        }
        if (reportRelevantPart==null) {
            showSnackBarError(getApplicationContext(), getString(R.string.please_select_relevant_part), mRootView, null);
            return false;
        }
        if (mTitle.trim().isEmpty()) {
            showSnackBarError(getApplicationContext(), getString(R.string.please_select_title), mRootView, null);
            return false;
        }
        mDescription = mFragment.getDescription();
        if (mDescription.trim().isEmpty()) {
            showSnackBarError(getApplicationContext(), getString(R.string.please_insert_description), mRootView, null);
            return false;
        }
        if (isUploadingState()) {
            showSnackBarError(getApplicationContext(), getString(R.string.still_uploading), mRootView, null);
            return false;
        }

        // The remaining request values are captured only after every check passes, so
        // sendReportRequest reads a complete set.
        mSubjectId = report_Type.getId();
        mMetaData = getMetaData();
        mLat = getLat();
        mLon = getLon();
        mContactAllowed = mFragment.getContactAllowed();
        mAnonymous = mFragment.getAnonymous();
        mDeviceId = getDeviceID();
        // runOnUiThread runs the collection at once when already on the UI thread, and otherwise
        // posts it to that thread.
        getReportUploadFileIDs();
        return true;
    }

    private void getReportUploadFileIDs() {
        runOnUiThread(this::collectUploadedFileIds);
    }

    private void collectUploadedFileIds() {
        reportFileIds2 = new ArrayList<>();
        List<BaseRecyclerViewModel> uploadedItems = mFragment.getAdapter().getAllItem();
        for (BaseRecyclerViewModel viewModel : uploadedItems) {
            AttacheFileViewModel attacheFileViewModel = (AttacheFileViewModel) viewModel;
            // A server id of -1 means none; progress and error updates write -1, so only finished
            // uploads carry a real id.
            long uploadedServerTag = attacheFileViewModel.getServerUploadResponseID();
            // state 2: upload finished
            if (uploadedServerTag != -1 && attacheFileViewModel.getState() == 2)
                reportFileIds2.add(new MultiMedia(uploadedServerTag));
        }
    }

    private boolean isUploadingState() {
        // A single item in state 1 is enough to block sending, and an empty attachment list
        // returns false.
        List<BaseRecyclerViewModel> uploadedItems = mFragment.getAdapter().getAllItem();
        for (int i=0;i<uploadedItems.size();i++) {
            AttacheFileViewModel attacheFileViewModel = (AttacheFileViewModel) uploadedItems.get(i);
            // state 1: still uploading
            if (attacheFileViewModel.getState() == 1)
                return true;
        }
        return false;
    }

    private void sendReportRequest() {
        // Logged-in users send the attachment ids and the relevant part, while the other
        // constructor receives neither.
        if (PrefSettings.getInstance(getApplicationContext()).isLogin())
            JobManager.getInstance(this).addJob(new AddReportRequest(JOB_ID_ADD_REPORT, reportFileIds2, mTitle, mDescription, new ir.evsavia.razavi.logic.webservices.models.ReportSubject(mSubjectId), mMetaData, mPriority, mLat, mLon, mContactAllowed, mAnonymous, mDeviceId, reportRelevantPart));
        else
            JobManager.getInstance(this).addJob(new AddReportRequest(JOB_ID_ADD_REPORT, mTitle, mDescription, new ir.evsavia.razavi.logic.webservices.models.ReportSubject(mSubjectId), mMetaData, mPriority, mLat, mLon, mContactAllowed, mAnonymous, mDeviceId));
    }

    private void setReportPriority() {
        // Priority 0 matches the normal item in the priority sheet, so the shown text and the
        // stored value agree from the start.
        mPriority = 0;
        if (mFragment != null)
            mFragment.setReportPriorityText(getResources().getString(R.string.report_priority_normal));
    }


    /////////////////////
    //////// upload section
    ////////
    /////////////////////
    public void UploadFileWithID(Integer id, File file) {
        // The given id becomes the upload job id, so later progress, result and error events can
        // be matched to the adapter item through getMainId.
        FileUploadJob fileUploadJob = new FileUploadJob(id, ImageUploadType.PEOPLE_REPORT, "", file, this);
        mUploadJobManager.addJob(fileUploadJob);
    }

    @Override
    public void onUploadError(Integer key) {
        // State 3 with progress 0 marks a failed upload, and the -1 server id keeps the item out
        // of collectUploadedFileIds.
        changeUploadItemContent(key, 3, 0, -1);
    }

    @Override
    public void onUploadProgress(Integer key, int progress) {
        changeUploadItemContent(key, 1, progress, -1);
    }

    public void onUploadFinish(Integer key, long serverTag) {
        // State 2 at 100 percent with the returned server id makes this item count in
        // collectUploadedFileIds.
        changeUploadItemContent(key, 2, 100, serverTag);
    }

    public void onCancelClicked(int key) {
        // The same key given to UploadFileWithID identifies the job to cancel.
        mUploadJobManager.cancelJob(key);
    }

    private void changeUploadItemContent(Integer id, int state, int progress, long serverTag) {
        // The adapter is changed on the UI thread whichever thread calls this. Note that the
        // argument order switches here to progress before state.
        runOnUiThread(() -> updateUploadItem(id, progress, state, serverTag));
    }

    private void updateUploadItem(Integer id, int progress, int state, long uploadResponseId) {
        List<BaseRecyclerViewModel> uploadedItems = mFragment.getAdapter().getAllItem();
        for (int i = 0; i < uploadedItems.size(); i++) {
            AttacheFileViewModel attacheFileViewModel = (AttacheFileViewModel) uploadedItems.get(i);
            // Only the first item with a matching id is updated, and an unknown id changes
            // nothing.
            if (attacheFileViewModel.getMainId().equals(id)) {
                attacheFileViewModel.setProgress(progress);
                attacheFileViewModel.setState(state);
                attacheFileViewModel.setServerUploadResponseID(uploadResponseId);
                mFragment.getAdapter().notifyDataSetChanged();
                break;
            }
        }
    }

    private void setupUploadResponse(ResponseEvent responseEvent) {
        UploadImageResultEvent uploadImageResultEvent = (UploadImageResultEvent) responseEvent;
        // A failed result takes the same path as an upload error; a success passes the
        // server-assigned id on to be stored on the item.
        if (uploadImageResultEvent.isFailed())
            onUploadError(uploadImageResultEvent.getJobId());
        else
            onUploadFinish(uploadImageResultEvent.getJobId(), uploadImageResultEvent.getResult().getId());
    }

    /////////////////////
    //////// Retry request section
    ////////
    /////////////////////
    private void onRetryRequest(View view) {
        // This retry action from the error message reruns the whole validation and send.
        performRequest();
    }

    private void onRetryReportType(View view) {
        // This retry action from the error message repeats the network check and fetch.
        getReportType();
    }

}
