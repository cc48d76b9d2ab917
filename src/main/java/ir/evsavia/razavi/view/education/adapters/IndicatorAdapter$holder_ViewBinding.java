/*
 * Puts the single image view of IndicatorAdapter.holder into its field, looked up by
 * slider_image_view in the inflated row, and unbind releases it. A second unbind throws because
 * the target reference is cleared first.
 */
package ir.evsavia.razavi.view.education.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class IndicatorAdapter$holder_ViewBinding implements Unbinder {
  private IndicatorAdapter.holder target;

  public IndicatorAdapter$holder_ViewBinding(IndicatorAdapter.holder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.slider_image_view, "field 'imageView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    IndicatorAdapter.holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
