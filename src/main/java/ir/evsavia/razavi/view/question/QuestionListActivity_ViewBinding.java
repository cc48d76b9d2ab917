/*
 * Binds the activity's two view fields by looking them up by id in a source view, which is the
 * window's decor view in the one-argument constructor. The lookups are required, so a missing view
 * or a view of the wrong type fails at bind time. unbind sets both fields to null and drops the
 * target, and a second call throws IllegalStateException.
 */
package ir.evsavia.razavi.view.question;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class QuestionListActivity_ViewBinding implements Unbinder {
    private QuestionListActivity target;

    public QuestionListActivity_ViewBinding(QuestionListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionListActivity_ViewBinding(QuestionListActivity target, View source) {
        this.target = target;

        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayoutCompat.class);
    }

    @Override
    public void unbind() {
        QuestionListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind is caught by the null
        // check above it.
        this.target = null;

        target.root_layout = null;
        target.img_back = null;
    }
}
