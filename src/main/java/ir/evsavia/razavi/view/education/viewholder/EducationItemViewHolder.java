/*
 * Binds one row of the education menu list: it casts the row's model to EducationItemViewModel,
 * shows its title in a text colour chosen from the app theme, and picks the row's icon from its
 * list position. The inflated views are looked up once in the constructor and reused on every
 * bind.
 */
package ir.evsavia.razavi.view.education.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.education.viewmodel.EducationItemViewModel;

public class EducationItemViewHolder extends BaseRecyclerViewHolder {

    private static final int LAYOUT_RESOURCE_ID = R.layout.education_item_view_holder;
    private TextView mTextView;
    private ImageView mImg;
    private Context context;

    public EducationItemViewHolder(
            LayoutInflater layoutInflater,
            ViewGroup parent,
            IRecyclerViewItemClickListener recyclerViewItemClickListener,
            Context context) {

        super(layoutInflater, parent, LAYOUT_RESOURCE_ID, recyclerViewItemClickListener);
        this.context = context;

        mTextView = itemView.findViewById(R.id.textView1);
        mImg = itemView.findViewById(R.id.imageView); // education_item_view_holder is shared with EducationItemViewHolderBinding
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel viewModel) {

        // The cast requires the adapter to hand this holder only EducationItemViewModel instances;
        // any other model throws ClassCastException.
        EducationItemViewModel model = (EducationItemViewModel) viewModel;

        // A theme value of 1 gives black text and any other value gives the text_color resource,
        // so the colour is reset on every bind and a recycled row never keeps the colour of its
        // earlier theme.
        if (PrefSettings.getInstance(context).getAppTheme() != 1)
            mTextView.setTextColor(context.getResources().getColor(R.color.text_color));
        else
            mTextView.setTextColor(context.getResources().getColor(R.color.black));

        mTextView.setText(model.getTitle());

        // The icon follows the row's list position, not the model's item, so rows must be listed
        // in this order. Only positions 0 to 4 set an icon.
        switch (viewModel.getListPosition()) {

            case 0:
                mImg.setImageResource(R.drawable.ic_maaref_quran);
                break;

            case 1:
                mImg.setImageResource(R.drawable.ic_narrations);
                break;

            case 2:
                mImg.setImageResource(R.drawable.ic_acquaintance_imamreza);
                break;

            case 3:
                mImg.setImageResource(R.drawable.ic_library);
                break;

            case 4:
                mImg.setImageResource(R.drawable.ic_interest);
                break;

        }

    }

}
