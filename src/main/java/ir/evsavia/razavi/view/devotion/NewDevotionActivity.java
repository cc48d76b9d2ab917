/*
 * Runs a three-step devotion flow in a mirrored ViewPager: the user picks a type from a tree that
 * is fetched one level at a time, fills in a payment form with optional file uploads, then sees
 * the payment result. Requests are queued through JobManager, and their results come back as
 * EventBus events that are routed by job id. When the selected type has no children, its form
 * fields are requested; that response fills the form and advances the pager. Confirming the form
 * requests a payment URL and opens it outside the app, and the /payment return link reaches
 * parseLink, which jumps to the result page.
 */
package ir.evsavia.razavi.view.devotion;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.util.DateFormatter;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.UploadJobManager;
import ir.evsavia.razavi.logic.jobs.events.DevotionFieldsEvent;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.NazrTypesEvent;
import ir.evsavia.razavi.logic.jobs.events.PaymentUrlEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.tasks.requests.CreatePaymentJob;
import ir.evsavia.razavi.logic.jobs.requests.user.FileUploadJob;
import ir.evsavia.razavi.logic.jobs.tasks.requests.GetDevotionFieldsJob;
import ir.evsavia.razavi.logic.jobs.requests.nazr.GetNazrTypesJob;
import ir.evsavia.razavi.logic.webservices.enums.ImageUploadType;
import ir.evsavia.razavi.logic.webservices.models.GetNazrOptionModel;
import ir.evsavia.razavi.logic.webservices.models.MultiMedia;
import ir.evsavia.razavi.logic.webservices.models.NazrListOption;
import ir.evsavia.razavi.logic.webservices.models.NazrType;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.ViewPagerCustomDuration;
import ir.evsavia.razavi.view.components.datetimepicker.DatePickerBottomSheetDialogFragment;
import ir.evsavia.razavi.view.components.listbottomsheet.IListBottomSheetDialogFragmentCallback;
import ir.evsavia.razavi.view.components.listbottomsheet.ListBottomSheetDialogFragment;
import ir.evsavia.razavi.view.components.listbottomsheet.viewmodel.BaseListBottomSheetViewModel;
import ir.evsavia.razavi.view.components.listbottomsheet.viewmodel.TextItemListBottomSheetViewModel;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.devotion.periodic.PrefPeriodicDevotion;
import ir.evsavia.razavi.view.support.adapter.AttacheFileViewModel;
import ir.evsavia.razavi.logic.webservices.callbacks.WebServiceCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the callback for its fragments, for the list bottom sheets and for upload jobs, so all
 * of them share the selected type, the selected option and the page state held here.
 */
public class NewDevotionActivity extends BaseActivity implements IDevotionFragmentCallback, IListBottomSheetDialogFragmentCallback , WebServiceCallback {

    /**
     * Base id for drop-down dialogs; each field adds its position to it, so the field at position
     * 2 gets dialog id 125.
     */
    public static final int DIALOG_SELECT_DROP_DOWN = 123;
    public static final String KEY_FROM_PERIODIC = "KEY_FROM_PERIODIC";
    /**
     * Job ids tag each queued request so the shared onMessageEvent handlers can tell which
     * response or error has arrived.
     */
    public static final int JOB_ID_GET_DEVOTION_FIELDS = 50000;
    private final static int JOB_ID_GET_DEVOTION_OPTIONS = 107001;
    private final static int JOB_ID_CREATE_PAYMENT = 107002;
    public final static int JOB_ID_GET_DEVOTION_TYPES = 107003;
    /**
     * Logical pages are 0 for type selection, 1 for the payment form and 2 for the payment result;
     * rotatePosition maps them to pager positions.
     */
    private final static int PAGE_COUNT = 3;
    private MenuItem mPeriodicMenuItem;
    private MenuItem mDevotionHistoryMenuItem;
    @BindView(R.id.img_back)
    FrameLayout img_back;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    private Context context;

