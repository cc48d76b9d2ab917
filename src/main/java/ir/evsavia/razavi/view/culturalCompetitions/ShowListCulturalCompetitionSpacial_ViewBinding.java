/*
 * Connects a ShowListCulturalCompetitionSpacial activity's view fields to the views in its layout,
 * and later clears them. The constructor finds each view by id in a source view, checks its type
 * and assigns it, so the list, placeholder and toolbar are ready before onCreate uses them. unbind
 * nulls every field and can run only once.
 */
package ir.evsavia.razavi.view.culturalCompetitions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.evsavia.razavi.R;

public class ShowListCulturalCompetitionSpacial_ViewBinding implements Unbinder {
    private ShowListCulturalCompetitionSpacial target;

    public ShowListCulturalCompetitionSpacial_ViewBinding(ShowListCulturalCompetitionSpacial target) {
        // Without a source, lookups search the window's decor view, so setContentView must already
        // have run.
        this(target, target.getWindow().getDecorView());
    }

    public ShowListCulturalCompetitionSpacial_ViewBinding(ShowListCulturalCompetitionSpacial target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws, and the message names the field given
        // in quotes.
        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
        target.listCulturalCompetition = Utils.findRequiredViewAsType(source, R.id.list_cultural_competition, "field 'listCulturalCompetition'", RecyclerView.class);
        target.rc_special_competition = Utils.findRequiredViewAsType(source, R.id.rc_special_competition, "field 'rc_special_competition'", RecyclerView.class);
        target.placeHolderAdapter = Utils.findRequiredViewAsType(source, R.id.placeholder_adapter, "field 'placeHolderAdapter'", ShimmerFrameLayout.class);
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        target.li_sort = Utils.findRequiredViewAsType(source, R.id.li_sort, "field 'li_sort'", LinearLayout.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ShowListCulturalCompetitionSpacial target = this.target;
        // Calling unbind twice throws because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any later unbind fail at the check above.
        this.target = null;

        target.root_layout = null;
        target.listCulturalCompetition = null;
        target.rc_special_competition = null;
        target.placeHolderAdapter = null;
        target.rl_top = null;
        target.li_sort = null;
        target.img_back = null;
        target.toolbar = null;
    }
}
