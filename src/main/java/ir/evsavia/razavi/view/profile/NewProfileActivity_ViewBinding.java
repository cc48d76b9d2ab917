/*
 * Fills five view fields of a NewProfileActivity when it is built, and clears them again in
 * unbind. The one-argument constructor uses the activity's window decor view as the source, so it
 * can only be created after the window exists. Each field gets the result of Utils.c, called with
 * the source, a layout id, a text that names the field, and the class the field is declared as.
 */
package ir.evsavia.razavi.view.profile;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class NewProfileActivity_ViewBinding implements Unbinder {
    private NewProfileActivity target;

    public NewProfileActivity_ViewBinding(NewProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewProfileActivity_ViewBinding(NewProfileActivity target, View source) {
        this.target = target;

        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", RelativeLayout.class);
        target.radioMale = Utils.findRequiredViewAsType(source, R.id.radiom, "field 'radioMale'", AppCompatRadioButton.class);
        target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radiof, "field 'radioFemale'", AppCompatRadioButton.class);
        target.radioGender = Utils.findRequiredViewAsType(source, R.id.radiogender, "field 'radioGender'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        NewProfileActivity target = this.target;
        // unbind can run only once: the first call sets target to null, so a second call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_layout = null;
        target.img_back = null;
        target.radioMale = null;
        target.radioFemale = null;
        target.radioGender = null;
    }
}
