/*
 * Binds one entry of a pray list as right-aligned text. A row whose category is -1 also gets a
 * rounded white card and an icon chosen by its id. onBindViewModel picks the style from the
 * category. Both styles set the background, padding, margins, text color and icon visibility, so a
 * recycled holder from the other style is reset. The text color depends on the app theme
 * preference and the static NewPrayListFragment.isSearch flag, so a rebind after search mode
 * changes can recolor the same row.
 */
package ir.evsavia.razavi.view.pray.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.pray.NewPrayListFragment;
import ir.evsavia.razavi.view.pray.viewmodel.NewPrayListViewModel;

public class NewPrayListViewHolder extends BasePrayRowViewHolder {

    private TextView mTextTextView;
    private ImageView mImg;
    private LinearLayout linear_back;
    private RelativeLayout root_layout;
    /**
     * Kept for resource lookups and preferences in onBindViewModel, since the base class does not
     * store it.
     */
    private Context context;

    private static final int LAYOUT_RESOURCE_ID = R.layout.item_pray_list;

    public NewPrayListViewHolder(LayoutInflater inflater, ViewGroup parent, IRecyclerViewItemClickListener iRecyclerViewItemClickListener, Context context) {
        super(inflater, parent, LAYOUT_RESOURCE_ID, iRecyclerViewItemClickListener, context);

        this.context = context;

        mTextTextView = (TextView) itemView.findViewById(R.id.textView1);
        mImg = itemView.findViewById(R.id.img);
        linear_back = itemView.findViewById(R.id.linear_back);
        root_layout = itemView.findViewById(R.id.root_layout);
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel _viewModel) {
        NewPrayListViewModel mPrayRowViewModel = (NewPrayListViewModel) _viewModel;
        // The _50sdp dimension, converted to pixels, becomes the text's left margin. The right
        // margin is a raw 10 pixels rather than a dimension.
        int padding = (int) context.getResources().getDimension(R.dimen._50sdp);


        // New params are built on each bind, so a reused holder does not keep an earlier row's
        // values.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        param.setMargins(padding, 0,10 ,0);

        mTextTextView.setLayoutParams(param);
        mTextTextView.setGravity(Gravity.RIGHT);
        mTextTextView.setText(mPrayRowViewModel.getText());

        if (mPrayRowViewModel.getCategory() == -1) {
            // Theme 1 uses white text while searching and black otherwise. Any other theme uses
            // text_color.
            if (PrefSettings.getInstance(context).getAppTheme() == 1) {
                if (NewPrayListFragment.isSearch ){
                    mTextTextView.setTextColor(context.getResources().getColor(R.color.white));
                }else {
                    mTextTextView.setTextColor(context.getResources().getColor(R.color.black));
                }
            } else {
                mTextTextView.setTextColor(context.getResources().getColor(R.color.text_color));
            }
            linear_back.setBackgroundResource(R.drawable.round_rect_back_white);
            int padding2 = (int) context.getResources().getDimension(R.dimen._13sdp);
            linear_back.setPadding(padding2, padding2, padding2, padding2);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int marginright =  (int) context.getResources().getDimension(R.dimen._20sdp);
            int marginleft = (int) context.getResources().getDimension(R.dimen._16sdp);
            int margintop = (int) context.getResources().getDimension(R.dimen._5sdp);
            int marginbottom = (int) context.getResources().getDimension(R.dimen._5sdp);
            // setMargins takes left, top, right, bottom, so the _20sdp value in marginright goes
            // to the left side and the _16sdp value to the right.
            lp.setMargins(marginright ,margintop,marginleft,marginbottom);
            linear_back.setLayoutParams(lp);
            mImg.setVisibility(View.VISIBLE);
            mImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Only ids 0 to 3 set an icon in this switch, each with its own drawable.
            switch (mPrayRowViewModel.getId()) {
                case 0:
                    mImg.setBackgroundResource(R.drawable.ic_btn_prayer);
                    break;
                case 1:
                    mImg.setBackgroundResource(R.drawable.ic_icon_adab);
                    break;
                case 2:
                    mImg.setBackgroundResource(R.drawable.ic_icon_ziyarat);
                    break;
                case 3:
                    mImg.setBackgroundResource(R.drawable.ic_icon_quran);
                    break;

            }


        } else {
            // Rows with any category other than -1 get a transparent background, _10sdp padding,
            // no top margin, a _1sdp bottom margin, and no icon.
            linear_back.setBackgroundResource(R.color.transparent);
            int padding2 = (int) context.getResources().getDimension(R.dimen._10sdp);
            linear_back.setPadding(padding2, padding2, padding2, padding2);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int marginright =  (int) context.getResources().getDimension(R.dimen._20sdp);
            int marginleft = (int) context.getResources().getDimension(R.dimen._16sdp);
            int margintop = 0;
            int marginbottom = (int) context.getResources().getDimension(R.dimen._1sdp);
            lp.setMargins(marginright ,margintop,marginleft,marginbottom);
            linear_back.setLayoutParams(lp);
            // Same theme and search color rule as the card branch above.
            if (PrefSettings.getInstance(context).getAppTheme() == 1) {
                if (NewPrayListFragment.isSearch ){
                    mTextTextView.setTextColor(context.getResources().getColor(R.color.white));
                }else {
                    mTextTextView.setTextColor(context.getResources().getColor(R.color.black));
                }
            } else {
                mTextTextView.setTextColor(context.getResources().getColor(R.color.text_color));
            }
            // GONE rather than INVISIBLE, so the icon takes no space in these rows.
            mImg.setVisibility(View.GONE);
        }
    }
}
