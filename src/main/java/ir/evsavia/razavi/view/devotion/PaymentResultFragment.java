/*
 * Shows the outcome of a devotion payment: a status title, an image, an optional meal-reservation
 * message, a tracking code and a server message, plus a button that reports a return through the
 * callback. Views are found in onCreateView, so the setters and updateStatus must run after the
 * view exists. updateStatus decides from the status string which of these views appear.
 */
package ir.evsavia.razavi.view.devotion;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.BaseFragment;

public class PaymentResultFragment extends BaseFragment {

    private View mRootView;
    private TextView mPaymentStatusTextView;
    private IDevotionFragmentCallback mIDevotionFragmentCallback;
    private TextView mMessageTextView,trackingCodeTV, msgTV;
    private ImageView mImageView, mImageViewAjrokom;

    public PaymentResultFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Keeps the soft keyboard hidden while this result screen is shown.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mRootView = inflater.inflate(R.layout.fragment_payment_result, container, false);
        mPaymentStatusTextView = mRootView.findViewById(R.id.textView1);
        mMessageTextView = mRootView.findViewById(R.id.textView2);
        trackingCodeTV = mRootView.findViewById(R.id.trackingCode);
        msgTV = mRootView.findViewById(R.id.msg);
        mImageView = mRootView.findViewById(R.id.imageView1);
        mImageViewAjrokom = mRootView.findViewById(R.id.ajrokom);
        View mReturnButton = mRootView.findViewById(R.id.button1);
        // The return button does nothing until setFragmentCallback has supplied a callback.
        mReturnButton.setOnClickListener(view -> onReturnClick(view));

        return mRootView;
    }

    public void setFragmentCallback(IDevotionFragmentCallback pCallback) {
        Log.e("callback","callback: "+pCallback);
        mIDevotionFragmentCallback = pCallback;
    }

    private void onReturnClick(View view) {
        if (mIDevotionFragmentCallback != null) {
            mIDevotionFragmentCallback.onReturnClicked();
        }
    }

    public void setImageRes(@DrawableRes int pResId) {
        mImageView.setImageResource(pResId);
    }

    public void setPaymentStatusMessage(String pMessage) {
        mPaymentStatusTextView.setText(pMessage);
    }

    public void setMessage(String pMessage) {
        mMessageTextView.setText(pMessage);
    }

    public void updateStatus(String status, String reserveCount, String trackingCode,String message) {
        Log.e("status","status: "+status);
        Log.e("reserveCount","reserveCount: "+reserveCount);
        Log.e("trackingCode","trackingCode: "+trackingCode);
        Log.e("trackingCode","trackingCode: "+message);
        // Only the exact string successful counts as success, and any other value shows the
        // failure layout; status must not be null, since equals is called on it.
        if (status.equals("successful")) {
            // The meal message appears only for a non-empty count other than 0; for example, 2 is
            // filled into win_meal_in_mehmansara, while null, empty or 0 hides that text.
            if(reserveCount!=null && !reserveCount.equals("") && !reserveCount.equals("0")) {
                setPaymentStatusMessage(getString(R.string.payment_is_success));
                setMessage(getString(R.string.win_meal_in_mehmansara_short) +
                        "\n" + getString(R.string.win_meal_in_mehmansara, reserveCount));
                setImageRes(R.drawable.ic_successful_transaction);
                mMessageTextView.setVisibility(View.VISIBLE);
            }else {
                setPaymentStatusMessage(getString(R.string.payment_is_success));
                setImageRes(R.drawable.ic_successful_transaction);
                mMessageTextView.setVisibility(View.GONE);
            }
            if (trackingCode != null && !trackingCode.isEmpty()) {
                trackingCodeTV.setVisibility(View.VISIBLE);
                // The tracking code is appended right after the label string, with no separator
                // added.
                String str = getString(R.string.your_track_code) + trackingCode;
                trackingCodeTV.setText(str);
            }else {
                trackingCodeTV.setVisibility(View.GONE);
            }
            msgTV.setVisibility(View.VISIBLE);
            // On success the server message view is always made visible.
            msgTV.setText(message);
        }else{
            // Checked for null since findViewById returns null when the layout has no such id.
            if (mImageViewAjrokom != null){
                mImageViewAjrokom.setVisibility(View.INVISIBLE);
            }
            setPaymentStatusMessage(getString(R.string.error_in_payment));
            setImageRes(R.drawable.ic_faild_transaction);
            mMessageTextView.setVisibility(View.GONE);
            trackingCodeTV.setVisibility(View.GONE);
            msgTV.setVisibility(View.GONE);
        }
    }

}
