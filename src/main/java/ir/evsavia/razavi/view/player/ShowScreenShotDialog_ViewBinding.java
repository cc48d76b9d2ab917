/*
 * Fills ShowScreenShotDialog's five annotated fields from its layout and routes the show and share
 * buttons to btnShowScreen and btnShare; unbind undoes all of this. If an ID is absent or has the
 * wrong type, the lookups fail during construction with the field named in the message. The
 * one-argument constructor uses the activity's decor view as the search root.
 */
package ir.evsavia.razavi.view.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class ShowScreenShotDialog_ViewBinding implements Unbinder {
    private ShowScreenShotDialog target;

    /**
     * Both click views are held so unbind can detach their listeners even after the fields are
     * cleared.
     */
    private View showScreenClickView;

    private View shareClickView;

    @UiThread
    public ShowScreenShotDialog_ViewBinding(ShowScreenShotDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowScreenShotDialog_ViewBinding(ShowScreenShotDialog target, View source) {
        this.target = target;

        View view;
        target.img_screen_shot = Utils.findRequiredViewAsType(source, R.id.img_screen_shot, "field 'img_screen_shot'", ImageView.class);
        target.txt_screen_name = Utils.findRequiredViewAsType(source, R.id.txt_screen_name, "field 'txt_screen_name'", TextView.class);
        target.txt_screen_path = Utils.findRequiredViewAsType(source, R.id.txt_screen_path, "field 'txt_screen_path'", TextView.class);
        // The same found view fills the field and gets the listener, so the field and the click
        // handler always refer to one widget.
        view = Utils.findRequiredView(source, R.id.btn_show_screen, "field 'btn_show_screen' and method 'btnShowScreen'");
        target.btn_show_screen = Utils.castView(view, R.id.btn_show_screen, "field 'btn_show_screen'", TextView.class);
        showScreenClickView = view;
        // The debounced listener filters rapid repeat taps and passes the tapped view to the
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnShowScreen(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btn_share' and method 'btnShare'");
        target.btn_share = Utils.castView(view, R.id.btn_share, "field 'btn_share'", TextView.class);
        shareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnShare(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowScreenShotDialog target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_screen_shot = null;
        target.txt_screen_name = null;
        target.txt_screen_path = null;
        target.btn_show_screen = null;
        target.btn_share = null;

        // Listeners are detached through the held click views, since the matching fields were
        // already nulled above.
        showScreenClickView.setOnClickListener(null);
        showScreenClickView = null;
        shareClickView.setOnClickListener(null);
        shareClickView = null;
    }
}
