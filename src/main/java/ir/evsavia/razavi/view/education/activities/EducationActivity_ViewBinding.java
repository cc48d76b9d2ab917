/*
 * Binds the activity's view fields to the views with matching ids, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. Each lookup is required, so a missing id or a view of another type
 * fails during binding instead of leaving a null field.
 */
package ir.evsavia.razavi.view.education.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.evsavia.razavi.R;

public class EducationActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private EducationActivity target;

    public EducationActivity_ViewBinding(EducationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EducationActivity_ViewBinding(EducationActivity target, View source) {
        this.target = target;

        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout    .class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
        target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
        target.mShimmerViewContainerFilter = Utils.findRequiredViewAsType(source, R.id.view_container_filter, "field 'mShimmerViewContainerFilter'", ShimmerFrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerListCategories = Utils.findRequiredViewAsType(source, R.id.recyclerFilter, "field 'recyclerListCategories'", RecyclerView.class);
        target.recyclerVideo = Utils.findRequiredViewAsType(source, R.id.recyclerVideo, "field 'recyclerVideo'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EducationActivity target = this.target;
        // unbind may run only once; a second call throws because the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view.
        target.root_layout = null;
        target.img_back = null;
        target.mShimmerViewContainer = null;
        target.mShimmerViewContainerFilter = null;
        target.toolbar = null;
        target.recyclerListCategories = null;
        target.recyclerVideo = null;
    }
}
