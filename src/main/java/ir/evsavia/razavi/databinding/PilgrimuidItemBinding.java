/*
 * Holds one row of the pilgrimuid_item layout. bind casts the root to RelativeLayout, and
 * itemLayout is that same root. The name text is found by txt_name, unlike the txtName id used in
 * PilgrimGuideItemBinding.
 */
package ir.evsavia.razavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.evsavia.razavi.R;

/** View binding of layout/pilgrimuid_item; itemLayout is the whole row (its root). */
public final class PilgrimuidItemBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout itemLayout;
    public final TextView txtName;

    private PilgrimuidItemBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        itemLayout = rootView;
        txtName = rootView.findViewById(R.id.txt_name);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PilgrimuidItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PilgrimuidItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pilgrimuid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a RelativeLayout throws ClassCastException.
     */
    public static PilgrimuidItemBinding bind(View view) {
        return new PilgrimuidItemBinding((RelativeLayout) view);
    }
}
