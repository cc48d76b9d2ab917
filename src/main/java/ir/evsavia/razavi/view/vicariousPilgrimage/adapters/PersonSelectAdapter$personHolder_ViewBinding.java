/*
 * Fills a personHolder's image, title and root_layout fields from one row view, and nulls them
 * again on unbind.
 */
package ir.evsavia.razavi.view.vicariousPilgrimage.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class PersonSelectAdapter$personHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the holder is already
     * unbound.
     */
    private PersonSelectAdapter.personHolder target;

    public PersonSelectAdapter$personHolder_ViewBinding(PersonSelectAdapter.personHolder target, View source) {
        this.target = target;

        // Each lookup searches only inside the given row view, so the ids must exist in the row
        // layout.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        PersonSelectAdapter.personHolder target = this.target;
        // A second unbind call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.title = null;
        target.root_layout = null;
    }
}
