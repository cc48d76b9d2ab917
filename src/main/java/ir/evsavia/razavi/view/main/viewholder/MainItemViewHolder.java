/*
 * Shows one main-grid tile with a title and an icon, and supports rearranging the tiles while an
 * edit mode is on. The edit mode is read from the OnEditChangeListener on every touch and every
 * bind. In edit mode, a touch-down starts a drag through that listener, and binding makes the tile
 * shake. The item-touch callbacks grey out a picked-up tile. On release they clear the background
 * and pass the bound model back to the listener.
 */
package ir.evsavia.razavi.view.main.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import androidx.core.view.MotionEventCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.components.recyclerview.helper.ItemTouchHelperViewHolder;
import ir.evsavia.razavi.view.main.OnEditChangeListener;
import ir.evsavia.razavi.view.main.viewmodel.MainItemViewModel;

/**
 * ViewHolder for list of main-grid items
 */
public class MainItemViewHolder extends BaseRecyclerViewHolder implements ItemTouchHelperViewHolder {
    private static final int LAYOUT_RESOURCE_ID = R.layout.item_main_grid;

    private TextView mTextView;
    private ImageView mImageView;
    private Animation mAnimation;
    private OnEditChangeListener mOnEditChangeListener;

    @SuppressLint("ClickableViewAccessibility")
    public MainItemViewHolder(Context context, int displayWidth, LayoutInflater inflater,
                              ViewGroup parent, IRecyclerViewItemClickListener listener,
                              OnEditChangeListener onEditChangeListener) {
        super(inflater, parent, LAYOUT_RESOURCE_ID, listener);
        mTextView = (TextView) itemView.findViewById(R.id.textView);
        mImageView = (ImageView) itemView.findViewById(R.id.imageView);
        mOnEditChangeListener = onEditChangeListener;

        ViewGroup.LayoutParams p = mImageView.getLayoutParams();
        // The icon is made square at three quarters of displayWidth, and the cast truncates: with
        // a displayWidth of 401, 300.75 becomes 300 by 300.
        p.width = p.height = (int) (displayWidth * 0.75);

        itemView.setOnTouchListener((v, event) -> {
            if (MotionEventCompat.getActionMasked(event) ==
                    MotionEvent.ACTION_DOWN && mOnEditChangeListener.isInEditMode()) {
                mOnEditChangeListener.onStartDrag(MainItemViewHolder.this);
            }
            // Returning false leaves the touch unconsumed, so normal click handling still runs
            // after a drag is started.
            return false;
        });

        // The shake animation is loaded once per holder and reused on every bind.
        mAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel viewModel) {
        // This throws ClassCastException if any other model type is bound to this holder.
        MainItemViewModel mainItemViewModel = (MainItemViewModel) viewModel;
        mTextView.setText(mainItemViewModel.getTitle());

        // The mode is checked on each bind because holders are recycled, and clearAnimation stops
        // a shake left over from an earlier bind.
        if (mOnEditChangeListener.isInEditMode()) {
            itemView.startAnimation(mAnimation);
        } else {
            itemView.clearAnimation();
        }

        Glide.with(mImageView.getContext())
                .load(mainItemViewModel.getIconResId())
                .into(mImageView);
    }

    @Override
    public void onItemClear() {
        MainItemViewModel viewModel = (MainItemViewModel) getViewModel();
        mOnEditChangeListener.onItemReleased(viewModel);
        // Colour 0 is fully transparent, which undoes the light grey set in onItemSelected.
        itemView.setBackgroundColor(0);
    }

    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }
}
