/*
 * Looks up the six views ShowAcquaintList uses and stores them in its package-visible fields, then
 * nulls all six on unbind. By default the source is the activity window's decor view, so the
 * content view must be set before construction. Each lookup throws at once when an id is missing
 * or has the wrong view type. A second unbind throws because the target reference is cleared
 * before the fields.
 */
package ir.evsavia.razavi.view.acquaint;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class ShowAcquaintList_ViewBinding implements Unbinder {
  private ShowAcquaintList target;

  public ShowAcquaintList_ViewBinding(ShowAcquaintList target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowAcquaintList_ViewBinding(ShowAcquaintList target, View source) {
    this.target = target;

    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
    target.birthToEnd = Utils.findRequiredViewAsType(source, R.id.birthToEnd, "field 'birthToEnd'", LinearLayout.class);
    target.debate = Utils.findRequiredViewAsType(source, R.id.debate, "field 'debate'", LinearLayout.class);
    target.varse = Utils.findRequiredViewAsType(source, R.id.varse, "field 'varse'", LinearLayout.class);
    // The favorite field is filled from the li_favorite id, so renaming either the field or the id
    // needs this line changed to match.
    target.favorite = Utils.findRequiredViewAsType(source, R.id.li_favorite, "field 'favorite'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShowAcquaintList target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.root_layout = null;
    target.img_back = null;
    target.birthToEnd = null;
    target.debate = null;
    target.varse = null;
    target.favorite = null;
  }
}
