/*
 * Binds one group member row: the name, the formatted phone, a pending-confirmation label, an
 * admin marker, a delete button, a background colour that shows location sharing, and a divider.
 * The constructor looks up the child views once and wires the delete button. onBindViewModel then
 * fills those views from a MemberListViewModel each time the row is reused for another member. The
 * delete click reads the view model bound at click time, so a recycled row reports the member it
 * currently shows.
 */
package ir.evsavia.razavi.view.group.create.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.PhoneFormatter;
import ir.evsavia.razavi.logic.webservices.enums.UserGroupState;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.group.create.viewmodel.MemberListViewModel;
import ir.evsavia.razavi.view.mehmansara.IRecyclePersonDeleteClick;

public class MemberListViewHolder extends BaseMemberListViewHolder {

    /**
     * Every row built by this holder uses this one layout, rather than a layout chosen by the
     * caller.
     */
    private static final int LAYOUT_RESOURCE_ID = R.layout.item_group_member_list;

    private ViewGroup mContentLayout;
    private TextView mNameTextView;
    private TextView mPhoneTextView;
    private TextView mUserStateTextView;
    private TextView mAdminImageView;
    private final View mDivider;
    private ImageButton mDeleteImageButton;
    private Context mContext;

    private IRecyclePersonDeleteClick mPersonDeleteCallback;

    public MemberListViewHolder(Context context, LayoutInflater layoutInflater, ViewGroup parent,
                                IRecyclerViewItemClickListener iRecyclerViewItemClickListener,
                                IRecyclePersonDeleteClick personDeleteCallback) {
        super(layoutInflater, parent, LAYOUT_RESOURCE_ID, iRecyclerViewItemClickListener);
        this.mContext = context;
        this.mPersonDeleteCallback = personDeleteCallback;
        mContentLayout = itemView.findViewById(R.id.group_list_rl);
        mNameTextView = itemView.findViewById(R.id.contact_name);
        mPhoneTextView = itemView.findViewById(R.id.contact_phone_number);
        mUserStateTextView = itemView.findViewById(R.id.user_state);
        mAdminImageView = itemView.findViewById(R.id.admin_imageView);
        mDivider = itemView.findViewById(R.id.divider_line);
        mDeleteImageButton = itemView.findViewById(R.id.delete_imageButton);
        // The listener is attached once but reads getViewModel() and getAdapterPosition() only
        // when clicked. The member id is narrowed from long to int before it goes to the callback.
        mDeleteImageButton.setOnClickListener(view -> {
            MemberListViewModel viewModel = (MemberListViewModel) getViewModel();
            mPersonDeleteCallback.onViewClick(getAdapterPosition(), (int) viewModel.getId());
        });
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel iRecyclerViewModel) {
        MemberListViewModel viewModel = (MemberListViewModel) iRecyclerViewModel;
        mNameTextView.setText(viewModel.getName());
        mPhoneTextView.setText(PhoneFormatter.format(viewModel.getPhone()));
        // Visibility is set only for PEND and ACCEPT. Any other state leaves the label exactly as
        // the previous bind of this recycled row left it.
        if (viewModel.getUserState() == UserGroupState.PEND) {
            mUserStateTextView.setVisibility(View.VISIBLE);
            mUserStateTextView.setText(mUserStateTextView.getContext().getString(R.string.waiting_for_confirm));
        } else if (viewModel.getUserState() == UserGroupState.ACCEPT) {
            mUserStateTextView.setVisibility(View.GONE);
        }

        // The delete button is hidden for the admin and for the signed-in user's own row. The ids
        // are compared as strings, so member id 42 matches a stored user id of "42". INVISIBLE
        // keeps the button's space, so the row layout does not shift.
        if (viewModel.isAdmin() || String.valueOf(viewModel.getId()).equals(PrefSettings.getInstance(mContext).getUserId())) {
            mDeleteImageButton.setVisibility(View.INVISIBLE);
        } else {
            mDeleteImageButton.setVisibility(View.VISIBLE);
        }

        // INVISIBLE rather than GONE reserves the marker's space on non-admin rows as well.
        mAdminImageView.setVisibility(viewModel.isAdmin() ? View.VISIBLE : View.INVISIBLE);

        // White when the member shares location, gray otherwise.
        mContentLayout.setBackgroundColor(
                viewModel.isLocationEnabled() ?
                        mContext.getResources().getColor(R.color.white) :
                        mContext.getResources().getColor(R.color.gray));
        // The row at list position 0 hides its divider, so dividers appear only between rows.
        mDivider.setVisibility(viewModel.getListPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
    }

}
