/*
 * Shows the favorite records returned by the repository as pages in a FavoriteListFragment inside
 * the hadith-show layout. onCreate binds views, sets the toolbar and theme, attaches or reuses the
 * fragment, then observes the favorite list. Each non-empty emission is wrapped into
 * FavoriteItemViewModels numbered from 0 and handed to the fragment, which is then shown. An empty
 * or null list only hides loading and shows a snackbar. The fragment is added hidden and becomes
 * visible only after data arrives.
 */
package ir.evsavia.razavi.view.acquaint;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.hadithAndVerse.HadithVerse;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListActivity extends BaseActivity {

    /**
     * Either the fragment restored by the fragment manager or a new one added in onCreate; set
     * before showContent runs.
     */
    private FavoriteListFragment mFavoriteListFragment;

    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;

    @BindView(R.id.img_back)
    LinearLayout img_back;

    /**
     * Application context, assigned in onCreate before changeTheme reads it.
     */
    Context context;



    @Override
    public void performRequest() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hadith_show);
        // Binding must follow setContentView so root_layout and img_back exist when changeTheme
        // uses them.
        ButterKnife.bind(this);
        this.context = getApplicationContext();

        setAppBAr();
        changeTheme();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // After recreation the manager already holds the old fragment, and reusing it avoids
        // adding a second one to the container.
        Fragment restoredFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (restoredFragment instanceof FavoriteListFragment)
            mFavoriteListFragment = (FavoriteListFragment) restoredFragment;

        if (mFavoriteListFragment == null) {
            mFavoriteListFragment = new FavoriteListFragment();
            fragmentTransaction.add(R.id.fragment_container, mFavoriteListFragment);
            // Added hidden so an empty pager is not visible before the first data arrives.
            fragmentTransaction.hide(mFavoriteListFragment);
        }


        fragmentTransaction.commit();
        // LIST_FRAGMENT with NO_ANIMATION produces a transaction with no operations, so the
        // fragment stays hidden.
        setFragmentState(FragmentState.LIST_FRAGMENT, AnimationState.NO_ANIMATION).commit();
        showContent();

    }


    private void showContent() {
        Repository mRepository = new Repository(this);
        // The activity is the lifecycle owner, so updates stop when it is destroyed; every later
        // change to the list, such as a removed bookmark, runs onChanged again.
        mRepository.getEmamRezaHadithFavorite().observe(this, new Observer<List<HadithVerse>>() {
            @Override
            public void onChanged(List<HadithVerse> mList) {
                // On this path the fragment keeps whatever pages it already had.
                if (mList == null || mList.size() == 0) {
                    hideLoading();
                    showSnackBarError(getApplicationContext(),
                            getString(R.string.fav_list_is_empty),
                            root_layout,
                            null);
                } else {
                    int count = 0;
                    List<BaseRecyclerViewModel> mModelList = new ArrayList<>();
                    for (HadithVerse data : mList)
                        mModelList.add(new FavoriteItemViewModel(data, count++));

                    loadFavoriteListFragment(mModelList, AnimationState.FORWARD_ANIMATION, true);
                }
            }
        });
    }

    private void loadFavoriteListFragment(List<BaseRecyclerViewModel> list,
                                          AnimationState animationState, boolean forwardPosition) {
        // replaceModelList uses the fragment's pager and adapter, which are set only in its
        // onViewCreated. Any exception here is printed and swallowed, leaving the earlier pages on
        // screen.
        try {
            hideLoading();
            mFavoriteListFragment.replaceModelList(list, forwardPosition);
            setFragmentState(FragmentState.VIEWER_FRAGMENT, animationState).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setAppBAr() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        enableBackButton();

        setTitle(getString(R.string.favorites));

    }

    /**
     * Returns an uncommitted transaction, so callers must commit it. The animations are set before
     * show so that they apply to it.
     */
    private FragmentTransaction setFragmentState(FragmentState state, AnimationState animationState) {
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
        // theme restores it to 255.
        img_back.getBackground().setAlpha(60);

    }

    private void changeThemeNormal() {

        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        img_back.getBackground().setAlpha(255);

    }
}
