/*
 * An AlertDialog subclass whose three protected constructors each forward to the matching parent
 * constructor and then call the same private config step, so any setup placed there applies to
 * every instance.
 */
package ir.evsavia.razavi.view.components;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class MyAlertDialog extends AlertDialog {
    protected MyAlertDialog(Context context) {
        super(context);
        config();
    }

    protected MyAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        config();
    }

    protected MyAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        config();
    }

    private void config() {
    }
}
