/*
 * Shows a row of channel categories as chips. Each chip has the channel's name, a selected or
 * unselected style, and a badge with its unseen count. A tap calls the listener, then marks only
 * that channel as selected and redraws every row. The selection is stored on the channel objects
 * in the caller's list, so it persists across rebinds. When each holder is created, the app theme
 * picks a bordered background for its title.
 */
package ir.evsavia.razavi.view.education.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.channels;
import ir.evsavia.razavi.model.preference.PrefSettings;

import java.util.List;

public class EducationCategoriesAdapter extends RecyclerView.Adapter<EducationCategoriesAdapter.MyViewHolder> {
    private List<channels> data;
    private FilterClickListener listener;
    private Context context;

    public EducationCategoriesAdapter(List<channels> data, Context context, FilterClickListener listener) {
        this.data = data;
        this.listener = listener;
        this.context = context;
    }

    /**
     * The listener runs before the flags change, so while it runs the list still shows the
     * previous selection. Afterwards exactly the tapped channel is selected, and
     * notifyDataSetChanged rebinds every row to restyle it.
     */
    private void selectCategory(channels channel, int position, View v) {
        listener.onItemClick(channel, position);
        for (int i = 0; i < data.size(); i++)
            data.get(i).setSelected(false);
        channel.setSelected(true);

        notifyDataSetChanged();
    }

    public interface FilterClickListener {
        void onItemClick(channels channel, int pos);
    }

    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // Reads the item through the holder's adapter position rather than the index parameter i.
        final channels channel = this.data.get(myViewHolder.getAdapterPosition());

        myViewHolder.txtTitle.setText(channel.getName());

        // A selected chip hides its badge and takes a fixed text color on a white rounded
        // background. An unselected chip gets a transparent background with a white border and
        // white text.
        if (channel.isSelected()) {
            myViewHolder.numUnseen_badge.setVisibility(View.GONE);
            myViewHolder.txtTitle.setTextColor(Color.parseColor("#0569A3"));
            myViewHolder.txtTitle.setBackgroundResource(R.drawable.round_rect_back_white);
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.round_transparent_back_white_border);
            myViewHolder.txtTitle.setBackground(drawable);
            myViewHolder.txtTitle.setTextColor(Color.parseColor("#ffffff"));
        }

        // The lambda captures the channel and the bind index i. It is reattached on each bind, so
        // a reused holder does not keep the handler of an earlier row.
        myViewHolder.txtTitle.setOnClickListener(v -> selectCategory(channel, i, v));
        // set count
        if (!channel.isSelected() && channel.getNumUnseen() > 0) {
            // Concatenating with an empty string turns the count into text; passing a bare int to
            // setText would be taken as a resource id.
            myViewHolder.numUnseen_badge.setText("" + channel.getNumUnseen());
            myViewHolder.numUnseen_badge.setVisibility(View.VISIBLE);
        } else {
            // A count of zero or less, or a selected chip, leaves the badge hidden.
            myViewHolder.numUnseen_badge.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public EducationCategoriesAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_video_filter, viewGroup, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        AppCompatTextView txtTitle;
        @BindView(R.id.numUnseen_badge)
        TextView numUnseen_badge;
        @BindView(R.id.root_view)
        ConstraintLayout root_view;
        @BindView(R.id.ic6_lyt)
        ConstraintLayout ic6_lyt;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Drawable drawable;
            // A theme value of 1 selects a different border drawable, and every other value uses
            // the blue border.
            if (PrefSettings.getInstance(context).getAppTheme() == 1) {
                drawable = ContextCompat.getDrawable(context, R.drawable.rounded_box_border_theme_sad);
            } else {
                drawable = ContextCompat.getDrawable(context, R.drawable.rounded_box_blue_border);
            }
            txtTitle.setBackground(drawable);
        }
    }
}
