/*
 * Fills the Arabic text view, the translation view and the root layout of a ViewPrayHolder from
 * the item view by id, throwing with the field name when a view is missing or has the wrong type.
 * unbind nulls those fields again.
 */
package ir.evsavia.razavi.view.pray.adapters;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codesgood.views.JustifiedTextView;

import ir.evsavia.razavi.R;

public class ViewPrayAdapter$ViewPrayHolder_ViewBinding implements Unbinder {
  private ViewPrayAdapter.ViewPrayHolder target;

  public ViewPrayAdapter$ViewPrayHolder_ViewBinding(ViewPrayAdapter.ViewPrayHolder target,
      View source) {
    this.target = target;

    target.txtArabic = Utils.findRequiredViewAsType(source, R.id.txt_arabic, "field 'txtArabic'", JustifiedTextView.class);
    target.txtTranslate = Utils.findRequiredViewAsType(source, R.id.txt_translate, "field 'txtTranslate'", JustifiedTextView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewPrayAdapter.ViewPrayHolder target = this.target;
    // A second unbind throws because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtArabic = null;
    target.txtTranslate = null;
    target.root_layout = null;
  }
}
