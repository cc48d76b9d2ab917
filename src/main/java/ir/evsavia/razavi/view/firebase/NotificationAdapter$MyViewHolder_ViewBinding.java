/*
 * Puts the root layout and two text views of NotificationAdapter.MyViewHolder into its fields and
 * sends root clicks to its onClick method. The root view is kept in view7f0a0473 so that unbind
 * can remove the listener set here. unbind may be called only once.
 */
package ir.evsavia.razavi.view.firebase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class NotificationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.MyViewHolder target;

  private View view7f0a0473;

  public NotificationAdapter$MyViewHolder_ViewBinding(final NotificationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description names both uses,
    // so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onClick'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", LinearLayout.class);
    view7f0a0473 = view;
    // DebouncingOnClickListener ignores repeat taps until the previous click has been handled, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tv_title = null;
    target.tv_description = null;

    // Removing the listener means the root view no longer holds a reference to the holder through
    // it.
    view7f0a0473.setOnClickListener(null);
    view7f0a0473 = null;
  }
}
