/*
 * Holds one selectable row. bind casts the root to LinearLayout and keeps it in a public root
 * field, which getRoot also returns. The constructor finds the checkbox.
 */
package ir.evsavia.razavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import ir.evsavia.razavi.R;

/** View binding of layout/item_select. */
public final class ItemSelectBinding {
    public final LinearLayout root;
    public final CheckBox chkSelect;

    private ItemSelectBinding(LinearLayout rootView) {
        this.root = rootView;
        chkSelect = rootView.findViewById(R.id.chk_select);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ItemSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and then added to parent only if attachToParent is true. In
     * that case parent must be non-null.
     */
    public static ItemSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSelectBinding bind(View view) {
        return new ItemSelectBinding((LinearLayout) view);
    }
}
