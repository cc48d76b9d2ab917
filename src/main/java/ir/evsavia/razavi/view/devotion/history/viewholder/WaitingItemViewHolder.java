/*
 * Shows the list row that signals loading or offers a retry. The bound WaitingItemViewModel's
 * error flag decides whether the spinner or the retry button is visible, and pressing the button
 * reports to the IWaitingItemCallback given at construction.
 */
package ir.evsavia.razavi.view.devotion.history.viewholder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.devotion.history.IWaitingItemCallback;
import ir.evsavia.razavi.view.devotion.history.viewmodel.WaitingItemViewModel;

public class WaitingItemViewHolder extends BaseRecyclerViewHolder {
    private static final int LAYOUT_RESOURCE_ID = R.layout.item_waiting_list;

    private ProgressBar mProgressBar;
    private Button mButton;

    public WaitingItemViewHolder(LayoutInflater layoutInflater, ViewGroup parentView, IWaitingItemCallback callback, IRecyclerViewItemClickListener clickListener) {
        super(layoutInflater, parentView, LAYOUT_RESOURCE_ID, clickListener);
        mProgressBar = (ProgressBar) (itemView.findViewById(R.id.progressBar));
        mButton = (Button) (itemView.findViewById(R.id.retry_button));
        // The retry icon and the click listener are set once here rather than on each bind. The
        // listener ignores which item was bound and only calls onRetryClicked.
        Drawable icon = ContextCompat.getDrawable(layoutInflater.getContext(), R.drawable.ic_retry_white_16dp);
        mButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        mButton.setOnClickListener((v) -> {
            callback.onRetryClicked();
        });
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel baseModel) {
        WaitingItemViewModel model = (WaitingItemViewModel) baseModel;
        // Both views are set on every bind because the holder is reused. INVISIBLE rather than
        // GONE keeps the hidden view's space in the layout, so swapping between spinner and button
        // does not shift it.
        if (model.isError()) {
            mProgressBar.setVisibility(View.INVISIBLE);
            mButton.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            mButton.setVisibility(View.INVISIBLE);
        }
    }
}
