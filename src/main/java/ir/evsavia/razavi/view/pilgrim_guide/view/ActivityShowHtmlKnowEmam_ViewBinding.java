/*
 * Connects ActivityShowHtmlKnowEmam to its layout. The constructor looks up the three annotated
 * views, stores them in the activity's fields, and attaches click listeners to the two font
 * buttons that forward to ActionIncreaseFont and ActionDecreaseFont. unbind undoes all of this.
 * The one-argument constructor searches the activity's whole window decor view.
 */
package ir.evsavia.razavi.view.pilgrim_guide.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class ActivityShowHtmlKnowEmam_ViewBinding implements Unbinder {
  private ActivityShowHtmlKnowEmam target;

  private View action_increase_fontView;

  private View action_decrease_fontView;

  @UiThread
  public ActivityShowHtmlKnowEmam_ViewBinding(ActivityShowHtmlKnowEmam target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityShowHtmlKnowEmam_ViewBinding(final ActivityShowHtmlKnowEmam target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so a layout lacking one of these views stops the activity at bind
    // time.
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", LinearLayout.class);
    target.webContent = Utils.findRequiredViewAsType(source, R.id.webContent, "field 'webContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.action_increase_font, "method 'ActionIncreaseFont'");
    action_increase_fontView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ActionIncreaseFont(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_decrease_font, "method 'ActionDecreaseFont'");
    action_decrease_fontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ActionDecreaseFont(clicked);
      }
    });
  }

  /**
   * A second unbind throws because target is cleared first; the listeners are removed through the
   * kept button references so they no longer point at the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityShowHtmlKnowEmam target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_layout = null;
    target.back_img = null;
    target.webContent = null;

    action_increase_fontView.setOnClickListener(null);
    action_increase_fontView = null;
    action_decrease_fontView.setOnClickListener(null);
    action_decrease_fontView = null;
  }
}
