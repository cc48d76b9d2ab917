/*
 * Assigns the thirteen view fields of an AnswerActivity when built and sets them back to null in
 * unbind, matching the @BindView fields declared there. The one-argument form takes the activity's
 * window decor view as its source. Each field takes the result of Utils.c for its layout id, along
 * with a text that names the field and the class the field is declared as.
 */
package ir.evsavia.razavi.view.question;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class AnswerActivity_ViewBinding implements Unbinder {
    private AnswerActivity target;

    public AnswerActivity_ViewBinding(AnswerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AnswerActivity_ViewBinding(AnswerActivity target, View source) {
        this.target = target;

        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
        // img_back is requested as a LinearLayout, which matches its declared type in
        // AnswerActivity. The profile binding uses RelativeLayout for a field of the same name.
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
        target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_textview, "field 'questionTitle'", TextView.class);
        target.txtReference = Utils.findRequiredViewAsType(source, R.id.txtReference, "field 'txtReference'", TextView.class);
        target.txtAge = Utils.findRequiredViewAsType(source, R.id.txtAge, "field 'txtAge'", TextView.class);
        target.txtSex = Utils.findRequiredViewAsType(source, R.id.txtSex, "field 'txtSex'", TextView.class);
        target.txtQuestion = Utils.findRequiredViewAsType(source, R.id.txtQuestion, "field 'txtQuestion'", TextView.class);
        target.txtAnswer = Utils.findRequiredViewAsType(source, R.id.txtAnswer, "field 'txtAnswer'", TextView.class);
        target.textView16 = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'textView16'", TextView.class);
        target.textView18 = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'textView18'", TextView.class);
        target.textView20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'textView20'", TextView.class);
        target.textView24 = Utils.findRequiredViewAsType(source, R.id.textView24, "field 'textView24'", TextView.class);
        target.answer_textview = Utils.findRequiredViewAsType(source, R.id.answer_textview, "field 'answer_textview'", TextView.class);
    }

    @Override
    public void unbind() {
        AnswerActivity target = this.target;
        // A second unbind throws because the first one cleared target. After unbind, all the
        // activity's view fields are null, so they must not be touched again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_layout = null;
        target.img_back = null;
        target.questionTitle = null;
        target.txtReference = null;
        target.txtAge = null;
        target.txtSex = null;
        target.txtQuestion = null;
        target.txtAnswer = null;
        target.textView16 = null;
        target.textView18 = null;
        target.textView20 = null;
        target.textView24 = null;
        target.answer_textview = null;
    }
}
