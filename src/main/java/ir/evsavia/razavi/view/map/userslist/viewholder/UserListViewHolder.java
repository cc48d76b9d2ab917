/*
 * Binds one member row of the user list. The constructor inflates the row layout through the base
 * holder, looks up its views once and wires the call and message icons to the row callback.
 * onBindViewModel then fills those views from a UserListViewModel each time the row is reused. The
 * icon listeners read getViewModel() at tap time, so they act on the member bound at the moment of
 * the tap, not the one present at construction.
 */
package ir.evsavia.razavi.view.map.userslist.viewholder;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.contactcache.ContactNames;
import ir.evsavia.razavi.utils.PhoneFormatter;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.webservices.enums.UserGroupState;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.contact.viewholder.BaseContactsViewHolder;
import ir.evsavia.razavi.view.map.userslist.IUserListItemCallback;
import ir.evsavia.razavi.view.map.userslist.viewmodel.UserListViewModel;

public class UserListViewHolder extends BaseContactsViewHolder {


    private static final int LAYOUT_RESOURCE_ID = R.layout.list_item_user_list;
    private Context mContext;
    private View mRootLayout;
    private ImageView mAvatarImageView;
    private TextView mNickNameTextView;
    private TextView mPhoneTextView;
    private TextView mDateTextView;
    private ImageView mCallImageView;
    private ImageView mMessageImageView;
    private TextView mAdminImageView;
    private View mBadgeColorView;
    private View mDivider;
    private IUserListItemCallback mIUserListItemCallback;

    public UserListViewHolder(Context aContext, LayoutInflater aLayoutInflater, ViewGroup aParent, IUserListItemCallback aUserListItemCallback, IRecyclerViewItemClickListener aClickListener) {
        super(aLayoutInflater, aParent, LAYOUT_RESOURCE_ID, aClickListener);
        mContext = aContext;
        mIUserListItemCallback = aUserListItemCallback;

        mRootLayout = itemView.findViewById(R.id.root_layout);
        mAvatarImageView = itemView.findViewById(R.id.imageView1);
        mAdminImageView = itemView.findViewById(R.id.admin_imageView);
        mBadgeColorView = itemView.findViewById(R.id.badge_color_view);
        mNickNameTextView = itemView.findViewById(R.id.textView1);
        mPhoneTextView = itemView.findViewById(R.id.textView2);
        mDateTextView = itemView.findViewById(R.id.textView3);
        mCallImageView = itemView.findViewById(R.id.call_imageView);
        mMessageImageView = itemView.findViewById(R.id.message_imageView);
        mDivider = itemView.findViewById(R.id.divider);

        // The listener checks for a null callback, so a holder built without one ignores icon
        // taps.
        mCallImageView.setOnClickListener(view -> {
            if (mIUserListItemCallback != null) {
                mIUserListItemCallback.onCallClicked((UserListViewModel) getViewModel());
            }
        });

        mMessageImageView.setOnClickListener(view -> {
            if (mIUserListItemCallback != null) {
                mIUserListItemCallback.onMessageClicked((UserListViewModel) getViewModel());
            }
        });
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel aViewModel) {
        UserListViewModel model = (UserListViewModel) aViewModel;

        // The displayed name comes from ContactNames, which is given the member's mobile number
        // and the server-side name as inputs.
        String nickName = ir.evsavia.razavi.model.contactcache.ContactNames
                .getDisplayName(
                        mContext,
                        model.getServiceModel().getMobile(),
                        model.getServiceModel().getName());

        mNickNameTextView.setText(nickName);
        mPhoneTextView.setText(PhoneFormatter.format(model.getServiceModel().getMobile()));

        // Only accepted members show a time: their update time when location sharing is on,
        // otherwise the "disabled" string. Every other state shows the waiting-for-acceptance text
        // parsed as HTML.
        if (model.getUserStatesInGroup() == UserGroupState.ACCEPT) {
            mDateTextView.setText(model.isLocationEnabled() ? model.getUpdateTime(mContext) : mContext.getString(R.string.disabled));
        } else {
            mDateTextView.setText(Html.fromHtml(mContext.getString(R.string.wait_to_accept_registration)));
        }

        ImageLoader.loadProfileImage(mContext, mAvatarImageView, model.getServiceModel().getPicUrl());
        // Rows with location sharing off get a gray background instead of white, in addition to
        // the date text showing "disabled".
        mRootLayout.setBackgroundColor(model.isLocationEnabled() ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.gray));
        mBadgeColorView.setBackgroundColor(model.getColor());
        // Call and message icons are hidden on the row whose mobile matches the phone number
        // stored in preferences. Both branches set visibility because holders are reused and would
        // otherwise keep a previous row's state.
        if (model.getServiceModel().getMobile().equals(PrefSettings.getInstance(mContext).getPhoneNumber())) {
            mCallImageView.setVisibility(View.GONE);
            mMessageImageView.setVisibility(View.GONE);
        } else {
            mCallImageView.setVisibility(View.VISIBLE);
            mMessageImageView.setVisibility(View.VISIBLE);
        }
        // The admin marker is set in both cases for the same reason, since holders are reused.
        mAdminImageView.setVisibility(model.isAdmin() ? View.VISIBLE : View.GONE);
        // Only the row at position 0 hides its divider, and it uses INVISIBLE so the divider's
        // space is kept and row heights stay equal. For example, rows at positions 1 and 2 show
        // it.
        mDivider.setVisibility(model.getListPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
