/*
 * Holds the views of the pilgrim guide screen. inflate builds the layout, and bind casts its root
 * to LinearLayout. The constructor finds the back button frame and the recycler view, and exposes
 * the root itself as container.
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

/** View binding of layout/activity_pilgrim_guide. */
public final class ActivityPilgrimGuideBinding {
    private final LinearLayout rootView;
    public final LinearLayout container;
    public final FrameLayout imgBack;
    public final RecyclerView recyclerView;

    private ActivityPilgrimGuideBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // container is the root itself, not a child looked up by id. The root is a LinearLayout,
        // while imgBack is a FrameLayout.
        container = rootView;
        imgBack = rootView.findViewById(R.id.img_back);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPilgrimGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, because addView is called on it after
     * the unattached inflate.
     */
    public static ActivityPilgrimGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_pilgrim_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPilgrimGuideBinding bind(View view) {
        return new ActivityPilgrimGuideBinding((LinearLayout) view);
    }
}
