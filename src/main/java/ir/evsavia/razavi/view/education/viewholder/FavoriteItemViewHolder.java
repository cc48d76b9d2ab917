/*
 * Binds one favourites row by showing the Arabic text of a HadithAndVerse record in the first text
 * view and its source in the second.
 */
package ir.evsavia.razavi.view.education.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.hadithAndVerse.HadithAndVerse;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.education.viewmodel.FavoriteItemViewModel;

public class FavoriteItemViewHolder extends BaseRecyclerViewHolder {

    private static final int LAYOUT_RESOURCE_ID = R.layout.item_favorite_list;
    private TextView mPrimaryTextView;
    private TextView mSecondaryTextView;

    public FavoriteItemViewHolder(
            LayoutInflater layoutInflater,
            ViewGroup parent,
            IRecyclerViewItemClickListener recyclerViewItemClickListener) {

        super(layoutInflater, parent,
              LAYOUT_RESOURCE_ID, recyclerViewItemClickListener);

        mPrimaryTextView = itemView.findViewById(R.id.textView1);
        mSecondaryTextView = itemView.findViewById(R.id.textView2);

    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel viewModel) {

        // The cast requires a FavoriteItemViewModel; the record it holds is read through getData
        // and must be non-null, or the getters below throw.
        FavoriteItemViewModel model = (FavoriteItemViewModel) viewModel;
        HadithAndVerse item = model.getData();

        mPrimaryTextView.setText(item.getArabicText());
        mSecondaryTextView.setText(item.getSource());

    }

}
