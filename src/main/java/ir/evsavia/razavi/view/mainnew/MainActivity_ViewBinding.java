/*
 * Links MainActivity's view fields to views found by id, in the ButterKnife binding style. A
 * constructor looks up each view and stores it on the activity, and unbind later sets every one of
 * those fields back to null. The one-argument constructor searches the whole window through its
 * decor view, so it only works after the activity's content view is set. Construction must come
 * first, and unbind may run only once, because the target reference is the state both sides share.
 */
package ir.evsavia.razavi.view.mainnew;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import ir.evsavia.razavi.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled; the constructor sets it, and unbind nulls it and uses that to
     * detect a repeated call.
     */
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // Delegates with the decor view as the search root, so any id in the activity's inflated
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the given class. ButterKnife throws
        // IllegalStateException naming the quoted field if the view is absent or of another type,
        // so one bad id aborts all the bindings after it.
        target.vicarious_pilgrimage = Utils.findRequiredViewAsType(source, R.id.vicarious_pilgrimage, "field 'vicarious_pilgrimage'", ImageView.class);
        target.txt_vicarious_pilgrimage = Utils.findRequiredViewAsType(source, R.id.txt_vicarious_pilgrimage, "field 'txt_vicarious_pilgrimage'", TextView.class);
        target.imgGuideLine = Utils.findRequiredViewAsType(source, R.id.imgGuideLine, "field 'imgGuideLine'", ImageView.class);
        target.txtGuideLine = Utils.findRequiredViewAsType(source, R.id.txtGuideLine, "field 'txtGuideLine'", TextView.class);
        target.change_theme_btn = Utils.findRequiredViewAsType(source, R.id.change_theme_btn, "field 'change_theme_btn'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
        target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
        target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
        target.imgPassenger = Utils.findRequiredViewAsType(source, R.id.imgPassenger, "field 'imgPassenger'", ImageView.class);
        target.img6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'img6'", ImageView.class);
        target.img8 = Utils.findRequiredViewAsType(source, R.id.img8, "field 'img8'", ImageView.class);
        target.img9 = Utils.findRequiredViewAsType(source, R.id.img9, "field 'img9'", ImageView.class);
        target.img_People_supervision = Utils.findRequiredViewAsType(source, R.id.img_People_supervision, "field 'img_People_supervision'", ImageView.class);
        // Bound as a CoordinatorLayout, so the view with this id in the layout must be one,
        // despite the field's name.
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", CoordinatorLayout.class);
        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", CoordinatorLayout.class);
        target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", AppCompatTextView.class);
        target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", AppCompatTextView.class);
        target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", AppCompatTextView.class);
        target.txt5 = Utils.findRequiredViewAsType(source, R.id.txt5, "field 'txt5'", AppCompatTextView.class);
        target.txt6 = Utils.findRequiredViewAsType(source, R.id.txt6, "field 'txt6'", AppCompatTextView.class);
        target.txt8 = Utils.findRequiredViewAsType(source, R.id.txt8, "field 'txt8'", AppCompatTextView.class);
        target.txt9 = Utils.findRequiredViewAsType(source, R.id.txt9, "field 'txt9'", AppCompatTextView.class);
        target.img_live = Utils.findRequiredViewAsType(source, R.id.img_live, "field 'img_live'", ImageView.class);
        target.txt_live = Utils.findRequiredViewAsType(source, R.id.txt_live, "field 'txt_live'", AppCompatTextView.class);
        target.txt_People_supervision = Utils.findRequiredViewAsType(source, R.id.txt_People_supervision, "field 'txt_People_supervision'", AppCompatTextView.class);
        target.weather_condition = Utils.findRequiredViewAsType(source, R.id.weather_condition, "field 'weather_condition'", ImageView.class);
        target.day_number_tv = Utils.findRequiredViewAsType(source, R.id.day_number_tv, "field 'day_number_tv'", TextView.class);
        // findRequiredView takes no type, so any View subclass is accepted here.
        target.include_expand = Utils.findRequiredView(source, R.id.include_expand, "field 'include_expand'");
        target.weekday_tv = Utils.findRequiredViewAsType(source, R.id.weekday_tv, "field 'weekday_tv'", TextView.class);
        target.month_year_tv = Utils.findRequiredViewAsType(source, R.id.month_year_tv, "field 'month_year_tv'", TextView.class);
        // Field and id names differ here: city_tv binds R.id.city, and below playerView binds
        // R.id.player and scheduleSlider binds R.id.main_schedule_slider; renaming one side does
        // not rename the other.
        target.city_tv = Utils.findRequiredViewAsType(source, R.id.city, "field 'city_tv'", TextView.class);
        target.religious_time = Utils.findRequiredViewAsType(source, R.id.religious_time, "field 'religious_time'", TextView.class);
        target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
        target.playerView = Utils.findRequiredViewAsType(source, R.id.player, "field 'playerView'", PlayerView.class);
        target.full = Utils.findRequiredViewAsType(source, R.id.full, "field 'full'", ImageButton.class);
        target.ibPlayStop = Utils.findRequiredViewAsType(source, R.id.ibPlayStop, "field 'ibPlayStop'", ImageButton.class);
        target.scheduleSlider= Utils.findRequiredViewAsType(source, R.id.main_schedule_slider, "field 'scheduleSlider'", SliderLayout.class);
        target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", LinearLayout.class);
        target.imgParking = Utils.findRequiredViewAsType(source, R.id.imgParking, "field 'imgParking'", ImageView.class);
        target.txtParking = Utils.findRequiredViewAsType(source, R.id.txtParking, "field 'txtParking'", AppCompatTextView.class);
        target.txt_three_dimensional_pilgrimage = Utils.findRequiredViewAsType(source, R.id.txt_three_dimensional_pilgrimage, "field 'txt_three_dimensional_pilgrimage'", AppCompatTextView.class);
        target.three_dimensional_pilgrimage = Utils.findRequiredViewAsType(source, R.id.three_dimensional_pilgrimage, "field 'three_dimensional_pilgrimage'", AppCompatImageView.class);

    }

    /**
     * Clears the target reference first and then each bound field, so the activity no longer holds
     * references to these views.
     */
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This list must mirror the constructor's assignments one for one; a field bound there but
        // not nulled here keeps its view after unbind.
        target.vicarious_pilgrimage = null;
        target.txt_vicarious_pilgrimage = null;
        target.imgGuideLine = null;
        target.txtGuideLine = null;
        target.change_theme_btn = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
        target.img5 = null;
        target.imgPassenger = null;
        target.img6 = null;
        target.img8 = null;
        target.img9 = null;
        target.img_People_supervision = null;
        target.img_back = null;
        target.root_layout = null;
        target.txt2 = null;
        target.txt3 = null;
        target.txt4 = null;
        target.txt5 = null;
        target.txt6 = null;
        target.txt8 = null;
        target.txt9 = null;
        target.img_live = null;
        target.txt_live = null;
        target.txt_People_supervision = null;
        target.weather_condition = null;
        target.day_number_tv = null;
        target.include_expand = null;
        target.weekday_tv = null;
        target.month_year_tv = null;
        target.city_tv = null;
        target.religious_time = null;
        target.drawer_layout = null;
        target.playerView = null;
        target.full = null;
        target.ibPlayStop = null;
        target.scheduleSlider = null;
        target.question = null;
        target.imgParking = null;
        target.txtParking = null;
        target.txt_three_dimensional_pilgrimage = null;
        target.three_dimensional_pilgrimage = null;
    }
}
