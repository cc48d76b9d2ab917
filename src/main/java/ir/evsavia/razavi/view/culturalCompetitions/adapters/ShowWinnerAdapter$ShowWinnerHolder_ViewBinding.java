/*
 * Fills a winner row holder's name, phone and root_layout fields by looking up views by id in the
 * row view, and nulls them again on unbind. The target reference is dropped on the first unbind,
 * so a second call throws IllegalStateException.
 */
package ir.evsavia.razavi.view.culturalCompetitions.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class ShowWinnerAdapter$ShowWinnerHolder_ViewBinding implements Unbinder {
  private ShowWinnerAdapter.ShowWinnerHolder target;

  public ShowWinnerAdapter$ShowWinnerHolder_ViewBinding(ShowWinnerAdapter.ShowWinnerHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from the row or the view is not of the given class; the quoted
    // text names the field in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", AppCompatTextView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowWinnerAdapter.ShowWinnerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.root_layout = null;
  }
}
