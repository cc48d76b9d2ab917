/*
 * Connects ParkingFragment's placeholderRecyclerView field to the view with id
 * placeholder_recycler_view in the inflated layout, and clears that field again on unbind.
 */
package ir.evsavia.razavi.view.parking;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.evsavia.razavi.R;

public class ParkingFragment_ViewBinding implements Unbinder {
  private ParkingFragment target;

  public ParkingFragment_ViewBinding(ParkingFragment target, View source) {
    this.target = target;

    target.placeholderRecyclerView = Utils.findRequiredViewAsType(source, R.id.placeholder_recycler_view, "field 'placeholderRecyclerView'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    ParkingFragment target = this.target;
    // A second unbind finds target null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholderRecyclerView = null;
  }
}
