/*
 * Fills the reference chooser's four view fields by id under a root view, and clears them in
 * unbind. findRequiredViewAsType fails when a view is missing or has another type; the quoted
 * field name appears only in that message.
 */
package ir.evsavia.razavi.view.question;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class ReferenceChooseActivity_ViewBinding implements Unbinder {
  private ReferenceChooseActivity target;

  public ReferenceChooseActivity_ViewBinding(ReferenceChooseActivity target) {
    // The window's decor view is the root, so all ids in the activity layout are reachable.
    this(target, target.getWindow().getDecorView());
  }

  public ReferenceChooseActivity_ViewBinding(ReferenceChooseActivity target, View source) {
    this.target = target;

    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
    target.listReference = Utils.findRequiredViewAsType(source, R.id.referenceslist, "field 'listReference'", RecyclerView.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferenceChooseActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_layout = null;
    target.img_back = null;
    target.listReference = null;
    target.textview = null;
  }
}
