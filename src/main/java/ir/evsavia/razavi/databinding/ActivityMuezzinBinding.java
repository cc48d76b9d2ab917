/*
 * Holds the views of the muezzin list screen. inflate builds the layout, and bind casts the root
 * to LinearLayout. The constructor looks up the toolbar and the muezzin recycler once, and callers
 * then use them as fields.
 */
package ir.evsavia.razavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import ir.evsavia.razavi.R;

/** View binding of layout/activity_muezzin. */
public final class ActivityMuezzinBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final RecyclerView recyclerMuezzin;

    /**
     * Each lookup returns null when the layout has no view with that id.
     */
    private ActivityMuezzinBinding(LinearLayout rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        recyclerMuezzin = rootView.findViewById(R.id.recycler_muezzin);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMuezzinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached. attachToParent true adds it to parent, which then must not
     * be null.
     */
    public static ActivityMuezzinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_muezzin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMuezzinBinding bind(View view) {
        return new ActivityMuezzinBinding((LinearLayout) view);
    }
}
