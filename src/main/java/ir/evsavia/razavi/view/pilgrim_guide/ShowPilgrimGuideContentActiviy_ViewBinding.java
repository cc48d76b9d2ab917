/*
 * Connects the pilgrim guide content activity to its layout: three of the activity's view fields
 * are filled from a source view, and the two font-size buttons get click listeners that forward to
 * the activity's ActionIncreaseFont and ActionDecreaseFont. unbind later clears those fields and
 * removes both listeners. The constructor must run before unbind, and unbind works once: it nulls
 * target first, so a second call throws.
 */
package ir.evsavia.razavi.view.pilgrim_guide;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class ShowPilgrimGuideContentActiviy_ViewBinding implements Unbinder {
  private ShowPilgrimGuideContentActiviy target;

  /**
   * Held only so unbind can remove the click listener from the increase-font button; the
   * decrease-font field below plays the same role.
   */
  private View actionIncreaseFontView;

  private View actionDecreaseFontView;

  public ShowPilgrimGuideContentActiviy_ViewBinding(ShowPilgrimGuideContentActiviy target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public ShowPilgrimGuideContentActiviy_ViewBinding(final ShowPilgrimGuideContentActiviy target, View source) {
    this.target = target;

    View view;
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", LinearLayout.class);
    target.webContent = Utils.findRequiredViewAsType(source, R.id.webContent, "field 'webContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.action_increase_font, "method 'ActionIncreaseFont'");
    actionIncreaseFontView = view;
    // The debouncing listener drops rapid repeat clicks and passes the rest on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ActionIncreaseFont(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_decrease_font, "method 'ActionDecreaseFont'");
    actionDecreaseFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ActionDecreaseFont(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShowPilgrimGuideContentActiviy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that a repeated unbind reaches the null check above and throws.
    this.target = null;

    target.root_layout = null;
    target.back_img = null;
    target.webContent = null;

    actionIncreaseFontView.setOnClickListener(null);
    actionIncreaseFontView = null;
    actionDecreaseFontView.setOnClickListener(null);
    actionDecreaseFontView = null;
  }
}
