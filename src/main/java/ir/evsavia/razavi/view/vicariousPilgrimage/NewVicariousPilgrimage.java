/*
 * Runs a paged flow for submitting a vicarious pilgrimage request: a pager whose pages run in
 * reverse order drives three overlaid screens (intent list, name and optional phone entry,
 * description and submit). The launching intent supplies the person type and the image URLs;
 * person 0 goes straight to the final screen, while other types pick an intent fetched through
 * JobManager, name it and may add a phone number. Pages change only through goToNextPage and
 * backToPreviousPage, which first tell the page listener the paging direction. Server results
 * return as EventBus events matched by job id, either refilling the intent list or showing a
 * result dialog that closes the activity.
 */
package ir.evsavia.razavi.view.vicariousPilgrimage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.utils.PhoneFormatter;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.AddVicariousPilgrimageResponse;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.PilgrimageIntentResponse;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.vicarious.AddVicariousPilgrimageRequest;
import ir.evsavia.razavi.logic.jobs.requests.vicarious.GetPilgrimageIntentRequest;
import ir.evsavia.razavi.model.IntentModel;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.VicariousPilgrimageDialog;
import ir.evsavia.razavi.view.components.ViewPagerCustomDuration;
import ir.evsavia.razavi.view.vicariousPilgrimage.adapters.PilgrimageIntentAdapter;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.AddVicariousPilgrimage;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.AddVicariousPilgrimageModel;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.VicariousPilgrimage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewVicariousPilgrimage extends BaseActivity {
    /**
     * Job ids tag each request queued on JobManager so the two onMessageEvent handlers can tell
     * which response or error belongs to which call.
     */
    private static final int JOB_ID_ADD_Vicarious_Pilgrimage = 142001;
    private static final int JOB_ID_GET_PILGRIMAGE_INTENT = 143000;

    public static final String DESTINATION_PAGE_ID = "NewVicariousPilgrimage.DESTINATION_PAGE_ID";
    public static final int DESTINATION_NOTHING_ID = 0;

    @BindView(R.id.viewpager)
    ViewPagerCustomDuration mViewPager;

    @BindView(R.id.CoordinatorLayout)
    CoordinatorLayout mRootView;
    @BindView(R.id.first_screen)
    ViewGroup mFirstScreenLayout;
    @BindView(R.id.second_screen)
    ViewGroup mSecondScreenLayout;
    @BindView(R.id.third_screen)
    ViewGroup mThirdScreenLayout;

    @BindView(R.id.list_intent)
    RecyclerView list_intent;
    @BindView(R.id.lblintent)
    AppCompatTextView lblIntent;
    @BindView(R.id.nameintent)
    AppCompatTextView nameIntent;
    @BindView(R.id.intent_name)
    AppCompatEditText intentName;
    @BindView(R.id.pilgrimage_fab2)
    AppCompatButton fab2;
    @BindView(R.id.pilgrimage_add)
    AppCompatButton pilgrimageAdd;

    @BindView(R.id.txtDesc)
    EditText txtDesc;
    @BindView(R.id.phone_textView)
    AppCompatTextView phone_textView;
    @BindView(R.id.phone_editText)
    AppCompatEditText phone_editText;

    Context context;

    /**
     * Static, so it is shared by every instance and overwritten in each onCreate; it equals the
     * number of image URLs passed in and sets both the pager size and the reversal in
     * rotatePosition.
     */
    private static int PAGE_COUNT;
    /**
     * Logical page index (0 = intent list), not the pager index; updated only in onPageSelected.
     */
    private int mCurrentPage = 0;
    /**
     * Read from the "person" extra; 0 sends the request under the stored nickname, while 1, 2 and
     * 3 choose the intent label, the image and whether the phone field shows.
     */
    int person = 0;
    String personName = "";
    PilgrimageIntentAdapter intentAdapter;
    /**
     * Replaced wholesale by the intent response; fillIntent must run after each replacement so the
     * list shows it.
     */
    List<IntentModel> intentModels = new ArrayList<>();
    /**
     * Holds the intent chosen on the list page; the name page reads its name and checkNameIntent
     * writes the entered name and phone back into it before submission.
     */
    IntentModel intentModel = new IntentModel();
    PrefSettings prefSettings;

    private PageChangeListener mOnPageChangeListener;

    /**
     * Static like PAGE_COUNT; instantiateItem reads indexes 0 to 3, so the caller must pass at
     * least four URLs.
     */
    private static String[] IMAGE_RESOURCES;

    private void onNextClick(View view) {
        checkNameIntent();
    }

    public void checkNameIntent() {
        // An empty or whitespace-only name stops the flow with a toast and no page change.
        if (intentName.getText().toString().trim().equals("")) {
            shortToast(String.format(getString(R.string.toast_empty_intent_name)));
        } else {
            // The phone is optional: it is checked only when something was typed, and then its
            // formatted form must be exactly 14 characters long.
            if (phone_editText.getText() != null && !phone_editText.getText().toString().trim().isEmpty() &&
                    PhoneFormatter.format(phone_editText.getText().toString().trim()).trim().length() != 14) {
                shortToast(String.format(getString(R.string.registration_phone_limit)));
            } else {
                intentModel.setIntentName(intentName.getText().toString().trim());
                // The phone is stored only when non-empty, so a number stored earlier on the same
                // intentModel stays in place if the field is now blank.
                if (phone_editText.getText() != null && !phone_editText.getText().toString().trim().isEmpty())
                    intentModel.setIntentPhone(PhoneFormatter.format(phone_editText.getText().toString().trim()));

                // Advances from the name page to the description page; the return value is not
                // needed here.
                goToNextPage(intentModel);
            }
        }
    }

    private void onAddClick(View view) {
        addVicariousPilgrimage();
    }

    private void onIntentRetryClick(View view) {
        getPilgrimageIntent();
    }

    private void onAddRetryClick(View view) {
        addVicariousPilgrimage();
    }

    /**
     * Builds the request from one of two sources: person 0 uses the stored nickname with intent id
     * -1, other types use the selected intent's id, entered name and phone; the description is
     * added in both cases.
     */
    private void addVicariousPilgrimage() {
        AddVicariousPilgrimage addVicariousPilgrimage = new AddVicariousPilgrimage();
        if (person == 0) {
            // With person 0 there is no name field, so a missing nickname aborts before the
            // loading indicator appears.
            if (prefSettings.getUserNickName().equals("")) {
                shortToast(String.format(getString(R.string.toast_empty_user_name)));
                return;
            } else {
                addVicariousPilgrimage.setName(prefSettings.getUserNickName());
                addVicariousPilgrimage.setIntentId(-1L);
                addVicariousPilgrimage.setPerson(person);
            }
        } else {
            addVicariousPilgrimage.setPhone(intentModel.getIntentPhone());
            addVicariousPilgrimage.setName(intentModel.getIntentName());
            addVicariousPilgrimage.setIntentId(intentModel.getId());
            addVicariousPilgrimage.setPerson(person);
        }
        addVicariousPilgrimage.setPilgrimageText(txtDesc.getText().toString().trim());
        // The indicator is hidden again only by the response or error handler for this job id.
        showLoading();

        JobManager.getInstance(getApplicationContext()).addJob(new AddVicariousPilgrimageRequest(JOB_ID_ADD_Vicarious_Pilgrimage, addVicariousPilgrimage));
    }

    /**
     * Returns false so the touch is not consumed and the EditText still handles focus and cursor;
     * it only switches the keyboard mode away from the hidden state set in onCreate.
     */
    private boolean onDescTouch(View v, MotionEvent event) {
        {
            txtDesc.requestLayout();
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);

            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps the pager one logical page back; only on the first page does the
        // activity close normally.
        if (!backToPreviousPage(intentModel))
            super.onBackPressed();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_vicarious_pilgrimage);

        // Keeps the keyboard closed when the screen opens; onDescTouch relaxes this once the
        // description is touched.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Binding has to happen before fillIntent and before PageChangeListener is built, since
        // both use the bound views.
        ButterKnife.bind(this);

        // Set before fillIntent, which passes this context to the adapter and layout manager.
        context = getApplicationContext();
        prefSettings = PrefSettings.getInstance(context);

        // Attaches an adapter over the still-empty list so the RecyclerView has one before the
        // intent response arrives.
        fillIntent();

        Intent intent = getIntent();
        person = intent.getIntExtra("person", 0);
        personName = intent.getStringExtra("personName");

        // The "Image" extra must be present, as its length is read without a null check.
        String[] imgres = intent.getStringArrayExtra("Image");

        IMAGE_RESOURCES = new String[imgres.length];
        for (int i = 0; i < imgres.length; ++i) {
            IMAGE_RESOURCES[i] = imgres[i];
        }
        // PAGE_COUNT must be set before the adapter is attached and before rotatePosition is first
        // used.
        PAGE_COUNT = IMAGE_RESOURCES.length;

        txtDesc.setOnTouchListener((v, event) -> {
            return onDescTouch(v, event);
        });

        mOnPageChangeListener = new PageChangeListener();
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        // A factor of 0.0 passed to the custom pager's scroll-duration setter, applied to every
        // animated page change.
        mViewPager.setScrollDurationFactor(0.0);

        ViewPagerAdapter adapter = new ViewPagerAdapter();
        mViewPager.setAdapter(adapter);
        // Logical page 0 sits at the last pager index; with four images the pager starts at index
        // 3.
        mViewPager.setCurrentItem(rotatePosition(mCurrentPage), false);

        fab2.setOnClickListener(this::onNextClick);
        pilgrimageAdd.setOnClickListener(this::onAddClick);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        float dpi = dm.density;

        // Ratio of a 320 dp height to the screen height in dp; e.g. 1600 px at density 3 is about
        // 533 dp, giving 0.6, so the top view gets weight 0.6 and the bottom 0.4; a 2000 px screen
        // gives 0.48 and keeps the layout weights.
        float targetRatio = (320F / ((float) ImageLoader.getScreenSize(getApplicationContext()).y / dpi));

        if (targetRatio > 0.5) {
            ((LinearLayout.LayoutParams) findViewById(R.id.top_view).getLayoutParams()).weight = targetRatio;
            ((LinearLayout.LayoutParams) findViewById(R.id.bottom_view).getLayoutParams()).weight = 1 - targetRatio;
        }
        phone_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the text does not start with '0' and reaches 11 characters it is cut to the
                // first 10; the setText below fires this callback again with length 10, which no
                // longer matches, so it does not loop.
                if (!(s.length() > 0 && s.charAt(0) == '0') && s.length() == 11) {
                    phone_editText.setText(s.subSequence(0, 10));
                    // Puts the cursor at the end of the shortened text.
                    phone_editText.setSelection(10);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Runs on the main thread, so the views can be changed directly; the cast in each case depends
     * on the job id matching the response type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        int jobId = event.getJobId();
        switch (jobId) {
            case JOB_ID_ADD_Vicarious_Pilgrimage:
                hideLoading();
                AddVicariousPilgrimageResponse addVicariousPilgrimageResponse = (AddVicariousPilgrimageResponse) event;
                AddVicariousPilgrimageModel addVicariousPilgrimageModel = addVicariousPilgrimageResponse.getModel();

                final Dialog dialog = new VicariousPilgrimageDialog(this, addVicariousPilgrimageModel.getResult(), new VicariousPilgrimageDialog.OnItemSelected() {
                    @Override
                    public void onItemSelected() {
                        NewVicariousPilgrimage.this.finish();
                    }
                });
                dialog.show();
                // The dialog cannot be dismissed with back or an outside touch; leaving goes
                // through its item callback, which finishes the activity.
                dialog.setCancelable(false);

                break;
            case JOB_ID_GET_PILGRIMAGE_INTENT:
                hideLoading();
                PilgrimageIntentResponse pilgrimageIntentResponse = (PilgrimageIntentResponse) event;
                // The whole list is swapped and a new adapter is created, so a retry replaces
                // rather than appends entries.
                intentModels = pilgrimageIntentResponse.getModel().getResult();
                fillIntent();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent errorEvent) {

        int jobId = errorEvent.getJobId();

        switch (jobId) {
            case JOB_ID_ADD_Vicarious_Pilgrimage:
                hideLoading();
                // The retry action re-sends the add request with the current field values.
                showError(context, errorEvent.getError(), mRootView, this::onAddRetryClick);
                break;
            case JOB_ID_GET_PILGRIMAGE_INTENT:
                hideLoading();
                // The retry action repeats the intent fetch, which shows the loading indicator
                // again.
                showError(context, errorEvent.getError(), mRootView, this::onIntentRetryClick);
                break;
        }
    }

    @Override
    public void performRequest() {

    }

    /**
     * Called by the list adapter when an item is picked; the selection becomes intentModel and the
     * flow moves to the name page.
     */
    private void onIntentSelected(IntentModel intentModel1) {
        intentModel = intentModel1;
        goToNextPage(intentModel);
    }

    /**
     * Moving forward lowers the pager index because pages are reversed; nothing happens on the
     * last logical page, and the return value says whether a move happened.
     */
    private boolean goToNextPage(IntentModel intentModel1) {
        intentModel = intentModel1;
        if (mCurrentPage < PAGE_COUNT - 1) {
            // The direction must be set before the move, since the scroll callbacks read it to
            // decide whether to fetch intents or clear the name field.
            mOnPageChangeListener.setPagingDirection(PagingDirection.FORWARD_PAGING);
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
            return true;
        }
        return false;
    }

    private boolean backToPreviousPage(IntentModel intentModel1) {
        intentModel = intentModel1;
        // Mirror of goToNextPage: raises the pager index, and returns false on logical page 0 so
        // onBackPressed can close the activity.
        if (mCurrentPage > 0) {
            mOnPageChangeListener.setPagingDirection(PagingDirection.BACKWARD_PAGING);
            mViewPager.setCurrentItem(
                    mViewPager.getCurrentItem() + 1, true);
            return true;
        }
        return false;
    }

    // Pages are laid out in reverse order inside the pager
    private int rotatePosition(int position) {
        // With PAGE_COUNT 4, logical page 0 maps to index 3 and index 3 maps back to 0; the
        // mapping is its own inverse.
        return PAGE_COUNT - 1 - position;
    }

    /**
     * Rebuilds the adapter on every call so it wraps the current intentModels list.
     */
    private void fillIntent() {
        intentAdapter = new PilgrimageIntentAdapter(context, intentModels,
                model -> onIntentSelected(model));
        list_intent.setLayoutManager(new LinearLayoutManager(context));
        list_intent.setAdapter(intentAdapter);
    }

    private void getPilgrimageIntent() {
        showLoading();
        VicariousPilgrimage vicariousPilgrimage = new VicariousPilgrimage();
        // Always asks for the first page with ten entries; no further pages are requested.
        vicariousPilgrimage.setPageNumber(0);
        vicariousPilgrimage.setPageSize(10);
        JobManager.getInstance(getApplicationContext()).addJob(new GetPilgrimageIntentRequest(JOB_ID_GET_PILGRIMAGE_INTENT, vicariousPilgrimage));

    }

    /**
     * Returns the default display size in pixels as {width, height}.
     */
    private int[] getScreenDimens() {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        return new int[]{widthPixels, heightPixels};
    }

    private boolean calcDimens = false;

    /**
     * Switches which of the three overlaid screen layouts is shown and how opaque they are as the
     * pager scrolls and settles, using the logical page from rotatePosition.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Null until the first programmatic page move, so it counts as not backward and the first
         * logical-page-0 callback fetches intents.
         */
        private PagingDirection mPagingDirection;

        /**
         * Built in onCreate after binding, so only the intent list screen is visible before any
         * scroll event.
         */
        PageChangeListener() {
            mFirstScreenLayout.setVisibility(View.VISIBLE);
            mSecondScreenLayout.setVisibility(View.GONE);
            mThirdScreenLayout.setVisibility(View.GONE);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The offset is doubled so fades finish over half a swipe: at offset 0 the first value
            // is 1 and the second 1; at 0.5 both are about 0.09; at 0.95 the first is about 0.91
            // and the second 0.
            float progressFirstStep = positionOffset * 2;
            float firstStepVisibility = progressFirstStep >= 0.9 ? (progressFirstStep - 0.9f) / 1.1f : 1f;
            float secondStepVisibility = progressFirstStep <= 1.1 ? (1.1f - progressFirstStep) / 1.1f : 0f;

            switch (rotatePosition(position)) {
                case 0:
                    // For person 0 nothing happens here, since onPageSelected already shows only
                    // the final screen.
                    if (person != 0) {
                        // Fetches the intent list on every such callback unless the user is moving
                        // backward, so going back keeps the loaded list.
                        if (mPagingDirection != PagingDirection.BACKWARD_PAGING)
                            getPilgrimageIntent();
                        mFirstScreenLayout.setVisibility(View.VISIBLE);
                        mSecondScreenLayout.setVisibility(View.INVISIBLE);
                        mThirdScreenLayout.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 1:
                    // Moving forward onto the name page clears any earlier name; moving back keeps
                    // it.
                    if (mPagingDirection != PagingDirection.BACKWARD_PAGING)
                        intentName.setText("");
                    mFirstScreenLayout.setAlpha(firstStepVisibility);
                    mSecondScreenLayout.setAlpha(secondStepVisibility);

                    mFirstScreenLayout.setVisibility(View.INVISIBLE);
                    mSecondScreenLayout.setVisibility(View.VISIBLE);
                    // The selected intent's name, minus its last character, is placed into the
                    // prompt, so getName() must be non-null and at least one character long.
                    nameIntent.setText(
                            "نام " + intentModel.getName().substring(0,
                                    intentModel.getName().length() - 1) + " خود را وارد کنید");
                    // Only person types 1 and 3 show the optional phone field and its prompt.
                    if (person == 3 || person == 1) {
                        String text = "در صورت تمایل شماره همراه " + intentModel.getName().substring(0,
                                intentModel.getName().length() - 1) + " خود را وارد کنید. درخواست زیارت نیابتی به اطلاع ایشان خواهد رسید. (اختیاری)";
                        Spannable spannable = new SpannableString(text);
                        // Colors the last nine characters of the prompt with the accent color.
                        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), spannable.length() - 9, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        phone_textView.setText(spannable);
                        phone_textView.setVisibility(View.VISIBLE);
                        phone_editText.setVisibility(View.VISIBLE);
                    } else {
                        phone_textView.setVisibility(View.GONE);
                        phone_editText.setVisibility(View.GONE);
                    }
                    mThirdScreenLayout.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    mFirstScreenLayout.setVisibility(View.INVISIBLE);
                    mSecondScreenLayout.setAlpha(firstStepVisibility);
                    mSecondScreenLayout.setVisibility(View.INVISIBLE);
                    mThirdScreenLayout.setAlpha(secondStepVisibility);
                    mThirdScreenLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The settled pager index is turned into the logical page that goToNextPage and
            // backToPreviousPage check.
            mCurrentPage = rotatePosition(position);
            switch (person) {
                // Person 0 skips the list and name screens and shows the description screen on
                // every page selection.
                case 0:
                    mFirstScreenLayout.setVisibility(View.GONE);
                    mSecondScreenLayout.setVisibility(View.GONE);
                    mThirdScreenLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    lblIntent.setText(getString(R.string.lbl_select_intent_sick));
                    break;
                case 2:
                    lblIntent.setText(getString(R.string.lbl_select_intent_deceased));
                    break;
                case 3:
                    lblIntent.setText(getString(R.string.lbl_select_intent_Relatives));
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        void setPagingDirection(PagingDirection pagingDirection) {
            mPagingDirection = pagingDirection;
        }

    }

    private class ViewPagerAdapter extends PagerAdapter {
        /**
         * Maps pager positions to the views created for them; entries are added in instantiateItem
         * and dropped in destroyItem.
         */
        SparseArray<View> views = new SparseArray<>();

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            final View view = (View) object;
            ((ViewPager) container).removeView(view);
            views.remove(position);
        }

        /**
         * Starts a Glide bitmap load and returns the size array at once; the entries hold the
         * bitmap size only if the callback has run by then, and are otherwise zero.
         */
        public int[] imgDimen(String url) {
            final int[] width = new int[1];
            final int[] height = new int[1];

            RequestBuilder<Bitmap> mThumbnailRequest = Glide.with(context.getApplicationContext()).asBitmap();
            mThumbnailRequest.load(url);
            mThumbnailRequest.into(
                    new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            width[0] = resource.getWidth();

                            height[0] = resource.getHeight();
                            // A later load asks the pager for a new layout, which raises another
                            // layout pass for the image listener below.
                            mViewPager.requestLayout();
                        }
                    });

            // Callers treat a zero height as "size not known yet".
            return new int[]{width[0], height[0]};
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            ImageView img = new ImageView(getApplicationContext());
            img.setScaleType(ImageView.ScaleType.FIT_XY);

            // The image index depends on person type: logical page 2 or person 0 uses index 3,
            // person 1 uses 0, person 2 uses 2 and person 3 uses 1; the sizing listener below
            // applies the same choice.
            if (rotatePosition(position) == 2 || person == 0) {
                Glide.with(NewVicariousPilgrimage.this).load(
                        IMAGE_RESOURCES[3]).into(img);
                Log.i("newvicarios", "personimages:" + IMAGE_RESOURCES[3]);
            } else if (person == 1) {
                Glide.with(NewVicariousPilgrimage.this).load(
                        IMAGE_RESOURCES[0]).into(img);
                Log.i("newvicarios", "personimages:" + IMAGE_RESOURCES[0]);
            } else if (person == 2)
                Glide.with(context).load(
                        IMAGE_RESOURCES[2]).into(img);
            else if (person == 3)
                Glide.with(context).load(
                        IMAGE_RESOURCES[1]).into(img);


            AbsoluteLayout parent = new AbsoluteLayout(getApplicationContext());

            // The image listener is added only after the wrapper's first layout, and the wrapper's
            // own listener then removes itself so it registers just once.
            parent.getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            Log.i("there2", "Layout:");
                            parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    Log.i("there1", "img:");
                                    // Keeps running on each image layout pass until a nonzero
                                    // image height is available, then sizes the image and removes
                                    // itself.
                                    if (!calcDimens) {
                                        int width = getScreenDimens()[0];
                                        int height = getScreenDimens()[1];
                                        String url = IMAGE_RESOURCES[0];
                                        if (rotatePosition(position) == 2 || person == 0) {
                                            url = IMAGE_RESOURCES[3];
                                        } else if (person == 1)
                                            url = IMAGE_RESOURCES[0];
                                        else if (person == 2)
                                            url = IMAGE_RESOURCES[2];
                                        else if (person == 3)
                                            url = IMAGE_RESOURCES[1];

                                        int[] dimentions = imgDimen(url);
                                        if (dimentions[1] == 0)
                                            return;

                                        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();

                                        // Compares the image aspect with that of the top half of
                                        // the screen; e.g. on 1080x1920 the box is 1080x960, ratio
                                        // 1.125.
                                        float imgRatio = (float) dimentions[0] / dimentions[1];
                                        float compareDimen = (float) width / (height * 0.50f);

                                        // A wider image fills the box height and is centered: a
                                        // 1600x900 image (ratio 1.78) becomes 1706x960 at x =
                                        // (1080 - 1706) / 2 = -313.
                                        if (imgRatio > compareDimen) {
                                            layoutParams.height = (int) (height * 0.50f);
                                            layoutParams.width = (int) (layoutParams.height * imgRatio);

                                            img.setLayoutParams(layoutParams);
                                            img.setX(((float) width - layoutParams.width) / 2);
                                            img.setY(0);
                                        } else {
                                            layoutParams.width = width;
                                            layoutParams.height = (int) (width / imgRatio);

                                            img.setLayoutParams(layoutParams);
                                            img.setY((height * 0.50f) - layoutParams.height);
                                            img.setX(0);
                                        }
                                        img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                }
                            });
                        }
                    });
            parent.addView(img);
            // Added at index 0 of the container; the returned wrapper is the key object that
            // isViewFromObject compares by identity.
            container.addView(parent, 0);
            views.put(position, parent);
            return parent;
        }
    }

    /**
     * Set by goToNextPage and backToPreviousPage before each move and read by the scroll
     * callbacks.
     */
    private enum PagingDirection {
        FORWARD_PAGING, BACKWARD_PAGING
    }
}
