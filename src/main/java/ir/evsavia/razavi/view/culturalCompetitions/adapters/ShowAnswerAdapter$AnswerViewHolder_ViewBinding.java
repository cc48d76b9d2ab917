/*
 * Connects the question and answer text views of an answer row to its holder. unbind clears them
 * and then refuses a second call.
 */
package ir.evsavia.razavi.view.culturalCompetitions.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class ShowAnswerAdapter$AnswerViewHolder_ViewBinding implements Unbinder {
  private ShowAnswerAdapter.AnswerViewHolder target;

  public ShowAnswerAdapter$AnswerViewHolder_ViewBinding(
      ShowAnswerAdapter.AnswerViewHolder target, View source) {
    this.target = target;

    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", AppCompatTextView.class);
    target.answer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answer'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ShowAnswerAdapter.AnswerViewHolder target = this.target;
    // The target is set to null first, so a repeated unbind throws instead of clearing fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question = null;
    target.answer = null;
  }
}
