/*
 * Shows the user's groups in a list and turns row taps and menu choices into requests sent through
 * the hosting GroupListActivity. A plain tap goes through checkState and, if that passes, opens
 * the map for the group. Menu ids, whether they come from a row's own action callback or from the
 * bottom sheet that showBottomSheet builds, all go through bottomSheetItemClick. That method
 * either calls the activity at once, asks for confirmation first, or opens another screen. The
 * activity sends results back through replaceModelsList, successLocationState and
 * errorLocationState, which all need the adapter that onCreateView creates through initViews.
 */
package ir.evsavia.razavi.view.group.grouplist;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.contactcache.ContactNames;
import ir.evsavia.razavi.utils.PhoneFormatter;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.webservices.enums.UserGroupState;
import ir.evsavia.razavi.logic.webservices.models.GetGroupsListModel;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.OnOpenMapActivityResult;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.components.listbottomsheet.ListBottomSheetDialogFragment;
import ir.evsavia.razavi.view.components.listbottomsheet.viewmodel.TextAndIconItemListBottomSheetViewModel;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.group.grouplist.viewmodel.GroupListViewModel;

import java.util.ArrayList;
import java.util.List;

public class GroupListFragment extends BaseFragment implements IRecyclerViewItemClickListener, IGroupListItemCallback {
    /**
     * Menu ids used by the bottom sheet entries and by onGroupListItemAction; bottomSheetItemClick
     * switches on them, and any value outside 1 to 10 falls to its default branch.
     */
    public static final int menu_enable_group = 1;
    public static final int menu_disable_group = 2;
    public static final int menu_enable_location = 3;
    public static final int menu_disable_location = 4;
    public static final int menu_edit_group = 5;
    public static final int menu_delete_group = 6;
    public static final int menu_leave_group = 7;
    public static final int menu_cancel_join_group = 8;
    public static final int menu_join_group = 9;
    public static final int menu_invitation_details = 10;
    /**
     * Created in initViews, so the public update methods below dereference it and must not run
     * before onCreateView.
     */
    private GroupListAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private View mRootView;
    private RecyclerView mRecyclerView;
    private TextView mEmptyStateTextView;
    private ImageView mEmptyStateImageView;
    private TextView mGroupDescriptionTextView;

    public GroupListFragment() {
    }

