/*
 * Binds ShowQuestionList's annotated fields to views in its layout and routes the previous and
 * next buttons to prevQuestion and nextQuestion. All lookups are required, so the layout must be
 * set before construction. unbind clears the fields and both click listeners and may be called
 * only once.
 */
package ir.evsavia.razavi.view.culturalCompetitions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class ShowQuestionList_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already released.
   */
  private ShowQuestionList target;

  /**
   * Previous button, kept so unbind can detach its listener.
   */
  private View prevQuestionView;

  /**
   * Next button, kept for the same reason.
   */
  private View nextQuestionView;

  public ShowQuestionList_ViewBinding(ShowQuestionList target) {
    // Looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShowQuestionList_ViewBinding(final ShowQuestionList target, View source) {
    this.target = target;

    View view;
    target.imgCompetition = Utils.findRequiredViewAsType(source, R.id.img_competition, "field 'imgCompetition'", ImageView.class);
    target.titleCompetition = Utils.findRequiredViewAsType(source, R.id.txt_title_competition, "field 'titleCompetition'", AppCompatTextView.class);
    target.questionList = Utils.findRequiredViewAsType(source, R.id.rv_questionList, "field 'questionList'", RecyclerView.class);
    // One lookup serves both the field and the click wiring.
    view = Utils.findRequiredView(source, R.id.btn_prev_question, "field 'btn_prev_question' and method 'prevQuestion'");
    target.btn_prev_question = Utils.castView(view, R.id.btn_prev_question, "field 'btn_prev_question'", AppCompatTextView.class);
    prevQuestionView = view;
    // The debouncing listener drops repeated taps until the main thread re-enables clicks, so one
    // fast double tap moves only one question.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.prevQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_question, "field 'btn_next_question' and method 'nextQuestion'");
    // Cast as AppCompatButton, unlike the previous control, which is cast as AppCompatTextView.
    target.btn_next_question = Utils.castView(view, R.id.btn_next_question, "field 'btn_next_question'", AppCompatButton.class);
    nextQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.nextQuestion();
      }
    });
    target.li_top = Utils.findRequiredViewAsType(source, R.id.li_top, "field 'li_top'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShowQuestionList target = this.target;
    // Throws on a second call rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCompetition = null;
    target.titleCompetition = null;
    target.questionList = null;
    target.btn_prev_question = null;
    target.btn_next_question = null;
    target.li_top = null;

    // Listeners are removed so the views no longer reference the activity.
    prevQuestionView.setOnClickListener(null);
    prevQuestionView = null;
    nextQuestionView.setOnClickListener(null);
    nextQuestionView = null;
  }
}
