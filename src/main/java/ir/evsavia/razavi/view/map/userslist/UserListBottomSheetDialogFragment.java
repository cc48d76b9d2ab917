/*
 * Bottom sheet that lists group members and relays taps to a host callback. The host must call
 * setModelsList, setAddMemberVisible and setFragmentCallback before the dialog is built, because
 * setupDialog inflates the layout and initViews reads the list and the flag only once. The
 * fragment acts as both the adapter's row-click listener and its icon callback. Row taps and the
 * add-member button forward the event and then dismiss the sheet, while call and message taps
 * forward the event and leave the sheet open.
 */
package ir.evsavia.razavi.view.map.userslist;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.map.userslist.viewmodel.UserListViewModel;

import java.util.ArrayList;
import java.util.List;

public class UserListBottomSheetDialogFragment extends BottomSheetDialogFragment implements
    IRecyclerViewItemClickListener, IUserListItemCallback {

  private IUserListBottomSheetDialogFragmentCallback mCallback;
  private List<BaseRecyclerViewModel> mModelList = new ArrayList<>();
  private RecyclerView mRecyclerView;
  private LinearLayoutManager mLinearLayoutManager;
  private UserListAdapter mAdapter;

  private View mRootView;

  private boolean mIsAdmin;

  public UserListBottomSheetDialogFragment() {
  }

  public void setFragmentCallback(IUserListBottomSheetDialogFragmentCallback aCallback) {
    mCallback = aCallback;
  }

  /**
   * This appends rather than replaces, so calling it twice shows each model twice.
   */
  public void setModelsList(List<BaseRecyclerViewModel> aModelList) {
    mModelList.addAll(aModelList);
  }

  @Override
  public void onItemClick(View view, int position) {
    mCallback.onItemClick((UserListViewModel) mAdapter.getItem(position));
    // Dismissal is posted with a 10 ms delay instead of being called directly, so it runs after
    // the current click dispatch has returned.
    new Handler().postDelayed(() -> dismiss(), 10);
  }

  @Override
  public void onItemLongClick(View view, int position) {

  }

  @Override
  public void onCallClicked(UserListViewModel aModel) {
    if (mCallback != null) {
      mCallback.onCallClick(aModel);
    }
  }

  @Override
  public void onMessageClicked(UserListViewModel aModel) {
    if (mCallback != null) {
      mCallback.onMessageClick(aModel);
    }
  }

  @SuppressLint("RestrictedApi")
  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    // The view is inflated with a null parent because it becomes the dialog's content view on the
    // next line.
    mRootView = View.inflate(getContext(), R.layout.fragment_user_list_bottom_sheet, null);
    dialog.setContentView(mRootView);
    initViews();
  }

  private void initViews() {
    mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
    mLinearLayoutManager = new LinearLayoutManager(getActivity());
    mRecyclerView.setLayoutManager(mLinearLayoutManager);
    mAdapter = new UserListAdapter(getActivity(), this, this);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.replaceModelsList(mModelList);
    mRootView.findViewById(R.id.add_member_button).setOnClickListener(v -> {
      if (mCallback != null) {
        mCallback.onAddUserClick();
        dismiss();
      }
    });
    // The edit area is shown only when mIsAdmin is true; setAddMemberVisible sets that flag.
    mRootView.findViewById(R.id.group_edit_button_layout).setVisibility(mIsAdmin ? View.VISIBLE : View.GONE);
  }

  public void setAddMemberVisible(boolean aVisible) {
    mIsAdmin = aVisible;
  }
}
