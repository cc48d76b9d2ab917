/*
 * Binds img, txtTitle, img_participate, root_layout and txt_num_participation of one featured row
 * to CulturalCompetitionSpacialAdapter.CultCViewSpacialHolder, and sets them back to null on
 * unbind.
 */
package ir.evsavia.razavi.view.culturalCompetitions.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class CulturalCompetitionSpacialAdapter$CultCViewSpacialHolder_ViewBinding implements Unbinder {
    private CulturalCompetitionSpacialAdapter.CultCViewSpacialHolder target;

    /**
     * Runs when the holder's constructor calls ButterKnife.bind with the row view, so lookups stay
     * inside that row.
     */
    public CulturalCompetitionSpacialAdapter$CultCViewSpacialHolder_ViewBinding(CulturalCompetitionSpacialAdapter.CultCViewSpacialHolder target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, when the layout lacks the id or holds a
        // view of another type.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
        target.img_participate = Utils.findRequiredViewAsType(source, R.id.img_participate, "field 'img_participate'", ImageView.class);
        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
        target.txt_num_participation = Utils.findRequiredViewAsType(source, R.id.txt_num_participation, "field 'txt_num_participation'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        CulturalCompetitionSpacialAdapter.CultCViewSpacialHolder target = this.target;
        // target doubles as a flag: null means the binding was already cleared, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.txtTitle = null;
        target.img_participate = null;
        target.root_layout = null;
        target.txt_num_participation = null;
    }
}
