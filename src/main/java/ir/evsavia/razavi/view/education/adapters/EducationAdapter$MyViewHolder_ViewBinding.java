/*
 * Copies six views of one education list row into the row holder's fields and nulls those fields
 * again on unbind. The binding can be cleared once, and a second unbind throws.
 */
package ir.evsavia.razavi.view.education.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class EducationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EducationAdapter.MyViewHolder target;

  /**
   * Each lookup throws, naming the field, if the row layout lacks the id or holds a view of
   * another class. The row layout must therefore contain all six views.
   */
  public EducationAdapter$MyViewHolder_ViewBinding(EducationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txtDuration, "field 'txtDuration'", AppCompatTextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.direction = Utils.findRequiredViewAsType(source, R.id.direction, "field 'direction'", CardView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", AppCompatTextView.class);
    target.imgTypeContent = Utils.findRequiredViewAsType(source, R.id.img_type_content, "field 'imgTypeContent'", AppCompatImageView.class);
  }

  public void unbind() {
    EducationAdapter.MyViewHolder target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which marks this binding as used even if a later
    // step fails.
    this.target = null;
    target.txtTitle=null;
    target.txtDuration=null;
    target.img=null;
    target.direction=null;
    target.txtContent=null;
    target.imgTypeContent=null;

  }
}
