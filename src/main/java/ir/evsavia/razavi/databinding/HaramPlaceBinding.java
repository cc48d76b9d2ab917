/*
 * Holds the views of one haram place row. inflate builds the layout, and bind casts its root to
 * LinearLayout. The constructor finds the container, the title text and the show-in-map text under
 * the root.
 */
package ir.evsavia.razavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.evsavia.razavi.R;

/** View binding of layout/haram_place. */
public final class HaramPlaceBinding {
    private final LinearLayout rootView;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView showInMapText;

    private HaramPlaceBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // container is a child found by id, not the root as it is in the pilgrim guide bindings.
        container = rootView.findViewById(R.id.container);
        titleText = rootView.findViewById(R.id.title_text);
        showInMapText = rootView.findViewById(R.id.show_in_map_text);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static HaramPlaceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true calls addView on parent, so parent must then be non-null.
     */
    public static HaramPlaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.haram_place, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HaramPlaceBinding bind(View view) {
        return new HaramPlaceBinding((LinearLayout) view);
    }
}
