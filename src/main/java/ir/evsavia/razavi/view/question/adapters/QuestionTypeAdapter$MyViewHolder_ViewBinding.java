/*
 * Assigns a QuestionTypeAdapter.MyViewHolder's four fields from the views in its row layout, and
 * nulls them on unbind.
 */
package ir.evsavia.razavi.view.question.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class QuestionTypeAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private QuestionTypeAdapter.MyViewHolder target;

    public QuestionTypeAdapter$MyViewHolder_ViewBinding(QuestionTypeAdapter.MyViewHolder target, View source) {
        this.target = target;

        // txtTitle is looked up as an AppCompatTextView and the last two fields as
        // ConstraintLayouts. Each lookup fails right away if the id is missing or the view has
        // another class.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
        target.numUnseen_badge = Utils.findRequiredViewAsType(source, R.id.numUnseen_badge, "field 'numUnseen_badge'", TextView.class);
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", ConstraintLayout.class);
        target.ic6_lyt = Utils.findRequiredViewAsType(source, R.id.ic6_lyt, "field 'ic6_lyt'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        QuestionTypeAdapter.MyViewHolder target = this.target;
        // A repeated unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.numUnseen_badge = null;
        target.root_view = null;
        target.ic6_lyt = null;
    }
}
