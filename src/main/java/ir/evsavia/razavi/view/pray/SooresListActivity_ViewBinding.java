/*
 * Links the five view fields of SooresListActivity to their layout views by id and clears them
 * again. The one-argument constructor searches the window's decor view, so it needs the content
 * view to be set first. unbind nulls the same five fields and throws if it is called a second
 * time.
 */
package ir.evsavia.razavi.view.pray;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class SooresListActivity_ViewBinding implements Unbinder {
    private SooresListActivity target;

    public SooresListActivity_ViewBinding(SooresListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SooresListActivity_ViewBinding(SooresListActivity target, View source) {
        this.target = target;

        target.list_Chapter = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'list_Chapter'", RecyclerView.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
        // The toolbar is looked up by R.id.toolbar, while the prayer list binding uses
        // R.id.tool_bar_layout.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        SooresListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list_Chapter = null;
        target.txtMessage = null;
        target.root_layout = null;
        target.img_back = null;
        target.toolbar = null;
    }
}
