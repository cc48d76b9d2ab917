/*
 * Connects the dialog's listAccount and btnSave fields to their views and releases them on unbind.
 * Each lookup fails with the quoted field name if the view is missing or has another type.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class ShowListAccountGoogleCalendar_ViewBinding implements Unbinder {
  private ShowListAccountGoogleCalendar target;

  public ShowListAccountGoogleCalendar_ViewBinding(ShowListAccountGoogleCalendar target) {
    // The one-argument form searches the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShowListAccountGoogleCalendar_ViewBinding(ShowListAccountGoogleCalendar target,
      View source) {
    this.target = target;

    target.listAccount = Utils.findRequiredViewAsType(source, R.id.list_account, "field 'listAccount'", RadioGroup.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    ShowListAccountGoogleCalendar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.listAccount = null;
    target.btnSave = null;
  }
}
