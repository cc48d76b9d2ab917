/*
 * Renders one group row and turns its button and switch presses into numbered actions for an
 * IGroupListItemCallback. The constructor resolves every child view once and attaches one click
 * listener shared by the edit, settings and leave buttons, plus a switch listener; both read the
 * bound GroupListViewModel through getViewModel() when the event happens. onBindViewModel first
 * hides the optional views, then reveals them by the group's UserGroupState and by whether the
 * stored user id matches the admin's id. The mIsSwitchInitiation flag, raised only around the
 * bind-time toggle, keeps that toggle from reaching the callback.
 */
package ir.evsavia.razavi.view.group.grouplist.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.contactcache.ContactNames;
import ir.evsavia.razavi.util.DateFormatter;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.webservices.enums.UserGroupState;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.CountDownTimerTextView;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.group.grouplist.IGroupListItemCallback;
import ir.evsavia.razavi.view.group.grouplist.viewmodel.GroupListViewModel;

public class GroupListViewHolder extends BaseGroupListViewHolder {

    private static final int LAYOUT_RESOURCE_ID = R.layout.item_group_list;
    private Context mContext;
    private IGroupListItemCallback mIGroupListItemCallback;
    private ViewGroup mContentLayout;
    private ImageView mGroupImageView;
    private TextView mGroupNameTextView;
    private TextView mGroupMemberCountTextView;
    private TextView mGroupAdminTextView;
    private CardView mCardView;
    private View mExtraButton;
    private Button mGroupEditButton;
    private View mGroupEditButtonLayout;
    private Button mGroupLeaveButton;
    private View mGroupLeaveLayout;
    private View mGroupEditButtonView;
    private Button mGroupSettingsButton;
    private View mGroupSettingsLayout;
    private SwitchCompat mLocationSwitch;
    private TextView mAppointmentTextView;
    private CountDownTimerTextView mAppointmentCountDownTextView;
    /**
     * Raised only for the bind-time toggle in onBindViewModel and lowered right after, so it is
     * false whenever the user can touch the switch.
     */
    private boolean mIsSwitchInitiation;

