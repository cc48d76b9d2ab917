/*
 * Holds one pilgrim guide row. bind casts the root to LinearLayout and also exposes that same root
 * as itemLayout. The constructor finds the name text by the id txtName.
 */
package ir.evsavia.razavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;

/** View binding of layout/pilgrim_guide_item. */
public final class PilgrimGuideItemBinding {
    private final LinearLayout rootView;
    public final LinearLayout itemLayout;
    public final TextView txtName;

    private PilgrimGuideItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        itemLayout = rootView;
        txtName = rootView.findViewById(R.id.txtName);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PilgrimGuideItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached. With attachToParent true it is added to parent, which must
     * then be non-null.
     */
    public static PilgrimGuideItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pilgrim_guide_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PilgrimGuideItemBinding bind(View view) {
        return new PilgrimGuideItemBinding((LinearLayout) view);
    }
}
