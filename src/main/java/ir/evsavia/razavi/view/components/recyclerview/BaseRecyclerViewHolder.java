/*
 * Base row holder that inflates its layout, routes taps and long presses to a listener when one is
 * given, and keeps the model last bound to it. The adapter calls setViewModel on each bind, which
 * stores the model and then lets the subclass fill its views; the click handlers read that model's
 * stored position to tell the listener which row was touched.
 */
package ir.evsavia.razavi.view.components.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    private IRecyclerViewItemClickListener mIRecyclerViewItemClickListener;
    private BaseRecyclerViewModel mViewModel;

    public BaseRecyclerViewHolder(LayoutInflater inflater,
                                  ViewGroup parent,
                                  int resourceId,
                                  IRecyclerViewItemClickListener itemClickListener) {
        // attachToRoot false lets the RecyclerView add the view itself while the parent's layout
        // params still apply.
        super(inflater.inflate(resourceId, parent, false));
        mIRecyclerViewItemClickListener = itemClickListener;
        if (itemClickListener != null) {
            itemView.setOnClickListener(view -> onItemClicked(view));
            itemView.setOnLongClickListener(view -> onItemLongClicked(view));
        }
    }

    private void onItemClicked(View view) {
        if (mIRecyclerViewItemClickListener != null && mViewModel.getListPosition() > -1) {
            mIRecyclerViewItemClickListener.onItemClick(view, mViewModel.getListPosition());
        }
    }

    private boolean onItemLongClicked(View view) {
        if (mIRecyclerViewItemClickListener != null && mViewModel.getListPosition() > -1) {
            mIRecyclerViewItemClickListener.onItemLongClick(view, mViewModel.getListPosition());
        }
        // Returning true consumes the long press, so no plain click follows it.
        return true;
    }

    protected abstract void onBindViewModel(BaseRecyclerViewModel baseRecyclerViewModel);

    public BaseRecyclerViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(BaseRecyclerViewModel viewModel) {
        this.mViewModel = viewModel;
        onBindViewModel(viewModel);
    }
}
