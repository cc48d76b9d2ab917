/*
 * Bottom sheet showing one pilgrim-guide entry's title and short text, with a horizontal strip of
 * its images. A caller builds it with setValue, which stores the data in the fragment arguments.
 * onCreate reads the data back from the arguments, so it is still there when the fragment is
 * recreated. onViewCreated copies the images into the shared images list, which the inner
 * ImageAdapter reads by position. Tapping an image opens it full screen, and the button opens the
 * full guide content and closes the sheet.
 */
package ir.evsavia.razavi.view.haramMap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.mapbox.mapboxsdk.Mapbox;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.models.Image;
import ir.evsavia.razavi.model.database.models.PilgrimGuideWithImages;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.tools.photoview.FullScreenImageActivity;
import ir.evsavia.razavi.view.pilgrim_guide.ShowPilgrimGuideContentActiviy;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetPilgrimGuide extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    private ImageAdapter imageAdapter;
    private PilgrimGuideWithImages pilgrimGuideMapInfo;
    /**
     * Backing list for ImageAdapter, filled in onViewCreated; the adapter indexes into it
     * directly.
     */
    private List<Image> images = new ArrayList<>();

    /**
     * Sends only the nested map-info object, not the wrapper with its images, under
     * "pilgrimGuideMapInfo". It then dismisses the sheet after starting the content screen.
     */
    private void openPilgrimGuideContent(View v) {
        Intent intent = new Intent(Mapbox.getApplicationContext(), ShowPilgrimGuideContentActiviy.class);
        intent.putExtra("pilgrimGuideMapInfo", pilgrimGuideMapInfo.getPilgrimGuideMapInfo());
        startActivity(intent);
        dismiss();
    }

    /**
     * Theme 0 and theme 1 each pick a sheet style, and any other value leaves the style unchanged.
     * onCreate calls this before the dialog is built, which is when setStyle takes effect.
     */
    public void onActivityCreateSetTheme() {
        switch (PrefSettings.getInstance(Mapbox.getApplicationContext()).getAppTheme()) {
            case 0:
                setStyle(0, R.style.CustomBottomSheetDialogTheme);
                break;
            case 1:
                setStyle(0, R.style.CustomBottomSheetDialogThemeSad);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data comes from the arguments rather than the field, so setValue must have been
        // called before the sheet was shown.
        pilgrimGuideMapInfo = getArguments().getParcelable("pilgrimGuideMapInfo");
        onActivityCreateSetTheme();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onActivityCreateSetTheme();
        return inflater.inflate(R.layout.fragment_map_plcae_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btnBack).setOnClickListener(v -> openPilgrimGuideContent(v));
        // When the flag is true the button is removed from the layout.
        boolean hideButtonPilgrimGuide = pilgrimGuideMapInfo.getPilgrimGuideMapInfo().getHideButtonPilgrimGuide();
        view.findViewById(R.id.btnBack).setVisibility(hideButtonPilgrimGuide ? View.GONE : View.VISIBLE);
        ((AppCompatTextView) view.findViewById(R.id.txtTitle)).setText(pilgrimGuideMapInfo.getPilgrimGuideMapInfo().getTitle());
        ((AppCompatTextView) view.findViewById(R.id.txtDesc)).setText(pilgrimGuideMapInfo.getPilgrimGuideMapInfo().getShortContent());
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        imageAdapter = new ImageAdapter(getActivity());
        // Overriding checkLayoutParams rewrites each item's width to the list width divided by
        // 1.4, and returning true accepts the changed params. For example, a 1080-pixel-wide list
        // gives items 771 pixels wide, so part of the next image shows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(Mapbox.getApplicationContext()) {
            @Override
            public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                // force the width of each item to a fraction of the list width
                lp.width = (int) (getWidth() / 1.4);
                return true;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // On a horizontal list, reverse layout places the first image at the right edge, and the
        // strip scrolls toward the left.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(imageAdapter);

        List<Image> imageList = pilgrimGuideMapInfo.getImages();
        // The adapter already holds this list, so notifying it after the copy is enough to draw
        // the images.
        images.addAll(imageList);
        imageAdapter.notifyDataSetChanged();


    }

    /**
     * Fluent setter that fills both the field and the arguments and returns this for chaining,
     * e.g. new BottomSheetPilgrimGuide().setValue(info) before showing it.
     */
    public BottomSheetPilgrimGuide setValue(PilgrimGuideWithImages pilgrimGuideMapInfo) {
        this.pilgrimGuideMapInfo = pilgrimGuideMapInfo;
        Bundle arguments = new Bundle();
        arguments.putParcelable("pilgrimGuideMapInfo", pilgrimGuideMapInfo);
        setArguments(arguments);
        return this;
    }

    /**
     * Inner, not static, so it reads the fragment's images list and pilgrimGuideMapInfo directly.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

        /**
         * Kept as an Activity because the scene transition below needs one.
         */
        private Activity context;

        public ImageAdapter(Activity context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            String imageUrl = images.get(holder.getAdapterPosition()).getUrl();
            // Glide shows the placeholder drawable until the image at the URL loads into the view.
            RequestBuilder<Drawable> glide = Glide.with(context).load(imageUrl);
            glide.apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder_message));
            glide.into(holder.img);
            holder.img.setOnClickListener(v -> openFullScreenImage(imageUrl, position, holder, v));
        }

        /**
         * Passes the URL, the guide title and a 1-based index as the "tag" string, so position 0
         * becomes "1". On Lollipop and later the thumbnail gets the transition name that the
         * shared-element options also use, so it can animate into the viewer. Older versions start
         * the viewer without an animation.
         */
        private void openFullScreenImage(String selectedImage, int position, ViewHolder holder, View clickedView) {
            Intent intent = new Intent(context, FullScreenImageActivity.class);
            intent.putExtra("imageUrl", selectedImage);
            intent.putExtra("title", pilgrimGuideMapInfo.getPilgrimGuideMapInfo().getTitle());
            intent.putExtra("tag", "" + (position + 1));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.img.setTransitionName("background_icon_shared");
                ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(context, holder.img, "background_icon_shared");
                ContextCompat.startActivity(context, intent, activityOptionsCompat.toBundle());
            } else {
                startActivity(intent);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
            View context = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_pilgrim_guide, viewGroup, false);
            ViewHolder holder = new ViewHolder(context);
            return holder;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private AppCompatImageView img;

            ViewHolder(View v) {
                super(v);
                img = (AppCompatImageView) v.findViewById(R.id.img);
            }
        }
    }
}
