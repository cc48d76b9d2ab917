/*
 * Non-cancelable dialog showing a message, an icon, and confirm, cancel and optional
 * cancel-forever buttons, each of which reports through its own one-method interface. The
 * constructor only stores the texts, icon and callbacks. onCreate inflates the layout, binds the
 * views and then copies the stored values into them. Confirm and cancel-forever dismiss before
 * calling back, while cancel calls back before dismissing.
 */
package ir.evsavia.razavi.view.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.evsavia.razavi.R;

public class ShowAlertDialog extends Dialog {
    @BindView(R.id.text_dialog)
    AppCompatTextView text_dialog;
    @BindView(R.id.txtConfirm)
    AppCompatTextView txtConfirm;
    @BindView(R.id.dialog_icon)
    AppCompatImageView dialog_icon;
    @BindView(R.id.txtCancel)
    AppCompatTextView txtCancel;

    @BindView(R.id.txtCancel_forever)
    AppCompatTextView txtCancel_forever;

    private onCancelForEverSelected cancelForEverSelected;
    private OnItemSelected onItemSelected;
    private onCancelDialog cancelDialog;
    Context context;

    private int drIcon;

    SpannableStringBuilder msg_Dialog;

    /**
     * An empty txtBtnCancelForEver hides the cancel-forever button. A null one throws in setViews,
     * because equals is called on it.
     */
    private String txtExplain = "", txtBtnConfirm = "", txtBtnCancel = "", txtBtnCancelForEver = "";

    public interface OnItemSelected {
        void onItemSelected();
    }

    public interface onCancelForEverSelected {
        void onCancelForEverSelected();
    }

    public interface onCancelDialog {
        void onCancelDialog();
    }

    /**
     * drIcon must be a drawable resource id. Each callback is called without a null check when its
     * button is clicked, so all three must be non-null.
     */
    public ShowAlertDialog(Context context,
                           String txtExplain,
                           String txtBtnConfirm,
                           String txtBtnCancel,
                           String txtBtnCancelForEver,
                           int drIcon,
                           OnItemSelected onItemSelected,
                           onCancelForEverSelected cancelForEverSelected, onCancelDialog cancelDialog) {
        super(context, R.style.CustomAgeDialogTheme);
        this.context = context;
        this.txtExplain = txtExplain;
        this.txtBtnConfirm = txtBtnConfirm;
        this.txtBtnCancel = txtBtnCancel;
        this.drIcon = drIcon;
        this.onItemSelected = onItemSelected;
        this.txtBtnCancelForEver = txtBtnCancelForEver;
        this.cancelForEverSelected = cancelForEverSelected;
        this.cancelDialog = cancelDialog;
    }

    /**
     * Runs only from onCreate, after ButterKnife.bind, since every view here is null before
     * binding.
     */
    private void setViews() {
        text_dialog.setText(txtExplain);
        txtConfirm.setText(txtBtnConfirm);
        txtCancel.setText(txtBtnCancel);
        if (txtBtnCancelForEver.equals(""))
            txtCancel_forever.setVisibility(View.GONE);
        else {
            txtCancel_forever.setVisibility(View.VISIBLE);
            txtCancel_forever.setText(txtBtnCancelForEver);
        }
        // The icon is applied as the view's background, not as its image.
        dialog_icon.setBackgroundDrawable(context.getResources().getDrawable(drIcon));
    }

    @OnClick(R.id.txtCancel)
    public void CancelDialog() {
        // This handler calls back before dismissing, unlike the two below.
        cancelDialog.onCancelDialog();
        dismiss();
    }

    @OnClick(R.id.txtCancel_forever)
    public void cancelDialogForEver() {
        dismiss();
        cancelForEverSelected.onCancelForEverSelected();
    }

    @OnClick(R.id.txtConfirm)
    public void confirm() {
        dismiss();
        onItemSelected.onItemSelected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_alert_dialog);
        ButterKnife.bind(this);
        setViews();
        // The back key and outside taps cannot close the dialog, so only the three buttons can.
        setCancelable(false);

    }

    /**
     * text_dialog is bound only in onCreate, so this works only once the dialog has been created,
     * for example after show.
     */
    public void setIsDelete() {
        text_dialog.setTextColor(Color.RED);
    }


}
