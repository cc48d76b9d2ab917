/*
 * Keeps one non-cancelable progress dialog per activity in a static instance. getInstance builds
 * or reuses it, and show displays it and reveals a close button three seconds later. dismiss hides
 * it and drops the static instance, so the next getInstance builds a fresh one.
 */
package ir.evsavia.razavi.view.components;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ir.evsavia.razavi.R;

public class MyProgressDialog {
    private AlertDialog mAlertDialog;
    private final View mDialogView;
    private final Activity mActivity;
    /**
     * Shared by all callers and cleared by dismiss, so callers must fetch it again through
     * getInstance after each dismiss.
     */
    private static MyProgressDialog mInstance = null;

    private MyProgressDialog(Activity activity) {
        mActivity = activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        mDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null);
        mDialogView.findViewById(R.id.close_imageButton).setOnClickListener((view) -> {
            onCloseClicked(view);
        });
        builder.setView(mDialogView);
        // Not cancelable, so back presses and outside taps do not close it; the close button that
        // appears later is the user's way out.
        builder.setCancelable(false);
        mAlertDialog = builder.create();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void showCloseButton() {
        if (mAlertDialog != null && mAlertDialog.isShowing() && mDialogView != null){
            mDialogView.findViewById(R.id.close_imageButton).setVisibility(View.VISIBLE);
        }
    }


    public static MyProgressDialog getInstance(Activity activity) {
        // A new dialog is built only when none exists, or when the held activity differs from the
        // given one and is finishing or destroyed; here && binds tighter than ||.
        if (mInstance == null || mInstance.mActivity != activity && (mInstance.mActivity.isFinishing() || mInstance.mActivity.isDestroyed())) {
            mInstance = new MyProgressDialog(activity);
        }
        return mInstance;
    }

    public void dismiss() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mInstance = null;
    }

    public boolean isShowing(){
        return mAlertDialog != null && mAlertDialog.isShowing();
    }

    public void show() {
        try {
            if (mAlertDialog != null && !mAlertDialog.isShowing()) {
                mAlertDialog.show();
                // The delayed check in showCloseButton does nothing if the dialog was dismissed
                // during the 3000 ms wait.
                new Handler().postDelayed(() -> {
                    showCloseButton();
                }, 3000);
            }
        } catch (Exception ignored) {

        }
    }
}
