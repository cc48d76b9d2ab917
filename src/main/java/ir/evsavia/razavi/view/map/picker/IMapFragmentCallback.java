/*
 * Contract the map picker fragment uses to report clicks and the picked position to its host.
 */
package ir.evsavia.razavi.view.map.picker;

import com.mapbox.mapboxsdk.geometry.LatLng;

public interface IMapFragmentCallback {
    boolean isAdmin();
    void onMyLocationClicked();
    void onSearchLocationClicked();
    void onLocationPicked(LatLng latLng);
}
