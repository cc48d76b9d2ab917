/*
 * Screen listing the daily entries. It inflates a layout that holds a DailyFragment and reads the
 * main_daily string array. It wraps each string in a DailyListViewModel and hands the whole list
 * to the fragment's adapter.
 */
package ir.evsavia.razavi.view.daily;

import android.os.Bundle;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.daily.viewmodel.DailyListViewModel;

import java.util.ArrayList;
import java.util.List;

public class DailyActivity extends BaseActivity {

    private DailyFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_daily_list);

        enableBackButton();

        // The fragment comes from the layout inflated just above, so the layout must contain a
        // DailyFragment with id fragment.
        mFragment = (DailyFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);

        String[] mainDaily = getResources().getStringArray(R.array.main_daily);

        List<BaseRecyclerViewModel> mDataSet = new ArrayList<BaseRecyclerViewModel>();

        for (int i = 0; i < mainDaily.length; i++) {

            // The index is passed as both the first and the third argument. For the third string,
            // for example, both are 2.
            DailyListViewModel dailyListViewModel = new DailyListViewModel(
                    i,
                    mainDaily[i],
                    i);

            mDataSet.add(dailyListViewModel);

        }

        // This uses the fragment's adapter, which the fragment creates while building its view, so
        // it must run after the fragment's view exists.
        mFragment.replaceModelsList(mDataSet);

    }

    @Override
    public void performRequest() {

    }

}
