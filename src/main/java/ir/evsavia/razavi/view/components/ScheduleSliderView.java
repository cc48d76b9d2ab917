/*
 * Supplies one page to the daimajia image slider that shows a conductor's subject and start time
 * as a single text line. setSliderItem builds the text once. getView inflates a fresh layout on
 * each call, puts that text in it and hands the layout's image view to the base class through
 * bindEventAndShow.
 */
package ir.evsavia.razavi.view.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.webservices.models.Conductor;
import ir.evsavia.razavi.view.calendar.utils.DateTime;

public class ScheduleSliderView extends BaseSliderView {

    Context ctx;
    String title;

    public ScheduleSliderView(Context context) {
        super(context);
        this.ctx = context;
    }

    public ScheduleSliderView(Context context, Conductor conductor) {
        super(context);
        this.ctx = context;
        setSliderItem(conductor);
    }

    /**
     * Stores the text as subject, " - ", then the start time string from DateTime, and returns
     * this so calls can be chained. With the one-argument constructor, title stays null until this
     * runs.
     */
    public ScheduleSliderView setSliderItem(Conductor conductor) {
        title = conductor.getSubject() + " - " + new DateTime(conductor.getStartDate()).getStringTime();
        return this;
    }


    @Override
    public View getView() {
        // The layout is inflated with no parent, so each call returns a new, unattached view tree.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.schedule_slider_layout_item, null);
        TextView target = v.findViewById(R.id.title);
        ImageView targetImageView = (ImageView) v.findViewById(R.id.iv);

        target.setText(title);

        bindEventAndShow(v, targetImageView);
        return v;
    }
}
