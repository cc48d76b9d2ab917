/*
 * Shows an about screen. It inflates a layout, sizes a banner image to the full display width and
 * a logo to a fifth of that width, and loads both images through Glide with full disk caching. It
 * also renders an HTML string resource in which every link, whatever its target, opens the
 * suggestion activity after a short delay instead of its URL. All the work happens in
 * onCreateView, and the fields only keep the root view and values computed there.
 */
package ir.evsavia.razavi.view.about;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.components.BaseFragment;

public class AboutFragment extends BaseFragment {

    private View mRootView;
    private int displayX;
    private String content;

    public AboutFragment() {

    }

    // making the links of the text clickable
    private void makeHyperlink(TextView textView, String str) {
        // Html.fromHtml turns anchor tags into URLSpan objects, and copying the result into a
        // SpannableStringBuilder lets those spans be replaced.
        Spanned result = Html.fromHtml(str);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(result);
        // Collects every URLSpan across the whole text; if the text has no anchors, the array is
        // empty and the formatted text is set as is.
        URLSpan[] urls = spannableStringBuilder.getSpans(0, result.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(spannableStringBuilder, span);
        }
        textView.setText(spannableStringBuilder);

        // part clicked logic
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void makeLinkClickable(SpannableStringBuilder spannableStringBuilder, URLSpan span) {
        // The replacement span covers the same range and reuses the same flags, so the clickable
        // area and span behaviour match the original link.
        int start = spannableStringBuilder.getSpanStart(span);
        int end = spannableStringBuilder.getSpanEnd(span);
        int flags = spannableStringBuilder.getSpanFlags(span);
        // onClick ignores the link's URL and posts the activity start on a new Handler, so it runs
        // 100 ms after the tap.
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {

                (new Handler()).postDelayed(() -> openSuggestion(), 100);
            }

            private void openSuggestion() {
                // The fragment must still be attached when the delayed runnable runs, because
                // getActivity() returns null after detaching.
                ActivityHelper.startSuggestionActivity(getActivity());
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, start, end, flags);
        // Removing the URLSpan stops the default link handling from also opening the URL on tap.
        spannableStringBuilder.removeSpan(span);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.fragment_about, container, false);
        TextView mContent = mRootView.findViewById(R.id.frag_about_tv_mess);
        ImageView mImageBannerAbout = mRootView.findViewById(R.id.frag_about_iv_banner);
        ImageView mImageAstanLogo = mRootView.findViewById(R.id.frag_about_iv_astanlogo);

        // Needs an attached activity; both the string and the display size are read through
        // getActivity().
        content = getActivity().getResources().getString(R.string.about_content);
        displayX = ImageLoader.getDisplaySize(getActivity().getApplicationContext()).x;
        // Example: a 1080 px wide display gives a 216 px logo width, and the height below becomes
        // 272 px (216 * 1.26 = 272.16, truncated by the cast).
        int logoWidth = (int) (displayX * 0.2);
        //make image-about header to inner width display size and keep aspect ratio
        mImageBannerAbout.getLayoutParams().width = displayX;
        mImageBannerAbout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // requestLayout makes the changed width and height take effect in the next layout pass.
        mImageBannerAbout.requestLayout();
        //size the logo relative to the display width
        mImageAstanLogo.getLayoutParams().width = logoWidth;
        mImageAstanLogo.getLayoutParams().height = (int) (logoWidth * 1.26);
        mImageAstanLogo.requestLayout();

        makeHyperlink(mContent, content);


        RequestBuilder<Drawable> drawable = Glide.with(getActivity())
                .load(R.drawable.img_about);
        // DiskCacheStrategy.ALL keeps both the source and the decoded image in Glide's disk cache,
        // and the same option is used for the logo.
        drawable.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));

        drawable.into(mImageBannerAbout);
        RequestBuilder<Drawable> drawable1 = Glide.with(getActivity())
                .load(R.drawable.image_astan_brand2);
        drawable1.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));

        drawable1.into(mImageAstanLogo);


        return mRootView;
    }

}
