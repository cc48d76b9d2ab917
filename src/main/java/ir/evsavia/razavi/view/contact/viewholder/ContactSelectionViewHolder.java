/*
 * Binds one contact row: the name, the formatted phone, the avatar and a check box whose state
 * comes from an OnItemCheckChangeListener. A touch anywhere on the row is replayed at the check
 * box's center. User toggles are reported back to the listener, which can refuse a check. While
 * onBindViewModel applies the stored state, a flag mutes the check-box listener so that setting
 * the state is not taken as a user toggle.
 */
package ir.evsavia.razavi.view.contact.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.PhoneFormatter;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.view.components.animatecheckbox.AnimCheckBox;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.contact.OnItemCheckChangeListener;
import ir.evsavia.razavi.view.contact.viewmodel.ContactSelectionViewModel;

public class ContactSelectionViewHolder extends BaseContactsViewHolder {
    private static final int LAYOUT_RESOURCE_ID = R.layout.item_contact_selection;

    private ImageView mAvatarImageView;
    private TextView mNickNameTextView;
    private TextView mPhoneTextView;
    private AnimCheckBox mCheckBox;
    private View mDivider;
    private RelativeLayout mRootLayout;
    private OnItemCheckChangeListener mOnItemCheckChangeListener;
    /**
     * True only while onBindViewModel sets the box; the change listener returns early then, so
     * binding never calls onItemChecked or onItemUnchecked.
     */
    private boolean mCheckBoxListenerControl = false;
    private Context mContext;

    @SuppressLint("ClickableViewAccessibility")
    public ContactSelectionViewHolder(
            Context context,
            LayoutInflater inflater,
            ViewGroup parent,
            IRecyclerViewItemClickListener itemClickListener,
            OnItemCheckChangeListener onItemCheckChangeListener
    ) {
        super(inflater, parent, LAYOUT_RESOURCE_ID, itemClickListener);
        mContext = context;
        mOnItemCheckChangeListener = onItemCheckChangeListener;
        mAvatarImageView = itemView.findViewById(R.id.imageView1);
        mNickNameTextView = itemView.findViewById(R.id.textView1);
        mPhoneTextView = itemView.findViewById(R.id.textView2);
        mCheckBox = itemView.findViewById(R.id.animCheckBox);
        mDivider = itemView.findViewById(R.id.divider_line);
        mRootLayout = itemView.findViewById(R.id.root_layout);
        // forward touches on the whole row to the center of the check box
        mRootLayout.setOnTouchListener((v, ev) -> {
            // The coordinates are relative to the check box, and the integer division happens
            // before conversion to float. For example, width 61 and right padding 10 give x = 25.
            float newPointerX = (mCheckBox.getWidth() - mCheckBox.getPaddingRight()) / 2;
            float newPointerY = mCheckBox.getHeight() / 2;
            MotionEvent motionEvent = MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(), ev.getAction(), newPointerX, newPointerY, ev.getMetaState());
            mCheckBox.dispatchTouchEvent(motionEvent);
            // Returning false does not consume the event, so the row's own touch handling still
            // runs.
            return false;
        });

        mCheckBox.setOnCheckedChangeListener(isChecked -> {
            if (mCheckBoxListenerControl)
                return;
            ContactSelectionViewModel vm = (ContactSelectionViewModel) getViewModel();
            if (isChecked) {
                // A refused check, such as one over the member limit, is undone by unchecking the
                // box at once.
                if (!mOnItemCheckChangeListener.onItemChecked(vm.getContactRow()))
                    mCheckBox.setChecked(false);
            } else
                mOnItemCheckChangeListener.onItemUnchecked(vm.getContactRow());
        });
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel baseRecyclerViewModel) {
        ContactSelectionViewModel vm = ((ContactSelectionViewModel) baseRecyclerViewModel);
        String photoUri = vm.getContactRow().getPhotoUri();
        mNickNameTextView.setText(vm.getContactRow().getName());
        mPhoneTextView.setText(PhoneFormatter.format(vm.getContactRow().getPhone()));
        ImageLoader.loadProfileImage(mContext, mAvatarImageView, photoUri);
        // Mutes the change listener while the stored state is applied below.
        mCheckBoxListenerControl = true;
        switch (mOnItemCheckChangeListener.isCheckedItem(vm.getContactRow())) {
            case CHECKED:
                mCheckBox.setChecked(true, false);
                mCheckBox.setEnabled(true);
                break;
            case DISABLE_CHECKED:
                mCheckBox.setChecked(true, false);
                // A disabled box shows a static contact as fixed.
                mCheckBox.setEnabled(false);
                break;
            case UNCHECKED:
            default:
                mCheckBox.setChecked(false, false);
                mCheckBox.setEnabled(true);
                break;
        }
        mCheckBoxListenerControl = false;
        // The divider is hidden above the first row of the filtered list.
        mDivider.setVisibility(vm.getListPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
    }


}
