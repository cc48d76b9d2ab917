/*
 * Binds ShowAlertDialog's five fields to their views and routes clicks on the confirm, cancel and
 * cancel-forever views to confirm, CancelDialog and cancelDialogForEver through debounced
 * listeners. The required lookups fail at once if the layout lacks any id. unbind nulls the
 * fields, detaches the three listeners and drops the target, and may be called once.
 */
package ir.evsavia.razavi.view.components;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class ShowAlertDialog_ViewBinding implements Unbinder {
  private ShowAlertDialog target;

  /**
   * These three views are cached only so unbind can remove their listeners.
   */
  private View confirmClickView;

  private View cancelClickView;

  private View cancelForeverClickView;

  public ShowAlertDialog_ViewBinding(ShowAlertDialog target) {
    // Uses the dialog window's decor view as the root, so the search covers the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ShowAlertDialog_ViewBinding(final ShowAlertDialog target, View source) {
    this.target = target;

    View view;
    // text_dialog has no click handler, so it is only looked up and cast.
    target.text_dialog = Utils.findRequiredViewAsType(source, R.id.text_dialog, "field 'text_dialog'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.txtConfirm, "field 'txtConfirm' and method 'confirm'");
    target.txtConfirm = Utils.castView(view, R.id.txtConfirm, "field 'txtConfirm'", AppCompatTextView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.dialog_icon = Utils.findRequiredViewAsType(source, R.id.dialog_icon, "field 'dialog_icon'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'CancelDialog'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CancelDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCancel_forever, "field 'txtCancel_forever' and method 'cancelDialogForEver'");
    target.txtCancel_forever = Utils.castView(view, R.id.txtCancel_forever, "field 'txtCancel_forever'", AppCompatTextView.class);
    cancelForeverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDialogForEver();
      }
    });
  }

  @Override
  public void unbind() {
    ShowAlertDialog target = this.target;
    // Calling unbind twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_dialog = null;
    target.txtConfirm = null;
    target.dialog_icon = null;
    target.txtCancel = null;
    target.txtCancel_forever = null;

    // All three listeners are removed so the views no longer call into the dialog after unbinding.
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    cancelForeverClickView.setOnClickListener(null);
    cancelForeverClickView = null;
  }
}
