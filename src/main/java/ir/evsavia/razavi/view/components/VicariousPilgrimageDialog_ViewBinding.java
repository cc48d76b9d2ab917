/*
 * Connects VicariousPilgrimageDialog's two text view fields to its layout and routes
 * confirm-button clicks to confirm(). The constructor finds the views, throwing if either is
 * missing, and unbind clears the fields and the listener, allowing only one unbind per binding.
 */
package ir.evsavia.razavi.view.components;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class VicariousPilgrimageDialog_ViewBinding implements Unbinder {
    private VicariousPilgrimageDialog target;

    private View txtConfirmView;

    public VicariousPilgrimageDialog_ViewBinding(VicariousPilgrimageDialog target) {
        // Looks up views from the dialog window's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public VicariousPilgrimageDialog_ViewBinding(final VicariousPilgrimageDialog target, View source) {
        this.target = target;

        // Fails with an exception that names the field if the view is missing or has another type.
        target.appCompatTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView, "field 'appCompatTextView'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.txtConfirm, "field 'txtConfirm' and method 'confirm'");
        target.txtConfirm = Utils.castView(view, R.id.txtConfirm, "field 'txtConfirm'", AppCompatTextView.class);
        txtConfirmView = view;
        // The debouncing listener drops rapid repeat taps so that confirm is not triggered twice
        // by one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        VicariousPilgrimageDialog target = this.target;
        // A second unbind call is rejected, because target is cleared below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appCompatTextView = null;
        target.txtConfirm = null;

        // Removes the click listener so the released view no longer calls back into the dialog.
        txtConfirmView.setOnClickListener(null);
        txtConfirmView = null;
    }
}
