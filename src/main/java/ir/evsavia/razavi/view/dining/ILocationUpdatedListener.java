/*
 * Callback with a single argument-less method, called on location updates.
 */
package ir.evsavia.razavi.view.dining;

public interface ILocationUpdatedListener {

    void onLocationUpdated();
}
