/*
 * Fills GroupDetailsActivity's two @BindView fields from a view tree and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, while the two-argument
 * one accepts any root view. Each lookup is required and typed, so a missing or wrong-typed view
 * fails at bind time.
 */
package ir.evsavia.razavi.view.group.details;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class GroupDetailsActivity_ViewBinding implements Unbinder {
    private GroupDetailsActivity target;

    public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target, View source) {
        this.target = target;

        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayoutCompat.class);
    }

    @Override
    public void unbind() {
        GroupDetailsActivity target = this.target;
        // Nulling target on the first call makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_layout = null;
        target.img_back = null;
    }
}
