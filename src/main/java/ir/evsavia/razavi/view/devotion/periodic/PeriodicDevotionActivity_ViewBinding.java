/*
 * Binds root_layout and img_back of PeriodicDevotionActivity by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * fails if a view is missing or of another type, naming the field in its message.
 */
package ir.evsavia.razavi.view.devotion.periodic;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class PeriodicDevotionActivity_ViewBinding implements Unbinder {
    private PeriodicDevotionActivity target;

    public PeriodicDevotionActivity_ViewBinding(PeriodicDevotionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PeriodicDevotionActivity_ViewBinding(PeriodicDevotionActivity target, View source) {
        this.target = target;

        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        PeriodicDevotionActivity target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_layout = null;
        target.img_back = null;
    }
}
