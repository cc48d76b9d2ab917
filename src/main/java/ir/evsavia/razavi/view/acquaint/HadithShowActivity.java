/*
 * Shows the full list of hadith records as swipeable pages, reusing FavoriteListFragment and the
 * same layout as the favorites screen. onCreate binds views, applies the theme, attaches or reuses
 * the hidden fragment, queues a job to fetch records and starts observing the repository. When the
 * fetch job's response event arrives, its records are written to the repository. The observed
 * query then emits again, and loadHadithItems wraps each record in a FavoriteItemViewModel and
 * shows the fragment.
 */
package ir.evsavia.razavi.view.acquaint;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.HadithVersesEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.GetHadithAndVerseJob;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.hadithAndVerse.HadithVerse;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HadithShowActivity extends BaseActivity {

    private FavoriteListFragment mFavoriteListFragment;



    /**
     * Job ids matched against response.getJobId() in onMessageEvent; the share id is also used by
     * the text page when it queues its rate job.
     */
    public static final int GET_HADITH_AND_VERSE_JOB_ID = 124001;
    public static final int ADD_RATE_VIEW_JOB_ID = 124002;
    public static final int ADD_RATE_SHARE_JOB_ID = 124003;

    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;

    @BindView(R.id.img_back)
    LinearLayout img_back;

    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hadith_show);
        ButterKnife.bind(this);
        this.context = getApplicationContext();

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        enableBackButton();

        changeTheme();

        setTitle(getString(R.string.all_hadidh));

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Picks up a fragment the manager restored into the container, so a new one is added only
        // on first creation.
        mFavoriteListFragment = (FavoriteListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (mFavoriteListFragment == null) {
            mFavoriteListFragment = new FavoriteListFragment();
            fragmentTransaction.add(R.id.fragment_container, mFavoriteListFragment);
            fragmentTransaction.hide(mFavoriteListFragment);
        }


        fragmentTransaction.commit();
        setFragmentState(FragmentState.LIST_FRAGMENT, AnimationState.NO_ANIMATION).commit();

        // The fetch runs as a queued job, so showContent below can display stored records before
        // any response arrives.
        JobManager.getInstance(getApplicationContext()).enqueue(new GetHadithAndVerseJob(GET_HADITH_AND_VERSE_JOB_ID));

        showContent();
    }


    @Override
    public void performRequest() {


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent response) {
        switch (response.getJobId()) {
            case GET_HADITH_AND_VERSE_JOB_ID:
                HadithVersesEvent responseEvent = (HadithVersesEvent) response;
                // The success flag is ignored; the screen updates through the observer in
                // showContent, not from this callback.
                new Repository(context).updateAllHadithVerse(responseEvent.getHadithVerses(), success -> {
                });
                break;

            case ADD_RATE_VIEW_JOB_ID:
                // View rate responses need no handling on this screen.
                break;
        }
    }


    private void showContent() {
        Repository mRepository = new Repository(this);
        // Every change to the stored records, including the update after a fetch, rebuilds all
        // pages.
        mRepository.getEmamRezaHadith().observe(this, mList -> loadHadithItems(mList));
    }


    private void loadHadithItems(List<HadithVerse> mList) {

        int count = 0;
        List<BaseRecyclerViewModel> mModelList = new ArrayList<>();
        // Positions are numbered from 0 in the order the query returns the records.
        for (HadithVerse data : mList)
            mModelList.add(new FavoriteItemViewModel(data, count++));

        loadShowHadithAndVerseFragment(mModelList, AnimationState.FORWARD_ANIMATION, false);

    }


    /*
     * for sending data to fragment and set them
     */
    private void loadShowHadithAndVerseFragment(List<BaseRecyclerViewModel> models, AnimationState animationState, boolean forwardPosition) {
        mFavoriteListFragment.replaceModelList(models, forwardPosition);
        setFragmentState(FragmentState.VIEWER_FRAGMENT, animationState).commit();
    }


    private FragmentTransaction setFragmentState(FragmentState state, AnimationState animationState) {
        // Returns an uncommitted transaction that callers must commit; show is added only for
        // VIEWER_FRAGMENT.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        switch (animationState) {
            case BACKWARD_ANIMATION:
                fragmentTransaction.setCustomAnimations(R.anim.fragment_back_enter, R.anim.fragment_back_exit);
                break;

            case FORWARD_ANIMATION:
                fragmentTransaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit);
                break;

            case NO_ANIMATION:
                break;
        }

        switch (state) {
            case LIST_FRAGMENT:
                break;

            case VIEWER_FRAGMENT:
                fragmentTransaction.show(mFavoriteListFragment);
                break;
        }

        return fragmentTransaction;
    }

    enum AnimationState {
        NO_ANIMATION, FORWARD_ANIMATION, BACKWARD_ANIMATION
    }

    enum FragmentState {
        LIST_FRAGMENT, VIEWER_FRAGMENT
    }

    private void changeTheme() {
        int mode = PrefSettings.getInstance(context).getAppTheme();
        // Theme value 1 selects the sad colors; every other value selects the normal ones.
        if (mode != 1)
            changeThemeNormal();
        else
            changeThemeSad();


    }

    private void changeThemeSad() {

        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));

        // Alpha 60 out of 255 makes the back button background mostly transparent; the normal
        // theme sets it back to 255.
        img_back.getBackground().setAlpha(60);

    }

    private void changeThemeNormal() {

        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        img_back.getBackground().setAlpha(255);

    }
}
