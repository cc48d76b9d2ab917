/*
 * Row holder that inflates the prayer-list item layout and shows a DailyListViewModel's text in
 * its one TextView.
 */
package ir.evsavia.razavi.view.daily.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.daily.viewmodel.DailyListViewModel;

public class DailyListViewHolder extends BaseDailyRowViewHolder {

    private TextView mTextTextView;
    private static final int LAYOUT_RESOURCE_ID = R.layout.item_pray_list;

    public DailyListViewHolder(LayoutInflater aInflater, ViewGroup aParent, IRecyclerViewItemClickListener aIRecyclerViewItemClickListener) {
        super(aInflater, aParent, LAYOUT_RESOURCE_ID, aIRecyclerViewItemClickListener);
        // The text view is looked up once, after the super call has set up itemView, so binding
        // does not repeat findViewById.
        mTextTextView = (TextView) itemView.findViewById(R.id.textView1);
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel aBaseRecyclerViewModel) {

        // The cast assumes only DailyListViewModel instances are bound to this holder; any other
        // model throws ClassCastException.
        DailyListViewModel dailyListViewModel = (DailyListViewModel) aBaseRecyclerViewModel;
        mTextTextView.setText(dailyListViewModel.getText());
    }
}
