/*
 * Lists map signs, each with an on/off switch and, where a sign has places, an expandable list of
 * them, followed by one restricted-area row. The row count and the restricted row's index both
 * come from layerNum, the list size taken at construction. Switching a sign, or tapping its row,
 * flips the flag on the MapSignModel, sets HaramMap.isLayersChanged and rebinds that row. The
 * restricted row only forwards its position to OnClickItem. Each sign with places gets its own
 * PlaceAdapter, whose taps move the map and close the screen.
 */
package ir.evsavia.razavi.view.haramMap.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.haramMap.HaramMap;
import ir.evsavia.razavi.view.map.MapSignModel;

import java.util.List;

public class MapSignsAllListAdapter extends RecyclerView.Adapter<MapSignsAllListAdapter.MapSignAllHolder> {

    /**
     * Used as given, not copied; the switch and row taps change these models directly.
     */
    List<MapSignModel> signModels;
    Context context;
    OnClickItem onClickItemListener;
    /**
     * True when any sign's layer id equals the conductor string resource.
     */
    boolean hasConductor;
    /**
     * Size of the list at construction; getItemCount and onBindViewHolder both treat the index
     * equal to it as the restricted-area row.
     */
    int layerNum;
    /**
     * Adapter position of the one row whose description is shown; -1 until the first row with
     * places is bound, then kept for the adapter's life.
     */
    int itemPosition = -1;

    public interface OnClickItem {
        void onClick(long position);
    }

    public MapSignsAllListAdapter(Context context, List<MapSignModel> signModels, OnClickItem onClickItemListener) {
        this.signModels = signModels;
        this.context = context;
        this.onClickItemListener = onClickItemListener;
        // Read once, so later changes to the list's length do not move the restricted row.
        layerNum = signModels.size();
        for (MapSignModel m : signModels) {
            if (m.getLayerId().equals(context.getString(R.string.conductor))) {
                hasConductor = true;
            }
        }
    }

