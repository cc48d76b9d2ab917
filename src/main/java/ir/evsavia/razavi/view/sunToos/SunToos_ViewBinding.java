/*
 * Fills in the two views SunToos uses for theming. The constructor looks up root_layout and
 * back_img in the given view and assigns them to the activity, throwing if either is missing.
 * unbind clears both fields and throws if it is called a second time.
 */
package ir.evsavia.razavi.view.sunToos;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class SunToos_ViewBinding implements Unbinder {
    private SunToos target;

    @UiThread
    public SunToos_ViewBinding(SunToos target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SunToos_ViewBinding(SunToos target, View source) {
        this.target = target;

        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
        target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", LinearLayoutCompat.class);
    }

    @Override
    public void unbind() {
        SunToos target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.root_layout = null;
        target.back_img = null;
    }
}
