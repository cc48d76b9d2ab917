/*
 * Connects an IntentHolder's txt_name and root_layout fields to their views inside one row, and
 * nulls them on unbind, which throws if it is called a second time.
 */
package ir.evsavia.razavi.view.vicariousPilgrimage.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class PilgrimageIntentAdapter$IntentHolder_ViewBinding implements Unbinder {
    private PilgrimageIntentAdapter.IntentHolder target;

    public PilgrimageIntentAdapter$IntentHolder_ViewBinding(PilgrimageIntentAdapter.IntentHolder target, View source) {
        this.target = target;

        // The lookup fails with an exception if list_simple_text_item lacks this id or the view is
        // not an AppCompatTextView.
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", AppCompatTextView.class);
        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        PilgrimageIntentAdapter.IntentHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the holder as unbound, so a repeated call hits the check
        // above.
        this.target = null;

        target.txt_name = null;
        target.root_layout = null;
    }
}
