/*
 * Binds CalendarActivity's view fields by id into the target activity and attaches click handlers
 * to the Hijri and Gregorian date views. unbind clears those fields and listeners again. Binding
 * needs the content view to be set already, and unbind may run only once.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

/**
 * @noinspection ALL
 */
public class CalendarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind sets it to null.
   */
  private CalendarActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target
   * fields are cleared.
   */
  private View hijriTvView;
  private View gregorianTvView;

  public CalendarActivity_ViewBinding(CalendarActivity target) {
    // Searches the whole decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call fails at bind time when an id is missing or the view has the wrong
   * type, instead of leaving a field null. The quoted string names the field in that error.
   */
  public CalendarActivity_ViewBinding(final CalendarActivity target, View root_layout) {
    this.target = target;

    View view;
    target.root_layout = Utils.findRequiredViewAsType(root_layout, R.id.root_layout, "field 'root_layout'", CoordinatorLayout.class);
    target.img_back = Utils.findRequiredViewAsType(root_layout, R.id.img_back, "field 'img_back'", CoordinatorLayout.class);
    target.occasion_layout = Utils.findRequiredViewAsType(root_layout, R.id.occasion_layout, "field 'occasion_layout'", LinearLayout.class);
    target.back_btn = Utils.findRequiredViewAsType(root_layout, R.id.back_btn, "field 'back_btn'", ImageView.class);
    target.nested_scroll = Utils.findRequiredViewAsType(root_layout, R.id.nested_scroll, "field 'nested_scroll'", NestedScrollView.class);
    target.dayTV = Utils.findRequiredViewAsType(root_layout, R.id.day_number_tv, "field 'dayTV'", TextView.class);
    target.weekdayTV = Utils.findRequiredViewAsType(root_layout, R.id.weekday_tv, "field 'weekdayTV'", TextView.class);
    target.monthYearTV = Utils.findRequiredViewAsType(root_layout, R.id.month_year_tv, "field 'monthYearTV'", TextView.class);
    // One lookup serves both the field and the click target, so the error text names both.
    view = Utils.findRequiredView(root_layout, R.id.hijri_tv, "field 'hijriTV' and method 'onClickHijriDate'");
    target.hijriTV = Utils.castView(view, R.id.hijri_tv, "field 'hijriTV'", TextView.class);
    hijriTvView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not run onClickHijriDate
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHijriDate(v);
      }
    });
    view = Utils.findRequiredView(root_layout, R.id.gregorian_tv, "field 'gregorianTV' and method 'onClickGregorianDate'");
    target.gregorianTV = Utils.castView(view, R.id.gregorian_tv, "field 'gregorianTV'", TextView.class);
    gregorianTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGregorianDate(v);
      }
    });
    // Two separate ViewPager2 fields bound to different ids: the calendar pager and the
    // religious-time pager.
    target.calViewPager = Utils.findRequiredViewAsType(root_layout, R.id.view_pager, "field 'calViewPager'", ViewPager2.class);
    target.pager = Utils.findRequiredViewAsType(root_layout, R.id.religious_time_view_pager, "field 'pager'", ViewPager2.class);
    target.prayersRecyclerView = Utils.findRequiredViewAsType(root_layout, R.id.calendar_prayer_rv, "field 'prayersRecyclerView'", RecyclerView.class);
    target.remindersRecyclerView = Utils.findRequiredViewAsType(root_layout, R.id.calendar_reminders_rv, "field 'remindersRecyclerView'", RecyclerView.class);
    target.schedulesRecyclerView = Utils.findRequiredViewAsType(root_layout, R.id.calendar_schedules_rv, "field 'schedulesRecyclerView'", RecyclerView.class);
    target.scheduleContentLoadingProgressBar = Utils.findRequiredViewAsType(root_layout, R.id.schedule_contentLoadingProgressBar, "field 'scheduleContentLoadingProgressBar'", ContentLoadingProgressBar.class);
    target.conductorBtn = Utils.findRequiredViewAsType(root_layout, R.id.show_conductor, "field 'conductorBtn'", AppCompatTextView.class);
  }

  /**
   * A second call throws IllegalStateException. Setting every field to null drops the activity's
   * references to its views.
   */
  @Override
  public void unbind() {
    CalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_layout = null;
    target.img_back = null;
    target.occasion_layout = null;
    target.back_btn = null;
    target.nested_scroll = null;
    target.dayTV = null;
    target.weekdayTV = null;
    target.monthYearTV = null;
    target.hijriTV = null;
    target.gregorianTV = null;
    target.calViewPager = null;
    target.pager = null;
    target.prayersRecyclerView = null;
    target.remindersRecyclerView = null;
    target.schedulesRecyclerView = null;
    target.scheduleContentLoadingProgressBar = null;
    target.conductorBtn = null;

    // The listeners are removed through the saved views, because the target fields are already
    // null at this point.
    hijriTvView.setOnClickListener(null);
    hijriTvView = null;
    gregorianTvView.setOnClickListener(null);
    gregorianTvView = null;
  }
}
