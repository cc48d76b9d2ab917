/*
 * Connects the reference card holder to its title text, image and root layout. The constructor
 * looks up each required view by id and casts it into the holder's fields, and unbind clears all
 * three.
 */
package ir.evsavia.razavi.view.question.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class ReligiousReferencesadapter$ReferenceHolder_ViewBinding implements Unbinder {
    private ReligiousReferencesadapter.ReferenceHolder target;

    public ReligiousReferencesadapter$ReferenceHolder_ViewBinding(ReligiousReferencesadapter.ReferenceHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing from the row
        // layout.
        target.name = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'name'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReligiousReferencesadapter.ReferenceHolder target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.img = null;
        target.root = null;
    }
}
