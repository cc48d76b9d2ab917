/*
 * Looks up the five views that ShowPersonListActivity needs and stores them in the activity's
 * fields, then clears those fields again on unbind. The single-argument constructor searches from
 * the window's decor view, so it must run after the activity's content view is set.
 * Utils.findRequiredViewAsType throws when an id is missing from the layout or the view has a
 * different type, so any change to the layout ids must be matched here.
 */
package ir.evsavia.razavi.view.vicariousPilgrimage;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

/**
 * Binding setter for {@link ShowPersonListActivity} views
 *
 */
public class ShowPersonListActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private ShowPersonListActivity target;

    public ShowPersonListActivity_ViewBinding(ShowPersonListActivity target) {
        // The decor view is the root of the whole window, so every view in the activity, including
        // the toolbar, can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        ShowPersonListActivity target = this.target;
        // Unbinding may happen only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer keeps
        // the activity reachable.
        this.target = null;

        // After this the activity's view fields are null and must not be used.
        target.recyclerView = null;
        target.root_layout = null;
        target.img_back = null;
        target.toolbar = null;
        target.txtMessage = null;
    }

    public ShowPersonListActivity_ViewBinding(ShowPersonListActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the exception message when the view is missing or
        // has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", AppCompatTextView.class);
    }
}
