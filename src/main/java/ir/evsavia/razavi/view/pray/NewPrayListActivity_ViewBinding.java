/*
 * Looks up NewPrayListActivity's two layout views by id and assigns them to its annotated fields,
 * then sets those fields back to null on unbind.
 */
package ir.evsavia.razavi.view.pray;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class NewPrayListActivity_ViewBinding implements Unbinder {

    private NewPrayListActivity target;

    /**
     * With only the activity given, the window's decor view is the root searched for the ids.
     */
    public NewPrayListActivity_ViewBinding(NewPrayListActivity target) {
        this(target, target.getWindow()
                .getDecorView());
    }

    public NewPrayListActivity_ViewBinding(NewPrayListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the id is absent or
        // the view is not a ConstraintLayout.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'",ConstraintLayout.class);
        target.root_temp = Utils.findRequiredViewAsType(source, R.id.root_temp, "field 'root_temp'",LinearLayoutCompat.class);
    }

    @Override
    public void unbind() {
        NewPrayListActivity target = this.target;
        // Clearing twice is rejected, and target is nulled first, so a second call always reaches
        // this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rootView = null;
        target.root_temp = null;

    }
}
