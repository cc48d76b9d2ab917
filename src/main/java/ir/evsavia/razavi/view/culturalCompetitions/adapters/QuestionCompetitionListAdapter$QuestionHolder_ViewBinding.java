/*
 * Connects each view in a question row to the matching field of its holder, and later clears those
 * fields again. The constructor looks up each id under the row's root view and casts it to the
 * field's type. Only after that can unbind run, and unbind works once. The fields filled here are
 * the ones the list adapter reads and changes while it binds rows, builds the recording panel and
 * shows upload results.
 */
package ir.evsavia.razavi.view.culturalCompetitions.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.culturalCompetitions.voice.VoicePlayerView;

public class QuestionCompetitionListAdapter$QuestionHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; the field holds it until unbind, and null means the bindings have already
   * been cleared.
   */
  private QuestionCompetitionListAdapter.QuestionHolder target;

  public QuestionCompetitionListAdapter$QuestionHolder_ViewBinding(
      QuestionCompetitionListAdapter.QuestionHolder target, View source) {
    this.target = target;

    // Each lookup passes a field description so that, if the id is missing from the inflated row
    // or has another type, the failure names the field involved.
    target.countQuestion = Utils.findRequiredViewAsType(
        source, R.id.txt_count_question, "field 'countQuestion'", AppCompatTextView.class);
    target.titleQuestion = Utils.findRequiredViewAsType(
        source, R.id.txt_title_question, "field 'titleQuestion'", AppCompatTextView.class);
    target.linearOption = Utils.findRequiredViewAsType(
        source, R.id.linear_option, "field 'linearOption'", LinearLayout.class);
    target.txt_record_voice = Utils.findRequiredViewAsType(
        source, R.id.txt_record_voice, "field 'txt_record_voice'", AppCompatTextView.class);
    target.lineBarVisualizer = Utils.findRequiredViewAsType(
        source, R.id.line_bar_visualizer, "field 'lineBarVisualizer'", VoicePlayerView.class);
    target.show_file = Utils.findRequiredViewAsType(source, R.id.show_file, "field 'show_file'", LinearLayout.class);
    target.name_file = Utils.findRequiredViewAsType(source, R.id.name_file, "field 'name_file'", TextView.class);
    target.imgDeleteFile = Utils.findRequiredViewAsType(
        source, R.id.img_delete_file, "field 'imgDeleteFile'", AppCompatImageView.class);
    // The progress field is bound to the row_attach_file_cpb_progress id, so its view id and field
    // name differ.
    target.progress = Utils.findRequiredViewAsType(
        source, R.id.row_attach_file_cpb_progress, "field 'progress'", ProgressBar.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", AppCompatImageView.class);
    target.img_upload_error = Utils.findRequiredViewAsType(
        source, R.id.img_upload_error, "field 'img_upload_error'", AppCompatImageView.class);
    target.show_suffix = Utils.findRequiredViewAsType(
        source, R.id.show_suffix, "field 'show_suffix'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    QuestionCompetitionListAdapter.QuestionHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even if a later step fails the
    // binding counts as cleared.
    this.target = null;

    // Setting every view field to null stops the holder from keeping references to the row's views
    // after unbind.
    target.countQuestion = null;
    target.titleQuestion = null;
    target.linearOption = null;
    target.txt_record_voice = null;
    target.lineBarVisualizer = null;
    target.show_file = null;
    target.name_file = null;
    target.imgDeleteFile = null;
    target.progress = null;
    target.img = null;
    target.img_upload_error = null;
    target.show_suffix = null;
  }
}
