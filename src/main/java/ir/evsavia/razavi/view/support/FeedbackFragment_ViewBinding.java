/*
 * Wires the feedback fragment's view fields to the inflated layout and clears them again. The
 * constructor looks up each of the 17 views by resource ID under the source view and stores it in
 * the matching fragment field. findRequiredViewAsType throws if a view is missing or has another
 * type, and the quoted field name is used in that error. unbind sets every one of those fields
 * back to null and drops the target, so a second call fails.
 */
package ir.evsavia.razavi.view.support;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; it becomes null once unbind has run, which marks the
   * bindings as cleared.
   */
  private FeedbackFragment target;

  /**
   * The source must be the root of the inflated feedback layout, since every ID is looked up
   * beneath it.
   */
  public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
    this.target = target;

    target.mLinearLayoutLogin = Utils.findRequiredViewAsType(source, R.id.frag_feedback_ll_login, "field 'mLinearLayoutLogin'", LinearLayout.class);
    target.appCompatEditText_subject = Utils.findRequiredViewAsType(source, R.id.report_subject_editText, "field 'appCompatEditText_subject'", AppCompatEditText.class);
    target.appCompatEditText_description = Utils.findRequiredViewAsType(source, R.id.report_description_editText, "field 'appCompatEditText_description'", AppCompatEditText.class);
    target.frameLayoutType = Utils.findRequiredViewAsType(source, R.id.report_fl_type, "field 'frameLayoutType'", FrameLayout.class);
    target.frameLayoutSubject = Utils.findRequiredViewAsType(source, R.id.report_fl_subject, "field 'frameLayoutSubject'", FrameLayout.class);
    target.frameLayoutRelevant = Utils.findRequiredViewAsType(source, R.id.report_fl_relevant, "field 'frameLayoutRelevant'", FrameLayout.class);
    target.frameLayoutPriority = Utils.findRequiredViewAsType(source, R.id.report_fl_Priority, "field 'frameLayoutPriority'", FrameLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.report_tv_Type, "field 'tvType'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.report_tv_subject, "field 'tvSubject'", TextView.class);
    target.tvRelevant = Utils.findRequiredViewAsType(source, R.id.report_tv_relevant, "field 'tvRelevant'", TextView.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.report_tv_Priority, "field 'tvPriority'", TextView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.frag_feedback_button_send, "field 'btnSend'", AppCompatButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.file_attach_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.btnAttach = Utils.findRequiredViewAsType(source, R.id.frag_feedback_button_attach, "field 'btnAttach'", AppCompatButton.class);
    target.mAppCompatCheckBoxContactAllowed = Utils.findRequiredViewAsType(source, R.id.frag_feedback_cb_ContactAllowed, "field 'mAppCompatCheckBoxContactAllowed'", AppCompatCheckBox.class);
    target.mAppCompatCheckBoxAnonymous = Utils.findRequiredViewAsType(source, R.id.frag_feedback_cb_Anonymous, "field 'mAppCompatCheckBoxAnonymous'", AppCompatCheckBox.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.frag_feedback_scroll, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    // The target is read into a local and the field cleared right after, so a repeated call
    // reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the view hierarchy.
    target.mLinearLayoutLogin = null;
    target.appCompatEditText_subject = null;
    target.appCompatEditText_description = null;
    target.frameLayoutType = null;
    target.frameLayoutSubject = null;
    target.frameLayoutRelevant = null;
    target.frameLayoutPriority = null;
    target.tvType = null;
    target.tvSubject = null;
    target.tvRelevant = null;
    target.tvPriority = null;
    target.btnSend = null;
    target.mRecyclerView = null;
    target.btnAttach = null;
    target.mAppCompatCheckBoxContactAllowed = null;
    target.mAppCompatCheckBoxAnonymous = null;
    target.mScrollView = null;
  }
}
