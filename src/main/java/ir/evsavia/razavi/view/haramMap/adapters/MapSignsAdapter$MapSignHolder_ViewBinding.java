/*
 * Fills the image, title and root fields of a MapSignsAdapter row holder from its item view by id,
 * and nulls them on unbind. A lookup throws when the row layout lacks an id or the view has
 * another type, and unbind throws if it runs twice.
 */
package ir.evsavia.razavi.view.haramMap.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class MapSignsAdapter$MapSignHolder_ViewBinding implements Unbinder {
  private MapSignsAdapter.MapSignHolder target;

  public MapSignsAdapter$MapSignHolder_ViewBinding(MapSignsAdapter.MapSignHolder target,
      View source) {
    this.target = target;

    target.imageSapSign = Utils.findRequiredViewAsType(source, R.id.iv_image_map_sign, "field 'imageSapSign'", ImageView.class);
    target.titleMapSign = Utils.findRequiredViewAsType(source, R.id.tv_title_map_sign, "field 'titleMapSign'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MapSignsAdapter.MapSignHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind hit the check above.
    this.target = null;

    target.imageSapSign = null;
    target.titleMapSign = null;
    target.rl_root = null;
  }
}
