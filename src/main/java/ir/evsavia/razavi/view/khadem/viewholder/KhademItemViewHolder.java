/*
 * Fills one square grid cell from a KhademItemViewModel. The base class inflates the layout. The
 * constructor finds the image and text views and sizes the image. Each bind copies the model's
 * icon resource and title into those views.
 */
package ir.evsavia.razavi.view.khadem.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.khadem.viewmodel.KhademItemViewModel;

public class KhademItemViewHolder extends BaseRecyclerViewHolder {

    private static final int LAYOUT_RESOURCE_ID = R.layout.item_khadem_grid;

    private ImageView mImageView;
    private TextView mTextView;

    public KhademItemViewHolder(int cellSize, LayoutInflater inflater, ViewGroup parent, IRecyclerViewItemClickListener itemClickListener) {
        super(inflater, parent, LAYOUT_RESOURCE_ID, itemClickListener);

        mImageView = itemView.findViewById(R.id.imageView);
        mTextView = itemView.findViewById(R.id.textView);

        // Both dimensions are written into the existing layout params before layout runs, so the
        // image is a square of cellSize pixels. Multiplying by 1.0 and casting back leaves the
        // value unchanged: 240 stays 240.
        mImageView.getLayoutParams().width = mImageView.getLayoutParams().height = (int) (1.0 * cellSize);
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel model) {
        // Every model bound here must be a KhademItemViewModel; any other subtype makes this cast
        // throw ClassCastException.
        KhademItemViewModel viewModel = (KhademItemViewModel) model;
        mImageView.setImageResource(viewModel.getIconResourceId());
        mTextView.setText(viewModel.getTitle());
    }
}
