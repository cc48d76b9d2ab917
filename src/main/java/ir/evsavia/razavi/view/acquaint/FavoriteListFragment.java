/*
 * Pages through a list of item models in a ViewPager narrowed to 85% of the display width, with
 * side pages left unclipped. The host calls replaceModelList, which copies the list, rebuilds the
 * pages and jumps to the last pager position; the reversed mapping turns that position into the
 * first model. The adapter creates a text page fragment for each favorite model and returns
 * POSITION_NONE, so every page is rebuilt on each change. mDataList is the state shared by the
 * fragment and its adapter.
 */
package ir.evsavia.razavi.view.acquaint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.model.database.hadithAndVerse.HadithVerse;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

import java.util.ArrayList;
import java.util.List;

/*
 * This class build for show hadis or aeye f gran favorite list
 */

public class FavoriteListFragment extends BaseFragment implements IHadithAndVerseTextFragmentCallback {

    private ViewPager mViewPager;
    /**
     * Created once and only cleared and refilled, so the adapter always reads this same list
     * instance.
     */
    private List<BaseRecyclerViewModel> mDataList = new ArrayList<>();
    private PagerAdapter mPagerAdapter;

    public FavoriteListFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorite_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }


    private void init(View view) {
        mViewPager = view.findViewById(R.id.viewPager);
        mViewPager.setClipChildren(false);  // No left/right clip.


        // Set width for side pages.
        int displayX = ImageLoader.getDisplaySize(getActivity()).x;
        // Example: a 1080 px display gives a 918 px pager width (1080 * 0.85).
        int pageWidth = (int) ((double) displayX * 0.85);
        mViewPager.getLayoutParams().width = pageWidth;

        // Set pager adapter.
        mPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);


    }

    public void replaceModelList(List<BaseRecyclerViewModel> list, boolean mCurrentItem) {
        // Replace data list.
        mDataList.clear();
        mDataList.addAll(list);

        // Notify data changed.
        mPagerAdapter.notifyDataSetChanged();
        // Setting the adapter again after notifyDataSetChanged makes the pager drop and recreate
        // its pages for the new list.
        mViewPager.setAdapter(mPagerAdapter);
        // Example with three models: rotatePosition(0) is 2, and pager position 2 maps back to
        // model 0, while positions 1 and 0 show models 1 and 2.
        int currentItem = rotatePosition(0);
        mViewPager.setCurrentItem(currentItem, false);

        // Change offscreen page limit.
        mViewPager.setOffscreenPageLimit(mDataList.size());
    }

    private int getPageCount() {
        return mDataList.size();
    }

    // Pages are shown in reverse order.
    private int rotatePosition(int position) {
        return (getPageCount() - 1) - position;
    }

    @Override
    public void onFavoriteClicked(HadithVerse data) {

    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }


        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public Fragment getItem(int position) {
            // Turns the pager position into an index in mDataList, using the same reversal as
            // replaceModelList.
            position = rotatePosition(position);
            BaseRecyclerViewModel viewModel = mDataList.get(position);

            switch (viewModel.getViewType()) {
                case BaseEducationViewModel.VIEW_TYPE_FAVORITE:
                    // Both model classes reach this case with VIEW_TYPE_FAVORITE, so this
                    // instanceof test has to come before the cast below.
                    if (viewModel instanceof ir.evsavia.razavi.view.education.viewmodel.FavoriteItemViewModel) {
                        // the other version's items (view.education.EducationActivity, Realm HadithAndVerse) get its own page
                        ir.evsavia.razavi.view.education.FavoriteHadithAndVerseTextFragment page = new ir.evsavia.razavi.view.education.FavoriteHadithAndVerseTextFragment();
                        page.setData(((ir.evsavia.razavi.view.education.viewmodel.FavoriteItemViewModel) viewModel).getData());
                        return page;
                    }
                    FavoriteHadithAndVerseTextFragment fragment = new FavoriteHadithAndVerseTextFragment();
                    fragment.setData(((FavoriteItemViewModel) viewModel).getData());
                    return fragment;
            }
            return null;
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as stale, so a data change recreates all
            // pages instead of keeping fragments bound to old records.
            return PagerAdapter.POSITION_NONE;
        }
    }

}
