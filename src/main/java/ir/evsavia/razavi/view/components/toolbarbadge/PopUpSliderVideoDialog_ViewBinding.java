/*
 * Connects the dialog's annotated fields and its confirm click to views under a root view, and
 * undoes all of it in unbind. The one-argument constructor uses the dialog window's decor view, so
 * the content view must already be set, as onCreate does before binding.
 */
package ir.evsavia.razavi.view.components.toolbarbadge;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

import ir.evsavia.razavi.R;

public class PopUpSliderVideoDialog_ViewBinding implements Unbinder {
    private PopUpSliderVideoDialog target;
    private View txtConfirmView;

    public PopUpSliderVideoDialog_ViewBinding(PopUpSliderVideoDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public PopUpSliderVideoDialog_ViewBinding(PopUpSliderVideoDialog target, View source) {
        this.target = target;
        // The view for R.id.txtConfirm is kept in txtConfirmView so unbind can later remove its
        // click listener.
        View view = Utils.findRequiredView(source, R.id.txtConfirm, "field 'txtConfirm' and method 'confirm'");
        target.txtConfirm = Utils.castView(view, R.id.txtConfirm, "field 'txtConfirm'", AppCompatTextView.class);
        this.txtConfirmView = view;
        // Clicks on the confirm view call target.confirm(), which releases the player and
        // dismisses the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.confirm();
            }
        });
        target.popupvideotitle = Utils.findRequiredViewAsType(source, R.id.popupvideotitle, "field 'popupvideotitle'", AppCompatTextView.class);
        target.popupvideodecription = Utils.findRequiredViewAsType(source, R.id.popupvideodecription, "field 'popupvideodecription'", AppCompatTextView.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", PlayerView.class);
        target.mVideoLayout = Utils.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'");
        target.placeholder_video = Utils.findRequiredViewAsType(source, R.id.placeholder_video, "field 'placeholder_video'", FrameLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.vid_progress, "field 'progress'", ProgressBar.class);
    }

    public void unbind() {
        PopUpSliderVideoDialog target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.txtConfirm = null;
            target.popupvideotitle = null;
            target.popupvideodecription = null;
            target.videoView = null;
            target.mVideoLayout = null;
            target.placeholder_video = null;
            target.progress = null;
            // Removing the listener drops the confirm view's hold on the anonymous listener and,
            // through it, on the dialog.
            this.txtConfirmView.setOnClickListener(null);
            this.txtConfirmView = null;
        }
    }
}
