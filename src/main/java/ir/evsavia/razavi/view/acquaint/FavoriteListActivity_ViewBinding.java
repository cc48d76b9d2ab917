/*
 * Binds FavoriteListActivity's root_layout and img_back fields by view id and clears them again.
 * The one-argument constructor searches the window's decor view, and findRequiredViewAsType throws
 * when a view is missing or has another type. unbind nulls both fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package ir.evsavia.razavi.view.acquaint;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class FavoriteListActivity_ViewBinding implements Unbinder {
    private FavoriteListActivity target;

    public FavoriteListActivity_ViewBinding(FavoriteListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FavoriteListActivity_ViewBinding(FavoriteListActivity target, View source) {
        this.target = target;

        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FavoriteListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_layout = null;
        target.img_back = null;
    }
}
