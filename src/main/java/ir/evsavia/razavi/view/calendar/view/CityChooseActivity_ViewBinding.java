/*
 * Butter Knife binding for CityChooseActivity. The constructors look up each bound view in the
 * root view, failing when an id is missing or has another type, and attach debounced click
 * listeners that call AddCityToFavorites and ActionAddLocation. The one-argument form uses the
 * window's decor view as the root. unbind nulls the fields, detaches the listeners and throws if
 * it runs a second time.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class CityChooseActivity_ViewBinding implements Unbinder {
  private CityChooseActivity target;

  /**
   * Views carrying click listeners, kept so unbind can detach them.
   */
  private View viewConfrimtxt;

  private View viewActionAddLocation;

  public CityChooseActivity_ViewBinding(CityChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityChooseActivity_ViewBinding(final CityChooseActivity target, View source) {
    this.target = target;

    View view;
    target.lastcitieslist = Utils.findRequiredViewAsType(source, R.id.lastcitieslist, "field 'lastcitieslist'", RecyclerView.class);
    target.statespinner = Utils.findRequiredViewAsType(source, R.id.statespinner, "field 'statespinner'", Spinner.class);
    target.statespinnertxt = Utils.findRequiredViewAsType(source, R.id.statespinnertxt, "field 'statespinnertxt'", TextView.class);
    target.citiespinnertxt = Utils.findRequiredViewAsType(source, R.id.citiespinnertxt, "field 'citiespinnertxt'", TextView.class);
    target.tvLastChoose = Utils.findRequiredViewAsType(source, R.id.tv_lastchoose, "field 'tvLastChoose'", TextView.class);
    // confrimtxt is both a bound field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.confrimtxt, "field 'confrimtxt' and method 'AddCityToFavorites'");
    target.confrimtxt = Utils.castView(view, R.id.confrimtxt, "field 'confrimtxt'", TextView.class);
    viewConfrimtxt = view;
    // The debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.AddCityToFavorites(v);
      }
    });
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
    // action_add_location is bound only to a method, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.action_add_location, "method 'ActionAddLocation'");
    viewActionAddLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ActionAddLocation(v);
      }
    });
  }

  @Override
  public void unbind() {
    CityChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a later unbind fail at the null check above.
    this.target = null;

    target.lastcitieslist = null;
    target.statespinner = null;
    target.statespinnertxt = null;
    target.citiespinnertxt = null;
    target.tvLastChoose = null;
    target.confrimtxt = null;
    target.root_layout = null;
    target.img_back = null;

    viewConfrimtxt.setOnClickListener(null);
    viewConfrimtxt = null;
    viewActionAddLocation.setOnClickListener(null);
    viewActionAddLocation = null;
  }
}
