/*
 * Holds the views of the guide line screen. inflate builds the layout, and bind casts its root to
 * LinearLayout. The constructor takes the container, the back button frame and the recycler from
 * under the root, and also exposes the root itself as mainLayout.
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

/** View binding of layout/activity_guide_line. */
public final class ActivityGuideLineBinding {
    private final LinearLayout rootView;
    public final LinearLayout mainLayout;
    public final FrameLayout container;
    public final FrameLayout imgBack;
    public final RecyclerView recycler;

    private ActivityGuideLineBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // mainLayout is the root object, not a child found by id, so a change made through either
        // field touches the same view.
        mainLayout = rootView;
        container = rootView.findViewById(R.id.container);
        imgBack = rootView.findViewById(R.id.img_back);
        recycler = rootView.findViewById(R.id.recycler);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityGuideLineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching happens here after inflation, so attachToParent true requires a non-null parent.
     */
    public static ActivityGuideLineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_guide_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGuideLineBinding bind(View view) {
        return new ActivityGuideLineBinding((LinearLayout) view);
    }
}
