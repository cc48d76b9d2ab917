/*
 * Bottom sheet that lists models in a vertical RecyclerView and reports a tapped item to a
 * callback before closing. Callers supply the models, callback and dialog id through setters
 * before the sheet is shown; setupDialog then inflates the layout and builds the list from the
 * collected models.
 */
package ir.evsavia.razavi.view.components.listbottomsheet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.listbottomsheet.viewmodel.BaseListBottomSheetViewModel;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ListBottomSheetDialogFragment extends BottomSheetDialogFragment implements IRecyclerViewItemClickListener {

    private List<BaseRecyclerViewModel> mModelList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private ListBottomSheetAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private View mRootView;
    private IListBottomSheetDialogFragmentCallback mCallback;
    private int mDialogId;

    private void dismissSheet() {
        dismiss();
    }

    /**
     * Needs mRootView, so it runs only after setupDialog has inflated the layout.
     */
    private void initViews() {

        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mAdapter = new ListBottomSheetAdapter(getActivity(), this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.replaceModelsList(mModelList);
    }

    @Override
    public void onItemClick(View view, int position) {
        mCallback.onItemClick((BaseListBottomSheetViewModel) mAdapter.getItem(position), mDialogId);
        // Dismissal is posted 10ms later on the current thread's looper, so the callback runs
        // while the sheet is still open.
        new Handler().postDelayed(this::dismissSheet, 10);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    public void setDialogId(int dialogId) {
        mDialogId = dialogId;
    }

    public void setFragmentCallback(IListBottomSheetDialogFragmentCallback callback) {
        mCallback = callback;
    }

    /**
     * Appends to the existing list, so two calls show both lists.
     */
    public void setModelsList(List<BaseRecyclerViewModel> modelList) {
        mModelList.addAll(modelList);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated with no parent and set as the whole dialog content.
        mRootView = View.inflate(getContext(), R.layout.fragment_list_bottom_sheet, null);
        dialog.setContentView(mRootView);

        initViews();
    }
}
