/*
 * Shows hadith and verse items of one type as horizontally paged fragments, with the type and a
 * starting item id read from the intent. onCreate reads both; for a SLIDER type it first looks up
 * the item by id to learn its real type, and if none is found it posts a GetHadithAndVerseJob
 * whose response event stores the fetched items and repeats the lookup. showContent sets the title
 * and the empty-list message, then loads all items of the type into run, which shuffles them,
 * wraps them and hands them to replaceModelList. The pager adapter reads mDataList in mirrored
 * order through rotatePosition.
 */
package ir.evsavia.razavi.view.pray;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.HadithVersesEvent;
import ir.evsavia.razavi.logic.jobs.requests.GetHadithAndVerseJob;
import ir.evsavia.razavi.logic.webservices.enums.HadithVerseType;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.hadithAndVerse.HadithVerse;
import ir.evsavia.razavi.view.acquaint.FavoriteHadithAndVerseTextFragment;
import ir.evsavia.razavi.view.acquaint.FavoriteItemViewModel;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Activity for showing selected hadiths and verses */
public class HadisVerseActivity extends BaseActivity {

    /**
     * Intent extra key for the serializable HadithVerseType that selects which items are loaded.
     */
    public static String KEY_EXTRA_TYPE = "KEY_EXTRA_TYPE";
    /**
     * Intent extra key for the long id of the item to open first; read with a default of -1.
     */
    public static String KEY_EXTRA_ID = "KEY_EXTRA_ID";

    private ViewPager mViewPager;

    private PagerAdapter mPagerAdapter;

    private HadithVerseType type;

    /**
     * Backing list read by the pager adapter; replaceModelList replaces its whole content.
     */
    private List<BaseRecyclerViewModel> mDataList = new ArrayList<>();

    /**
     * Message shown when the load returns nothing; getToastAndTitle sets it before run can need
     * it.
     */
    private String toast = "";

    private long hadithVerseId = -1;

    /**
     * List index of the item whose id is hadithVerseId, set during run after shuffling.
     */
    private int hadithVersePosition = 0;


    // load verses
    private void run(List verses) {

        // A null or empty result shows the type's empty message instead of touching the pager.
        if (verses != null && verses.size() != 0) {
            // Shuffling happens before indexing, so the recorded position refers to the shuffled
            // order and each load shows a new order.
            Collections.shuffle(verses);
            List<BaseRecyclerViewModel> list = new ArrayList<>();
            for (int i = 0; i < verses.size(); i++) {
                HadithVerse verse = (HadithVerse) verses.get(i);
                list.add(new FavoriteItemViewModel(verse, i));

                // The field is not reset first, so with no matching id it keeps its earlier value
                // (0 on the first load); with duplicate ids the last match wins.
                if (verse.getId() == hadithVerseId)
                    hadithVersePosition = i;
            }
            replaceModelList(list, false);
        } else {
            shortToast(toast);
        }

    }

    /** Return ViewPager count */
    private int getPageCount() {
        return mDataList.size();
    }

    /** @return The type of data class */
    private HadithVerseType getType() {
        return type;
    }

    /**
     * Narrows the pager to 85% of the screen width, for example 918 of 1080 px, and turns off
     * child clipping so neighbouring pages can draw outside those bounds.
     */
    private void init() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mViewPager.setClipChildren(false);

        double width = ImageLoader.getScreenSize(this).x * 0.85;

        int screenWidth = ImageLoader.getScreenSize(this).x;

        mViewPager.getLayoutParams().width = (int) width;

        mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);

    }

    /**
     * Mirrors an index within the list, e.g. with 5 pages 0 becomes 4 and 4 becomes 0; applying it
     * twice gives the index back, so it maps pages to list indexes and back.
     */
    private int rotatePosition(int position) {
        int reversePosition = (getPageCount() - 1) - position;
        return reversePosition;
    }

    /**
     * Takes the type from the item fetched for the slider and shows the content,
     * or posts an error event if the item was not found
     *
     * @param hadithVerse Fetched item from data base
     * */
    private void handleSliderVerse(HadithVerse hadithVerse) {
        // When the id is not in storage, posts the job whose response code onMessageEvent checks,
        // so the items are stored and looked up again by reloadVerse.
        if (hadithVerse == null) {
            JobManager.getInstance(getApplicationContext()).post(new GetHadithAndVerseJob(124001));
            return;
        }

        // Replaces SLIDER with the item's own type so the title switch and the type-based load use
        // a concrete type.
        this.type = hadithVerse.getEnumType();
        showContent();
    }

    /**
     * Second lookup after the stored items are updated; a null result ends with a toast and posts
     * no further job, so there is no retry loop.
     */
    private void handleVerseFetched(HadithVerse hadithVerse) {
        if (hadithVerse == null) {
            Toast.makeText(this, "\u0622\u06cc\u062a\u0645 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f", Toast.LENGTH_SHORT).show();
            return;
        }

        this.type = hadithVerse.getEnumType();
        showContent();
    }

    /**
     * The callback argument is ignored; the same id is looked up again.
     */
    private void reloadVerse(Object object) {
        new Repository(this).getHadithVerseById(hadithVerseId, this::handleVerseFetched );
    }

    /** Sets the title and the message shown if view pager is empty according to data type, which its type is {@link HadithVerseType} */
    public void getToastAndTitle() {
        // Only VERSE, HADITH and FAVORITE set anything; any other type leaves the title and
        // message unchanged.
        switch (getType()) {
            case VERSE:
                getSupportActionBar().setTitle(getResources().getString(R.string.selected_verses));
                toast = getResources().getString(R.string.no_verse_available);
                break;
            case HADITH:
                getSupportActionBar().setTitle(getResources().getString(R.string.selected_hadidhes));
                toast = getResources().getString(R.string.no_hadith_available);
                break;
            case FAVORITE:
                getSupportActionBar().setTitle(getResources().getString(R.string.favorites));
                toast = getResources().getString(R.string.fav_list_is_empty);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hadis_verse_montakhab);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        enableBackButton();
        init();

        type = (HadithVerseType) getIntent().getSerializableExtra(KEY_EXTRA_TYPE);

        hadithVerseId = getIntent().getLongExtra(KEY_EXTRA_ID, -1);

        // Only SLIDER needs the by-id lookup before content can be shown; other types load
        // straight away.
        if (getType() == HadithVerseType.SLIDER)
            new Repository(this).getHadithVerseById(hadithVerseId, this::handleSliderVerse);
        else
            showContent();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent responseEvent) {
        // The cast below relies on events with this code being HadithVersesEvent instances.
        if (responseEvent.getCode() == 124001) {
            Repository repository = new Repository(this);
            repository.updateAllHadithVerse(((HadithVersesEvent)responseEvent).getVerses(), this::reloadVerse);
        }
    }

    @Override
    public void performRequest() {

    }

    /**
     * Set list of fragment and notify pager adapter in order to show fragments
     * */
    public void replaceModelList(List<BaseRecyclerViewModel> models, boolean isAppend) {

        mDataList.clear();
        mDataList.addAll(models);
        // Notifying and then setting the adapter again, together with POSITION_NONE, makes the
        // pager rebuild every page from the new list.
        mPagerAdapter.notifyDataSetChanged();
        mViewPager.setAdapter(mPagerAdapter);
        // Converts the list index into a page index; false jumps there without animation.
        mViewPager.setCurrentItem(rotatePosition(hadithVersePosition), false);
        // Keeps every page alive, so the number of retained fragments grows with the list.
        mViewPager.setOffscreenPageLimit(mDataList.size());

    }

    public void showContent() {

        getToastAndTitle();

        Repository repo = new Repository(this);
        repo.getHadithVerse(getType(), this::run);

    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public Fragment getItem(int position) {
            int newPosition = rotatePosition(position);
            // Page index is mirrored back to the list index, so page 0 shows the last list entry.
            final BaseRecyclerViewModel viewModel = mDataList.get(newPosition);

            // only text items get a page fragment
            if (viewModel.getViewType() == 2) {
                FavoriteHadithAndVerseTextFragment favoriteHadithAndVerseTextFragment = new FavoriteHadithAndVerseTextFragment();
                // The cast holds because run builds only FavoriteItemViewModel entries.
                favoriteHadithAndVerseTextFragment.setData(((FavoriteItemViewModel) viewModel).getData());
                return favoriteHadithAndVerseTextFragment;
            }

            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone forces recreation after replaceModelList swaps the
            // list.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
