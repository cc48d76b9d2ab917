/*
 * Fills TVActivity's view fields by looking up each layout id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root; the two-argument one accepts any root. Each lookup is required, and the quoted field name
 * is the text used in the error if an id is missing or has the wrong type. unbind may run only
 * once: a second call finds the target already null and throws.
 */
package ir.evsavia.razavi.view.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class TVActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, then set to null, which serves as the already-cleared marker.
     */
    private TVActivity target;

    public TVActivity_ViewBinding(TVActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TVActivity_ViewBinding(TVActivity target, View source) {
        this.target = target;

        // mRootView is looked up without a type check because the field is a plain View; every
        // other field is cast to its declared widget class.
        target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
        target.imgRoze = Utils.findRequiredViewAsType(source, R.id.imgRoze, "field 'imgRoze'", ImageView.class);
        target.imgMarasem = Utils.findRequiredViewAsType(source, R.id.imgMarasem, "field 'imgMarasem'", ImageView.class);
        target.imgJomhori = Utils.findRequiredViewAsType(source, R.id.imgJomhori, "field 'imgJomhori'", ImageView.class);
        target.imgJame = Utils.findRequiredViewAsType(source, R.id.imgJame, "field 'imgJame'", ImageView.class);
        target.imgEngelab = Utils.findRequiredViewAsType(source, R.id.imgEngelab, "field 'imgEngelab'", ImageView.class);
        target.imgAzadi = Utils.findRequiredViewAsType(source, R.id.imgAzadi, "field 'imgAzadi'", ImageView.class);
        target.cardRoze = Utils.findRequiredViewAsType(source, R.id.cardRoze, "field 'cardRoze'", CardView.class);
        target.cardMarasem = Utils.findRequiredViewAsType(source, R.id.cardMarasem, "field 'cardMarasem'", CardView.class);
        target.cardJomhori = Utils.findRequiredViewAsType(source, R.id.cardJomhori, "field 'cardJomhori'", CardView.class);
        target.cardJame = Utils.findRequiredViewAsType(source, R.id.cardJame, "field 'cardJame'", CardView.class);
        target.cardEnghelab = Utils.findRequiredViewAsType(source, R.id.cardEnghelab, "field 'cardEnghelab'", CardView.class);
        target.cardAzadi = Utils.findRequiredViewAsType(source, R.id.cardAzadi, "field 'cardAzadi'", CardView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        TVActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind fails at once instead of clearing a
        // released activity again.
        this.target = null;

        // Dropping these references lets the views be released along with the activity's layout.
        target.mRootView = null;
        target.img_back = null;
        target.imgRoze = null;
        target.imgMarasem = null;
        target.imgJomhori = null;
        target.imgJame = null;
        target.imgEngelab = null;
        target.imgAzadi = null;
        target.cardRoze = null;
        target.cardMarasem = null;
        target.cardJomhori = null;
        target.cardJame = null;
        target.cardEnghelab = null;
        target.cardAzadi = null;
        target.toolbar = null;
    }
}
