package ir.evsavia.razavi.view.main.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.c.a.c.b.i;
import com.c.a.c.b.p;
import com.c.a.g.a.h;
import com.c.a.g.f;
import com.c.a.g.g;
import com.daimajia.slider.library.b.a_2;

import java.lang.reflect.Field;

import ir.evsavia.razavi.R;

/**
 * Custom image slider view
 */
public class ImageSliderView extends a_2 {
    public ImageSliderView(Context context) {
        super(context);
    }

    @Override
    protected void bindEventAndShow(View rootView, ImageView targetImageView) {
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
            Field field = a_2.class.getDeclaredField("mUrl");
            field.setAccessible(true);
            url = (String) field.get(this);
        } catch (Exception ex) {
            // ignore
        }

        targetImageView.setAdjustViewBounds(true);
        com.c.a.c_2.b(mContext).a(url)
                .a(g.a(i.a))
                .a(g.a())
                .a(new f<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable p e, Object model,
                                                h<Drawable> target, boolean isFirstResource) {
                        rootView.findViewById(R.id.progressBar).setVisibility(View.INVISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   h<Drawable> target, com.c.a.c.a_2 dataSource, boolean isFirstResource) {
                        rootView.findViewById(R.id.progressBar).setVisibility(View.INVISIBLE);
                        return false;
                    }
                }).a(targetImageView);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.slider_banner_item, null);
        ImageView target = (ImageView) v.findViewById(R.id.imageView);
        bindEventAndShow(v, target);
        return v;
    }
}
