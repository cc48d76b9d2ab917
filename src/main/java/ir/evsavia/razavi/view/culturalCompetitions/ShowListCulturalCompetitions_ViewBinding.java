/*
 * Binds the annotated fields of ShowListCulturalCompetitions to views found in its layout, and
 * routes clicks on show_all to showAllSpacial. Every lookup is required, so the layout must
 * already be set when the constructor runs. unbind nulls the fields and detaches the click
 * listener, and it may run only once.
 */
package ir.evsavia.razavi.view.culturalCompetitions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.evsavia.razavi.R;

public class ShowListCulturalCompetitions_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ShowListCulturalCompetitions target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View showAllView;

  public ShowListCulturalCompetitions_ViewBinding(ShowListCulturalCompetitions target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ShowListCulturalCompetitions_ViewBinding(final ShowListCulturalCompetitions target,
      View source) {
    this.target = target;

    View view;
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.listCulturalCompetition = Utils.findRequiredViewAsType(source, R.id.list_cultural_competition, "field 'listCulturalCompetition'", RecyclerView.class);
    target.rc_special_competition = Utils.findRequiredViewAsType(source, R.id.rc_special_competition, "field 'rc_special_competition'", RecyclerView.class);
    target.placeHolderAdapter = Utils.findRequiredViewAsType(source, R.id.placeholder_adapter, "field 'placeHolderAdapter'", ShimmerFrameLayout.class);
    // Looked up once and used both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.show_all, "field 'show_all' and method 'showAllSpacial'");
    target.show_all = Utils.castView(view, R.id.show_all, "field 'show_all'", AppCompatTextView.class);
    showAllView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showAllSpacial(clickedView);
      }
    });
    target.spinnerSort = Utils.findRequiredViewAsType(source, R.id.spinner_sort, "field 'spinnerSort'", AppCompatSpinner.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShowListCulturalCompetitions target = this.target;
    // A second unbind throws, since the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_layout = null;
    target.listCulturalCompetition = null;
    target.rc_special_competition = null;
    target.placeHolderAdapter = null;
    target.show_all = null;
    target.spinnerSort = null;
    target.img_back = null;
    target.toolbar = null;
    target.rl_top = null;

    // Removing the listener drops its reference to the activity held by the anonymous listener.
    showAllView.setOnClickListener(null);
    showAllView = null;
  }
}
