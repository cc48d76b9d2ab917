/*
 * Connects the activity's three view fields to the views with matching ids under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root. A missing view, or one of another type, makes the lookup throw an exception that names the
 * field.
 */
package ir.evsavia.razavi.view.threeDimensionalPilgrimage;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class ThreeDimensionalPilgrimage_ViewBinding implements Unbinder {
  private ThreeDimensionalPilgrimage target;

  public ThreeDimensionalPilgrimage_ViewBinding(ThreeDimensionalPilgrimage target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThreeDimensionalPilgrimage_ViewBinding(ThreeDimensionalPilgrimage target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.layout_root = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'layout_root'", ConstraintLayout.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ThreeDimensionalPilgrimage target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.webView = null;
    target.layout_root = null;
    target.back_img = null;
  }
}
