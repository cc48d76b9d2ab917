/*
 * Binds one prayer-list row by showing the model's text in a single TextView. Any model bound here
 * must be a PrayListViewModel.
 */
package ir.evsavia.razavi.view.pray.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.pray.viewmodel.PrayListViewModel;

/**
 * ViewHolder for list of pray's items
 */
public class PrayListViewHolder extends BasePrayRowViewHolder {
    private static final int LAYOUT_RESOURCE_ID = R.layout.item_pray_list;

    private TextView mTextTextView;

    public PrayListViewHolder(LayoutInflater inflater, ViewGroup parent,
                              IRecyclerViewItemClickListener listener) {
        // The base holder also receives a Context, which is taken from the inflater rather than
        // passed in separately.
        super(inflater, parent, LAYOUT_RESOURCE_ID, listener, inflater.getContext());
        mTextTextView = (TextView) itemView.findViewById(R.id.textView1);
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel viewModel) {
        // The cast throws ClassCastException if a model of another type reaches this holder.
        PrayListViewModel baseViewModel = (PrayListViewModel) viewModel;
        mTextTextView.setText(baseViewModel.getText());
    }
}
