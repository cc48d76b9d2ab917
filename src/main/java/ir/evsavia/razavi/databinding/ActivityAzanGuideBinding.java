/*
 * Holds the views of the azan guide screen. inflate builds the layout and passes its root to bind,
 * which casts it to LinearLayout. The constructor looks up the toolbar and web view once, and
 * callers then use them as fields.
 */
package ir.evsavia.razavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import ir.evsavia.razavi.R;

/** View binding of layout/activity_azan_guide. */
public final class ActivityAzanGuideBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final WebView webView;

    /**
     * Both lookups search the tree under the root. If the layout has no view with that id, the
     * field is null.
     */
    private ActivityAzanGuideBinding(LinearLayout rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        webView = rootView.findViewById(R.id.web_view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAzanGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached and then added by hand, so passing attachToParent
     * true needs a non-null parent.
     */
    public static ActivityAzanGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_azan_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAzanGuideBinding bind(View view) {
        return new ActivityAzanGuideBinding((LinearLayout) view);
    }
}
