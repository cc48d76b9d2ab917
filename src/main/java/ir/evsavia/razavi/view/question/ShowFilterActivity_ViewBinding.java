/*
 * Binds the filter activity's five view fields by id and attaches a debouncing click listener to
 * the submit button, which calls btnSubmitFilter. The submit button has no field on the activity,
 * so only this binding holds it. unbind clears the fields, removes that listener and drops the
 * view.
 */
package ir.evsavia.razavi.view.question;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class ShowFilterActivity_ViewBinding implements Unbinder {
    private ShowFilterActivity target;

    /**
     * The only reference to the submit button, since the target declares no field for it; unbind
     * needs it to remove the listener.
     */
    private View btnSubmitFilterView;

    @UiThread
    public ShowFilterActivity_ViewBinding(ShowFilterActivity target) {
        // The window's decor view is the root, so every id in the activity layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowFilterActivity_ViewBinding(final ShowFilterActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.listReference = Utils.findRequiredViewAsType(source, R.id.list_reference, "field 'listReference'", RecyclerView.class);
        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);

        View view;
        // The message names only the method, because this view is looked up solely to attach the
        // click listener.
        view = Utils.findRequiredView(source, R.id.btn_submit_filter, "method 'btnSubmitFilter'");
        btnSubmitFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The debouncing listener drops rapid repeat clicks, so one burst of taps submits
                // the filter once.
                target.btnSubmitFilter(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ShowFilterActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.listReference = null;
        target.root_layout = null;
        target.img_back = null;
        target.scrollView = null;

        // Removing the listener releases the anonymous class that captures the activity.
        btnSubmitFilterView.setOnClickListener(null);
        btnSubmitFilterView = null;
    }
}
