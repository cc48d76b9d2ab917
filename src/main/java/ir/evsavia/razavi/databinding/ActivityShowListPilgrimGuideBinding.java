/*
 * Holds the views of the pilgrim guide list screen. inflate builds the layout, and bind casts its
 * root to LinearLayout. The constructor finds the toolbar, the back button frame and the recycler
 * once, and callers then use them as fields.
 */
package ir.evsavia.razavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;

/** View binding of layout/activity_show_list_pilgrim_guide. */
public final class ActivityShowListPilgrimGuideBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final FrameLayout imgBack;
    public final RecyclerView recyclerView;

    /**
     * Here the recycler is looked up by recycler_view, while the pilgrim guide screen uses
     * recyclerView. Each layout must carry its own id, or the field is null.
     */
    private ActivityShowListPilgrimGuideBinding(LinearLayout rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        imgBack = rootView.findViewById(R.id.img_back);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityShowListPilgrimGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent only when attachToParent is true, and then parent must not be
     * null.
     */
    public static ActivityShowListPilgrimGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_show_list_pilgrim_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityShowListPilgrimGuideBinding bind(View view) {
        return new ActivityShowListPilgrimGuideBinding((LinearLayout) view);
    }
}
