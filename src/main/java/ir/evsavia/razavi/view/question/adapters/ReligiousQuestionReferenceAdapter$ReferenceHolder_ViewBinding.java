/*
 * Connects a reference-list row holder to its check box. The constructor looks up the required
 * view and stores it in the holder's name field, and unbind clears it again. ButterKnife.bind in
 * the holder's constructor creates this binding.
 */
package ir.evsavia.razavi.view.question.adapters;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class ReligiousQuestionReferenceAdapter$ReferenceHolder_ViewBinding implements Unbinder {
    private ReligiousQuestionReferenceAdapter.ReferenceHolder target;

    public ReligiousQuestionReferenceAdapter$ReferenceHolder_ViewBinding(ReligiousQuestionReferenceAdapter.ReferenceHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'name'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReligiousQuestionReferenceAdapter.ReferenceHolder target = this.target;
        // A second unbind finds target already nulled by the first and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
    }
}
