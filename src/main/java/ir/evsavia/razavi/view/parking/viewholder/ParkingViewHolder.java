/*
 * Binds one ParkingViewModel into a card row showing a 1-based number, title, address, owner and
 * two HTML-styled capacity lines. The constructor finds the views, picks navigation colors and
 * icons from the saved theme setting, and wires the navigation text and the whole card to the
 * callback's onNavigationClicked. Each click passes the view model bound at that moment, so
 * recycled holders report the current row.
 */
package ir.evsavia.razavi.view.parking.viewholder;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.theme.ThemeColors;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.parking.IParkingItemCallback;
import ir.evsavia.razavi.view.parking.ParkingModel;
import ir.evsavia.razavi.view.parking.viewmodel.ParkingViewModel;

public class ParkingViewHolder extends BaseRecyclerViewHolder{

    private static final int LAYOUT_RESOURCE_ID = R.layout.item_parking_list_new;
    private AppCompatTextView txt_number, txt_title, txt_free_capacity, txt_capacity, txt_subtitle, txt_owner,
            txt_navigation;
    private CardView root_layout;
    private View lyt_navigation;
    private ImageView iv_compass;


    public ParkingViewHolder(LayoutInflater inflater, ViewGroup parent,
                             IParkingItemCallback callback, IRecyclerViewItemClickListener clickListener, Context context) {
        super(inflater, parent, LAYOUT_RESOURCE_ID, clickListener);
        root_layout = itemView.findViewById(R.id.root_layout);
        txt_number = itemView.findViewById(R.id.txt_number);
        txt_title = itemView.findViewById(R.id.txt_title);
        txt_free_capacity = itemView.findViewById(R.id.txt_free_capacity);
        txt_capacity = itemView.findViewById(R.id.txt_capacity);
        txt_subtitle = itemView.findViewById(R.id.txt_subtitle);
        txt_owner = itemView.findViewById(R.id.txt_owner);
        lyt_navigation = itemView.findViewById(R.id.lyt_navigation);
        txt_navigation = itemView.findViewById(R.id.txt_navigation);
        iv_compass = itemView.findViewById(R.id.iv_compass);
        // Both listeners call getViewModel at click time rather than capturing a model, so they
        // follow whatever was last bound to this reused holder.
        txt_navigation.setOnClickListener(v -> onNavigationClick(callback, v));
        root_layout.setOnClickListener(v -> onRootClick(callback, v));

        context.getResources();
        PrefSettings prefSettings = PrefSettings.getInstance(context);
        // Theme value 0 selects the default color, compass icon and background; any other value
        // selects the black variants.
        if (prefSettings.getAppTheme() == 0) {
            txt_navigation.setTextColor(ThemeColors.defaultThemeColor);
            iv_compass.setImageResource(R.drawable.ic_compass);
            lyt_navigation.setBackgroundResource(R.drawable.rectangle_blue_round);
        } else {
            txt_navigation.setTextColor(ThemeColors.blackThemeColor);
            iv_compass.setImageResource(R.drawable.ic_compass_black);
            lyt_navigation.setBackgroundResource(R.drawable.rectangle_blue_round_black);
        }
    }

    private void onNavigationClick(IParkingItemCallback callback, View v) {
        callback.onNavigationClicked((ParkingViewModel) getViewModel());
    }

    /**
     * Tapping anywhere on the card does the same as tapping the navigation text.
     */
    private void onRootClick(IParkingItemCallback callback, View v) {
        callback.onNavigationClicked((ParkingViewModel) getViewModel());
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel baseViewModel) {
        ParkingViewModel viewModel = (ParkingViewModel) baseViewModel;
        ParkingModel parkingModel = viewModel.getParking();
        // Positions are 0-based, so the row at position 0 shows "1"; after sortItems the numbers
        // follow the sorted order.
        txt_number.setText(String.valueOf(viewModel.getListPosition() + 1));
        txt_title.setText(parkingModel.getTitle());
        txt_subtitle.setText(parkingModel.getAddress());
        txt_owner.setText(parkingModel.getOwner());
        // TextView marquee ellipsizing runs only while the view is selected, so the title and
        // subtitle are kept selected and focusable.
        txt_title.setSelected(true);
        txt_title.setFocusable(true);
        txt_subtitle.setSelected(true);
        txt_subtitle.setFocusable(true);
        String totalCapacity;
        // A value of 0 or below, which also covers a missing JSON value, shows fixed text in place
        // of a number.
        if (parkingModel.getTotalCapacity() <= 0) {
            totalCapacity = "<font color='#757575'>ظرفیت کل :  </font><font color='#848484'> نامعلوم</font>";
        } else {
            totalCapacity = "<font color='#757575'>ظرفیت کل :  </font><font color='#848484'>"
                    + parkingModel.getTotalCapacity() + "</font>";
        }
        String freeCapacity;
        // Same rule for free capacity, so a lot reporting 0 free spaces shows the fixed text
        // rather than 0.
        if (parkingModel.getFreeCapacity() <= 0) {
            freeCapacity = "<font color='#757575'>ظرفیت خالی :  </font><font color='#848484'> نامعلوم</font>";
        } else {
            freeCapacity = "<font color='#757575'>ظرفیت خالی : <font color='#c1c1c1'>"
                    + parkingModel.getFreeCapacity() + "</font>";
        }

        // From API 24 the two-argument fromHtml with FROM_HTML_MODE_LEGACY is used; older devices
        // fall back to the single-argument form, which parses the same markup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txt_capacity.setText(Html.fromHtml(totalCapacity, Html.FROM_HTML_MODE_LEGACY));
            txt_free_capacity.setText(Html.fromHtml(freeCapacity, Html.FROM_HTML_MODE_LEGACY));
        } else {
            txt_capacity.setText(Html.fromHtml(totalCapacity));
            txt_free_capacity.setText(Html.fromHtml(freeCapacity));
        }
    }
}
