/*
 * Binds the title view of a PlaceAdapter row by id and clears it on unbind. The lookup throws if
 * the id is missing or is not a TextView, and a second unbind throws.
 */
package ir.evsavia.razavi.view.haramMap.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class PlaceAdapter$PlaceViewHolder_ViewBinding implements Unbinder {
  private PlaceAdapter.PlaceViewHolder target;

  public PlaceAdapter$PlaceViewHolder_ViewBinding(PlaceAdapter.PlaceViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.place_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    PlaceAdapter.PlaceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails the check above.
    this.target = null;

    target.title = null;
  }
}
