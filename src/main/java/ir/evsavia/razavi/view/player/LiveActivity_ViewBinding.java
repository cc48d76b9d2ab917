/*
 * Fills LiveActivity's player view and its two overlay buttons from the layout when bind is
 * called; a missing or wrongly typed view makes the lookup throw. No click listeners are set here,
 * because LiveActivity wires them itself in initLiveVideo.
 */
package ir.evsavia.razavi.view.player;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

import ir.evsavia.razavi.R;

public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    target.playerView = Utils.findRequiredViewAsType(source, R.id.player, "field 'playerView'", PlayerView.class);
    target.full = Utils.findRequiredViewAsType(source, R.id.full, "field 'full'", ImageButton.class);
    target.ibPlayStop = Utils.findRequiredViewAsType(source, R.id.ibPlayStop, "field 'ibPlayStop'", ImageButton.class);
  }

  /**
   * A second unbind throws, since target is cleared before the fields are reset to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.full = null;
    target.ibPlayStop = null;
  }
}
