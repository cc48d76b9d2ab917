/*
 * Shows one intro page: an image loaded from a URL, and a title and message parsed from HTML. Its
 * data can come through fill either before or after the view exists. init returns early until the
 * views are found. onCreateView runs init only when the text is already present and then sets
 * mIsInit, so later fill calls just store values. The image placeholder depends on the tag passed
 * to fill.
 */
package ir.evsavia.razavi.view.intro;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.view.components.BaseFragment;

public class IntroFragment extends BaseFragment {
    /**
     * Set once the view has been created with text present. After that, fill no longer calls init.
     */
    private boolean mIsInit;
    private View mRootView;
    private AppCompatImageView mImageView;
    private AppCompatTextView mTitleTextView;
    private AppCompatTextView mMessageTextView;
    /**
     * These hold the image URL and the HTML title and message text, not resource ids.
     */
    private String mImageResId;
    private String mTitleResId;
    private String mMessageResId;
    private String mtag;

    private void init() {
        // Before onCreateView the views are null, so fill can only store values.
        if (mImageView == null || mTitleTextView == null || mMessageTextView == null) {
            return;
        }
        // With a null or empty URL, Glide shows the food drawable directly. Otherwise the tag
        // picks the placeholder passed to ImageLoader.
        if (mImageResId != null && !mImageResId.isEmpty()) {
            if (mtag.equals("MEHMANSARA")){
                ImageLoader.loadImage(getContext(), mImageView, mImageResId, R.drawable.ic_food);
            } else {
                ImageLoader.loadImage(getContext(), mImageView, mImageResId, R.drawable.ic_place_);
            }
        } else {
            Glide.with(mImageView.getContext()).load(R.drawable.ic_food).into(mImageView);
        }
        // Android N and later take the flags overload of fromHtml, and older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mTitleTextView.setText(Html.fromHtml(mTitleResId, Html.FROM_HTML_MODE_COMPACT));
            mMessageTextView.setText(Html.fromHtml(mMessageResId, Html.FROM_HTML_MODE_COMPACT));
        } else {
            mTitleTextView.setText(Html.fromHtml(mTitleResId));
            mMessageTextView.setText(Html.fromHtml(mMessageResId));
        }

    }

    public void fill(String imageResId, String titleResId, String msgResId, String tag) {
        mImageResId = imageResId;
        mTitleResId = titleResId;
        mMessageResId = msgResId;
        mtag = tag;
        if (!mIsInit) {
            init();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_intro, container, false);
        mImageView = mRootView.findViewById(R.id.imageView1);
        mTitleTextView = mRootView.findViewById(R.id.textView1);
        mMessageTextView = mRootView.findViewById(R.id.textView2);
        // Puts decorative drawables on the left and right of the title, with nothing above or
        // below it.
        mTitleTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.ic_title_l),
                null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_title_r), null);
        // Without a title and message there is nothing to show yet, so init is left for a later
        // fill call.
        if (mTitleResId == null || mMessageResId == null) {
            return mRootView;
        }
        mIsInit = true;
        init();
        return mRootView;
    }
}
