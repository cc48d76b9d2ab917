/*
 * Looks up the nine views of one vicarious pilgrimage row and stores them in a
 * VicariousPilgrimageHolder: text views for name, text, the two dates and status, the two date
 * labels, the root layout and the delete icon. unbind nulls the same nine fields and can run only
 * once.
 */
package ir.evsavia.razavi.view.vicariousPilgrimage.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class VicariousPilgrimageAdapter$VicariousPilgrimageHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the holder as already unbound.
     */
    private VicariousPilgrimageAdapter.VicariousPilgrimageHolder target;

    public VicariousPilgrimageAdapter$VicariousPilgrimageHolder_ViewBinding(VicariousPilgrimageAdapter.VicariousPilgrimageHolder target, View source) {
        this.target = target;

        // The requested class must be the view's actual type or a supertype; TextView accepts
        // AppCompatTextView views too.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.pilgrimageText = Utils.findRequiredViewAsType(source, R.id.pilgrimageText, "field 'pilgrimageText'", TextView.class);
        target.requestDate = Utils.findRequiredViewAsType(source, R.id.requestDate, "field 'requestDate'", TextView.class);
        target.doneDate = Utils.findRequiredViewAsType(source, R.id.doneDate, "field 'doneDate'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", ConstraintLayout.class);
        // The date labels are kept as fields so the adapter can recolour them together with the
        // dates.
        target.lbl_requestDate = Utils.findRequiredViewAsType(source, R.id.lbl_requestDate, "field 'lbl_requestDate'", AppCompatTextView.class);
        target.lbl_doneDate = Utils.findRequiredViewAsType(source, R.id.lbl_doneDate, "field 'lbl_doneDate'", AppCompatTextView.class);
        // Every id here must exist in vicarious_pilgrimage_adapter, or construction throws.
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        VicariousPilgrimageAdapter.VicariousPilgrimageHolder target = this.target;
        // A second unbind call throws here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this line the holder's view fields are null and must not be used.
        target.name = null;
        target.pilgrimageText = null;
        target.requestDate = null;
        target.doneDate = null;
        target.status = null;
        target.root_view = null;
        target.lbl_requestDate = null;
        target.lbl_doneDate = null;
        target.imgDelete = null;
    }
}
