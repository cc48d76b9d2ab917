/*
 * Shows prayer rows in a RecyclerView. The activity supplies the display list and a combined list
 * for search. searchPattern stores the query and schedules the filter runnable 20 ms later. The
 * runnable skips work while the fragment is hidden and retries while NewContactCache is loading.
 * Otherwise it matches row text case-insensitively, renumbers the matches and replaces the adapter
 * contents. A tapped row opens the Quran chapter list, a prayer viewer or another
 * NewPrayListActivity, depending on its text and category.
 */
package ir.evsavia.razavi.view.pray;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.contactcache.NewContactCache;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.pray.viewmodel.NewPrayListViewModel;

import java.util.ArrayList;
import java.util.List;

public class NewPrayListFragment extends BaseFragment implements IRecyclerViewItemClickListener {
    private View mRootView;
    private NewPrayListAdapter mAdapter;
    private String mSearchPattern = "";

    private RecyclerView mRecyclerView;
    private RelativeLayout layout_root;
    /**
     * Static, so the flag is shared by every instance; replaceModelsList clears it and
     * searchPattern sets it for a non-null pattern.
     */
    public static boolean isSearch = false;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * True while a filter run is scheduled; the runnable re-posts itself during cache loading only
     * when this is set.
     */
    private boolean mIsLoadingStarted=false;
    private Handler handlerFilterPryList=new Handler();

    private Runnable runnableFilterrPrayList= new Runnable() {

        @Override
        public void run() {
            // A hidden fragment returns without re-posting, so the search stays pending until the
            // next query.
            if(!isVisible())
                return;

            NewContactCache mCache = NewContactCache.getInstance(getActivity());
            if(mCache.isInLoading()) {
                if(mIsLoadingStarted)
                    startLoading();
                return;
            }

            // Only the pattern is trimmed; row text is just lowercased, so "  doa " matches a row
            // containing "doa".
            String pattern=mSearchPattern.toLowerCase().trim();

            List<BaseRecyclerViewModel> models = new ArrayList<>();
            int i=0;
            // Requires cacheModelsList to have run first, which the activity's posted runnable
            // does right after onCreate.
            for (BaseRecyclerViewModel model : modelListAllCategory) {
                NewPrayListViewModel viewModel = (NewPrayListViewModel)model;
                boolean isCategory = viewModel.getCategory() >= 0;
                if (viewModel.getText().toLowerCase().contains(pattern) && isCategory) {
                    // Matches keep their id and category but get new consecutive positions: if
                    // rows with ids 4 and 7 match, they get positions 0 and 1.
                    models.add(new NewPrayListViewModel(viewModel.getId(),
                            viewModel.getText(), i++, viewModel.getCategory()));
                }
            }


            mAdapter.replaceModelsList(models);
            // Clears the running flag and drops any other filter post still queued, so one
            // completed pass ends the search cycle.
            stopLoading();
        }
    };
    private void changeTheme() {
        int theme = PrefSettings.getInstance(getContext()).getAppTheme();
        if (theme != 1) {
            changeThemeNormal();
        } else {
            changeThemeSad();
        }
    }
    private void changeThemeNormal() {
        layout_root.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
    }
    private void changeThemeSad() {
        layout_root.setBackgroundColor(getContext().getResources().getColor(R.color.colorSadPrimaryDark));
    }
    private void initViews() {
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        layout_root = mRootView.findViewById(R.id.layout_root);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new NewPrayListAdapter(getActivity(), this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }
    private void startLoading(){
        mIsLoadingStarted=true;
        // Each call queues another post after 20 ms; stopLoading removes all of them at once.
        handlerFilterPryList.postDelayed(runnableFilterrPrayList, 20);
    }
    private void stopLoading(){
        mIsLoadingStarted=false;
        handlerFilterPryList.removeCallbacks(runnableFilterrPrayList);
    }
    public String getSearchPattern() {
        return mSearchPattern;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.new_fragment_pray_list, container,
                false);
        initViews();
        return mRootView;
    }
    List<BaseRecyclerViewModel> modelListAllCategory;
    public void cacheModelsList(List<BaseRecyclerViewModel> models) {
        // Stores the activity's list by reference, with no copy.
        modelListAllCategory = models;
    }
    public void replaceModelsList(List<BaseRecyclerViewModel> models) {
        isSearch=false;
        mAdapter.replaceModelsList(models);
        // The first row's category decides the background: a sub-category list (category 0 or
        // above) gets white, and a top-level list gets the theme colour.
        NewPrayListViewModel model = (NewPrayListViewModel)mAdapter.getItem(0);
        boolean isCategory = model.getCategory() >= 0;
        if(isCategory)layout_root.setBackgroundColor(getResources().getColor(R.color.white));
        else {
            changeTheme();

        }
    }
    public void searchPattern(String pattern) {
        if(pattern!=null) {
            isSearch=true;
            // Current rows are redrawn with the new flag before the pattern is stored and the
            // filter is scheduled.
            mAdapter.notifyDataSetChanged();
            mSearchPattern = pattern;
            startLoading();
        }
        else {
            isSearch = false;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        NewPrayListViewModel model = (NewPrayListViewModel)mAdapter.getItem(position);
        // The Quran row is recognised by its exact text, not by id or category.
        if (model.getText().equals(NewPrayListActivity.KEY_SOORE_NAME)) {
            startActivity(new Intent(getContext(), SooresListActivity.class));
        } else {
            // A sub-category row opens the viewer with its id, text and category, except the row
            // with this exact text. That row, and any top-level row, opens a new list with the row
            // id as the category index.
            if (model.getCategory() >= 0 && !model.getText().equals("دعای روزهای هفته"))
                ActivityHelper.startNewPrayViewerActivity(getActivity(), model.getId(), model.getText(), model.getCategory());
            else
                ActivityHelper.startNewPrayListActivity(getActivity(), false, model.getId());
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
