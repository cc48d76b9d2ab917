/*
 * Shows a strip of advertisement banners, loads each banner image into a row, and reports a tapped
 * row's config and position to a listener. setData must supply the list before the adapter is
 * measured, because data starts null and getItemCount reads its size directly. setOnSelectItem
 * must be called before any row can be tapped.
 */
package ir.evsavia.razavi.view.tournoment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.model.AdsConfig;
import ir.evsavia.razavi.model.SelectItemBase;

import java.util.ArrayList;

public class MasterSliderAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;

    private ArrayList<AdsConfig> data;

    private SelectItemBase<AdsConfig> onSelectItemApp;

    public MasterSliderAdsAdapter(Activity context) {
        this.context = context;
    }


    public void setData(ArrayList<AdsConfig> data) {
        this.data = data;
    }

    public void setOnSelectItem(SelectItemBase<AdsConfig> onSelectItemApp) {
        this.onSelectItemApp = onSelectItemApp;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdsConfig item = data.get(position);

        // The cast holds because onCreateViewHolder builds no holder type other than
        // ViewHolderAds360.
        ViewHolderAds360 viewHolderAds360 = (ViewHolderAds360) holder;
        String bannerImage = item.getBannerImage();

        // The banner URL, the target view and the drawable id background_no_bg are all handed to
        // ImageLoader, which does the loading.
        ImageLoader.load(context, bannerImage, viewHolderAds360.imageViewBackground, R.drawable.background_no_bg);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.z_base_ads_tournoment, parent, false);
        return new ViewHolderAds360(view);
    }

    public class ViewHolderAds360 extends RecyclerView.ViewHolder {

        public AppCompatImageView imageViewBackground;

        public ViewHolderAds360(View view) {
            super(view);

            imageViewBackground = view.findViewById(R.id.imgAds);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) while the row is being removed
                    // or rebound after a change, so the click is dropped instead of indexing data
                    // with -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onSelectItemApp.onSelect(data.get(position), position);
                }
            });
        }
    }

}
