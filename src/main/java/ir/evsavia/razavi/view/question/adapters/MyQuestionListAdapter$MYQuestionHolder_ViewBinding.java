/*
 * Connects a MYQuestionHolder's seven fields to views in its row layout by id, using the holder
 * reference kept in target. On unbind it sets all seven fields back to null.
 */
package ir.evsavia.razavi.view.question.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class MyQuestionListAdapter$MYQuestionHolder_ViewBinding implements Unbinder {
    private MyQuestionListAdapter.MYQuestionHolder target;

    /**
     * Each lookup fails immediately if the id is absent from source or the view is not of the
     * named class, so the row layout must supply all seven views. The quoted string names the
     * field in that failure's message.
     */
    public MyQuestionListAdapter$MYQuestionHolder_ViewBinding(MyQuestionListAdapter.MYQuestionHolder target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
        target.txtdelete = Utils.findRequiredViewAsType(source, R.id.txtdelete, "field 'txtdelete'", TextView.class);
        target.txtQuestionType = Utils.findRequiredViewAsType(source, R.id.txt_question_type, "field 'txtQuestionType'", TextView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        MyQuestionListAdapter.MYQuestionHolder target = this.target;
        // unbind works only once: the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtDate = null;
        target.txtDesc = null;
        target.txtStatus = null;
        target.txtdelete = null;
        target.txtQuestionType = null;
        target.rootLayout = null;
    }
}
