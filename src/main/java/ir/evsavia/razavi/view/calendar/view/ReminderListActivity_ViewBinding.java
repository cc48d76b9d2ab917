/*
 * Connects ReminderListActivity's @BindView fields to their views and clears them again.
 * Construction looks up root_layout and img_back, failing if either is missing or of the wrong
 * type. unbind nulls both fields and may run only once per binding.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class ReminderListActivity_ViewBinding implements Unbinder {
  private ReminderListActivity target;

  public ReminderListActivity_ViewBinding(ReminderListActivity target) {
    // Without an explicit source view, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReminderListActivity_ViewBinding(ReminderListActivity target, View source) {
    this.target = target;

    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReminderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_layout = null;
    target.img_back = null;
  }
}
