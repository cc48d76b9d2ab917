/*
 * Binds the rootView and img_back fields of a NewPrayViewerActivity to LinearLayoutCompat views
 * found by id, and sets them back to null in unbind. The one-argument constructor searches the
 * activity window's decor view.
 */
package ir.evsavia.razavi.view.pray;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class NewPrayViewerActivity_ViewBinding implements Unbinder {
  private NewPrayViewerActivity target;

  public NewPrayViewerActivity_ViewBinding(NewPrayViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewPrayViewerActivity_ViewBinding(NewPrayViewerActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayoutCompat.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    NewPrayViewerActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.img_back = null;
  }
}
