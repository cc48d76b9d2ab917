/*
 * Connects ShowListPrayersActivity's view fields to the views with matching ids under a root view,
 * and clears them again. The one-argument constructor uses the window's decor view as that root.
 * Each lookup throws if the id is missing or the view has another type, naming the quoted field in
 * the message. unbind nulls every field and works only once: a second call finds target already
 * null and throws IllegalStateException.
 */
package ir.evsavia.razavi.view.pray;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class ShowListPrayersActivity_ViewBinding implements Unbinder {
  private ShowListPrayersActivity target;

  public ShowListPrayersActivity_ViewBinding(ShowListPrayersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowListPrayersActivity_ViewBinding(ShowListPrayersActivity target, View source) {
    this.target = target;

    // Lookups run in this order, so a failure stops binding there and leaves the later fields
    // unset.
    target.listParent = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'listParent'", RecyclerView.class);
    target.recycler_viewSearch = Utils.findRequiredViewAsType(source, R.id.recycler_viewSearch, "field 'recycler_viewSearch'", RecyclerView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
    target.view_search = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'view_search'", ConstraintLayout.class);
    target.view_list = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'view_list'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ShowListPrayersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail the null check above.
    this.target = null;

    target.listParent = null;
    target.recycler_viewSearch = null;
    target.txtMessage = null;
    target.root_layout = null;
    target.img_back = null;
    target.view_search = null;
    target.view_list = null;
    target.toolbar = null;
  }
}
