/*
 * Shows the history rows in a vertical RecyclerView and asks its registered callback for more when
 * the user scrolls to the last row. Two fields keep that request from repeating: mInLastItemFlag
 * fires once per arrival at the end, and mLastLoadedIndex skips a position already requested. The
 * host pushes rows in through replaceModelsList and reports failures through setLoadingError,
 * which flags the trailing waiting row. onRetryClicked clears that flag and requests the same
 * index again. An empty-state text shows whenever the adapter holds no rows.
 */
package ir.evsavia.razavi.view.devotion.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.devotion.history.viewmodel.WaitingItemViewModel;

import java.util.List;

public class DevotionHistoryListFragment extends BaseFragment implements IWaitingItemCallback,
        IRecyclerViewItemClickListener {


    private IDevotionHistoryListFragmentCallback mCallback;
    private DevotionHistoryListAdapter mAdapter;
    /**
     * Holds the position just before the last row at the time of the last request, and starts at
     * 0.
     */
    private int mLastLoadedIndex;
    private boolean mInLastItemFlag;
    private TextView mEmptyStateTextView;
    private View mRootView;

    private void init() {
        mEmptyStateTextView = (TextView) mRootView.findViewById(R.id.empty_state_textView);
        RecyclerView mRecyclerView;

        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new DevotionHistoryListAdapter(getActivity(), this, this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager llm = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                int totalItem = llm.getItemCount();
                int lastVisibleItem = llm.findLastVisibleItemPosition();
                // request the next page once when the last item becomes visible
                if (totalItem > 0 && lastVisibleItem == totalItem - 1) {
                    if (!mInLastItemFlag) {
                        mInLastItemFlag = true;
                        // Example: with 21 rows the last visible position is 20, so 19 is stored
                        // and sent; scrolling away and back to the same end sends nothing new.
                        if (mLastLoadedIndex != (lastVisibleItem - 1)) {
                            mLastLoadedIndex = lastVisibleItem - 1;
                            request();
                        }
                    }
                } else {
                    // Leaving the end rearms the check for the next arrival.
                    mInLastItemFlag = false;
                }
            }
        });

        // Sets the initial state; replaceModelsList recomputes it on each update.
        mEmptyStateTextView.setVisibility(mAdapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
    }

    private void request() {
        if (mCallback != null) {
            mCallback.onRequestToLoad(mLastLoadedIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_devotion_history, container, false);
        init();

        return mRootView;
    }

    @Override
    public void onRetryClicked() {
        // Puts the waiting row back into its loading state before the same index is requested
        // again.
        if (mAdapter.getItemCount() > 0 && mAdapter.getItem(mAdapter.getItemCount() - 1) instanceof WaitingItemViewModel) {
            ((WaitingItemViewModel) mAdapter.getItem(mAdapter.getItemCount() - 1)).setError(false);
            mAdapter.notifyDataSetChanged();
        }
        request();
    }

    public void registerCallback(IDevotionHistoryListFragmentCallback iDevotionHistoryListFragmentCallback) {
        this.mCallback = iDevotionHistoryListFragmentCallback;
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // not used in this class.
    }

    public void replaceModelsList(List<BaseRecyclerViewModel> models) {
        // The activity passes its own growing list here on each response.
        mAdapter.replaceModelsList(models);
        mEmptyStateTextView.setVisibility(mAdapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
    }

    public void setLoadingError() {
        // With no trailing waiting row, as when the first page fails on an empty list, no row is
        // flagged.
        if (mAdapter.getItemCount() > 0 && mAdapter.getItem(mAdapter.getItemCount() - 1) instanceof WaitingItemViewModel) {
            ((WaitingItemViewModel) mAdapter.getItem(mAdapter.getItemCount() - 1)).setError(true);
            mAdapter.notifyDataSetChanged();
        }
    }

}
