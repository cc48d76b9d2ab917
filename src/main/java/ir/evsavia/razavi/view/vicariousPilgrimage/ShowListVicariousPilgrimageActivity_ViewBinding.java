/*
 * Binds seven views of ShowListVicariousPilgrimageActivity from its window and connects the
 * request button's click to requestPilgrimage through ButterKnife's debouncing listener. unbind
 * nulls each bound field and detaches that click listener. It can run only once, and a second call
 * throws.
 */
package ir.evsavia.razavi.view.vicariousPilgrimage;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.evsavia.razavi.R;

public class ShowListVicariousPilgrimageActivity_ViewBinding implements Unbinder {
  private ShowListVicariousPilgrimageActivity target;

  /**
   * Keeps the button view so unbind can remove its click listener after the activity's field has
   * been cleared.
   */
  private View view7f0a00df;

  public ShowListVicariousPilgrimageActivity_ViewBinding(ShowListVicariousPilgrimageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowListVicariousPilgrimageActivity_ViewBinding(final ShowListVicariousPilgrimageActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listVicariousPilgrimage = Utils.findRequiredViewAsType(source, R.id.list_vicarious_pilgrimage, "field 'listVicariousPilgrimage'", RecyclerView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
    // Looks up the view once and uses it both for the field cast and for the click listener, with
    // the message naming both uses.
    view = Utils.findRequiredView(source, R.id.btn_request_pilgrimage, "field 'btnRequestPilgrimage' and method 'requestPilgrimage'");
    target.btnRequestPilgrimage = Utils.castView(view, R.id.btn_request_pilgrimage, "field 'btnRequestPilgrimage'", AppCompatButton.class);
    view7f0a00df = view;
    // DebouncingOnClickListener ignores clicks that follow a handled one too closely, so rapid
    // taps open the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestPilgrimage(v);
      }
    });
    target.emptyList = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'emptyList'", AppCompatTextView.class);
    target.placeHolderAdapter = Utils.findRequiredViewAsType(source, R.id.placeholder_adapter, "field 'placeHolderAdapter'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    ShowListVicariousPilgrimageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the guard above.
    this.target = null;

    target.toolbar = null;
    target.listVicariousPilgrimage = null;
    target.root_layout = null;
    target.img_back = null;
    target.btnRequestPilgrimage = null;
    target.emptyList = null;
    target.placeHolderAdapter = null;

    // Detaching the listener drops its reference to the activity held through the anonymous class.
    view7f0a00df.setOnClickListener(null);
    view7f0a00df = null;
  }
}
