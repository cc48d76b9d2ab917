/*
 * Connects PlayerActivity's annotated view fields to the views in its layout and routes the
 * settings icon's click to on_iv_setting_clicked; unbind undoes this. If an ID is absent or has
 * the wrong type, the required-view lookups fail during construction with the field named in the
 * message. The one-argument constructor searches the activity's whole decor view.
 */
package ir.evsavia.razavi.view.player;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

import ir.evsavia.razavi.R;

public class PlayerActivity_ViewBinding implements Unbinder {
    private PlayerActivity target;

    /**
     * Held so unbind can remove the click listener set on it.
     */
    private View settingClickView;

    @UiThread
    public PlayerActivity_ViewBinding(PlayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
        this.target = target;

        View view;
        target.play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'play'", ImageView.class);
        // One lookup both fills the setting field and receives the click listener, so the field
        // and the handler always refer to the same widget.
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'setting' and method 'on_iv_setting_clicked'");
        target.setting = Utils.castView(view, R.id.iv_setting, "field 'setting'", ImageView.class);
        settingClickView = view;
        // The debouncing listener filters rapid repeat taps before calling the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.on_iv_setting_clicked();
            }
        });
        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.photoCamera = Utils.findRequiredViewAsType(source, R.id.iv_photo_camera, "field 'photoCamera'", ImageView.class);
        target.controlView = Utils.findRequiredViewAsType(source, R.id.controlView, "field 'controlView'", PlayerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.play = null;
        target.setting = null;
        target.rootView = null;
        target.photoCamera = null;
        target.controlView = null;

        // The click view is held separately, so its listener can still be removed after the fields
        // are cleared.
        settingClickView.setOnClickListener(null);
        settingClickView = null;
    }
}
