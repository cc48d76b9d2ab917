/*
 * Shows channels as selectable filter chips, adds a badge for unseen counts, and keeps exactly one
 * channel selected after a tap. The selection is stored in the channel objects themselves. A tap
 * first tells the listener, then clears every channel's flag, marks the tapped one and redraws all
 * rows, so onBindViewHolder reads the new state. Each holder also picks its title background once
 * from the app theme preference when it is created.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.channels;
import ir.evsavia.razavi.model.preference.PrefSettings;

import java.util.List;

public class VideoCategoriesAdapter extends RecyclerView.Adapter<VideoCategoriesAdapter.MyViewHolder> {

    /**
     * Shared with the caller; selectCategory writes the selected flags into these same objects.
     */
    private List<channels> data;
    private FilterClickListener listener;
    private Context context;

    public VideoCategoriesAdapter(List<channels> data, Context context, FilterClickListener listener) {
        this.data = data;
        this.listener = listener;
        this.context = context;
    }

    public interface FilterClickListener {
        void onItemClick(channels selectedcat, int position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        channels selectedcat = data.get(holder.getAdapterPosition());

        holder.txtTitle.setText(selectedcat.getName());


        // A selected chip gets a white rounded background and blue text, with its badge hidden. An
        // unselected chip gets a bordered background and white text. Both branches replace the
        // theme background set in the holder constructor.
        if (selectedcat.isSelected()) {

            holder.numUnseen_badge.setVisibility(View.GONE);
            holder.txtTitle.setTextColor(Color.parseColor("#0569A3"));
            holder.txtTitle.setBackgroundResource(R.drawable.round_rect_back_white);

        } else {

            Drawable unwrappedDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.round_transparent_back_white_border);

            holder.txtTitle.setBackground(unwrappedDrawable);

            holder.txtTitle.setTextColor(Color.parseColor("#ffffff"));

        }

        // The listener is replaced on every bind and captures this bind's channel and position.
        holder.txtTitle.setOnClickListener(view -> selectCategory(selectedcat, position, view));

        // The badge shows only for an unselected channel with a positive count. For example, a
        // count of 3 shows "3" while the channel is unselected and hides once it is selected; a
        // count of 0 always hides it.
        if (selectedcat.getNumUnseen() > 0 && !selectedcat.isSelected()) {
            // Concatenating with "" turns the int into text; setText with a bare int would treat
            // it as a resource id.
            holder.numUnseen_badge.setText("" + selectedcat.getNumUnseen());
            holder.numUnseen_badge.setVisibility(View.VISIBLE);
        } else {
            holder.numUnseen_badge.setVisibility(View.GONE);
        }

    }

    /**
     * The listener is called before the flags change, so during onItemClick every channel still
     * has its previous selected state.
     */
    private void selectCategory(channels selectedcat, int position, View view) {

        listener.onItemClick(selectedcat, position);

        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelected(false);
        }

        selectedcat.setSelected(true);

        // Both the old and the new selected rows change, and the old row's position is not
        // tracked, so every row is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_video_filter, parent, false);
        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTitle)
        AppCompatTextView txtTitle;

        @BindView(R.id.numUnseen_badge)
        TextView numUnseen_badge;

        @BindView(R.id.root_view)
        androidx.constraintlayout.widget.ConstraintLayout root_view;

        @BindView(R.id.ic6_lyt)
        androidx.constraintlayout.widget.ConstraintLayout ic6_lyt;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Theme value 1 picks the rounded_box_border_theme_sad drawable and any other value
            // picks the blue border. onBindViewHolder later replaces this background in both of
            // its branches.
            if (PrefSettings.getInstance(context).getAppTheme() == 1) {
                Drawable unwrappedDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.rounded_box_border_theme_sad);
                txtTitle.setBackground(unwrappedDrawable);
            } else {
                Drawable unwrappedDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.rounded_box_blue_border);
                txtTitle.setBackground(unwrappedDrawable);
            }
        }
    }
}
