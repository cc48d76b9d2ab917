/*
 * Renders a list of VideoFilter chips in which a click leaves exactly one filter marked selected.
 * Each cell's title is styled by its selection state and by the app theme read from PrefSettings.
 * A badge shows the unseen count, but only for unselected filters. On a click the listener is told
 * first; then the selected flag is cleared on every item, set on the clicked one, and the whole
 * list is rebound.
 */
package ir.evsavia.razavi.view.video.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.VideoFilter;
import ir.evsavia.razavi.model.preference.PrefSettings;

import java.util.List;

@SuppressWarnings("ALL")
public class VideoFilterAdapter extends RecyclerView.Adapter<VideoFilterAdapter.MyViewHolder> {

    /**
     * Held by reference. Selection flags are changed in place on these objects, and getItemCount
     * reads the list's current size.
     */
    private List<VideoFilter> data;
    private FilterClickListener listener;
    private Context context;

    public VideoFilterAdapter(List<VideoFilter> data, Context context, FilterClickListener listener) {
        this.data = data;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int i) {
        // The item is looked up by the holder's adapter position. The click listener still
        // receives i as it was at bind time.
        final VideoFilter VideoFilter = data.get(myViewHolder.getAdapterPosition());

        myViewHolder.txtTitle.setText(VideoFilter.getName());
        int theme = PrefSettings.getInstance(context).getAppTheme();

        if (VideoFilter.isSelected()) {
            // Hidden here, and the badge check at the end of this method hides it again for
            // selected items.
            myViewHolder.numUnseen_badge.setVisibility(View.GONE);
            myViewHolder.txtTitle.setTextColor(Color.parseColor("#FFFFFF"));
            myViewHolder.txtTitle.setBackgroundResource(R.drawable.round_rect_back_blue);
        }
        else {
            // Theme 1 uses the sad border drawable, and any other theme uses the blue border.
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, theme == 1 ? R.drawable.rounded_box_border_theme_sad : R.drawable.rounded_box_blue_border);

            myViewHolder.txtTitle.setBackground(drawable);
            myViewHolder.txtTitle.setTextColor(Color.parseColor("#0569A3"));
        }

        myViewHolder.txtTitle.setOnClickListener(view -> {
            // The listener runs before the flags change, so it still sees the previous selection.
            listener.onItemClick(VideoFilter, i);
            for (int j = 0; j < data.size(); j++) {
                data.get(j).setSelected(false);
            }
            VideoFilter.setSelected(true);
            // Rebinding every cell restyles both the newly selected chip and the one it replaces.
            notifyDataSetChanged();
        });

        // A count of 3 on an unselected filter shows "3"; a count of 0 hides the badge.
        if (!VideoFilter.isSelected() && VideoFilter.getNumUnseen() > 0) {
            myViewHolder.numUnseen_badge.setText("" + VideoFilter.getNumUnseen());
            myViewHolder.numUnseen_badge.setVisibility(View.VISIBLE);
        }
        else myViewHolder.numUnseen_badge.setVisibility(View.GONE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cell_video_filter, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView txtTitle;
        private TextView numUnseen_badge;
        private ConstraintLayout root_view, ic6_lyt;

        public MyViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txtTitle);
            numUnseen_badge = view.findViewById(R.id.numUnseen_badge);
            root_view = view.findViewById(R.id.root_view);
            ic6_lyt = view.findViewById(R.id.ic6_lyt);
            int theme = PrefSettings.getInstance(context).getAppTheme();
            // Only the initial background; onBindViewHolder replaces it based on selection.
            txtTitle.setBackground(androidx.core.content.ContextCompat.getDrawable(context, theme == 1 ? R.drawable.rounded_box_border_theme_sad : R.drawable.rounded_box_blue_border));
        }

    }

    public interface FilterClickListener {
        void onItemClick(VideoFilter VideoFilter, int pos);
    }
}
