/*
 * Binds fourteen views of the layout to fields of NewVicariousPilgrimage and clears those fields
 * again in unbind. The one-argument constructor searches the activity's window decor view, so it
 * can only find views once the activity's content view has been set. Every lookup is required: a
 * missing id or a view of another type makes binding fail instead of leaving a field null. unbind
 * works once per binding, and a second call throws.
 */
package ir.evsavia.razavi.view.vicariousPilgrimage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.ViewPagerCustomDuration;

public class NewVicariousPilgrimage_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null in unbind, which marks this binding as already
   * cleared.
   */
  private NewVicariousPilgrimage target;

  public NewVicariousPilgrimage_ViewBinding(NewVicariousPilgrimage target) {
    // Delegates with the decor view as the root, so the lookups cover the whole window, toolbar
    // included.
    this(target, target.getWindow().getDecorView());
  }

  public NewVicariousPilgrimage_ViewBinding(NewVicariousPilgrimage target, View source) {
    this.target = target;

    // Each findRequiredViewAsType fails when the id is absent or the view cannot be cast to the
    // given class, with the quoted field name in the message.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", CoordinatorLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPagerCustomDuration.class);
    target.mFirstScreenLayout = Utils.findRequiredViewAsType(source, R.id.first_screen_layout, "field 'mFirstScreenLayout'", ViewGroup.class);
    target.mSecondScreenLayout = Utils.findRequiredViewAsType(source, R.id.second_screen_layout, "field 'mSecondScreenLayout'", ViewGroup.class);
    target.mThirdScreenLayout = Utils.findRequiredViewAsType(source, R.id.third_screen_layout, "field 'mThirdScreenLayout'", ViewGroup.class);
    target.lblIntent = Utils.findRequiredViewAsType(source, R.id.lbl_intent, "field 'lblIntent'", AppCompatTextView.class);
    target.list_intent = Utils.findRequiredViewAsType(source, R.id.list_intent, "field 'list_intent'", RecyclerView.class);
    // The id and field names cross here: name_textView goes to nameIntent, while name_editText
    // below goes to intentName.
    target.nameIntent = Utils.findRequiredViewAsType(source, R.id.name_textView, "field 'nameIntent'", AppCompatTextView.class);
    target.phone_textView = Utils.findRequiredViewAsType(source, R.id.phone_textView, "field 'phone_textView'", AppCompatTextView.class);
    target.phone_editText = Utils.findRequiredViewAsType(source, R.id.phone_editText, "field 'phone_editText'", AppCompatEditText.class);
    target.intentName = Utils.findRequiredViewAsType(source, R.id.name_editText, "field 'intentName'", AppCompatEditText.class);
    target.pilgrimageAdd = Utils.findRequiredViewAsType(source, R.id.pilgrimage_add, "field 'pilgrimageAdd'", AppCompatButton.class);
    target.fab2 = Utils.findRequiredViewAsType(source, R.id.fab2, "field 'fab2'", AppCompatButton.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", EditText.class);
  }

  @Override
  public void unbind() {
    NewVicariousPilgrimage target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields of an activity
    // that might have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above already sees the binding as released.
    this.target = null;

    target.mRootView = null;
    target.mViewPager = null;
    target.mFirstScreenLayout = null;
    target.mSecondScreenLayout = null;
    target.mThirdScreenLayout = null;
    target.lblIntent = null;
    target.list_intent = null;
    target.nameIntent = null;
    target.phone_textView = null;
    target.phone_editText = null;
    target.intentName = null;
    target.pilgrimageAdd = null;
    target.fab2 = null;
    target.txtDesc = null;
  }
}
