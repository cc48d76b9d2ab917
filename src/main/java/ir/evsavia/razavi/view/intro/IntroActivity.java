/*
 * Shows a paged intro in either a group or a mehmansara variant, chosen by an intent extra. Its
 * images, titles and messages come from two background jobs, a media request and a text request.
 * Their event handlers fill static arrays and build the pages once all three arrays for the
 * variant exist. The ViewPager runs in reverse: adapter item p holds logical page
 * getPageCount()-1-p, so the first page sits at the highest item and moving forward lowers the
 * item. mCurrentPage keeps the logical index, and mIsInTransition blocks a new move until
 * scrolling goes idle.
 */
package ir.evsavia.razavi.view.intro;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.HtmlContentEvent;
import ir.evsavia.razavi.logic.jobs.events.MediaEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.remote.MediaRequest;
import ir.evsavia.razavi.logic.jobs.requests.remote.TextRequest;
import ir.evsavia.razavi.logic.webservices.models.GetMediaModel;
import ir.evsavia.razavi.model.TextClass;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.ViewPagerCustomDuration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntroActivity extends BaseActivity {

    /**
     * The two job ids tell the text and media responses apart in the ResponseEvent handler.
     */
    private static final int JOB_ID_MEDIA = 147001;
    private static final int JOB_ID_TEXT = 148001;
    public static final String KEY_REQUEST_CODE = "KEY_REQUEST_CODE";

    /**
     * Read from the KEY_REQUEST_CODE extra. Any other value makes the array getters and page count
     * fall back to the group variant but leaves tag unset.
     */
    public static final int REQUEST_CODE_GROUP = 1;
    public static final int REQUEST_CODE_MEHMANSARA = 2;

    private static final int GROUP_PAGE_COUNT = 3;
    private static final int MEHMANSARA_PAGE_COUNT = 4;
    /**
     * These arrays are static, so values filled by one activity instance stay for later instances
     * in the same process. Each array stays null until its response arrives, and that null check
     * decides when pages are built.
     */
    private static String[] GROUP_MESSAGES;
    private static String[] GROUP_TITLES;
    private static String[] GROUP_IMAGES;
    private static String[] MEHMANSARA_MESSAGES;
    private static String[] MEHMANSARA_TITLES;
    private static String[] MEHMANSARA_IMAGES;

    private IntroFragment[] mIntroFragments;
    /**
     * Added only after the pages are built. It clears the transition flag when scrolling stops and
     * turns the selected item into a logical page number.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                mIsInTransition = false;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // With 4 pages, item 3 gives page 0 and item 0 gives page 3.
            mCurrentPage = rotatePosition(position);
        }
    };
    private boolean mIsInTransition;
    private int mCurrentPage;
    private int mRequestCode;
    /**
     * Sent with the media request, as code is with both requests.
     */
    private String type = "IMAGE";
    private String tag;
    private String code = "";

    Context context;
    private ViewGroup mRootView;
    private androidx.viewpager.widget.PagerAdapter mPagerAdapter;
    private PageIndicatorView mPageIndicatorView;
    private ViewPagerCustomDuration mViewPager;

    // pages are laid out in reverse order, so going back moves to a higher item
    private boolean backToPreviousPage() {

        // Returns true when the press is used up, either by starting a move or because a move is
        // already running. It returns false only on logical page 0, which lets onBackPressed close
        // the activity. The flag is set before the page check.
        if (!mIsInTransition) {
            mIsInTransition = true;
            if (mCurrentPage > 0) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * This selector and the ones for messages, titles and page count pick the variant from
     * mRequestCode and default to the group variant.
     */
    private String[] getImages() {
        switch (mRequestCode) {
            case REQUEST_CODE_GROUP: {
                return GROUP_IMAGES;
            }
            case REQUEST_CODE_MEHMANSARA: {
                return MEHMANSARA_IMAGES;
            }
            default: {
                return GROUP_IMAGES;
            }
        }
    }

    private String[] getMessages() {
        switch (mRequestCode) {
            case REQUEST_CODE_GROUP: {
                return GROUP_MESSAGES;
            }
            case REQUEST_CODE_MEHMANSARA: {
                return MEHMANSARA_MESSAGES;
            }
            default: {
                return GROUP_MESSAGES;
            }
        }
    }

    private int getPageCount() {
        switch (mRequestCode) {
            case REQUEST_CODE_MEHMANSARA:
                return MEHMANSARA_PAGE_COUNT;
            case REQUEST_CODE_GROUP:
            default:
                return GROUP_PAGE_COUNT;
        }
    }

    private String[] getTitles() {
        switch (mRequestCode) {
            case REQUEST_CODE_GROUP: {
                return GROUP_TITLES;
            }
            case REQUEST_CODE_MEHMANSARA: {
                return MEHMANSARA_TITLES;
            }
            default: {
                return GROUP_TITLES;
            }
        }
    }

    private boolean goToNextPage() {
        if (!mIsInTransition) {
            mIsInTransition = true;
            // Example with 3 group pages: logical page 0 is at item 2, so next moves to item 1,
            // which is logical page 1.
            if (mCurrentPage < getPageCount() - 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds one fragment per logical page, indexed by logical page, from the current variant's
     * arrays. Each array needs at least getPageCount entries, and slots whose code never came back
     * stay null. fill runs before any fragment view exists, so the values are only stored until
     * onCreateView.
     */
    private void initPages() {
        mIntroFragments = new IntroFragment[getPageCount()];
        for (int i = 0; i < mIntroFragments.length; i++) {
            mIntroFragments[i] = new IntroFragment();
            mIntroFragments[i].fill(
                    getImages()[i],
                    getTitles()[i],
                    getMessages()[i],
                    tag);
        }

    }

    /**
     * Queues both jobs on the shared JobManager. Their results arrive as separate events, in
     * either order.
     */
    private void loadInfos(String Err_TAG) {
        JobManager.getInstance(getApplicationContext()).addRequest(new MediaRequest(JOB_ID_MEDIA, type, Err_TAG, code));
        JobManager.getInstance(getApplicationContext())
                .addRequest(new TextRequest(JOB_ID_TEXT, Err_TAG, code));
    }

    /**
     * Maps a logical page to a pager item and back, since it is its own inverse. With 3 pages, 0
     * and 2 swap and 1 stays 1.
     */
    private int rotatePosition(int position) {
        return getPageCount() - 1 - position;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages before leaving the activity.
        if (!backToPreviousPage()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // Setting the result here means every way out of the activity reports RESULT_OK.
        setResult(RESULT_OK);

        mRequestCode = getIntent().getIntExtra(KEY_REQUEST_CODE, REQUEST_CODE_GROUP);
        if (mRequestCode == REQUEST_CODE_GROUP)
            tag = "GROUP_LIST";
        else if (mRequestCode == REQUEST_CODE_MEHMANSARA)
            tag = "MEHMANSARA";

        loadInfos(tag);

        mRootView = findViewById(R.id.rootView);
        mPageIndicatorView = findViewById(R.id.pageIndicatorView);
        mViewPager = findViewById(R.id.viewPager);

        // This listener works with raw pager items. Item 0 is the last logical page, so the button
        // reads finish there and resume elsewhere. The indicator dots use item positions too, so
        // they run reversed as well.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mPageIndicatorView.setSelection(i);
                if (i == 0) {
                    TextView tvText = mRootView.findViewById(R.id.next_button);
                    tvText.setText(getString(R.string.finish));
                } else {
                    TextView tvText = mRootView.findViewById(R.id.next_button);
                    tvText.setText(getString(R.string.resume));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        mRootView.findViewById(R.id.next_button).setOnClickListener(this::onNextClicked);

        mRootView.findViewById(R.id.cancel_button).setOnClickListener(this::onCancelClicked);

        // The intro is marked as shown as soon as it opens, even if its content never loads.
        switch (mRequestCode) {
            case REQUEST_CODE_GROUP: {
                PrefSettings.getInstance(getApplicationContext()).putGroupIntroShown(true);
                break;
            }
            case REQUEST_CODE_MEHMANSARA: {
                PrefSettings.getInstance(getApplicationContext()).putMehmansaraIntroShown(true);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(RESULT_OK);
    }

    private void onCancelClicked(View view) {
        finish();
    }

    private void onNextClicked(View view) {
        // Item 0 is the last logical page, so next closes the activity there instead of moving.
        if (mViewPager.getCurrentItem() == 0) {
            finish();
        } else {
            goToNextPage();
        }

    }

    /**
     * Retry sends both requests again, whichever one failed.
     */
    private void onRetryClicked(View view) {
        loadInfos(tag);
    }

    @Override
    public void performRequest() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        event.getException().printStackTrace();
        hideLoading();
        showError(context, event.getException(), mRootView, this::onRetryClicked);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        if (event.getRequestId() == JOB_ID_MEDIA) {
            try {
                hideLoading();
                GetMediaModel model = ((MediaEvent) event).getModel();
                if (tag.equals("GROUP_LIST")) {
                    // 3 matches GROUP_PAGE_COUNT, one slot per group page.
                    GROUP_IMAGES = new String[3];
                    for (int i = 0; i < model.getResult().size(); i++) {
                        if (model.getResult().get(i).getCode().trim().equals("GROUP_GUIDEIMAGE1"))
                            GROUP_IMAGES[0] = model.getResult().get(i).getUrl();
                        else if (model.getResult().get(i).getCode().trim().equals("GROUP_GUIDEIMAGE2"))
                            GROUP_IMAGES[1] = model.getResult().get(i).getUrl();
                        else if (model.getResult().get(i).getCode().trim().equals("GROUP_GUIDEIMAGE3"))
                            GROUP_IMAGES[2] = model.getResult().get(i).getUrl();
                    }
                } else if (tag.equals("MEHMANSARA")) {
                    MEHMANSARA_IMAGES = new String[MEHMANSARA_PAGE_COUNT];
                    for (int i = 0; i < model.getResult().size(); i++) {
                        if (model.getResult().get(i).getCode().trim().equals("GUIDEIMAGE1"))
                            MEHMANSARA_IMAGES[0] = model.getResult().get(i).getUrl();
                        else if (model.getResult().get(i).getCode().trim().equals("GUIDEIMAGE2"))
                            MEHMANSARA_IMAGES[1] = model.getResult().get(i).getUrl();
                        else if (model.getResult().get(i).getCode().trim().equals("GUIDEIMAGE3"))
                            MEHMANSARA_IMAGES[2] = model.getResult().get(i).getUrl();
                        else if (model.getResult().get(i).getCode().trim().equals("GUIDEIMAGE4"))
                            MEHMANSARA_IMAGES[3] = model.getResult().get(i).getUrl();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("intro", "error ," + e);
            }
        } else if (event.getRequestId() == JOB_ID_TEXT) {
            try {
                hideLoading();
                List<TextClass> list = ((HtmlContentEvent) event).getModel().getResult().getHtmlContents();
                if (tag.equals("GROUP_LIST")) {
                    GROUP_TITLES = new String[GROUP_PAGE_COUNT];
                    GROUP_MESSAGES = new String[GROUP_PAGE_COUNT];
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCode().trim().equals("GRUOPGUIDETEXT1")) {
                            GROUP_TITLES[0] = list.get(i).getTitle();
                            GROUP_MESSAGES[0] = list.get(i).getContent();
                        } else if (list.get(i).getCode().trim().equals("GRUOPGUIDETEXT2")) {
                            GROUP_TITLES[1] = list.get(i).getTitle();
                            GROUP_MESSAGES[1] = list.get(i).getContent();
                        } else if (list.get(i).getCode().trim().equals("GRUOPGUIDETEXT3")) {
                            GROUP_TITLES[2] = list.get(i).getTitle();
                            GROUP_MESSAGES[2] = list.get(i).getContent();
                        }
                    }
                } else if (tag.equals("MEHMANSARA")) {
                    MEHMANSARA_TITLES = new String[4];
                    MEHMANSARA_MESSAGES = new String[4];
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCode().trim().equals("GUIDETEXT1")) {
                            MEHMANSARA_TITLES[0] = list.get(i).getTitle();
                            MEHMANSARA_MESSAGES[0] = list.get(i).getContent();
                        } else if (list.get(i).getCode().trim().equals("GUIDETEXT2")) {
                            MEHMANSARA_TITLES[1] = list.get(i).getTitle();
                            MEHMANSARA_MESSAGES[1] = list.get(i).getContent();
                        } else if (list.get(i).getCode().trim().equals("GUIDETEXT3")) {
                            MEHMANSARA_TITLES[2] = list.get(i).getTitle();
                            MEHMANSARA_MESSAGES[2] = list.get(i).getContent();
                        } else if (list.get(i).getCode().trim().equals("GUIDETEXT4")) {
                            MEHMANSARA_TITLES[3] = list.get(i).getTitle();
                            MEHMANSARA_MESSAGES[3] = list.get(i).getContent();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs after either response. Pages are built only when the images, titles and messages
        // for the variant all exist. That is normally after the second response, but it can come
        // after the first one if an earlier instance left static values. A later response builds
        // the pages again.
        if (getImages() != null && getTitles() != null && getMessages() != null) {
            initPages();
            mViewPager.addOnPageChangeListener(mOnPageChangeListener);
            mViewPager.setScrollDurationFactor(2.0);
            mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(mPagerAdapter);
            // Opens on item getPageCount()-1, which is logical page 0. For the group variant this
            // is item 2.
            mViewPager.setCurrentItem(rotatePosition(0), false);
            mPageIndicatorView.setCount(getPageCount());
            mPageIndicatorView.setSelection(rotatePosition(0));
        }
    }

    /**
     * A state pager adapter that hands out the fragments already built in mIntroFragments, with
     * item positions turned into logical pages.
     */
    private class ViewPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public Fragment getItem(int position) {
            return mIntroFragments[rotatePosition(position)];
        }
    }
}
