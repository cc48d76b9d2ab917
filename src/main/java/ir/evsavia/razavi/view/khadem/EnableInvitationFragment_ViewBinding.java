/*
 * Binds the views of an EnableInvitationFragment layout to that fragment's fields by resource id,
 * using butterknife's Utils lookups, and wires the update button to onUpdateClicked. The
 * constructor fills every field and keeps the button view so unbind can later detach its listener.
 * unbind is meant to run once after the constructor: it nulls every field it set and clears the
 * listener, and a second call throws.
 */
package ir.evsavia.razavi.view.khadem;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import ir.evsavia.razavi.R;

public class EnableInvitationFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, so a null here is what marks the bindings as
   * already cleared.
   */
  private EnableInvitationFragment target;

  /**
   * Raw update button view kept only so unbind can remove the click listener that the constructor
   * attached.
   */
  private View btnUpdateView;

  public EnableInvitationFragment_ViewBinding(final EnableInvitationFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and the quoted field name goes into that error message.
    target.tvCodeTitle = Utils.findRequiredViewAsType(source, R.id.frag_enable_invitation_tv_info_code_title, "field 'tvCodeTitle'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.frag_enable_invitation_tv_info_code, "field 'tvCode'", TextView.class);
    target.tvExpires = Utils.findRequiredViewAsType(source, R.id.frag_enable_invitation_tv_info_expires, "field 'tvExpires'", TextView.class);
    target.tvFixedMealType = Utils.findRequiredViewAsType(source, R.id.frag_enable_invitation_tv_info_fixedMealType, "field 'tvFixedMealType'", TextView.class);
    target.tvFixedMealDate = Utils.findRequiredViewAsType(source, R.id.frag_enable_invitation_tv_info_fixedMealDate, "field 'tvFixedMealDate'", TextView.class);
    target.metCount = Utils.findRequiredViewAsType(source, R.id.frag_enable_invitation_met_info_maxCount, "field 'metCount'", MaterialEditText.class);
    target.tvQuotaType = Utils.findRequiredViewAsType(source, R.id.frag_enable_invitation_tv_info_quotaType, "field 'tvQuotaType'", TextView.class);
    target.ivExpires = Utils.findRequiredViewAsType(source, R.id.frag_enable_invitation_iv_info_expires, "field 'ivExpires'", androidx.appcompat.widget.AppCompatImageButton.class);
    target.ivFixedMealType = Utils.findRequiredViewAsType(source, R.id.frag_enable_invitation_iv_info_fixedMealType, "field 'ivFixedMealType'", androidx.appcompat.widget.AppCompatImageButton.class);
    target.ivFixedMealDate = Utils.findRequiredViewAsType(source, R.id.frag_enable_invitation_iv_info_fixedMealDate, "field 'ivFixedMealDate'", androidx.appcompat.widget.AppCompatImageButton.class);
    target.ivMaxCount = Utils.findRequiredViewAsType(source, R.id.frag_enable_invitation_iv_info_maxCount, "field 'ivMaxCount'", androidx.appcompat.widget.AppCompatImageButton.class);
    target.ivQuotaType = Utils.findRequiredViewAsType(source, R.id.frag_enable_invitation_iv_info_quotaType, "field 'ivQuotaType'", androidx.appcompat.widget.AppCompatImageButton.class);
    View view;
    // The view is found first and cast separately so the uncast view can be kept in btnUpdateView
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.frag_enable_invitation_btn_update, "field 'btnUpdate' and method 'onUpdateClicked'");
    target.btnUpdate = Utils.castView(view, R.id.frag_enable_invitation_btn_update, "field 'btnUpdate'", androidx.appcompat.widget.AppCompatButton.class);
    btnUpdateView = view;
    // butterknife's DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap
    // calls onUpdateClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateClicked();
      }
    });
    // The card views are looked up under frag_update_invitation ids, so the layout inflated for
    // this fragment must contain those ids as well.
    target.cvCode = Utils.findRequiredViewAsType(source, R.id.frag_update_invitation_cv_code, "field 'cvCode'", CardView.class);
    target.cvExpires = Utils.findRequiredViewAsType(source, R.id.frag_update_invitation_cv_expire, "field 'cvExpires'", CardView.class);
    target.cvFixedMealType = Utils.findRequiredViewAsType(source, R.id.frag_update_invitation_cv_meadltype, "field 'cvFixedMealType'", CardView.class);
    target.cvFixedMealDate = Utils.findRequiredViewAsType(source, R.id.frag_update_invitation_cv_meadldate, "field 'cvFixedMealDate'", CardView.class);
    target.cvMaxCount = Utils.findRequiredViewAsType(source, R.id.frag_update_invitation_cv_count, "field 'cvMaxCount'", CardView.class);
    target.cvQuotaType = Utils.findRequiredViewAsType(source, R.id.frag_update_invitation_cv_qouta, "field 'cvQuotaType'", CardView.class);
  }

  @Override
  public void unbind() {
    EnableInvitationFragment target = this.target;
    // Guards against a second unbind; target is cleared first, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCodeTitle = null;
    target.tvCode = null;
    target.tvExpires = null;
    target.tvFixedMealType = null;
    target.tvFixedMealDate = null;
    target.metCount = null;
    target.tvQuotaType = null;
    target.ivExpires = null;
    target.ivFixedMealType = null;
    target.ivFixedMealDate = null;
    target.ivMaxCount = null;
    target.ivQuotaType = null;
    target.btnUpdate = null;
    target.cvCode = null;
    target.cvExpires = null;
    target.cvFixedMealType = null;
    target.cvFixedMealDate = null;
    target.cvMaxCount = null;
    target.cvQuotaType = null;

    // Clearing the listener drops the anonymous listener, which captures target, from the button
    // view.
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
