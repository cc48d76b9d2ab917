/*
 * Puts the two text views of NotificationViewerActivity into its fields and releases them on
 * unbind. The one-argument constructor searches the window's decor view, so the content view has
 * to be set before it runs.
 */
package ir.evsavia.razavi.view.firebase;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class NotificationViewerActivity_ViewBinding implements Unbinder {
  private NotificationViewerActivity target;

  public NotificationViewerActivity_ViewBinding(NotificationViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationViewerActivity_ViewBinding(NotificationViewerActivity target, View source) {
    this.target = target;

    // Each id must exist in the layout as a TextView, or the lookup throws an exception naming the
    // field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationViewerActivity target = this.target;
    // A second unbind fails because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_description = null;
  }
}
