/*
 * Binds the nine views of a MapSignsAllListAdapter row holder by id from its item view and clears
 * them on unbind. Each lookup throws when the row layout lacks the id or holds a view of another
 * type. Some field names differ from their ids: mainLayout comes from linearLayout3 and placesRV
 * from places_rv. Renaming a layout id means changing the lookup here as well.
 */
package ir.evsavia.razavi.view.haramMap.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class MapSignsAllListAdapter$MapSignAllHolder_ViewBinding implements Unbinder {
  private MapSignsAllListAdapter.MapSignAllHolder target;

  public MapSignsAllListAdapter$MapSignAllHolder_ViewBinding(
      MapSignsAllListAdapter.MapSignAllHolder target, View source) {
    this.target = target;

    target.imageSapSign = Utils.findRequiredViewAsType(source, R.id.iv_image_map_sign, "field 'imageSapSign'", ImageView.class);
    target.titleMapSign = Utils.findRequiredViewAsType(source, R.id.tv_title_map_sign, "field 'titleMapSign'", TextView.class);
    target.txtEnable = Utils.findRequiredViewAsType(source, R.id.txt_enable, "field 'txtEnable'", TextView.class);
    target.swActive = Utils.findRequiredViewAsType(source, R.id.sw_active, "field 'swActive'", SwitchCompat.class);
    target.descLayout = Utils.findRequiredViewAsType(source, R.id.desc_layout, "field 'descLayout'", LinearLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'mainLayout'", LinearLayout.class);
    // The divider is kept as a plain View, so no type check is made for it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.expSign = Utils.findRequiredViewAsType(source, R.id.exp_sign, "field 'expSign'", ImageView.class);
    target.placesRV = Utils.findRequiredViewAsType(source, R.id.places_rv, "field 'placesRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MapSignsAllListAdapter.MapSignAllHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw above rather than nulling the fields
    // twice.
    this.target = null;

    target.imageSapSign = null;
    target.titleMapSign = null;
    target.txtEnable = null;
    target.swActive = null;
    target.descLayout = null;
    target.mainLayout = null;
    target.line = null;
    target.expSign = null;
    target.placesRV = null;
  }
}
