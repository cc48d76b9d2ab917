/*
 * Connects the activity's root_layout and img_back fields to views found under a source view,
 * which is the window's decor view by default, and clears them again on unbind.
 */
package ir.evsavia.razavi.view.devotion.history;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class DevotionHistoryActivity_ViewBinding implements Unbinder {
  private DevotionHistoryActivity target;

  public DevotionHistoryActivity_ViewBinding(DevotionHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevotionHistoryActivity_ViewBinding(DevotionHistoryActivity target, View source) {
    this.target = target;

    // This is a required lookup, so a missing view or a wrong type fails here instead of leaving
    // the field null.
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    DevotionHistoryActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_layout = null;
    target.img_back = null;
  }
}
