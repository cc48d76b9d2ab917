/*
 * Fills the detail activity's five view fields by looking up their ids under a root view, and sets
 * them back to null in unbind. Each lookup goes through ButterKnife's findRequiredViewAsType,
 * which fails if the view is absent or of another type. The quoted field name is used only in that
 * failure message.
 */
package ir.evsavia.razavi.view.question;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class FrequentQuestionDetail_ViewBinding implements Unbinder {
    private FrequentQuestionDetail target;

    public FrequentQuestionDetail_ViewBinding(FrequentQuestionDetail target) {
        // The window's decor view is the root, so every id in the activity layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public FrequentQuestionDetail_ViewBinding(FrequentQuestionDetail target, View source) {
        this.target = target;

        target.titleQuestion = Utils.findRequiredViewAsType(source, R.id.txt_title_question, "field 'titleQuestion'", TextView.class);
        target.listAnswers = Utils.findRequiredViewAsType(source, R.id.list_answers, "field 'listAnswers'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FrequentQuestionDetail target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleQuestion = null;
        target.listAnswers = null;
        target.toolbar = null;
        target.root_layout = null;
        target.img_back = null;
    }
}
