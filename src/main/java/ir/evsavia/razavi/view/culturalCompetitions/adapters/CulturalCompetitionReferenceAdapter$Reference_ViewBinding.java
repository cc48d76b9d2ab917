/*
 * Wires the title and url text views of one reference row into
 * CulturalCompetitionReferenceAdapter.Reference, searching only that row's view, and sets them
 * back to null on unbind. A missing id or wrong type throws with the field's name, and a second
 * unbind throws.
 */
package ir.evsavia.razavi.view.culturalCompetitions.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class CulturalCompetitionReferenceAdapter$Reference_ViewBinding implements Unbinder {
    private CulturalCompetitionReferenceAdapter.Reference target;

    public CulturalCompetitionReferenceAdapter$Reference_ViewBinding(CulturalCompetitionReferenceAdapter.Reference target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
        target.url = Utils.findRequiredViewAsType(source, R.id.url, "field 'url'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        CulturalCompetitionReferenceAdapter.Reference target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.url = null;
    }
}
