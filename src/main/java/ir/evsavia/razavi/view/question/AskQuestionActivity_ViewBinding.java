/*
 * Connects AskQuestionActivity's annotated view fields to views found by id, and disconnects them
 * again. Construction looks up all nine views under the given root and assigns them, while unbind
 * nulls the same fields and can succeed only once per instance.
 */
package ir.evsavia.razavi.view.question;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.evsavia.razavi.R;

public class AskQuestionActivity_ViewBinding implements Unbinder {
    private AskQuestionActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    public AskQuestionActivity_ViewBinding(AskQuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AskQuestionActivity_ViewBinding(AskQuestionActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and names the field
        // in the message. A layout that drops one of these ids therefore fails here rather than at
        // first use.
        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
        target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txtSubject, "field 'txtSubject'", EditText.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", EditText.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", AppCompatButton.class);
        target.recordvoicebtn = Utils.findRequiredViewAsType(source, R.id.recordvoicebtn, "field 'recordvoicebtn'", FloatingActionButton.class);
        target.txtReference = Utils.findRequiredViewAsType(source, R.id.txtReference, "field 'txtReference'", TextView.class);
        target.reference_lln = Utils.findRequiredViewAsType(source, R.id.reference_lln, "field 'reference_lln'", LinearLayout.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    }

    @Override
    public void unbind() {
        AskQuestionActivity target = this.target;
        // target is cleared before the fields, so a second unbind call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_layout = null;
        target.img_back = null;
        target.txtSubject = null;
        target.txtDesc = null;
        target.btn = null;
        target.recordvoicebtn = null;
        target.txtReference = null;
        target.reference_lln = null;
        target.scroll = null;
    }
}
