/*
 * Puts the four views of a gallery row into the fields of GalleryViewAdapter.holder, and clears
 * them again. ButterKnife.bind in the holder's constructor runs this constructor once for each
 * holder, and it looks up each id in the inflated row. unbind resets the fields and may run only
 * once.
 */
package ir.evsavia.razavi.view.education.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class GalleryViewAdapter$holder_ViewBinding implements Unbinder {
  private GalleryViewAdapter.holder target;

  public GalleryViewAdapter$holder_ViewBinding(GalleryViewAdapter.holder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the gallery_item layout must contain all four ids as these types.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.slider_image_view, "field 'imageView'", AppCompatImageView.class);
    target.arrow_left = Utils.findRequiredViewAsType(source, R.id.arrow_left, "field 'arrow_left'", AppCompatImageView.class);
    target.arrow_right = Utils.findRequiredViewAsType(source, R.id.arrow_right, "field 'arrow_right'", AppCompatImageView.class);
    target.txt_count = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txt_count'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    GalleryViewAdapter.holder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.arrow_left = null;
    target.arrow_right = null;
    target.txt_count = null;
  }
}
