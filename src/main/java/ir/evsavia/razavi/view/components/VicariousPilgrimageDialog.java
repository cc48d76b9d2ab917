/*
 * Shows a themed dialog with an HTML-formatted message and a confirm button. ButterKnife binds the
 * text views after the layout is set in onCreate, and tapping confirm closes the dialog and then
 * calls the supplied callback.
 */
package ir.evsavia.razavi.view.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.evsavia.razavi.R;

public class VicariousPilgrimageDialog extends Dialog{

    Context context;
    String msg_Dialog;
    @BindView(R.id.appCompatTextView)
    AppCompatTextView appCompatTextView;

    @BindView(R.id.txtConfirm)
    AppCompatTextView txtConfirm;
    public interface OnItemSelected{
        void onItemSelected();
    }
    private OnItemSelected onItemSelected;

    /**
     * The message is kept until onCreate, where it is parsed as HTML; the callback must be
     * non-null because confirm calls it without a check.
     */
    public VicariousPilgrimageDialog(Context context, String msg_Dialog, OnItemSelected onItemSelected) {
        super(context, R.style.CustomAgeDialogTheme);
        this.msg_Dialog = msg_Dialog;
        this.context = context;
        this.onItemSelected = onItemSelected;
    }

    @OnClick(R.id.txtConfirm)
    public void confirm() {
        // The dialog is dismissed before the callback runs, so the callback can open another
        // dialog or screen without this one still showing.
        this.dismiss();
        onItemSelected.onItemSelected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_vicarious_pilgrimage);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // window and the required lookups throw if they are missing.
        ButterKnife.bind(this);

        appCompatTextView.setText(Html.fromHtml(msg_Dialog));
    }
}