    private ViewPagerCustomDuration mViewPager;
    private PagerAdapter mPagerAdapter;
    /**
     * Holds the logical page, not the pager position, and is updated in onPageSelected; back and
     * next navigation compare it against 0 and PAGE_COUNT - 1.
     */
    private int mCurrentPage;
    /**
     * Set before each programmatic page move and cleared when the pager settles into the idle
     * state.
     */
    private boolean mIsInTransition;
    private UploadJobManager mUploadJobManager;
    /**
     * Option picked in the option sheet; its price decides whether the form's count input is
     * enabled.
     */
    private GetNazrOptionModel.NazrOption mSelectedNazrOption;
    private NazrType mSelectedNazrType;
    private DevotionPaymentFragment mDevotionPaymentFragment;
    private ImageView mRoadMapImageView1;
    private ImageView mRoadMapImageView2;
    private ImageView mRoadMapImageView3;
    private View mGreenLine1;
    private View mGreenLine2;
    private PaymentResultFragment mPaymentResultFragment;
    /**
     * Server ids of finished uploads, appended by collectUploadedFileIds.
     */
    private  List<MultiMedia> reportFileIds = new ArrayList<>();
    private ArrayList<GetNazrOptionModel.NazrOption> mNazrOptions = new ArrayList<>();
    /**
     * Code of the type being selected, taken from a click, from the launching intent or from the
     * periodic settings.
     */
    private String mDevotionCode;
    /**
     * True when the launching intent's KEY_FROM_PERIODIC extra is set; initFromAnotherPage then
     * reads the stored type code.
     */
    private boolean mFromPeriodic;
    /**
     * Stack of type lists with one entry per tree level; the last entry is what the type fragment
     * shows, and its index is passed along as the level.
     */
    private List<List<NazrType>> mNazrTypes = new ArrayList<>();
    /**
     * True until the first type list arrives or a payment return link is handled; while it is
     * true, the first list triggers initFromAnotherPage.
     */
    private boolean firstLevel = true;
    /**
     * Blocks repeated type clicks while the request for a selected type is pending; it is cleared
     * by a non-empty types response, by any error event, or when the pager settles on page 0.
     */
    private boolean isClicked;
    private DevotionTypeFragment mDevotionTypeFragment;
    /**
     * Keeps the three road-map steps, the two connecting lines, the title and the periodic menu
     * item in step with the pager; every position it receives is mirrored through rotatePosition
     * before use.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            // Once scrolling stops, sets each indicator to its final opacity for the current
            // logical page, which also corrects any partial alpha left behind by onPageScrolled.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                switch (mCurrentPage) {
                    case 0:
                        mRoadMapImageView1.setAlpha(1f);
                        mRoadMapImageView2.setAlpha(0f);
                        mRoadMapImageView3.setAlpha(0f);
                        mGreenLine1.setAlpha(0f);
                        mGreenLine2.setAlpha(0f);
                        setTitle(R.string.title_activity_devotion);
                        isClicked = false;
                        if (mPeriodicMenuItem != null)
                            mPeriodicMenuItem.setVisible(true);
                        break;
                    case 1:
                        mRoadMapImageView1.setAlpha(1f);
                        mRoadMapImageView2.setAlpha(1f);
                        mRoadMapImageView3.setAlpha(0f);
                        mGreenLine1.setAlpha(1f);
                        mGreenLine2.setAlpha(0f);
                        // Page 1 takes the selected type's title as its title, or stays blank when
                        // no type is set.
                        setTitle(mSelectedNazrType != null ? mSelectedNazrType.getTitle() : "");
                        if (mPeriodicMenuItem != null)
                            mPeriodicMenuItem.setVisible(false);
                        break;
                    case 2:
                        mRoadMapImageView1.setAlpha(1f);
                        mRoadMapImageView2.setAlpha(1f);
                        mRoadMapImageView3.setAlpha(1f);
                        mGreenLine1.setAlpha(1f);
                        mGreenLine2.setAlpha(1f);
                        setTitle(R.string.title_activity_devotion);
                        if (mPeriodicMenuItem != null)
                            mPeriodicMenuItem.setVisible(false);
                        break;
                }
                mIsInTransition = false;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            switch (rotatePosition(position)) {
                case 0:
                    mRoadMapImageView1.setAlpha(1f);
                    mRoadMapImageView2.setAlpha(0f);
                    mRoadMapImageView3.setAlpha(0f);
                    mGreenLine1.setAlpha(0f);
                    mGreenLine2.setAlpha(0f);
                    break;
                case 1:
                    mRoadMapImageView2.setAlpha(1 - positionOffset);
                    mGreenLine1.setAlpha(1 - positionOffset);
                    break;
                case 2:
                    mRoadMapImageView3.setAlpha(1 - positionOffset);
                    mGreenLine2.setAlpha(1 - positionOffset);
                    break;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Stores the logical page; the pager may still be animating at this point, so the road
            // map is finished later in onPageScrollStateChanged.
            mCurrentPage = rotatePosition(position);
            switch (mCurrentPage) {
                case 0:
                    if (mPeriodicMenuItem != null)
                        mPeriodicMenuItem.setVisible(true);
                    break;
                case 1:
                case 2:
                    if (mPeriodicMenuItem != null)
                        mPeriodicMenuItem.setVisible(false);
                    break;
            }
        }
    };

    /**
     * Retries type loading: it re-requests the children of the selected type through
     * onDevotionItemClicked, or the root list (parent -1) when no type is selected yet. Error
     * events clear isClicked first, so the click guard lets the retry through.
     */
    private void onRetryDevotionTypeClicked(View view) {
        if (mSelectedNazrType != null) {
            onDevotionItemClicked(mDevotionCode, mSelectedNazrType);
        } else {
            JobManager.getInstance(NewDevotionActivity.this).addJob(new GetNazrTypesJob(JOB_ID_GET_DEVOTION_TYPES, -1));
            showLoading();
        }
    }

