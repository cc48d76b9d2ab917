/*
 * Binds the activity's seven view fields by looking each up by id under a root view, and clears
 * them all on unbind.
 */
package ir.evsavia.razavi.view.pilgrim_guide;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class ShowListPilgrimGuidActivity_ViewBinding implements Unbinder {
  private ShowListPilgrimGuidActivity target;

  public ShowListPilgrimGuidActivity_ViewBinding(ShowListPilgrimGuidActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ShowListPilgrimGuidActivity_ViewBinding(ShowListPilgrimGuidActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is missing or the view has another
    // type, so a layout lacking any of these ids cannot bind.
    target.listParent = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'listParent'", RecyclerView.class);
    target.recycler_viewSearch = Utils.findRequiredViewAsType(source, R.id.recycler_viewSearch, "field 'recycler_viewSearch'", RecyclerView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
    target.view_search = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'view_search'", ConstraintLayout.class);
    target.view_list = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'view_list'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShowListPilgrimGuidActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listParent = null;
    target.recycler_viewSearch = null;
    target.txtMessage = null;
    target.root_layout = null;
    target.img_back = null;
    target.view_search = null;
    target.view_list = null;
  }
}
