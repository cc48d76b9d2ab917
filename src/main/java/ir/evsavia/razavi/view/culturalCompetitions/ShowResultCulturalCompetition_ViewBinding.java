/*
 * Binds the six views that ShowResultCulturalCompetition declares with @BindView to their layout
 * ids, and sets those fields back to null on unbind.
 */
package ir.evsavia.razavi.view.culturalCompetitions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codesgood.views.JustifiedTextView;

import ir.evsavia.razavi.R;

/**
 * One binding object serves one activity; target is set to null on unbind, which marks the binding
 * as used up.
 */
public class ShowResultCulturalCompetition_ViewBinding implements Unbinder {
    private ShowResultCulturalCompetition target;

    public ShowResultCulturalCompetition_ViewBinding(ShowResultCulturalCompetition target) {
        // With no explicit root, lookups start at the activity window's decor view, so the whole
        // content tree is searched.
        this(target, target.getWindow().getDecorView());
    }

    public ShowResultCulturalCompetition_ViewBinding(ShowResultCulturalCompetition target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent or the view has
        // another type, so onCreate fails rather than leaving a field null.
        target.rv_show_winner = Utils.findRequiredViewAsType(source, R.id.rv_show_winner, "field 'rv_show_winner'", RecyclerView.class);
        target.txtPrizes = Utils.findRequiredViewAsType(source, R.id.txt_prizes, "field 'txtPrizes'", JustifiedTextView.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", AppCompatTextView.class);
        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
        target.img_competition = Utils.findRequiredViewAsType(source, R.id.img_competition, "field 'img_competition'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShowResultCulturalCompetition target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_show_winner = null;
        target.txtPrizes = null;
        target.txt_title = null;
        target.root_layout = null;
        target.img_back = null;
        target.img_competition = null;
    }
}