    private void onRetryPaymentClicked(View view) {
        createPayment();
    }

    /**
     * Going back one logical page means moving to the next higher pager position, because the
     * layout is mirrored; returns false on page 0 so the caller can fall back to the default back
     * action.
     */
    private boolean backToPreviousPage() {
        mIsInTransition = true;
        if (mCurrentPage > 0) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            return true;
        }
        return false;
    }

    /**
     * Pops the deepest level and shows the one above it with its index; with three levels, the
     * third is dropped and level 1 is shown. The caller makes sure at least two levels exist.
     */
    private void backTypeLevel() {
        mNazrTypes.remove(mNazrTypes.size() - 1);
        mDevotionTypeFragment.replaceModelsList(mNazrTypes.get(mNazrTypes.size() - 1), mNazrTypes.size() - 1);
    }

    /**
     * A theme value of 1 selects the sad palette; any other value selects the normal one.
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
        // Dims the back button background to 60 of 255, where the normal theme leaves it fully
        // opaque.
        img_back.getBackground().setAlpha(60);
    }

    /**
     * Upload callbacks may arrive off the main thread, so the adapter update is posted to the UI
     * thread. Note that updateUploadItemContent takes progress before state, the reverse of this
     * method's order.
     */
    private void changeUploadItemContent(final Integer jobId, final int state, final int progress, final long serverUploadResponseId) {
        runOnUiThread(() -> updateUploadItemContent(jobId, progress, state, serverUploadResponseId));
    }

    private void createPayment() {
        // The loading indicator is shown before the job is queued, and the CREATE_PAYMENT response
        // or error hides it. The request sends the selected type's id and the form's data, so a
        // type must already be selected.
        showLoading();
        JobManager.getInstance(getApplicationContext()).addJob(new CreatePaymentJob(JOB_ID_CREATE_PAYMENT,
                mSelectedNazrType.getId(), mDevotionPaymentFragment.getData()));
    }

    /**
     * Searches the levels in order and returns the first type whose code matches, or null when
     * none does.
     */
    private NazrType findCode(List<List<NazrType>> nazrType, String code) {

        for (List<NazrType> nazrTypeList : nazrType)
            for (NazrType nazrType1 : nazrTypeList) {
                if (nazrType1.getCode().equals(code)) {
                    return nazrType1;
                }
            }
        return null;
    }

    /**
     * Queues an upload under jobId; progress, finish and error come back through the callbacks
     * below with the same id, which is matched against each attachment row's main id.
     */
    public void UploadFileWithID(final Integer jobId, final File file) {
        Log.e("ert", "upload");
        FileUploadJob job = new FileUploadJob(jobId, ImageUploadType.NAZR, "", file, this);
        mUploadJobManager.addJob(job);
    }

    /**
     * Runs on the UI thread because it reads the adapter's items.
     */
    private void getReportUploadFileIDs() {
        runOnUiThread(() -> collectUploadedFileIds());
    }

    /**
     * Going forward one logical page means moving to the next lower pager position; returns false
     * on the last page.
     */
    private boolean goToNextPage() {
        Log.e("mIsInTransition", "siz: " + mIsInTransition);
        mIsInTransition = true;
        if (mCurrentPage < PAGE_COUNT - 1) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
            return true;
        }
        return false;
    }

    /**
     * Runs once, after the root types arrive. It shows page 0 without animation, then selects a
     * type as if it were clicked: either the code in the launching intent's extra, or the stored
     * code when the activity was opened from the periodic screen. mSelectedNazrType is usually
     * null here, so onDevotionItemClicked finds the type by its code in the loaded levels.
     */
    private void initFromAnotherPage() {

        int itemToOpen = rotatePosition(0);
        mViewPager.setCurrentItem(itemToOpen, false);

        if (getIntent() != null && getIntent().hasExtra("NewMainActivity.KEY_ACTION_VIEW_EXTRA_DATA")) {
            mDevotionCode = getIntent().getStringExtra("NewMainActivity.KEY_ACTION_VIEW_EXTRA_DATA");

            if (mDevotionCode != null)
                onDevotionItemClicked(mDevotionCode, mSelectedNazrType);

        } else if (mFromPeriodic) {
            mDevotionCode = PrefPeriodicDevotion.getInstance(getApplicationContext()).getDevotionCode();
            PrefPeriodicDevotion.getInstance(getApplicationContext()).getAmount();
            if (mDevotionCode != null)
                onDevotionItemClicked(mDevotionCode, mSelectedNazrType);
        }
    }

    /**
     * Handles return links whose path is /payment and reads their status, reserveCount,
     * trackingCode and msg parameters; other actions and paths are ignored. Clearing firstLevel
     * stops a later types response from resetting the pager to page 0 on top of the result.
     */
    private void parseLink(Intent intent) {
        if (intent != null && intent.getAction() != null) {

            if (intent.getAction().equals(Intent.ACTION_VIEW) &&
                    intent.getData() != null) {

                Log.e("getData", "getData: " + intent.getData().getEncodedPath());
                if (intent.getData().getEncodedPath().equals("/payment")) {
                    String text = intent.getData().getQueryParameter("status");
                    String sireal = intent.getData().getQueryParameter("reserveCount");
                    String trackno = intent.getData().getQueryParameter("trackingCode");
                    String trackno2 = intent.getData().getQueryParameter("msg");

                    firstLevel = false;
                    mIsInTransition = true;
                    mViewPager.setCurrentItem(rotatePosition(PAGE_COUNT - 1), true);
                    mPaymentResultFragment.updateStatus(text, sireal, trackno, trackno2);
                }
            }
        }
    }

    // the pager runs right to left, so positions are mirrored
    private int rotatePosition(int position) {
        // Example: logical 0 gives pager 2, 1 stays 1, and 2 gives 0; the mapping is its own
        // inverse, so it converts in both directions.
        return PAGE_COUNT - 1 - position;
    }

    /**
     * Sends the picked date to the form field at that position.
     */
    private void setDateFieldValue(int position, ir.hamsaa.persiandatepicker.util.PersianCalendar persianDate) {
        mDevotionPaymentFragment.setDateField(position, persianDate);
    }

    /**
     * Finds the attachment row whose main id equals jobId and updates its progress, state and
     * server id. It then refreshes the list and passes the id to the form's image field; only the
     * first match is changed. Every adapter item is cast to AttacheFileViewModel.
     */
    private void updateUploadItemContent(Integer jobId, int progress, int state, long serverUploadResponseId) {
        List<BaseRecyclerViewModel> list = mDevotionPaymentFragment.getAdapter().getAllItem();
        for (int i = 0; i < list.size(); ++i) {
            AttacheFileViewModel model = (AttacheFileViewModel) list.get(i);
            if (model.getMainId().equals(jobId)) {
                model.setProgress(progress);
                model.setState(state);
                model.setServerUploadResponseID(serverUploadResponseId);
                mDevotionPaymentFragment.getAdapter().notifyDataSetChanged();
                mDevotionPaymentFragment.setImageFieldValue(serverUploadResponseId);
                break;
            }
        }
    }

    /**
     * Adds an id only for rows in state 2 (finished, as set by onUploadFinish) that hold a real
     * server id; error and progress updates store -1.
     */
    private void collectUploadedFileIds() {
        List<BaseRecyclerViewModel> list = mDevotionPaymentFragment.getAdapter().getAllItem();
        for (BaseRecyclerViewModel modelBase : list) {
            AttacheFileViewModel model = (AttacheFileViewModel) modelBase;
            long id = model.getServerUploadResponseID();
            if (id != -1 && model.getState() == 2) {
                reportFileIds.add(new MultiMedia(id));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On the type page, back climbs one tree level at a time until only the root list remains;
        // on later pages it steps back one page.
        if (mCurrentPage == 0) {
            if (mNazrTypes.size() > 1) {
                backTypeLevel();
            }
            else {
                super.onBackPressed();

            }
        } else if (!backToPreviousPage()) {
            super.onBackPressed();
        }
    }

    /**
     * fileId is the same id that was given to UploadFileWithID, so the matching upload is
     * cancelled.
     */
    public void onCancelClicked(int fileId) {
        mUploadJobManager.cancelJob(fileId);
    }

    @Override
    public void onConfirmAmountClicked(final int tag) {
        // The checks run in this order: login for types that require it, then required fields,
        // then input validation; a payment is created only when all of them pass.
        if (mDevotionPaymentFragment != null) {
            String requiredFieldsNames = mDevotionPaymentFragment.requiredFieldsNames();
            mDevotionPaymentFragment.hideSoftKeyboard(this);

            if (mSelectedNazrType.getLoginRequired() && !PrefSettings.getInstance(getApplicationContext()).isLogin()) {
                longToast(R.string.you_should_register_to_use_this);

                mDevotionPaymentFragment.afterGoForRegister = true;
                ActivityHelper.startNewRegistrationActivity(this, 0);

            } else if (!requiredFieldsNames.isEmpty()) {

                // Shows a prompt built around the names of the missing fields.
                longToast("لطفا " + requiredFieldsNames + " را تکمیل نمایید.");

            } else {
                // inputsValidation returns "true" on success and otherwise the message to show; it
                // is called a second time to get that message for the toast.
                if (mDevotionPaymentFragment.inputsValidation().equals("true")) {
                    createPayment();
                    mDevotionPaymentFragment.addSuggestions();
                } else {
                    longToast(mDevotionPaymentFragment.inputsValidation());
                }

            }
        }
    }

    @Override
    public void onConfirmInfoClicked(String email, String cellphone, String reportTitle) {
        // Advances from the form without using the email, phone or report title.
        goToNextPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_devotion);
        // Views are bound before changeTheme runs, because it colors root_layout and img_back.
        ButterKnife.bind(this);
        context = getApplicationContext();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();
        changeTheme();


        mUploadJobManager = UploadJobManager.getInstance(this);
        mFromPeriodic = getIntent().getBooleanExtra(KEY_FROM_PERIODIC, false); // false == default value

        // The road-map views are looked up before the pager listener is attached, because its
        // callbacks use them.
        mRoadMapImageView1 = root_layout.findViewById(R.id.road_map_imageView1);
        mRoadMapImageView2 = root_layout.findViewById(R.id.road_map_imageView2);
        mRoadMapImageView3 = root_layout.findViewById(R.id.road_map_imageView3);
        mGreenLine1 = root_layout.findViewById(R.id.green_line1);
        mGreenLine2 = root_layout.findViewById(R.id.green_line2);

        // Requests the root types (parent -1). The request is posted, so it is queued only after
        // onCreate returns, once the pager adapter below is in place; the loading indicator shows
        // in the meantime.
        root_layout.post(() -> JobManager.getInstance(NewDevotionActivity.this).addJob(new GetNazrTypesJob(JOB_ID_GET_DEVOTION_TYPES, -1)));
        showLoading();

        // The form and result fragments are created once here and reused by the adapter, so other
        // methods can call them directly.
        mDevotionPaymentFragment = new DevotionPaymentFragment();
        mDevotionPaymentFragment.setFragmentCallback(this);

        mPaymentResultFragment = new PaymentResultFragment();
        mPaymentResultFragment.setFragmentCallback(this);

        mViewPager = findViewById(R.id.viewPager);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        mViewPager.setScrollDurationFactor(5);

        mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // Opens on logical page 0, which is the last pager position (2).
        mViewPager.setCurrentItem(rotatePosition(0), false);
        // Deferred so the pager and the result fragment are set up before a payment return link
        // moves to the result page.
        root_layout.post(() -> parseLink(getIntent()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_devotion, menu);
        // Kept so the page listener can show the periodic action only on the type page; the
        // history action is visible only to logged-in users.
        mPeriodicMenuItem = menu.findItem(R.id.action_periodic);
        mDevotionHistoryMenuItem = menu.findItem(R.id.action_devotion_history);
        mDevotionHistoryMenuItem.setVisible(PrefSettings.getInstance(getApplicationContext()).isLogin());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDateFieldClicked(int tag) {
        DatePickerBottomSheetDialogFragment fragment = new DatePickerBottomSheetDialogFragment();

        // Opens the picker at the field's current date when that date parses; otherwise no initial
        // date is set. Years from 1300 are allowed, and -1 is passed as the upper limit.
        ir.hamsaa.persiandatepicker.util.PersianCalendar persianDate = DateFormatter.parseDate(this, mDevotionPaymentFragment.getDateField(tag));
        if (persianDate != null) {
            fragment.setInitDate(persianDate);
        }

        fragment.setMinYear(1300);
        fragment.setMaxYear(-1);

        // The callback captures tag, so the chosen date goes back to the field that opened the
        // picker.
        fragment.setDatePickerCallback(persianDate1 -> setDateFieldValue(tag, persianDate1));

        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

    @Override
    public void onDevotionItemClicked(String code, NazrType nazrType) {

        // Ignores clicks while a previous selection's request is still pending.
        if (isClicked)
            return;
        isClicked = true;
        mDevotionCode = code;
        Log.e("ert", "nazrType1: " + mSelectedNazrType);
        Log.e("ert", "nazrType model: " + nazrType);

        // no type given: look it up by its code
        if (nazrType == null) {
            if (mNazrTypes != null)
                nazrType = findCode(mNazrTypes, code);

            if (nazrType == null)
                return;

        }
        mSelectedNazrType = nazrType;
        Log.e("ert", "nazrType2: " + mSelectedNazrType);

        // Asks for the selected type's children. A non-empty answer adds a level; an empty one
        // marks a leaf type, and its form fields are requested next.
        JobManager.getInstance(NewDevotionActivity.this).addJob(new GetNazrTypesJob(JOB_ID_GET_DEVOTION_TYPES, nazrType.getId()));
        showLoading();
    }

    @Override
    public void onDevotionKindClicked() {
        // Lists every option with its id, text and index; onItemClick uses the index to pick the
        // option back out of mNazrOptions.
        ListBottomSheetDialogFragment fragment = new ListBottomSheetDialogFragment();
        fragment.setFragmentCallback(this);
        List<BaseRecyclerViewModel> list = new ArrayList<>();
        int pos = 0;
        for (GetNazrOptionModel.NazrOption nazrOption : mNazrOptions) {
            list.add(new TextItemListBottomSheetViewModel(nazrOption.getId(), nazrOption.getText(), pos));
            pos++;
        }
        fragment.setModelsList(list);
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

    @Override
    public void onDropDownClick(List<NazrListOption> nazrListOptions, int fieldPos) {
        ListBottomSheetDialogFragment fragment = new ListBottomSheetDialogFragment();
        // Uses its own callback instead of the activity's, so the choice goes to the drop-down at
        // fieldPos and not to the option handler.
        fragment.setFragmentCallback(new IListBottomSheetDialogFragmentCallback() {
            @Override
            public void onItemClick(BaseListBottomSheetViewModel baseListBottomSheetViewModel, int menuPosition) {
                TextItemListBottomSheetViewModel model = (TextItemListBottomSheetViewModel) baseListBottomSheetViewModel;
                mDevotionPaymentFragment.selectDropDownItem(model, fieldPos);
            }
        });
        List<BaseRecyclerViewModel> list = new ArrayList<>();
        int pos = 0;
        for (NazrListOption nazrListOption : nazrListOptions) {
            // Each entry uses the option's value as its id and its name as its text.
            list.add(new TextItemListBottomSheetViewModel(nazrListOption.getValue(), nazrListOption.getName(), pos));
            Log.e("nzr opt key-val: ", nazrListOption.getValue() + " - " + nazrListOption.getName());
            pos++;
        }
        fragment.setModelsList(list);
        fragment.setDialogId(DIALOG_SELECT_DROP_DOWN + fieldPos);
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

    @Override
    public void onItemClick(BaseListBottomSheetViewModel baseListBottomSheetViewModel, int menuPosition) {
        TextItemListBottomSheetViewModel model = (TextItemListBottomSheetViewModel) baseListBottomSheetViewModel;
        // An out-of-range index keeps the previously selected option.
        if (model.getListPosition() < mNazrOptions.size())
            mSelectedNazrOption = mNazrOptions.get(model.getListPosition());
        boolean isVariableCount = false;
        int defaultCount = 0;
        // A non-zero price enables the count input and becomes its default, truncated to int: a
        // price of 3.0 gives a count of 3. A price of zero disables the input with a default of 0.
        if (mSelectedNazrOption.getPrice() != 0) {
            isVariableCount = true;
            defaultCount = (int) mSelectedNazrOption.getPrice();
        }
        mDevotionPaymentFragment.setCountEnable(isVariableCount, defaultCount);
    }

    /**
     * EventBus delivers these on the main thread; responses are told apart by job id and cast to
     * the matching event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent responseEvent) {
        Log.e("ert", "successEvent.getJobId(): " + responseEvent.getJobId() + ", nazrType: " + mSelectedNazrType);
        switch (responseEvent.getJobId()) {
            // The fields for a leaf type have arrived: the form is filled, with a flag saying
            // whether login is required, and the pager moves to the form page.
            case JOB_ID_GET_DEVOTION_FIELDS:
                hideLoading();
                DevotionFieldsEvent devotionFieldsEvent = (DevotionFieldsEvent) responseEvent;
                Log.e("asd", "siz: " + devotionFieldsEvent.getData().getmMessage());
                Log.e("asdm", "siz: " + mDevotionPaymentFragment);
                if (mDevotionPaymentFragment != null) {
                    mDevotionPaymentFragment.handleDevotionType(devotionFieldsEvent.getData().getResult(), mSelectedNazrType.getLoginRequired());
                }
                goToNextPage();
                break;
            case JOB_ID_GET_DEVOTION_TYPES:

                NazrTypesEvent nazrTypesEvent = (NazrTypesEvent) responseEvent;
                // A non-empty list is pushed as a new level and shown. An empty list means the
                // selected type has no children, so its form fields are fetched while the loading
                // indicator stays up.
                if (nazrTypesEvent.getData().getNazrTypeList().size() != 0) {
                    mNazrTypes.add(nazrTypesEvent.getData().getNazrTypeList());
                    mDevotionTypeFragment.replaceModelsList(mNazrTypes.get(mNazrTypes.size() - 1), mNazrTypes.size() - 1);

                    hideLoading();
                    if (firstLevel) {
                        initFromAnotherPage();
                        firstLevel = false;
                    }
                    isClicked = false;
                } else {
                    JobManager.getInstance(getApplicationContext()).addJob(new GetDevotionFieldsJob(JOB_ID_GET_DEVOTION_FIELDS, (int) mSelectedNazrType.getId()));
                }
                break;
            case JOB_ID_CREATE_PAYMENT:
                hideLoading();
                // Opens the payment URL in another activity; the result is expected back as a
                // /payment link, which parseLink handles.
                String url = ((PaymentUrlEvent) responseEvent).getUrl();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                Log.e("url", "url: " + Uri.parse(url));
                startActivity(i);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseLink(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        if (id == R.id.action_periodic) {
            ActivityHelper.startPeriodicDevotionActivity(getApplicationContext());
            return true;
        }

        // The history action falls through to the superclass result instead of returning true.
        if (id == R.id.action_devotion_history) {
            ActivityHelper.startDevotionHistoryActivity(getApplicationContext());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mDevotionPaymentFragment != null) {
            mDevotionPaymentFragment.hideSoftKeyboard(this);
        }
    }

    @Override
    public void onReturnClicked() {
        finish();
    }

    @Override
    public void onUploadError(Integer mainId) {
        // Upload state codes: 1 means in progress, 2 finished and 3 failed; -1 marks the absence
        // of a server id.
        changeUploadItemContent(mainId, 3, 0, -1);
    }

    public void onUploadFinish(Integer mainId, long serverUploadResponseId) {
        changeUploadItemContent(mainId, 2, 100, serverUploadResponseId);
    }

    @Override
    public void onUploadProgress(Integer mainId, int progress) {
        changeUploadItemContent(mainId, 1, progress, -1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent errorEvent) {
        // Every error clears the click guard, so the user can select a type again.
        errorEvent.getError().printStackTrace();
        isClicked = false;
        switch (errorEvent.getJobId()) {
            // Option and type errors retry type loading, payment errors retry creating the
            // payment, and errors from other jobs get no retry action.
            case JOB_ID_GET_DEVOTION_OPTIONS:
            case JOB_ID_GET_DEVOTION_TYPES:
                hideLoading();
                showError(this, errorEvent.getError(), root_layout, view -> onRetryDevotionTypeClicked(view));
                break;
            case JOB_ID_CREATE_PAYMENT:
                hideLoading();
                showError(this, errorEvent.getError(), root_layout, view -> onRetryPaymentClicked(view));
                break;
            default:
                hideLoading();
                showError(this, errorEvent.getError(), root_layout, null);
                break;
        }
    }

    @Override
    public void performRequest() {

    }

    /**
     * getItem is called only for pages the fragment manager does not already hold. The type
     * fragment is created there and stored in mDevotionTypeFragment, while the form and result
     * pages reuse the instances built in onCreate.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (rotatePosition(position)) {
                case 0:
                    mDevotionTypeFragment = new DevotionTypeFragment();
                    mDevotionTypeFragment.setFragmentCallback(NewDevotionActivity.this);
                    return mDevotionTypeFragment;
                case 1:
                    return mDevotionPaymentFragment;
                case 2:
                    return mPaymentResultFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }
    }
}
