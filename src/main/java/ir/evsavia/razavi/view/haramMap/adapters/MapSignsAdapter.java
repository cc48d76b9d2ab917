/*
 * Shows map signs as rows whose look reflects whether each sign's layer is active, and turns row
 * taps into layer toggles. Binding reads each MapSignModel and loads its image through Glide. An
 * active row is painted orange with white content, an inactive one gray. A tap flips the model's
 * flag, rebinds the row and tells the OnToggleLayerListener. The row titled with the "more" string
 * instead opens ShowMapSignsAllList, which edits the models held in MapSignsContainer.
 */
package ir.evsavia.razavi.view.haramMap.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.haramMap.MapSignsContainer;
import ir.evsavia.razavi.view.haramMap.ShowMapSignsAllList;
import ir.evsavia.razavi.view.map.MapSignModel;

import java.util.List;

public class MapSignsAdapter extends RecyclerView.Adapter<MapSignsAdapter.MapSignHolder> {

    /**
     * Used as given, not copied, so changes the caller makes to the list show on the next bind.
     */
    List<MapSignModel> signModels;
    Context context;
    /**
     * Called after every toggle; must not be null, as it is used without a check.
     */
    private final OnToggleLayerListener listener;

    public interface OnToggleLayerListener {
        void onToggleLayer(MapSignModel mapSignModel);
    }

    public interface OnItemClickListener {
        void OnItemClick(String title);
    }

    public MapSignsAdapter(Context context, List<MapSignModel> signModels, OnToggleLayerListener listener) {
        this.signModels = signModels;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MapSignHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_map_signs, parent, false);

        return new MapSignHolder(v);
    }

    @Override
    public int getItemCount() {
        return signModels.size();
    }

    @Override
    public void onBindViewHolder(MapSignHolder holder, int position) {
        // Captured by the click listener below, so the listener acts on the model bound at this
        // time.
        MapSignModel currentModel = signModels.get(position);
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(currentModel.getImageMapSign());
        // The logo shows while the sign image loads.
        requestBuilder.apply(RequestOptions.placeholderOf(R.drawable.ic_logo));
        requestBuilder.into(holder.imageSapSign);
        holder.titleMapSign.setText(currentModel.getTitleMapSign());
        // Inactive signs get a gray background and a dark gray tint; SRC_IN keeps the icon's shape
        // but replaces all its colors with the tint.
        if (!currentModel.isActiveMapSign()) {
            holder.rl_root.setBackgroundResource(R.drawable.gray_round_rect);
            holder.titleMapSign.setTextColor(context.getResources().getColor(R.color.dark_gray));
            holder.imageSapSign.setColorFilter(ContextCompat.getColor(context, R.color.dark_gray), PorterDuff.Mode.SRC_IN);
        } else {
            holder.rl_root.setBackgroundResource(R.drawable.orange_round_rect);
            holder.titleMapSign.setTextColor(context.getResources().getColor(R.color.white));
            holder.imageSapSign.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
        }
        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the "more" item opens the full list instead of toggling a layer
                if (currentModel.getTitleMapSign().equals(context.getString(R.string.txt_more))) {
                    // A null shared list leaves nothing to show, so the tap is ignored.
                    if (MapSignsContainer.mapSignList == null) {
                        return;
                    }
                    Intent i_ShowAllList = new Intent(context, ShowMapSignsAllList.class);
                    // Starting an activity from a context that need not be an activity requires
                    // the new-task flag.
                    i_ShowAllList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i_ShowAllList);
                } else {
                    // Flips the flag on the model, rebinds just this row to repaint it, then tells
                    // the listener. An active sign turns gray, and the listener receives it
                    // already marked inactive.
                    currentModel.setActiveMapSign(!currentModel.isActiveMapSign());
                    notifyItemChanged(position);
                    listener.onToggleLayer(currentModel);
                }
            }
        });
    }

    /**
     * Holds the three views of one row, bound by id in its constructor.
     */
    public class MapSignHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image_map_sign)
        ImageView imageSapSign;
        @BindView(R.id.tv_title_map_sign)
        TextView titleMapSign;
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;

        public MapSignHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
