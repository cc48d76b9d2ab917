/*
 * Connects a DatePickerDialog to its inflated layout. The constructor looks up the four text views
 * and the view pager by id and stores them in the dialog's fields. It then attaches debouncing
 * click listeners to the ok and cancel views, which call onClickOk and onClickCancel. unbind
 * undoes this, clearing those fields and listeners.
 */
package ir.evsavia.razavi.view.components.datepicker;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class DatePickerDialog_ViewBinding implements Unbinder {
  private DatePickerDialog target;

  private View viewOk;

  private View viewCancel;

  public DatePickerDialog_ViewBinding(DatePickerDialog target, View source) {
    this.target = target;

    // A required lookup fails if the id is absent or has another type; the quoted text names the
    // field in that error.
    target.dayTV = Utils.findRequiredViewAsType(source, R.id.day, "field 'dayTV'", TextView.class);
    target.weekdayTV = Utils.findRequiredViewAsType(source, R.id.weekday, "field 'weekdayTV'", TextView.class);
    target.monthTV = Utils.findRequiredViewAsType(source, R.id.month, "field 'monthTV'", TextView.class);
    target.monthYearTV = Utils.findRequiredViewAsType(source, R.id.month_year, "field 'monthYearTV'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    viewOk = Utils.findRequiredView(source, R.id.ok, "method 'onClickOk'");
    viewOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickOk();
      }
    });
    viewCancel = Utils.findRequiredView(source, R.id.cancel, "method 'onClickCancel'");
    viewCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    DatePickerDialog target = this.target;
    // unbind works only once: it nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayTV = null;
    target.weekdayTV = null;
    target.monthTV = null;
    target.monthYearTV = null;
    target.viewPager = null;

    // The listeners are removed before the references are dropped, so the buttons stop calling
    // into the dialog.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
