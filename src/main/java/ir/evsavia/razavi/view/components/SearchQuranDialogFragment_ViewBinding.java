/*
 * Binds SearchQuranDialogFragment's fields to views found under a root view and connects the
 * submit and close views to btnSubmit and methodClose. Each click listener is debounced. The
 * constructor resolves every view with the required lookups. unbind clears those fields, detaches
 * both listeners and drops the target, so a binding can be undone only once.
 */
package ir.evsavia.razavi.view.components;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class SearchQuranDialogFragment_ViewBinding implements Unbinder {
  private SearchQuranDialogFragment target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View submitClickView;

  private View closeClickView;

  public SearchQuranDialogFragment_ViewBinding(final SearchQuranDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The submit view is looked up once, then used both as the field and as the click source. The
    // description string appears in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'btnSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmit(p0);
      }
    });
    // The remaining lookups are also required, so a layout missing any of these ids fails here
    // instead of leaving a null field.
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txtSearch'", EditText.class);
    target.chbTranslate = Utils.findRequiredViewAsType(source, R.id.chb_translate, "field 'chbTranslate'", CheckBox.class);
    target.chbArabic = Utils.findRequiredViewAsType(source, R.id.chb_arabic, "field 'chbArabic'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'methodClose'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methodClose();
      }
    });
    target.radio_select_search = Utils.findRequiredViewAsType(source, R.id.radio_select_search, "field 'radio_select_search'", RadioGroup.class);
    target.radio_select_Similarity = Utils.findRequiredViewAsType(source, R.id.radio_select_Similarity, "field 'radio_select_Similarity'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SearchQuranDialogFragment target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.txtSearch = null;
    target.chbTranslate = null;
    target.chbArabic = null;
    target.imgClose = null;
    target.radio_select_search = null;
    target.radio_select_Similarity = null;

    // The cached views still hold listeners that call into the fragment, so they are cleared here
    // as well as the fields.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
