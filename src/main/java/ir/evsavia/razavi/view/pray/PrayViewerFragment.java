/*
 * Shows a pray text as a vertical RecyclerView list backed by a PrayViewerAdapter, and serves as
 * that adapter's font size source and click listener. onCreateView inflates the layout and builds
 * the list. setFontSize and replaceModelsList both use the adapter created there, so they must be
 * called after it. Holders read the font size array by index: 0 for the main text, 1 for the
 * translation and 2 for descriptions.
 */
package ir.evsavia.razavi.view.pray;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;

import java.util.List;

public class PrayViewerFragment extends BaseFragment implements IFontSizeHandler, IRecyclerViewItemClickListener {

    private View mRootView;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private PrayViewerAdapter mAdapter;

    /**
     * Defaults passed to setTextSize: 28 for the text at index 0, and 16 for both translation and
     * description.
     */
    private int[] mFontSizes = {28, 16, 16};

    public PrayViewerFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_pray_viewer, container, false);

        initViews();

        return mRootView;
    }

    private void initViews() {
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mAdapter = new PrayViewerAdapter(getActivity(), this, this);
        mRecyclerView.setHasFixedSize(true);
        // Sets the recycled pool limit for view type 0 to zero, so holders of that type are not
        // kept for reuse.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setFontSize(int[] _sizes) {
        this.mFontSizes = _sizes;

        // Rebinding every row is what applies the new sizes, because the holders call getFontSizes
        // during onBindViewModel. The array is stored by reference, so later writes by the caller
        // also show on the next bind.
        mAdapter.notifyDataSetChanged();
    }

    public int[] getFontSizes() {
        return mFontSizes;
    }

    public void replaceModelsList(List<BaseRecyclerViewModel> _list) {
        mAdapter.replaceModelsList(_list);
    }

    /**
     * Clicks reach this fragment but do nothing.
     */
    @Override
    public void onItemClick(View _view, int _position) {

    }

    @Override
    public void onItemLongClick(View _view, int _position) {

    }
}
