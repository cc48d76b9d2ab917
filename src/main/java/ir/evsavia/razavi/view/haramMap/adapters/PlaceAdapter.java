/*
 * Lists the places of one map sign and turns a tap on a place into a pending map move. A tap makes
 * sure the sign's layer is on. It then sets the changed flag, the camera move and the title in
 * static fields of HaramMap, and finishes the hosting screen. The context passed in must be a
 * ShowMapSignsAllList, because the tap handler casts it in order to finish that activity.
 */
package ir.evsavia.razavi.view.haramMap.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.haramMap.HaramMap;
import ir.evsavia.razavi.view.haramMap.Place;
import ir.evsavia.razavi.view.haramMap.ShowMapSignsAllList;
import ir.evsavia.razavi.view.map.MapSignModel;

import java.util.List;

public class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.PlaceViewHolder> {

    private Context context;
    private List<Place> placeList;
    private LayoutInflater inflater;
    /**
     * The sign these places belong to; a place tap switches it on.
     */
    private MapSignModel mapSignModel;

    public PlaceAdapter(Context context, List<Place> placeList, MapSignModel model) {
        this.context = context;
        this.placeList = placeList;
        this.inflater = LayoutInflater.from(context);
        this.mapSignModel = model;
    }

    /**
     * Tapping a place of an inactive sign makes the sign active, queues a zoom-18.5 move to the
     * place's coordinates along with its title, and closes the list.
     */
    private void onPlaceClicked(Place place, View view) {
        if (!mapSignModel.isActiveMapSign()) {
            mapSignModel.setActiveMapSign(true);
        }
        HaramMap.isLayersChanged = true;
        HaramMap.gotoLocation = CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 18.5);
        HaramMap.locationTitle = place.getTitle();
        ((ShowMapSignsAllList) context).finish();
    }

    class PlaceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.place_title)
        TextView title;

        public PlaceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            title.setSelected(true);
            title.setFocusable(true);
            // The font is loaded from assets each time a holder is created, so a missing asset
            // fails here.
            title.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/IRANSans(FaNum).ttf"));
        }
    }

    @Override
    public PlaceAdapter.PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_map_place, parent, false);
        return new PlaceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return placeList.size();
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position) {
        Place place = placeList.get(position);
        holder.title.setText(place.getTitle());
        // The click handler captures this place, so a reused holder acts on the place it was last
        // bound to.
        holder.itemView.setOnClickListener(view -> onPlaceClicked(place, view));
    }
}
