/*
 * Fills ParentListHolder's four view fields from its row view by id, failing at once if any view
 * is missing or of the wrong type, and unbind clears those fields again.
 */
package ir.evsavia.razavi.view.pray.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

@SuppressWarnings("unchecked")
public class ParentPrayListAdapter$ParentListHolder_ViewBinding implements Unbinder {
  private ParentPrayListAdapter.ParentListHolder target;

  public ParentPrayListAdapter$ParentListHolder_ViewBinding(ParentPrayListAdapter.ParentListHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ParentPrayListAdapter.ParentListHolder target = this.target;
    // target is set to null on the first call, so a second unbind throws IllegalStateException
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txt_name = null;
    target.arrow = null;
    target.root_layout = null;
  }
}
