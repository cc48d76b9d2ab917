/*
 * Connects DiningActivity's root layout and back button fields to views found in a source view,
 * and sets those fields back to null on unbind.
 */
package ir.evsavia.razavi.view.dining;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class DiningActivity_ViewBinding implements Unbinder {
  private DiningActivity target;

  /**
   * Uses the activity window's decor view as the source, so the activity's content must already be
   * set before this runs.
   */
  public DiningActivity_ViewBinding(DiningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiningActivity_ViewBinding(DiningActivity target, View source) {
    this.target = target;

    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DiningActivity target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_layout = null;
    target.img_back = null;
  }
}
