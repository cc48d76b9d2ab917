/*
 * Connects the shimmer placeholder of DevotionTypeFragment to its view by id and clears the field
 * on unbind; a second unbind throws IllegalStateException.
 */
package ir.evsavia.razavi.view.devotion;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.evsavia.razavi.R;

public class DevotionTypeFragment_ViewBinding implements Unbinder {
  private DevotionTypeFragment target;

  @UiThread
  public DevotionTypeFragment_ViewBinding(DevotionTypeFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view there is not a ShimmerFrameLayout.
    target.placeholderRecyclerView = Utils.findRequiredViewAsType(source, R.id.placeholder_recycler_view, "field 'placeholderRecyclerView'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevotionTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholderRecyclerView = null;
  }
}
