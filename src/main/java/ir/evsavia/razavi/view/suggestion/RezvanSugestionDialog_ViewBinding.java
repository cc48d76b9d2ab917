/*
 * Connects RezvanSugestionDialog to its inflated view. It fills the edit text field and attaches
 * debouncing click listeners that forward send and deny taps to onSendClicked and onDenyClicked. A
 * required view that is absent makes construction fail with ButterKnife's IllegalStateException.
 * unbind undoes all of this exactly once.
 */
package ir.evsavia.razavi.view.suggestion;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class RezvanSugestionDialog_ViewBinding implements Unbinder {
    private RezvanSugestionDialog target;

    /**
     * The button references are kept only so that unbind can remove their listeners.
     */
    private View sendButton;
    private View denyButton;

    public RezvanSugestionDialog_ViewBinding(final RezvanSugestionDialog target, View source) {
        this.target = target;

        View view;
        target.mAppCompatEditText = Utils.findRequiredViewAsType(source, R.id.dialog_rezvan_suggestion_et_suggestion, "field 'mAppCompatEditText'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.dialog_rezvan_suggestion_btn_send, "method 'onSendClicked'");
        sendButton = view;
        // DebouncingOnClickListener drops taps that arrive right after one already handled, so a
        // double tap calls onSendClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_rezvan_suggestion_btn_deny, "method 'onDenyClicked'");
        denyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDenyClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RezvanSugestionDialog target = this.target;
        // A second unbind call fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppCompatEditText = null;

        // Removing the listeners stops a late tap from calling a dialog whose views are already
        // unbound.
        sendButton.setOnClickListener(null);
        sendButton = null;
        denyButton.setOnClickListener(null);
        denyButton = null;
    }
}
