/*
 * Holds one question category row. bind casts the root to LinearLayout and keeps it in a public
 * root field, which getRoot also returns. The constructor finds the title text.
 */
package ir.evsavia.razavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import ir.evsavia.razavi.R;

/** View binding of layout/item_question_cat (one question category of the ask menu). */
public final class ItemQuestionCatBinding {
    public final LinearLayout root;
    public final TextView txtTitle;

    private ItemQuestionCatBinding(LinearLayout rootView) {
        this.root = rootView;
        txtTitle = rootView.findViewById(R.id.txtTitle);
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * This is the only inflate here, so callers always pass a parent and an attach flag.
     * attachToParent true needs a non-null parent.
     */
    public static ItemQuestionCatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_question_cat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemQuestionCatBinding bind(View view) {
        return new ItemQuestionCatBinding((LinearLayout) view);
    }
}
