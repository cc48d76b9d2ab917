/*
 * Binds a filter row holder's one CheckBox field from its item view and clears it on unbind. The
 * holder's constructor creates this binding through ButterKnife.bind. A second unbind throws
 * because the first one nulls target.
 */
package ir.evsavia.razavi.view.video.adapters;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class CategoryFilterAdapter$FilterHolder_ViewBinding implements Unbinder {
  private CategoryFilterAdapter.FilterHolder target;

  public CategoryFilterAdapter$FilterHolder_ViewBinding(CategoryFilterAdapter.FilterHolder target,
      View source) {
    this.target = target;

    target.category_name = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'category_name'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CategoryFilterAdapter.FilterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category_name = null;
  }
}
