/*
 * Connects a ShowCulturalCompetitionProfile screen's view fields to the views in its layout, and
 * later clears them. The constructor looks up each view by id inside a source view, checks its
 * type and stores it on the target. unbind sets every field back to null and can run only once for
 * each binding.
 */
package ir.evsavia.razavi.view.culturalCompetitions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.evsavia.razavi.R;

public class ShowCulturalCompetitionProfile_ViewBinding implements Unbinder {
    private ShowCulturalCompetitionProfile target;

    public ShowCulturalCompetitionProfile_ViewBinding(ShowCulturalCompetitionProfile target) {
        // With no source given, the window's decor view is searched, so the content view must
        // already be set or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public ShowCulturalCompetitionProfile_ViewBinding(ShowCulturalCompetitionProfile target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error message.
        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
        target.national_code = Utils.findRequiredViewAsType(source, R.id.national_code, "field 'national_code'", AppCompatTextView.class);
        target.cellphone = Utils.findRequiredViewAsType(source, R.id.cellphone, "field 'cellphone'", AppCompatTextView.class);
        target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.mAvatarImageView, "field 'mAvatarImageView'", RoundedImageView.class);
        target.listCulturalCompetition = Utils.findRequiredViewAsType(source, R.id.list_cultural_competition, "field 'listCulturalCompetition'", RecyclerView.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ShowCulturalCompetitionProfile target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so any later unbind call
        // fails at the check above.
        this.target = null;

        target.root_layout = null;
        target.img_back = null;
        target.national_code = null;
        target.cellphone = null;
        target.mAvatarImageView = null;
        target.listCulturalCompetition = null;
        target.txt_title = null;
        target.toolbar = null;
    }
}
