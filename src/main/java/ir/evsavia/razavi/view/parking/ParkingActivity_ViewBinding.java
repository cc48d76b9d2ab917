/*
 * Connects ParkingActivity's two annotated view fields to views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view, and each lookup fails if
 * the view is missing or has another type. unbind sets both fields to null and throws if it is
 * called a second time.
 */
package ir.evsavia.razavi.view.parking;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class ParkingActivity_ViewBinding implements Unbinder {
  private ParkingActivity target;

  public ParkingActivity_ViewBinding(ParkingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParkingActivity_ViewBinding(ParkingActivity target, View source) {
    this.target = target;

    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    ParkingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_layout = null;
    target.img_back = null;
  }
}
