/*
 * Builds one banner page for an image slider: it inflates the item layout, makes the whole page
 * report clicks to the slider's listener, and loads the page's image URL with Glide into the image
 * view. getView inflates the layout and then calls bindEventAndShow. The URL is pulled out of the
 * base class before loading. If reading it fails, url stays null and Glide is still asked to load
 * null. The progress bar in the layout is hidden once Glide reports either success or failure.
 */
package ir.evsavia.razavi.view.main.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.lang.reflect.Field;

import ir.evsavia.razavi.R;

/**
 * Custom image slider view
 */
public class ImageSliderView extends BaseSliderView {
    public ImageSliderView(Context context) {
        super(context);
    }

    @Override
    protected void bindEventAndShow(View rootView, ImageView targetImageView) {
        // The click listener is attached before the null check, so the page still reports clicks
        // when there is no image view to fill.
        rootView.setOnClickListener(v -> {
            if (mOnSliderClickListener != null) {
                mOnSliderClickListener.onSliderClick(ImageSliderView.this);
            }
        });

        if (targetImageView == null) {
            return;
        }

        // The image url is private in the base class, so it is read by reflection
        String url = null;
        try {
            Field field = BaseSliderView.class.getDeclaredField("mUrl");
            field.setAccessible(true);
            url = (String) field.get(this);
        } catch (Exception ex) {
            // ignore
        }

        targetImageView.setAdjustViewBounds(true);
        // Both listener callbacks return false, so Glide still puts the loaded drawable, or its
        // failure handling, onto the target itself.
        com.bumptech.glide.Glide.with(mContext).load(url)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .apply(RequestOptions.fitCenterTransform())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        // The spinner is hidden on failure as well, otherwise it would keep
                        // spinning over an empty page.
                        rootView.findViewById(R.id.progressBar).setVisibility(View.INVISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        rootView.findViewById(R.id.progressBar).setVisibility(View.INVISIBLE);
                        return false;
                    }
                }).into(targetImageView);
    }

    @Override
    public View getView() {
        // The layout is inflated with no parent, and the detached view is returned for the slider
        // to attach.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.slider_banner_item, null);
        ImageView target = (ImageView) v.findViewById(R.id.imageView);
        bindEventAndShow(v, target);
        return v;
    }
}
