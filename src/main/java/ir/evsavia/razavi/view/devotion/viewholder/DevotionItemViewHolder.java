/*
 * Binds one devotion grid cell. The constructor inflates the item layout through the base holder,
 * finds the icon and title views and makes the icon square. onBindViewModel later fills those
 * views from a DevotionItemViewModel each time the cell is reused.
 */
package ir.evsavia.razavi.view.devotion.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.devotion.viewmodel.DevotionItemViewModel;

public class DevotionItemViewHolder extends BaseRecyclerViewHolder {

    private static final int LAYOUT_RESOURCE_ID = R.layout.item_devotion_grid;

    private ImageView mImageView;
    private TextView mTextView;

    public DevotionItemViewHolder(int itemWidth, LayoutInflater inflater, ViewGroup parent, IRecyclerViewItemClickListener listener) {
        super(inflater, parent, LAYOUT_RESOURCE_ID, listener);

        mImageView = itemView.findViewById(R.id.imageView);
        mTextView = itemView.findViewById(R.id.textView);

        // The icon is forced square at the given item width, so an itemWidth of 240 gives a 240 by
        // 240 icon; the factor of 1 leaves the width as passed.
        ViewGroup.LayoutParams params = mImageView.getLayoutParams();
        params.width = 1 * itemWidth;
        params.height = params.width;
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel viewModel) {
        // Only DevotionItemViewModel instances may be bound to this holder; any other view model
        // fails this cast.
        DevotionItemViewModel linkViewModel = (DevotionItemViewModel) viewModel;

        mTextView.setText(linkViewModel.getTitle());

        // Load the icon url into the image view
        ImageLoader.load(mImageView.getContext(), mImageView, linkViewModel.getIconUrl()
                , R.drawable.ic_placeholder_devotion, 18);
    }
}
