/*
 * Connects ShowReminderActivity's four ButterKnife fields to their views and nulls them on unbind:
 * the title and description texts and the edit and delete buttons. Every lookup is required, so a
 * missing view or a wrong type fails with the quoted field name.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class ShowReminderActivity_ViewBinding implements Unbinder {
  private ShowReminderActivity target;

  public ShowReminderActivity_ViewBinding(ShowReminderActivity target) {
    // Searches the activity window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public ShowReminderActivity_ViewBinding(ShowReminderActivity target, View source) {
    this.target = target;

    target.reminder_title = Utils.findRequiredViewAsType(source, R.id.reminder_title, "field 'reminder_title'", AppCompatTextView.class);
    target.reminder_desc = Utils.findRequiredViewAsType(source, R.id.reminder_desc, "field 'reminder_desc'", AppCompatTextView.class);
    target.edit_btn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'edit_btn'", AppCompatTextView.class);
    target.delete_btn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'delete_btn'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ShowReminderActivity target = this.target;
    // A binding unbinds once; target is cleared before the fields, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reminder_title = null;
    target.reminder_desc = null;
    target.edit_btn = null;
    target.delete_btn = null;
  }
}
