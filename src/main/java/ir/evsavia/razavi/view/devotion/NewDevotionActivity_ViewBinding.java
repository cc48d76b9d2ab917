/*
 * Binds the root layout and the frame with id appBarLayout into NewDevotionActivity fields and
 * clears them on unbind, which throws IllegalStateException if called twice.
 */
package ir.evsavia.razavi.view.devotion;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class NewDevotionActivity_ViewBinding implements Unbinder {
  private NewDevotionActivity target;

  @UiThread
  public NewDevotionActivity_ViewBinding(NewDevotionActivity target) {
    // Without an explicit view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewDevotionActivity_ViewBinding(NewDevotionActivity target, View source) {
    this.target = target;

    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    // The img_back field receives the view with id appBarLayout, which must be a FrameLayout.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'img_back'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDevotionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_layout = null;
    target.img_back = null;
  }
}
