/*
 * ButterKnife binding for DoVicariousPilgrimageDialog: it finds each annotated view in the
 * dialog's view tree, assigns it to the matching field and wires the confirm click, and unbind
 * clears them again.
 */
package ir.evsavia.razavi.view.components;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class DoVicariousPilgrimageDialog_ViewBinding implements Unbinder {
    private DoVicariousPilgrimageDialog target;

    private View confirmView;

    public DoVicariousPilgrimageDialog_ViewBinding(DoVicariousPilgrimageDialog target) {
        // Uses the window's decor view as the search root, so it works only after the content view
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    public DoVicariousPilgrimageDialog_ViewBinding(final DoVicariousPilgrimageDialog target, View source) {
        this.target = target;

        target.txtDone = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'txtDone'", AppCompatTextView.class);
        // The confirm view is looked up once and serves both the field and the click listener; it
        // is kept so that unbind can remove the listener.
        View view = Utils.findRequiredView(source, R.id.txtConfirm, "field 'txtConfirm' and method 'confirm'");
        target.txtConfirm = Utils.castView(view, R.id.txtConfirm, "field 'txtConfirm'", AppCompatTextView.class);
        confirmView = view;
        // DebouncingOnClickListener drops clicks that come too soon after a previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.TxtHadis = Utils.findRequiredViewAsType(source, R.id.hadis_txt, "field 'TxtHadis'", AppCompatTextView.class);
        target.txtDoneTitle = Utils.findRequiredViewAsType(source, R.id.txt_done_title, "field 'txtDoneTitle'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared; a second unbind finds null and throws.
        DoVicariousPilgrimageDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtDone = null;
        target.txtConfirm = null;
        target.image = null;
        target.TxtHadis = null;
        target.txtDoneTitle = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
