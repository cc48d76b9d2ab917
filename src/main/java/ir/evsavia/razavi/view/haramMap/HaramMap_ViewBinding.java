/*
 * Looks up six views of a HaramMap activity by id, assigns them to its fields, and clears those
 * fields again in unbind. The single-argument constructor searches from the window's decor view.
 * Each typed lookup throws, with the field name in its message, when the id is missing or the view
 * has another type. unbind may run only once.
 */
package ir.evsavia.razavi.view.haramMap;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class HaramMap_ViewBinding implements Unbinder {
  private HaramMap target;

  /**
   * The decor view is the search root, so any view in the activity's window can be found.
   */
  public HaramMap_ViewBinding(HaramMap target) {
    this(target, target.getWindow().getDecorView());
  }

  public HaramMap_ViewBinding(HaramMap target, View source) {
    this.target = target;

    target.recyclerViewMapSigns = Utils.findRequiredViewAsType(source, R.id.rc_map_signs, "field 'recyclerViewMapSigns'", RecyclerView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.mapLayout, "field 'mapLayout'", ViewGroup.class);
    target.loadingTv = Utils.findRequiredViewAsType(source, R.id.loadingTv, "field 'loadingTv'", TextView.class);
    // whiteView is bound as a plain View, so no type check applies to it.
    target.whiteView = Utils.findRequiredView(source, R.id.whiteView, "field 'whiteView'");
  }

  @Override
  public void unbind() {
    HaramMap target = this.target;
    // The target is cleared before the fields, so a second unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.recyclerViewMapSigns = null;
    target.root_layout = null;
    target.img_back = null;
    target.mapLayout = null;
    target.loadingTv = null;
    target.whiteView = null;
  }
}
