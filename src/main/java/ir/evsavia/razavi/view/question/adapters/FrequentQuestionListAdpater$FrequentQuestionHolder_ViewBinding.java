/*
 * Binds a FrequentQuestionHolder's four fields to views in its row layout by id, and clears them
 * again on unbind.
 */
package ir.evsavia.razavi.view.question.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class FrequentQuestionListAdpater$FrequentQuestionHolder_ViewBinding implements Unbinder {
    private FrequentQuestionListAdpater.FrequentQuestionHolder target;

    public FrequentQuestionListAdpater$FrequentQuestionHolder_ViewBinding(FrequentQuestionListAdpater.FrequentQuestionHolder target, View source) {
        this.target = target;

        // Each lookup fails at construction if the id is absent from source or the view is not of
        // the given class, so the inflated layout must contain all four views.
        target.question_text = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'question_text'", TextView.class);
        target.more_text = Utils.findRequiredViewAsType(source, R.id.more_text, "field 'more_text'", TextView.class);
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
        target.linear_reference = Utils.findRequiredViewAsType(source, R.id.linear_reference, "field 'linear_reference'", TextView.class);
    }

    @Override
    public void unbind() {
        FrequentQuestionListAdpater.FrequentQuestionHolder target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.question_text = null;
        target.more_text = null;
        target.root_view = null;
        target.linear_reference = null;
    }
}
