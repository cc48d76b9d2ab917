/*
 * Drives the info card at the bottom of the map, which shows one person's photo, name, phone and
 * last location time, with call and message buttons. The constructor finds the card's views in the
 * given root view, hides the card and forwards button taps to the callback. fillInfo fills the
 * views and hides the buttons when the phone number is the logged-in user's own.
 * showBottomCardView then shows or hides the card and reports its height, or 0 when hidden,
 * through the callback.
 */
package ir.evsavia.razavi.view.map;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.utils.PhoneFormatter;

public class MapBottomInfoCard {
    private Context mContext;

    private ImageView mBottomInfoImageView;
    private TextView mBottomInfoTextView1;
    private TextView mBottomInfoTextView2;
    private TextView mBottomInfoTextView3;
    private TextView mBottomInfoTextView4;
    private ImageView mCallImageView;
    private ImageView mMessageImageView;

    private CardView mBottomInfoCardView;

    /**
     * May be null; every call to it is guarded.
     */
    private IMapBottomInfoCardCallBack mIMapBottomInfoCardCallBack;

    public MapBottomInfoCard(Context context, View rootView, IMapBottomInfoCardCallBack iMapBottomInfoCardCallBack) {
        mContext = context;
        mIMapBottomInfoCardCallBack = iMapBottomInfoCardCallBack;

        // Handle Bottom Info Card
        mBottomInfoCardView = (CardView) rootView.findViewById(R.id.bottom_info_cardView);
        mBottomInfoImageView = (ImageView) rootView.findViewById(R.id.bottom_info_imageView);
        mBottomInfoTextView1 = (TextView) rootView.findViewById(R.id.bottom_info_textView1);
        mBottomInfoTextView2 = (TextView) rootView.findViewById(R.id.bottom_info_textView2);
        mBottomInfoTextView3 = (TextView) rootView.findViewById(R.id.bottom_info_textView3);
        mBottomInfoTextView4 = (TextView) rootView.findViewById(R.id.bottom_info_textView4);
        mCallImageView = (ImageView) rootView.findViewById(R.id.bottom_info_call_imageView);
        mMessageImageView = (ImageView) rootView.findViewById(R.id.bottom_info_message_imageView);

        // The card stays hidden until showBottomCardView(true) is called.
        mBottomInfoCardView.setVisibility(View.GONE);

        // Handle bottom info callbacks
        mCallImageView.setOnClickListener(view -> onCallClicked(view));
        mMessageImageView.setOnClickListener(view -> onMessageClicked(view));
    }

    private void onCallClicked(View mView) {
        if (mIMapBottomInfoCardCallBack != null) {
            mIMapBottomInfoCardCallBack.onCall();
        }
    }

    private void onMessageClicked(View mView) {
        if (mIMapBottomInfoCardCallBack != null) {
            mIMapBottomInfoCardCallBack.onMessage();
        }
    }

    public void fillInfo(String fullname, String phoneNumber, String lastLocationTime, String imageURL) {
        ImageLoader.loadImage(mContext, mBottomInfoImageView, imageURL);
        mBottomInfoTextView1.setText(fullname);
        mBottomInfoTextView2.setText(PhoneFormatter.format(phoneNumber));
        // The third line gets the raw time. The fourth line shows it in the last_location_time
        // format and is hidden when the time is null or empty.
        mBottomInfoTextView3.setText(lastLocationTime);

        if (lastLocationTime == null || lastLocationTime.isEmpty()) {
            mBottomInfoTextView4.setVisibility(View.GONE);
        } else {
            mBottomInfoTextView4.setVisibility(View.VISIBLE);
            mBottomInfoTextView4.setText(String.format(mContext.getString(R.string.last_location_time), lastLocationTime));
        }

        // If this is current user
        if (phoneNumber.equals(PrefSettings.getInstance(mContext).getPhoneNumber())) {
            mCallImageView.setVisibility(View.GONE);
            mMessageImageView.setVisibility(View.GONE);
        } else {
            mCallImageView.setVisibility(View.VISIBLE);
            mMessageImageView.setVisibility(View.VISIBLE);
        }
    }

    public void showBottomCardView(boolean isVisible) {
        if (isVisible) {
            mBottomInfoCardView.setVisibility(View.VISIBLE);
            // The height is read in a layout listener because the card has no measured size until
            // the next layout pass after it becomes visible.
            mBottomInfoCardView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself, so each show reports one height: the
                            // measured height plus ImageLoader.dpToPx of 8.
                            mBottomInfoCardView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int height = mBottomInfoCardView.getMeasuredHeight() + (int) ImageLoader.dpToPx(mContext, 8);
                            if (mIMapBottomInfoCardCallBack != null) mIMapBottomInfoCardCallBack.onGlobalLayout(height);
                        }
                    });
        } else {
            mBottomInfoCardView.setVisibility(View.GONE);
            // Hiding reports 0 right away, since no layout pass is needed.
            if (mIMapBottomInfoCardCallBack != null) mIMapBottomInfoCardCallBack.onGlobalLayout(0);
        }
    }

    public interface IMapBottomInfoCardCallBack {
        void onCall();
        void onMessage();
        void onGlobalLayout(int viewHeight);
    }
}
