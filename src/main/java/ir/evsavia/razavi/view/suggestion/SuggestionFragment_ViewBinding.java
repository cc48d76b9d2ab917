/*
 * Looks up SuggestionFragment's edit text, banner image and send button in the inflated view and
 * stores them in the fragment's fields. A missing or wrongly typed view makes construction fail.
 * unbind nulls all three fields once, and a repeated call throws.
 */
package ir.evsavia.razavi.view.suggestion;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class SuggestionFragment_ViewBinding implements Unbinder {
    private SuggestionFragment target;

    /**
     * Runs from ButterKnife.bind in onCreateView, before the fragment touches ivBanner or btnSugg.
     */
    public SuggestionFragment_ViewBinding(SuggestionFragment target, View source) {
        this.target = target;

        target.appCompatEditTextSuggestion = Utils.findRequiredViewAsType(source, R.id.frag_suggestion_et_suggestion, "field 'appCompatEditTextSuggestion'", AppCompatEditText.class);
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.frag_suggestion_iv_banner, "field 'ivBanner'", ImageView.class);
        // Only the field is bound here; the fragment attaches its own click listener afterwards.
        target.btnSugg = Utils.findRequiredViewAsType(source, R.id.frag_suggestion_button_send, "field 'btnSugg'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuggestionFragment target = this.target;
        // Guards against a double unbind by failing once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appCompatEditTextSuggestion = null;
        target.ivBanner = null;
        target.btnSugg = null;
    }
}
