/*
 * Builds the static gift screen. onCreateView inflates the layout, then initViews decorates the
 * title and three message lines with drawables and sizes the banner image to the screen. initViews
 * reads mRootView, so it must run after the inflate.
 */
package ir.evsavia.razavi.view.rate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.view.components.BaseFragment;

public class GiftFragment extends BaseFragment {
    private View mRootView;
    private ImageView ivBanner;
    /**
     * Screen width in pixels, used for both banner dimensions.
     */
    private int displayWidth;


    /**
     * Drawables passed to setCompoundDrawablesWithIntrinsicBounds go left, top, right, bottom in
     * that order. The title therefore gets one on each side, and each message line gets a star on
     * its right.
     */
    private void initViews() {

        ((TextView) mRootView.findViewById(R.id.frag_gift_tv_title)).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.ic_title_l), null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_title_r), null);
        ((TextView) mRootView.findViewById(R.id.frag_gift_tv_mess3)).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_star_rezvan_green), null);
        ((TextView) mRootView.findViewById(R.id.frag_gift_tv_mess2)).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_star_rezvan_green), null);
        ((TextView) mRootView.findViewById(R.id.frag_gift_tv_mess1)).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_star_rezvan_green), null);


        ivBanner = (ImageView) mRootView.findViewById(R.id.frag_gift_iv_banner);
        Glide.with(getActivity().getApplicationContext()).load(R.drawable.img_gift3).into(ivBanner);
        displayWidth = ImageLoader.getDisplaySize(getActivity().getApplicationContext()).x;
        // Width is set on the live layout params object, which the next line fetches again to set
        // the height; requestLayout then applies both. On a 1080-pixel screen the banner becomes
        // 1080 by 1036, since 1080 × 0.96 = 1036.8 is truncated by the cast.
        ivBanner.getLayoutParams().width = displayWidth;
        ViewGroup.LayoutParams params = ivBanner.getLayoutParams();
        // banner height follows the screen width
        params.height = (int) (displayWidth * 0.96);
        ivBanner.requestLayout();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_gift, container, false);
        initViews();
        return mRootView;
    }
}
