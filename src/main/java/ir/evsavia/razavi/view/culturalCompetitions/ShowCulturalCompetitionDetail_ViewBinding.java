/*
 * Connects ShowCulturalCompetitionDetail's annotated fields and click methods to the views of its
 * layout, and releases them again. The constructor looks up each id in a source view tree, which
 * is the window's decor view when none is given. It casts each view to the field's type and stores
 * it on the target. It also wires btn_action to ShowQuestions and show_answerSheet to
 * showAnswerSheet through debouncing listeners. unbind clears all of this and may run only once.
 */
package ir.evsavia.razavi.view.culturalCompetitions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.codesgood.views.JustifiedTextView;

import ir.evsavia.razavi.R;

public class ShowCulturalCompetitionDetail_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here is how a second unbind call is detected.
   */
  private ShowCulturalCompetitionDetail target;

  /**
   * The two clicked views are kept only so unbind can detach their listeners.
   */
  private View btnActionClickView;

  private View showAnswerSheetClickView;

  public ShowCulturalCompetitionDetail_ViewBinding(ShowCulturalCompetitionDetail target) {
    // Binds against the activity's whole window view tree, so the layout must already be set.
    // Every lookup is required: an id missing from that tree fails the bind.
    this(target, target.getWindow().getDecorView());
  }

  public ShowCulturalCompetitionDetail_ViewBinding(final ShowCulturalCompetitionDetail target,
      View source) {
    this.target = target;

    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", LinearLayout.class);
    target.img_competition = Utils.findRequiredViewAsType(source, R.id.img_competition, "field 'img_competition'", ImageView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", AppCompatTextView.class);
    target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", AppCompatTextView.class);
    target.rv_reference = Utils.findRequiredViewAsType(source, R.id.rv_reference, "field 'rv_reference'", RecyclerView.class);
    // The view is looked up once and used twice: cast to TextView for the field, and as the click
    // source for ShowQuestions.
    View view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'ShowQuestions'");
    target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", TextView.class);
    btnActionClickView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ShowQuestions();
      }
    });
    target.description_participate = Utils.findRequiredViewAsType(source, R.id.txt_description_participate, "field 'description_participate'", JustifiedTextView.class);
    target.description_noAnswer = Utils.findRequiredViewAsType(source, R.id.txt_description_noanswer, "field 'description_noAnswer'", AppCompatTextView.class);
    View view2 = Utils.findRequiredView(source, R.id.show_answerSheet, "field 'showAnswerSheet' and method 'showAnswerSheet'");
    target.showAnswerSheet = Utils.castView(view2, R.id.show_answerSheet, "field 'showAnswerSheet'", AppCompatTextView.class);
    showAnswerSheetClickView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAnswerSheet();
      }
    });
    target.show_user_answer = Utils.findRequiredViewAsType(source, R.id.show_user_answer, "field 'show_user_answer'", LinearLayout.class);
    target.correctAnswers = Utils.findRequiredViewAsType(source, R.id.correct_answers, "field 'correctAnswers'", AppCompatTextView.class);
    target.wrongAnswers = Utils.findRequiredViewAsType(source, R.id.wrong_answers, "field 'wrongAnswers'", AppCompatTextView.class);
    target.notAnnouncedFinalResult = Utils.findRequiredViewAsType(source, R.id.not_announced_final_result, "field 'notAnnouncedFinalResult'", AppCompatTextView.class);
    target.txt_show_answer = Utils.findRequiredViewAsType(source, R.id.txt_show_answer, "field 'txt_show_answer'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ShowCulturalCompetitionDetail target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_layout = null;
    target.img_back = null;
    target.img_competition = null;
    target.txt_title = null;
    target.txt_description = null;
    target.rv_reference = null;
    target.btnAction = null;
    target.description_participate = null;
    target.description_noAnswer = null;
    target.showAnswerSheet = null;
    target.show_user_answer = null;
    target.correctAnswers = null;
    target.wrongAnswers = null;
    target.notAnnouncedFinalResult = null;
    target.txt_show_answer = null;
    target.toolbar = null;

    // Removing the listeners means the views no longer call back into the released activity.
    btnActionClickView.setOnClickListener(null);
    btnActionClickView = null;
    showAnswerSheetClickView.setOnClickListener(null);
    showAnswerSheetClickView = null;
  }
}
