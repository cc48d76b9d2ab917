/*
 * Slide for the daimajia slider that presents one LiveProgram's title and description over an
 * image view.
 */
package ir.evsavia.razavi.view.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import ir.evsavia.razavi.R;

public class LiveSliderView extends BaseSliderView {
    private Context ctx;
    private LiveProgram live;

    public LiveSliderView(Context context, LiveProgram live) {
        super(context);
        this.ctx = context;
        this.live = live;
    }

    /**
     * Inflates a new view without a parent on every call, fills the two texts and marks the
     * description selected. It then hands the root and image view to bindEventAndShow from
     * BaseSliderView to finish showing the slide.
     */
    @Override
    public View getView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.live_slider_layout_item, null);
        ImageView target = root.findViewById(R.id.appCompatImageView);
        TextView txtTitle = root.findViewById(R.id.txtTitle);
        TextView txtDesc = root.findViewById(R.id.txtDesc);
        txtTitle.setText(live.getTitle());
        txtDesc.setText(live.getDescription());
        txtDesc.setSelected(true);
        bindEventAndShow(root, target);
        return root;
    }
}
