/*
 * Holds the views of one education list row. inflate builds the layout, and bind casts its root to
 * LinearLayout. The constructor finds the image and the text once, so an adapter can fill them
 * without repeated lookups.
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

/** View binding of layout/education_item_view_holder. */
public final class EducationItemViewHolderBinding {
    private final LinearLayout rootView;
    public final ImageView imageView;
    public final TextView textView1;

    private EducationItemViewHolderBinding(LinearLayout rootView) {
        this.rootView = rootView;
        imageView = rootView.findViewById(R.id.imageView);
        textView1 = rootView.findViewById(R.id.textView1);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static EducationItemViewHolderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater, so the root's layout parameters come from it. Rows for
     * a RecyclerView should use attachToParent false, since the list attaches them itself.
     */
    public static EducationItemViewHolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.education_item_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EducationItemViewHolderBinding bind(View view) {
        return new EducationItemViewHolderBinding((LinearLayout) view);
    }
}
