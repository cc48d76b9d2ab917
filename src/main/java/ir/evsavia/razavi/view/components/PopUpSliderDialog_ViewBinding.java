/*
 * Wires a PopUpSliderDialog to its layout. The constructor finds each required view in the source,
 * assigns it to the dialog's fields and attaches a click listener that calls confirm. unbind
 * undoes all of this, once.
 */
package ir.evsavia.razavi.view.components;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.evsavia.razavi.R;

public class PopUpSliderDialog_ViewBinding implements Unbinder {
    private PopUpSliderDialog target;

    private View view7f0a0583;

    public PopUpSliderDialog_ViewBinding(PopUpSliderDialog target) {
        // Uses the dialog window's decor view as the search root, so the content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public PopUpSliderDialog_ViewBinding(final PopUpSliderDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description text names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.txtConfirm, "field 'txtConfirm' and method 'confirm'");
        target.txtConfirm = Utils.castView(view, R.id.txtConfirm, "field 'txtConfirm'", AppCompatTextView.class);
        // Kept so unbind can remove the click listener later.
        view7f0a0583 = view;
        // DebouncingOnClickListener drops extra clicks arriving in quick succession, so a burst of
        // taps calls confirm once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        target.popupwv = Utils.findRequiredViewAsType(source, R.id.popupwv, "field 'popupwv'", WebView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
        target.popupiv = Utils.findRequiredViewAsType(source, R.id.popupiv, "field 'popupiv'", RoundedImageView.class);
    }

    @Override
    public void unbind() {
        PopUpSliderDialog target = this.target;
        // A second unbind throws; the target is cleared first so the binding no longer holds the
        // dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtConfirm = null;
        target.popupwv = null;
        target.txtTitle = null;
        target.popupiv = null;

        view7f0a0583.setOnClickListener(null);
        view7f0a0583 = null;
    }
}