    @Override
    public MapSignAllHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_map_sign_all, parent, false);

        return new MapSignAllHolder(v);
    }

    @Override
    public int getItemCount() {
        // one extra row for the restricted area, or a single "no matches" row
        if (signModels.size() == layerNum) {
            // With 12 signs this gives 13 rows: indexes 0 to 11 for signs and 12 for the
            // restricted area.
            return layerNum + 1;
        } else if (signModels.size()==0){
            return 1;
        }
        return signModels.size();
    }

    /**
     * Passes the row index, which equals layerNum, to the screen's callback.
     */
    private void onRestrictedAreaClick(int position, View view) {
        onClickItemListener.onClick(position);
    }

    /**
     * Sets the flag to the switch's new state, marks the layers as changed on HaramMap and rebinds
     * the row, so the icon swaps between its selected and plain image.
     */
    private void onActiveToggled(MapSignModel mapSignModel, int position, CompoundButton buttonView, boolean isChecked) {
        mapSignModel.setActiveMapSign(isChecked);
        HaramMap.isLayersChanged = true;
        notifyItemChanged(position);
    }

    /**
     * Only syncs the plus/minus icon and the places list with the model's expanded flag; the flag
     * itself is flipped in onExpandClicked.
     */
    private void expandCollapse(MapSignModel mapSignModel, int position, MapSignAllHolder holder) {
        if (mapSignModel.isExpanded()) {
            holder.expSign.setImageResource(R.drawable.ic_minus);
            holder.placesRV.setVisibility(View.VISIBLE);
        } else {
            holder.expSign.setImageResource(R.drawable.ic_plus);
            holder.placesRV.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the model's expanded flag and rebinds the row, which calls expandCollapse to show or
     * hide the places.
     */
    private void onExpandClicked(MapSignModel mapSignModel, int position, View view) {
        mapSignModel.setExpanded(!mapSignModel.isExpanded());
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(MapSignAllHolder holder, int position) {
        // Rows are reused, so every view this branch hides or shows must be set again in the other
        // branch too.
        if (position == layerNum) {
            holder.titleMapSign.setText(R.string.restricted_area);
            holder.swActive.setVisibility(View.GONE);
            holder.expSign.setVisibility(View.GONE);
            holder.placesRV.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
            holder.imageSapSign.setImageResource(R.drawable.ic_restricted_area);
            holder.mainLayout.setOnClickListener(view -> onRestrictedAreaClick(position, view));
        } else {
            holder.swActive.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
            if (signModels.size() == 0) {
                holder.titleMapSign.setText(R.string.no_matches);
                holder.imageSapSign.setVisibility(View.GONE);
                holder.swActive.setVisibility(View.GONE);
                holder.expSign.setVisibility(View.GONE);
                holder.mainLayout.setOnClickListener(null);
            } else {
                holder.imageSapSign.setVisibility(View.VISIBLE);
                MapSignModel mapSignModel = signModels.get(position);
                // The first row with places that is bound while itemPosition is -1 claims it. If
                // that row is row 2, only row 2 shows descLayout and every other row hides it.
                if (mapSignModel.getPlaceList().size() > 0 && itemPosition == -1) {
                    itemPosition = holder.getAdapterPosition();
                }
                if (itemPosition == holder.getAdapterPosition()) {
                    holder.descLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.descLayout.setVisibility(View.GONE);
                }
                // Runs before the place check below, which hides the places list again for a sign
                // with none.
                expandCollapse(mapSignModel, position, holder);
                RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                        .load(mapSignModel.isActiveMapSign() ? mapSignModel.getImageMapSignSelected() : mapSignModel.getImageMapSign());
                requestBuilder.apply(RequestOptions.placeholderOf(R.drawable.ic_logo));
                requestBuilder.into(holder.imageSapSign);
                holder.titleMapSign.setText(mapSignModel.getTitleMapSign());
                // The old listener is removed before setChecked; otherwise setting a recycled
                // switch's state would fire it and toggle another row's model.
                holder.swActive.setOnCheckedChangeListener(null);
                holder.swActive.setChecked(mapSignModel.isActiveMapSign());
                holder.swActive.setOnCheckedChangeListener((buttonView, isChecked) -> onActiveToggled(mapSignModel, position, buttonView, isChecked));
                if (mapSignModel.getPlaceList().size() > 0) {
                    // A new PlaceAdapter is built on every bind and holds the sign, so a place tap
                    // can switch that sign on.
                    PlaceAdapter placeAdapter = new PlaceAdapter(context, mapSignModel.getPlaceList(), mapSignModel);
                    holder.placesRV.setAdapter(placeAdapter);
                    holder.expSign.setVisibility(View.VISIBLE);
                    holder.expSign.setOnClickListener(view -> onExpandClicked(mapSignModel, position, view));
                } else {
                    holder.expSign.setVisibility(View.GONE);
                    holder.placesRV.setVisibility(View.GONE);
                }
                // A row tap does the same as the switch: flip the flag, mark the layers changed,
                // rebind.
                holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mapSignModel.setActiveMapSign(!mapSignModel.isActiveMapSign());
                        HaramMap.isLayersChanged = true;
                        notifyItemChanged(position);
                    }
                });
            }
        }
    }

    /**
     * Holds one row's views; as an inner class it uses the adapter's context for the places layout
     * manager.
     */
    public class MapSignAllHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image_map_sign)
        ImageView imageSapSign;
        @BindView(R.id.tv_title_map_sign)
        TextView titleMapSign;
        @BindView(R.id.txt_enable)
        TextView txtEnable;
        @BindView(R.id.sw_active)
        SwitchCompat swActive;
        @BindView(R.id.desc_layout)
        LinearLayout descLayout;
        @BindView(R.id.linearLayout3)
        LinearLayout mainLayout;
        @BindView(R.id.exp_sign)
        ImageView expSign;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.places_rv)
        RecyclerView placesRV;

        public MapSignAllHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A TextView scrolls a marquee only while selected, so this is set once here in case
            // the layout uses marquee ellipsizing.
            titleMapSign.setSelected(true);
            titleMapSign.setFocusable(true);
            placesRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        }
    }
}
