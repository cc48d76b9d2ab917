/*
 * Fills the activity's view fields by looking up each id in a source view, which defaults to the
 * window's decor view, and checks each view's type. unbind clears the same fields.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and the field name it
 * is given appears in that message.
 */
package ir.evsavia.razavi.view.conductor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.evsavia.razavi.R;

public class ConductorActivity_ViewBinding implements Unbinder {
  private ConductorActivity target;

  /**
   * Uses the whole window as the search root, so the layout must already be set when this runs.
   */
  public ConductorActivity_ViewBinding(ConductorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns every bound field immediately, so the fields can be used as soon as this returns.
   */
  public ConductorActivity_ViewBinding(ConductorActivity target, View source) {
    this.target = target;

    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.txt_today_month = Utils.findRequiredViewAsType(source, R.id.txt_today_month, "field 'txt_today_month'", AppCompatTextView.class);
    target.linearFilter = Utils.findRequiredViewAsType(source, R.id.linearFilter, "field 'linearFilter'", LinearLayout.class);
    target.txt_today_num = Utils.findRequiredViewAsType(source, R.id.txt_today_num, "field 'txt_today_num'", AppCompatTextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ConstraintLayout.class);
    target.placeHolderConductorList = Utils.findRequiredViewAsType(source, R.id.placeholder_conductorList, "field 'placeHolderConductorList'", ShimmerFrameLayout.class);
  }

  /**
   * Nulls every field this binder set. A second call finds target already cleared and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    ConductorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_layout = null;
    target.txt_today_month = null;
    target.linearFilter = null;
    target.txt_today_num = null;
    target.img_back = null;
    target.placeHolderConductorList = null;
  }
}