    /**
     * Runs the action for one menu id against one group. Join, cancel join, enable group and the
     * two location toggles call the activity at once. Disable, delete and leave first show a
     * confirmation dialog and send the request only from its positive button. Every branch casts
     * getActivity() to GroupListActivity, so the fragment must be hosted there.
     */
    private void bottomSheetItemClick(int position, final GroupListViewModel mData) {
        AlertDialog.Builder mBuilder;
        int positiveButtonResId;
        DialogInterface.OnClickListener positiveButtonListener;
        switch (position) {
            case menu_join_group:
                ((GroupListActivity) getActivity()).performJoinGroupRequest(mData.getGroupId());
                break;
            case menu_cancel_join_group:
                ((GroupListActivity) getActivity()).performCancelJoinGroupRequest(mData.getGroupId());
                break;
            case menu_enable_group:
                ((GroupListActivity) getActivity()).performEnableGroupRequest(mData.getGroupId());
                break;
            case menu_disable_group:
                mBuilder = new AlertDialog.Builder(getActivity());
                mBuilder.setMessage( R.string.do_you_want_to_disable_group);
                positiveButtonResId = R.string.menu_disable_group;
                // The listener calls getActivity() when the button is pressed, not when the dialog
                // is built.
                positiveButtonListener = (dialogInterface, i) -> {
                    ((GroupListActivity) getActivity()).performDisableGroupRequest(mData.getGroupId());
                };
                mBuilder.setPositiveButton(positiveButtonResId, positiveButtonListener);
                mBuilder.setNegativeButton(R.string.action_cancel, null);
                // Not cancelable, so back or an outside tap cannot close it; only the two buttons
                // can.
                mBuilder.setCancelable(false);
                AlertDialog mDialog1 = mBuilder.create();
                ir.evsavia.razavi.utils.ImageLoader.showDialog(getActivity(), mDialog1, null);
                break;
            case menu_enable_location:
                ((GroupListActivity) getActivity()).performEnableLocationGroupRequest(mData.getGroupId());
                break;
            case menu_disable_location:
                ((GroupListActivity) getActivity()).performDisableLocationGroupRequest(mData.getGroupId());
                break;
            case menu_edit_group:
                // Edit reuses the create-group screen and passes it the group id with the current
                // name and image URL, using the application context.
                ActivityHelper.startCreateGroupActivity(getActivity().getApplicationContext(), mData.getGroupId(), mData.getServiceModel().getName(), mData.getServiceModel().getImageUrl());
                break;
            case menu_delete_group:
                mBuilder = new AlertDialog.Builder(getActivity());
                mBuilder.setMessage(R.string.do_you_want_to_delete_group);
                positiveButtonResId = R.string.delete_group;
                positiveButtonListener = (dialogInterface, i) -> {
                    ((GroupListActivity) getActivity()).performDeleteGroupRequest(mData.getGroupId());
                };
                mBuilder.setPositiveButton(positiveButtonResId, positiveButtonListener);
                mBuilder.setNegativeButton(R.string.action_cancel, null);
                mBuilder.setCancelable(false);
                AlertDialog mDialog2 = mBuilder.create();
                ir.evsavia.razavi.utils.ImageLoader.showDialog(getActivity(), mDialog2, null);
                break;
            case menu_leave_group:
                mBuilder = new AlertDialog.Builder(getActivity());
                mBuilder.setMessage(R.string.do_you_want_to_leave_from_group);
                positiveButtonResId = R.string.leave_from_group;
                positiveButtonListener = (dialogInterface, i) -> {
                    ((GroupListActivity) getActivity()).performLeaveGroupRequest(mData.getGroupId());
                };
                mBuilder.setPositiveButton(positiveButtonResId, positiveButtonListener);
                mBuilder.setNegativeButton(R.string.action_cancel, null);
                mBuilder.setCancelable(false);
                AlertDialog mDialog3 = mBuilder.create();
                ir.evsavia.razavi.utils.ImageLoader.showDialog(getActivity(), mDialog3, null);
                break;
            case menu_invitation_details:
                showInviteDialog(mData.getGroupId(), mData.getServiceModel().getAdmin());
                break;
            // Any id not handled above opens group details, but only when checkState allows;
            // otherwise checkState has already shown a toast or the invite dialog.
            default:
                if (checkState(mData))
                    ActivityHelper.startGroupDetailsActivity(getActivity().getApplication().getApplicationContext(), mData.getGroupId(), String.valueOf(mData.getServiceModel().getAdmin().getId()));
                break;
        }
    }

    // Only accepted members and the admin may open an active group; others are shown the invitation.
    private boolean checkState(GroupListViewModel mData) {
        // An inactive group is refused for everyone, the admin included, with a toast.
        if (mData.getServiceModel().isGroupStatusEnable()) {
            boolean isAccepted = mData.getServiceModel().getUserGroupState() == UserGroupState.ACCEPT;
            if (isAccepted || mData.isMeAdmin(getActivity())) {
                return true;
            } else {
                showInviteDialog(mData.getGroupId(), mData.getServiceModel().getAdmin());
            }
        } else {
            shortToast(R.string.group_is_in_active);
        }
        // False tells both callers not to navigate; by now the user has already been told why.
        return false;
    }