    public GroupListViewHolder(Context context, LayoutInflater inflater, ViewGroup parent, IGroupListItemCallback groupListItemCallback, IRecyclerViewItemClickListener iRecyclerViewItemClickListener) {
        super(inflater, parent, LAYOUT_RESOURCE_ID, iRecyclerViewItemClickListener);
        mContext = context;
        mIGroupListItemCallback = groupListItemCallback;
        mContentLayout = itemView.findViewById(R.id.content_layout);
        mGroupImageView = itemView.findViewById(R.id.group_imageView);
        mGroupNameTextView = itemView.findViewById(R.id.group_name_textView);
        mGroupMemberCountTextView = itemView.findViewById(R.id.group_member_count_textView);
        mGroupAdminTextView = itemView.findViewById(R.id.group_admin_textView);
        mCardView = itemView.findViewById(R.id.cardView);
        mExtraButton = itemView.findViewById(R.id.extra_button);
        mGroupEditButton = itemView.findViewById(R.id.group_edit_button);
        mGroupEditButtonLayout = itemView.findViewById(R.id.group_edit_button_layout);
        mGroupEditButtonView = itemView.findViewById(R.id.group_edit_button_view);
        mGroupLeaveButton = itemView.findViewById(R.id.group_leave_button);
        mGroupLeaveLayout = itemView.findViewById(R.id.group_leave_button_layout);
        mGroupSettingsButton = itemView.findViewById(R.id.group_settings_button);
        mGroupSettingsLayout = itemView.findViewById(R.id.group_settings_button_layout);
        mLocationSwitch = itemView.findViewById(R.id.switchCompat);
        mAppointmentTextView = itemView.findViewById(R.id.appointment_textView);
        mAppointmentCountDownTextView = itemView.findViewById(R.id.appointment_count_down_textView);

        // Dispatches on the clicked view's id and casts getViewModel() at click time, so a
        // recycled holder always acts on the row it currently shows; nothing is sent if no
        // callback was supplied.
        View.OnClickListener onClickListener = v -> {
            GroupListViewModel viewModel = (GroupListViewModel) getViewModel();
            if (mIGroupListItemCallback != null) {
                switch (v.getId()) {
                    case R.id.group_edit_button:
                        mIGroupListItemCallback.onGroupListItemAction(5, viewModel);
                        break;
                    case R.id.group_settings_button:
                        // Accepted admins get code 2 when group status is enabled and 1 when not;
                        // an accepted non-admin sends nothing, and any other state, where the
                        // button reads invitation details, sends 10.
                        if (viewModel.getServiceModel().getUserGroupState() == UserGroupState.ACCEPT) {
                            // The admin id is turned into a string and compared with the stored
                            // user id string, so both must share one textual form: id 42 matches
                            // only "42".
                            if (String.valueOf(viewModel.getServiceModel().getAdmin().getId()).equals(PrefSettings.getInstance(mContext).getUserId())) {
                                if (viewModel.getServiceModel().isGroupStatusEnable()) {
                                    mIGroupListItemCallback.onGroupListItemAction(2, viewModel);
                                } else if (!viewModel.getServiceModel().isGroupStatusEnable()) {
                                    mIGroupListItemCallback.onGroupListItemAction(1, viewModel);
                                }
                            }
                        } else {
                            mIGroupListItemCallback.onGroupListItemAction(10, viewModel);
                        }
                        break;
                    case R.id.group_leave_button:
                        // Leave sends 6 for the admin, whose button is labelled delete group, and
                        // 7 for other accepted members; non-accepted rows send nothing, matching
                        // their leave layout being gone.
                        if (viewModel.getServiceModel().getUserGroupState() == UserGroupState.ACCEPT) {
                            if (String.valueOf(viewModel.getServiceModel().getAdmin().getId()).equals(PrefSettings.getInstance(mContext).getUserId())) {
                                mIGroupListItemCallback.onGroupListItemAction(6, viewModel);
                            } else {
                                mIGroupListItemCallback.onGroupListItemAction(7, viewModel);
                            }
                        }
                        break;
                }
            }
        };

        mGroupEditButton.setOnClickListener(onClickListener);
        mGroupLeaveButton.setOnClickListener(onClickListener);
        mGroupSettingsButton.setOnClickListener(onClickListener);
        mLocationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Ignore changes made programmatically while binding
            if (!mIsSwitchInitiation) {
                GroupListViewModel viewModel = (GroupListViewModel) getViewModel();
                // Checked sends code 3 and unchecked code 4.
                if (isChecked) {
                    mIGroupListItemCallback.onGroupListItemAction(3, viewModel);
                } else if (!isChecked) {
                    mIGroupListItemCallback.onGroupListItemAction(4, viewModel);
                }
            }
        });
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel baseRecyclerViewModel) {
        GroupListViewModel viewModel = (GroupListViewModel) baseRecyclerViewModel;
        mGroupNameTextView.setText(viewModel.getServiceModel().getName());
        // The member count is turned into a string and placed into a fixed Persian template.
        mGroupMemberCountTextView.setText(String.format("%s عضو", "" + viewModel.getServiceModel().getMemberCount()));
        String groupImageUrlText = viewModel.getServiceModel().getImageUrl();
        ImageLoader.loadImage(mContext, mGroupImageView, groupImageUrlText, R.drawable.ic_group_icon_5);
        // Every optional view is reset here because a recycled holder would otherwise keep the
        // visibilities of the row it showed before.
        mGroupAdminTextView.setVisibility(View.GONE);
        mAppointmentTextView.setVisibility(View.GONE);
        mAppointmentCountDownTextView.setVisibility(View.GONE);
        mGroupEditButtonLayout.setVisibility(View.INVISIBLE);
        mGroupSettingsLayout.setVisibility(View.INVISIBLE);
        mGroupLeaveLayout.setVisibility(View.INVISIBLE);
        mExtraButton.setVisibility(View.GONE);

        if (viewModel.getServiceModel().getUserGroupState() == UserGroupState.ACCEPT) {
            // The appointment block appears only when the destination time exceeds the fixed
            // 12600000 ms threshold; zero or any smaller value keeps it hidden.
            if (viewModel.getServiceModel().getDestinationTime() > 12600000L) {
                mAppointmentTextView.setVisibility(View.VISIBLE);
                mAppointmentCountDownTextView.setVisibility(View.VISIBLE);

                String appointmentText = DateFormatter.formatDate(mContext, viewModel.getServiceModel().getDestinationTime());
                // The formatted time and its period are joined with a space, and the date and this
                // text fill the appointment_message resource.
                String appointmentTimeText = DateFormatter.formatTime(mContext, viewModel.getServiceModel().getDestinationTime()) + " " + DateFormatter.formatTimePeriod(mContext, viewModel.getServiceModel().getDestinationTime());
                String finalText = String.format(mContext.getString(R.string.appointment_message), appointmentText, appointmentTimeText);
                mAppointmentTextView.setText(finalText);

                mAppointmentCountDownTextView.startTimer(viewModel.getServiceModel().getDestinationTime());
                // Colour is chosen from the time left at bind: over 15 minutes (900000 ms) uses
                // the primary colour, 1 ms to 15 minutes the error colour, and a past or current
                // time the secondary colour; 10 minutes left, 600000 ms, gives the error colour.
                // The countdown keeps running but this colour is set only here.
                long remainingTime = viewModel.getServiceModel().getDestinationTime() - System.currentTimeMillis();
                if (remainingTime > (1000L * 60 * 15)) {
                    mAppointmentTextView.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
                } else if (remainingTime > (0)) {
                    mAppointmentTextView.setTextColor(mContext.getResources().getColor(R.color.textColorError));
                } else {
                    mAppointmentTextView.setTextColor(mContext.getResources().getColor(R.color.textColorSecondary));
                }
            }

            // Admins get edit, settings and leave, with leave relabelled delete group and settings
            // labelled by the current group status; other accepted members get only leave.
            if (String.valueOf(viewModel.getServiceModel().getAdmin().getId()).equals(PrefSettings.getInstance(mContext).getUserId())) {
                mGroupAdminTextView.setVisibility(View.VISIBLE);
                mGroupEditButtonLayout.setVisibility(View.VISIBLE);
                mGroupSettingsLayout.setVisibility(View.VISIBLE);
                mGroupLeaveLayout.setVisibility(View.VISIBLE);
                mGroupLeaveButton.setText(R.string.delete_group);
                if (viewModel.getServiceModel().isGroupStatusEnable()) {
                    mGroupSettingsButton.setText(R.string.menu_disable_location);
                } else {
                    mGroupSettingsButton.setText(R.string.menu_enable_location);
                }
            } else {
                mGroupEditButtonLayout.setVisibility(View.INVISIBLE);
                mGroupSettingsLayout.setVisibility(View.INVISIBLE);
                mGroupLeaveLayout.setVisibility(View.VISIBLE);
                mGroupLeaveButton.setText(R.string.leave_group);
            }
            mLocationSwitch.setVisibility(View.VISIBLE);
            // Toggling calls the change listener at once, so the flag is raised first to keep the
            // bind from being reported as a user action; the toggle runs only when the switch and
            // isLocationEnabled differ.
            mIsSwitchInitiation = true;
            if (mLocationSwitch.isChecked() != viewModel.isLocationEnabled()) {
                mLocationSwitch.toggle();
            }
            mIsSwitchInitiation = false;
        } else {
            // For an invitation the inviter's name comes from ContactNames using the admin's
            // mobile and name, falling back to the mobile number when that yields null or empty.
            String nameText = ContactNames.getDisplayName(mContext, viewModel.getServiceModel().getAdmin().getMobile(), viewModel.getServiceModel().getAdmin().getName());
            if (nameText == null || nameText.equals(""))
                nameText = viewModel.getServiceModel().getAdmin().getMobile();
            mAppointmentTextView.setVisibility(View.VISIBLE);
            // The name is trimmed and wrapped in guillemets inside a fixed Persian invitation
            // sentence.
            mAppointmentTextView.setText("شما توسط " + "«" + nameText.trim() + "»" + "به گروه دعوت شده اید.");
            mGroupEditButtonLayout.setVisibility(View.INVISIBLE);
            // Settings stays visible as the invitation details button, which the click listener
            // maps to code 10; the extra button is shown and the switch hidden.
            mGroupSettingsLayout.setVisibility(View.VISIBLE);
            mGroupLeaveLayout.setVisibility(View.GONE);
            mExtraButton.setVisibility(View.VISIBLE);
            mGroupSettingsButton.setText(R.string.menu_invitation_details);
            mLocationSwitch.setVisibility(View.GONE);
        }
        // Group status styles the card regardless of membership: enabled groups get a white card
        // and an enabled edit button with the normal border, disabled ones a grey card, a disabled
        // edit button and the disabled border.
        if (viewModel.getServiceModel().isGroupStatusEnable()) {
            mCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
            mGroupEditButton.setEnabled(true);
            mGroupEditButtonView.setBackgroundResource(R.drawable.rectangle_button_blue_border);
        } else {
            mCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.gray));
            mGroupEditButtonView.setBackgroundResource(R.drawable.rectangle_button_blue_border_disabled);
            mGroupEditButton.setEnabled(false);
        }
    }
}
