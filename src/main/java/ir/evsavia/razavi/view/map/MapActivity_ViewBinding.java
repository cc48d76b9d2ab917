/*
 * Binds MapActivity's root_layout field to its view and clears it on unbind. The one-argument
 * constructor searches the activity window's decor view, and binding fails if the view is absent
 * or has the wrong type. Calling unbind a second time throws.
 */
package ir.evsavia.razavi.view.map;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class MapActivity_ViewBinding implements Unbinder{
    private MapActivity target;

    public MapActivity_ViewBinding(MapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MapActivity_ViewBinding(MapActivity target, View source) {
        this.target = target;

        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);

    }

    @Override
    public void unbind() {
        MapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.root_layout = null;
    }
}