    private void initViews() {
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mEmptyStateTextView = mRootView.findViewById(R.id.empty_state_textView);
        mGroupDescriptionTextView = mRootView.findViewById(R.id.description_group_textView);
        mEmptyStateImageView = mRootView.findViewById(R.id.empty_state_imageView);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new GroupListAdapter(getActivity(), this, this);
        // Lets the RecyclerView skip measuring itself again when the adapter contents change,
        // because its size comes from the layout and not from its items.
        mRecyclerView.setHasFixedSize(true);
        // The fragment was passed twice above, once as the row click listener and once as the row
        // action callback.
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds the menu from the user's state in the group. An accepted admin gets delete, plus edit
     * and disable when the group is active, or only enable when it is not. An accepted member gets
     * a location toggle when the group is active, then leave. A user who is not accepted gets join
     * and cancel join. The final entry is held in mLostItemViewModel so that it is appended after
     * all the others.
     */
    private void showBottomSheet(GroupListViewModel mData) {
        ListBottomSheetDialogFragment mBuilder = new ListBottomSheetDialogFragment();
        List<BaseRecyclerViewModel> modelsList = new ArrayList<>();
        boolean mIsMeAdmin = mData.isMeAdmin(getActivity());

        TextAndIconItemListBottomSheetViewModel mLostItemViewModel;
        if (mData.getServiceModel().getUserGroupState() == UserGroupState.ACCEPT) {
            if (mIsMeAdmin) {
                modelsList.add(new TextAndIconItemListBottomSheetViewModel(menu_delete_group, getResources().getString(R.string.menu_delete_group), R.drawable.ic_remove_black_24dp, 0));
                if (mData.getServiceModel().isGroupStatusEnable()) {
                    modelsList.add(new TextAndIconItemListBottomSheetViewModel(menu_edit_group, getResources().getString(R.string.menu_edit_group), R.drawable.ic_edit_black_24dp, 1));
                    mLostItemViewModel = new TextAndIconItemListBottomSheetViewModel(menu_disable_group, getResources().getString(R.string.menu_disable_group), R.drawable.ic_do_not_disturb_alt_black_24dp, 2);
                } else {
                    mLostItemViewModel = new TextAndIconItemListBottomSheetViewModel(menu_enable_group, getResources().getString(R.string.menu_enable_group), R.drawable.ic_check_circle_black_24dp, 1);
                }
            } else {
                // Supplies the trailing number of each entry, counting up from 0. With an active
                // group and location on, disable location gets 0 and leave gets 1; with an
                // inactive group, leave stands alone at 0.
                int groupLastId = 0;
                if (mData.getServiceModel().isGroupStatusEnable()) {
                    if (mData.isLocationEnabled())
                        modelsList.add(new TextAndIconItemListBottomSheetViewModel(menu_disable_location, getResources().getString(R.string.menu_disable_location), R.drawable.ic_disable_location_black_24dp, groupLastId++));
                    else
                        modelsList.add(new TextAndIconItemListBottomSheetViewModel(menu_enable_location, getResources().getString(R.string.menu_enable_location), R.drawable.ic_location_black_24dp, groupLastId++));
                }
                mLostItemViewModel = new TextAndIconItemListBottomSheetViewModel(menu_leave_group, getResources().getString(R.string.menu_leave_group), R.drawable.ic_exit_to_app_black_24dp, groupLastId);
            }
        } else {
            modelsList.add(new TextAndIconItemListBottomSheetViewModel(menu_join_group, getResources().getString(R.string.menu_join_group), R.drawable.ic_group_add_black_24dp, 0));
            mLostItemViewModel = new TextAndIconItemListBottomSheetViewModel(menu_cancel_join_group, getResources().getString(R.string.menu_cancel_join_group), R.drawable.ic_delete_group, 1);
        }

        modelsList.add(mLostItemViewModel);
        mBuilder.setModelsList(modelsList);
        mBuilder.show(getActivity().getSupportFragmentManager(), mBuilder.getTag());
        // The callback is attached after show(). A tap is mapped back through the entry's id,
        // which is a menu constant, and not through its position, so the order of entries never
        // changes which action runs.
        mBuilder.setFragmentCallback((model, adapterPosition) -> {
            bottomSheetItemClick((int) ((TextAndIconItemListBottomSheetViewModel) model).getId(), mData);
        });
    }

    /**
     * Shows the admin's photo, display name and formatted number, with buttons to confirm
     * membership (join), cancel membership, or close. When mAdmin is null those views keep their
     * layout defaults, but all three buttons still work.
     */
    private void showInviteDialog(int groupId, GetGroupsListModel.Admin mAdmin) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // mRootView is passed only to supply layout params; attachToRoot is false because the
        // dialog takes ownership of the view.
        View mDialogView = mInflater.inflate(R.layout.dialog_invite_dialog, (ViewGroup) mRootView, false);
        ImageView mImageView = mDialogView.findViewById(R.id.imageView);
        TextView mNameTextView = mDialogView.findViewById(R.id.name_textView);
        TextView mPhoneTextView = mDialogView.findViewById(R.id.phone_textView);
        mBuilder.setView(mDialogView);
        if (mAdmin != null) {
            ImageLoader.loadProfileImage(getActivity(), mImageView, mAdmin.getPicUrl());
            // The display name comes from ContactNames, which is given both the admin's mobile
            // number and the name the server sent.
            mNameTextView.setText(ContactNames.getDisplayName(getActivity(), mAdmin.getMobile(), mAdmin.getName()));
            mPhoneTextView.setText(PhoneFormatter.format(mAdmin.getMobile()));
        }
        mBuilder.setPositiveButton(R.string.action_confirm_membership, (dialogInterface, which) -> {
            ((GroupListActivity) getActivity()).performJoinGroupRequest(groupId);
            dialogInterface.dismiss();
        });
        mBuilder.setNegativeButton(R.string.action_cancel_membership, (dialogInterface, which) -> {
            ((GroupListActivity) getActivity()).performCancelJoinGroupRequest(groupId);
            dialogInterface.dismiss();
        });
        mBuilder.setNeutralButton(R.string.action_close, (dialogInterface, which) -> dialogInterface.dismiss());
        AlertDialog mDialog = mBuilder.create();

        if (mDialog.getWindow() != null) {
            // Four evenly spaced stops. Laid out bottom to top, they make the lower third solid
            // white, fade between one third and two thirds of the height, and leave the upper
            // third transparent.
            int colors[] = new int[]{0xffffffff, 0xffffffff, 0x00000000, 0x00000000};
            GradientDrawable mDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
            mDialog.getWindow().setBackgroundDrawable(mDrawable);
        }
        ir.evsavia.razavi.utils.ImageLoader.showDialog(getActivity(), mDialog, null);
        // The colors are set after showDialog, because AlertDialog creates its buttons only when
        // it is shown.
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.green_text));
        mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.red_text));
        mDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.textColorPrimary));
    }

    /**
     * Rebinds every row from its model, whose location flag stays unchanged on this path; the
     * group id is not used.
     */
    public void errorLocationState(int mGroupId) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_group_list, container, false);
        initViews();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return mRootView;
    }

    @Override
    public void onGroupListItemAction(int id, GroupListViewModel groupListViewModel) {
        bottomSheetItemClick(id, groupListViewModel);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The cast assumes every adapter item is a GroupListViewModel.
        GroupListViewModel mData = (GroupListViewModel) mAdapter.getItem(position);
        if (checkState(mData)) {
            // Passes the group's destination coordinates and time, along with the admin's id, to
            // the map screen.
            ActivityHelper.startMapActivity(getActivity(), false, mData.getGroupId(), mData.getServiceModel().getName(), mData.getServiceModel().getImageUrl(), mData.getServiceModel().getDestinationLat(), mData.getServiceModel().getDestinationLon(),
                    mData.getServiceModel().getDestinationTime(), mData.getServiceModel().getAdmin().getId(), new OnOpenMapActivityResult() {
                        @Override
                        public void onError() {
                            // The result can arrive after the user has left, so the toast is shown
                            // only while an activity is attached and not finishing.
                            Activity activity = getActivity();
                            if (activity != null && !activity.isFinishing()) {
                                shortToast(R.string.can_not_use_map);
                            }
                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    public void replaceModelsList(List<BaseRecyclerViewModel> modelsList) {
        mAdapter.replaceModelsList(modelsList);
        // An empty list shows the description and the empty-state text and image; one or more
        // items hide all three.
        int visibility = mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE;
        mGroupDescriptionTextView.setVisibility(visibility);
        mEmptyStateTextView.setVisibility(visibility);
        mEmptyStateImageView.setVisibility(visibility);
    }

    /**
     * Updates only the location flag of the first model with a matching id, then stops; an unknown
     * id changes nothing. The adapter is not notified, so a row shows the new value only when it
     * is next bound.
     */
    public void successLocationState(int groupId, boolean enabled) {
        for (BaseRecyclerViewModel model : mAdapter.getModelList()) {
            GroupListViewModel groupListViewModel = (GroupListViewModel) model;
            if (groupListViewModel.getGroupId() == groupId) {
                groupListViewModel.setLocationEnabled(enabled);
                break;
            }
        }
    }
}
