/*
 * Binds PilgrimGuideDetail's root_layout and back_img fields to views found by id, and clears them
 * again on unbind. A missing view or a wrong type fails inside findRequiredViewAsType, which
 * reports the quoted field name.
 */
package ir.evsavia.razavi.view.pilgrim_guide.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class PilgrimGuideDetail_ViewBinding implements Unbinder {
  private PilgrimGuideDetail target;

  @UiThread
  public PilgrimGuideDetail_ViewBinding(PilgrimGuideDetail target) {
    // Searches under the window's decor view, so setContentView must already have run, as it does
    // in onCreate before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PilgrimGuideDetail_ViewBinding(PilgrimGuideDetail target, View source) {
    this.target = target;

    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PilgrimGuideDetail target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_layout = null;
    target.back_img = null;
  }
}
