/*
 * Lets a hosted fragment ask its activity for the latest known device location.
 */
package ir.evsavia.razavi.view.parking;

import android.location.Location;

public interface IParkingFragmentCallback {
    Location getLastLocation();
}
