/*
 * Assigns and clears the activity's annotated view fields. The one-argument constructor searches
 * from the window's decor view; the two-argument one looks up each view by id, and
 * findRequiredViewAsType fails with the quoted field name when a view is absent or of another
 * type. unbind nulls all six fields and may run only once per binding.
 */
package ir.evsavia.razavi.view.pray;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import ir.evsavia.razavi.R;

public class ResultSearchQuranActivity_ViewBinding implements Unbinder {
  private ResultSearchQuranActivity target;

  public ResultSearchQuranActivity_ViewBinding(ResultSearchQuranActivity target) {
    // Searching from the decor view needs the layout already set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ResultSearchQuranActivity_ViewBinding(ResultSearchQuranActivity target, View source) {
    this.target = target;

    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    target.tool_bar_layout = Utils.findRequiredViewAsType(source, R.id.tool_bar_layout, "field 'tool_bar_layout'", Toolbar.class);
    target.appbar_menu = Utils.findRequiredViewAsType(source, R.id.appbar_menu, "field 'appbar_menu'", AppBarLayout.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
    // The toolbar field is bound to toolbar_result, not to the id of tool_bar_layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_result, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ResultSearchQuranActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMessage = null;
    target.tool_bar_layout = null;
    target.appbar_menu = null;
    target.root_layout = null;
    target.img_back = null;
    target.toolbar = null;
  }
}
