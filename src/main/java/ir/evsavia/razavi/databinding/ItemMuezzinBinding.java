/*
 * Holds the views of one muezzin row. inflate builds the layout, and bind casts its root to
 * LinearLayout. The constructor finds the selection radio button and the title, size and state
 * texts, so an adapter can fill them directly.
 */
package ir.evsavia.razavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import ir.evsavia.razavi.R;

/** View binding of layout/item_muezzin. */
public final class ItemMuezzinBinding {
    private final LinearLayout rootView;
    public final RadioButton rbSelected;
    public final TextView txtTitle;
    public final TextView txtSize;
    public final TextView txtState;

    private ItemMuezzinBinding(LinearLayout rootView) {
        this.rootView = rootView;
        rbSelected = rootView.findViewById(R.id.rb_selected);
        txtTitle = rootView.findViewById(R.id.txt_title);
        txtSize = rootView.findViewById(R.id.txt_size);
        txtState = rootView.findViewById(R.id.txt_state);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemMuezzinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout parameters to the inflated row even though the row is not
     * attached. For a RecyclerView row, keep attachToParent false.
     */
    public static ItemMuezzinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_muezzin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view must be the row's LinearLayout root, or the cast fails.
     */
    public static ItemMuezzinBinding bind(View view) {
        return new ItemMuezzinBinding((LinearLayout) view);
    }
}
