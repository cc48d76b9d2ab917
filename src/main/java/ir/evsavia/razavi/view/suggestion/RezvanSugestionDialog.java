/*
 * A dialog with no title and a transparent window background that the user cannot cancel from
 * outside, with an edit text and two buttons bound by ButterKnife. Send passes non-empty text to
 * the callback, while deny only tells the callback. Both click handlers cast the stored context to
 * Activity and call the stored listener, so setParam must be called with an Activity and a
 * listener before either button is tapped. Neither handler closes the dialog; the caller does that
 * through setDialogDismiss once it has handled the callback.
 */
package ir.evsavia.razavi.view.suggestion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.view.components.BaseDialogFragment;

/**
 * Dialog where the user writes an app suggestion and sends or dismisses it.
 */


public class RezvanSugestionDialog extends BaseDialogFragment {


    @BindView(R.id.dialog_rezvan_suggestion_et_suggestion)
    AppCompatEditText mAppCompatEditText;
    private IAppSuggestionDialogCallback listener;
    private Context context;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Window.requestFeature has to run before the dialog's content is set, which is why the
        // title is removed here in onCreateView; the transparent background removes the default
        // window backdrop behind the inflated layout.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Back presses and outside touches no longer close the dialog, so it goes away only when
        // the owner calls setDialogDismiss.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_rezvan_sugestion, container, false);
        ButterKnife.bind(this, view);

        return view;

    }


    @OnClick(R.id.dialog_rezvan_suggestion_btn_send)
    public void onSendClicked() {
        // Only a truly empty string is rejected here; the text is not trimmed, so input made only
        // of spaces is still sent.
        final String sugestion = mAppCompatEditText.getText().toString();
        if (sugestion.isEmpty()) {
            longToast(R.string.please_complete_the_comment);
        } else {
            // The keyboard is hidden before the listener runs, so it is not left open if the
            // listener dismisses the dialog.
            ImageLoader.hideKeyboard((Activity) context, mAppCompatEditText);
            listener.onSendSuggestionClicked(sugestion);
        }
    }

    @OnClick(R.id.dialog_rezvan_suggestion_btn_deny)
    public void onDenyClicked() {
        ImageLoader.hideKeyboard((Activity) context, mAppCompatEditText);
        listener.onDenySuggestionClicked();
    }

    public void setDialogDismiss() {
        dismiss();
    }

    /**
     * Must be called before the dialog is shown; context has to be an Activity because both click
     * handlers cast it.
     */
    public void setParam(Context context, IAppSuggestionDialogCallback listener) {
        this.context = context;
        this.listener = listener;
    }

}
