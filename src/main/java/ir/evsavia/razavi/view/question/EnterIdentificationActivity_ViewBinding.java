/*
 * Assigns EnterIdentificationActivity's eleven annotated view fields from views found by id, and
 * clears them in unbind. Lookups run once, at construction, against the given root, and unbind can
 * succeed only once per instance.
 */
package ir.evsavia.razavi.view.question;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class EnterIdentificationActivity_ViewBinding implements Unbinder {
  private EnterIdentificationActivity target;

  /**
   * Searches from the window's decor view, so the content view must be set before this runs.
   */
  public EnterIdentificationActivity_ViewBinding(EnterIdentificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterIdentificationActivity_ViewBinding(EnterIdentificationActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the stated type, and
    // names the field in the message. The radio group and both of its buttons are looked up
    // separately.
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
    target.txtReference = Utils.findRequiredViewAsType(source, R.id.txtReference, "field 'txtReference'", TextView.class);
    target.reference_lln = Utils.findRequiredViewAsType(source, R.id.reference_lln, "field 'reference_lln'", LinearLayout.class);
    target.txtAge = Utils.findRequiredViewAsType(source, R.id.txtAge, "field 'txtAge'", EditText.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txtCity, "field 'txtCity'", AppCompatAutoCompleteTextView.class);
    target.radioSex = Utils.findRequiredViewAsType(source, R.id.radioSex, "field 'radioSex'", RadioGroup.class);
    target.radioMale = Utils.findRequiredViewAsType(source, R.id.radioMale, "field 'radioMale'", RadioButton.class);
    target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radioFemale, "field 'radioFemale'", RadioButton.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", AppCompatButton.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    EnterIdentificationActivity target = this.target;
    // The target reference is nulled before the fields, so a repeated unbind throws here instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_layout = null;
    target.img_back = null;
    target.txtReference = null;
    target.reference_lln = null;
    target.txtAge = null;
    target.txtCity = null;
    target.radioSex = null;
    target.radioMale = null;
    target.radioFemale = null;
    target.btn = null;
    target.scroll = null;
  }
}
