/*
 * Fills a FrequentAnswerHolder's two text fields from the views in its row layout, and clears them
 * again on unbind. The constructor finds each view by id and assigns it to the holder. unbind
 * works only once, because it drops the holder reference and a second call throws.
 */
package ir.evsavia.razavi.view.question.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class FrequentAnswerAdpater$FrequentAnswerHolder_ViewBinding implements Unbinder {
    private FrequentAnswerAdpater.FrequentAnswerHolder target;

    /**
     * A view that is missing from source, or is of another class, makes the lookup fail here
     * rather than at first use.
     */
    public FrequentAnswerAdpater$FrequentAnswerHolder_ViewBinding(FrequentAnswerAdpater.FrequentAnswerHolder target, View source) {
        this.target = target;

        target.referenceName = Utils.findRequiredViewAsType(source, R.id.reference_name, "field 'referenceName'", TextView.class);
        target.referenceAnswer = Utils.findRequiredViewAsType(source, R.id.reference_answer, "field 'referenceAnswer'", TextView.class);
    }

    @Override
    public void unbind() {
        FrequentAnswerAdpater.FrequentAnswerHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.referenceName = null;
        target.referenceAnswer = null;
    }
}
