/*
 * Binds the views of ShowMapSignsAllList by id into its fields and clears them again on unbind.
 * Each lookup throws when a required view is missing or has the wrong type, so the layout must
 * contain all five ids.
 */
package ir.evsavia.razavi.view.haramMap;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class ShowMapSignsAllList_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws instead of clearing the fields again.
   */
  private ShowMapSignsAllList target;

  /**
   * Looks the views up under the window's decor view, so the activity's content view must be set
   * first.
   */
  public ShowMapSignsAllList_ViewBinding(ShowMapSignsAllList target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowMapSignsAllList_ViewBinding(ShowMapSignsAllList target, View source) {
    this.target = target;

    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txtSearch'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShowMapSignsAllList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call is caught by the check above.
    this.target = null;

    target.txtSearch = null;
    target.toolbar = null;
    target.mRecyclerView = null;
    target.root_layout = null;
    target.img_back = null;
  }
}
