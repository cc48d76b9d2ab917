/*
 * Lists place search results and, when one is tapped, ends the search in the hosting HaramMap
 * activity. Each row shows a title, and rows with a zero latitude also show their layer's map-sign
 * icon and a show-all label. A tap puts the title into the SearchView's text field, hides the
 * keyboard and empties the result list. It then asks HaramMap to show either the whole layer and
 * the full map, or the one tapped location. The Context given to the constructor is cast to
 * HaramMap on every tap, so it must be that activity.
 */
package ir.evsavia.razavi.view.haramMap.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.view.haramMap.HaramMap;
import ir.evsavia.razavi.view.haramMap.MapSignsContainer;
import ir.evsavia.razavi.view.haramMap.PlaceSearch;
import ir.evsavia.razavi.view.map.MapSignModel;

import java.util.List;

public class SearchPlaceAdapter extends RecyclerView.Adapter<SearchPlaceAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;

    /**
     * Stored by reference, so the caller and this adapter share one list, and a tap clears the
     * caller's list as well.
     */
    private List<PlaceSearch> placesList;
    /**
     * Also used as the HaramMap activity, through casts, when a result is tapped.
     */
    private Context context;
    /**
     * Only its inner query field is used, to show the chosen title.
     */
    private SearchView searchView;


    // data is passed into the constructor
    public SearchPlaceAdapter(Context context, List<PlaceSearch> placesList, SearchView searchView) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.placesList = placesList;
        this.context = context;
        this.searchView = searchView;

    }

    // inflates the row layout from xml when needed
    @Override
    public SearchPlaceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_map_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SearchPlaceAdapter.ViewHolder holder, final int position) {
        // position indexes placesList directly, so the list must not change without a notify call
        // while rows are on screen.
        final PlaceSearch placeSearch = placesList.get(position);
        final String title = placeSearch.getTitle();
        final String layerId = placeSearch.getLayerId();
        final double lat = placeSearch.getLat();
        final double lon = placeSearch.getLng();

        holder.titleTV.setText(title);

        // a zero latitude marks a whole layer rather than a single location
        if (lat == 0.0) {
            // Layer rows show the icon of the first map sign whose layer id matches this row's
            // layer id.
            holder.icon.setVisibility(View.VISIBLE);
            holder.showAll.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(getLayerIcon(layerId));
        } else {
            // Rows are recycled, so both views must be hidden here, or a place row reusing a
            // former layer row would keep its icon and label.
            holder.icon.setVisibility(View.GONE);
            holder.showAll.setVisibility(View.GONE);
        }

        // The lambda captures this binding's values, so a rebound row replaces the listener and
        // the new values are used.
        holder.itemView.setOnClickListener(view -> {
            onSearchResultClicked(title, lat, layerId, placeSearch, view);
        });
    }

    /**
     * The searchDone flag is set before anything else. The results are cleared before HaramMap is
     * told what to show, and the same zero-latitude rule as in binding chooses between a layer and
     * a location.
     */
    private void onSearchResultClicked(String title, double lat, String layerId, PlaceSearch placeSearch, View view) {

        ((HaramMap) context).searchDone = true;

        // search_src_text is the AppCompat SearchView's internal query EditText.
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setText(title);
        ImageLoader.hideKeyboard((HaramMap) context, searchEditText);
        // Emptying the shared list and notifying makes getItemCount return 0, so the result rows
        // disappear.
        placesList.clear();
        notifyDataSetChanged();

        if (lat == 0.0) {
            ((HaramMap) context).showLayer(layerId);
            ((HaramMap) context).showAllMap();

        } else {
            ((HaramMap) context).showLocation(placeSearch.clone());
        }
    }

    /**
     * Scans MapSignsContainer.mapSignList in order and returns the drawable of the first matching
     * layer id. It returns 0 when no sign matches.
     */
    private int getLayerIcon(String layerId) {
        for (MapSignModel model : MapSignsContainer.mapSignList) {
            if (model.getLayerId().equals(layerId))
                return model.getImageMapSign();
        }
        return 0;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return placesList.size();
    }


    // stores and recycles views as they are scrolled off screen
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTV;
        ImageView icon;
        TextView showAll;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTV = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.ic);
            showAll = itemView.findViewById(R.id.show_all);
        }
    }

}
