/*
 * Holds the views of the azan log test screen. inflate builds the layout, and bind casts its root
 * to LinearLayout. The constructor finds the log text and the clear button once, and callers then
 * use them as fields.
 */
package ir.evsavia.razavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import ir.evsavia.razavi.R;

/** View binding of layout/activity_azan_log_test. */
public final class ActivityAzanLogTestBinding {
    private final LinearLayout rootView;
    public final TextView txtLog;
    public final Button btnClear;

    private ActivityAzanLogTestBinding(LinearLayout rootView) {
        this.rootView = rootView;
        txtLog = rootView.findViewById(R.id.txt_log);
        btnClear = rootView.findViewById(R.id.btn_clear);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAzanLogTestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets false so the root is not attached twice. With attachToParent true, the
     * parent must be non-null because addView is called on it.
     */
    public static ActivityAzanLogTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_azan_log_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view must be the layout's LinearLayout root, or the cast throws ClassCastException.
     */
    public static ActivityAzanLogTestBinding bind(View view) {
        return new ActivityAzanLogTestBinding((LinearLayout) view);
    }
}
