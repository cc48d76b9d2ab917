/*
 * Shows QuestionType entries as tappable titles, drawing the selected entry differently from the
 * others. A tap calls the ClickListener, then clears every entry's selected flag, marks the tapped
 * one and redraws the whole list. The selection is therefore stored in the QuestionType objects,
 * not in the adapter.
 */
package ir.evsavia.razavi.view.question.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.QuestionType;
import ir.evsavia.razavi.model.preference.PrefSettings;

import java.util.List;

public class QuestionTypeAdapter extends RecyclerView.Adapter<QuestionTypeAdapter.MyViewHolder> {
    private List<QuestionType> data;
    private ClickListener listener;
    private Context context;


    public QuestionTypeAdapter(List<QuestionType> data, Context context, ClickListener listener) {
        this.data = data;
        this.listener = listener;
        this.context = context;
    }

    public interface ClickListener {
        void onItemClick(QuestionType category, int position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final QuestionType quesType = data.get(holder.getAdapterPosition());
        holder.txtTitle.setText(quesType.getTitle());

        // A selected entry hides the badge and gets a fixed text colour on round_rect_back_white.
        // Other entries get round_transparent_back_white_border and a second fixed colour. Both
        // branches set background and text colour, so a recycled row loses its previous look.
        if (quesType.isSelected()) {
            holder.numUnseen_badge.setVisibility(View.GONE);
            holder.txtTitle.setTextColor(Color.parseColor("#0569A3"));
            holder.txtTitle.setBackgroundResource(R.drawable.round_rect_back_white);

        } else {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.round_transparent_back_white_border);

            holder.txtTitle.setBackground(drawable);
            holder.txtTitle.setTextColor(Color.parseColor("#ffffff"));

        }

        //set Listener
        holder.txtTitle.setOnClickListener(view -> {
            // Passes the position captured at this bind to selectType and on to the listener.
            selectType(quesType, position, view);
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_video_filter, viewGroup, false);
        return new MyViewHolder(v);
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
            // Chooses a theme-based border background when the holder is created; onBindViewHolder
            // replaces txtTitle's background on every bind.
            int appTheme = PrefSettings.getInstance(context).getAppTheme();
            if (appTheme == 1) {
                drawable = ContextCompat.getDrawable(context, R.drawable.rounded_box_border_theme_sad);

            } else {
                drawable = ContextCompat.getDrawable(context, R.drawable.rounded_box_blue_border);
            }

            txtTitle.setBackground(drawable);


        }
    }


    /**
     * The listener runs before the flags change, so it still sees the previous selection in data.
     * Clearing every flag and then setting one keeps at most one entry selected, and
     * notifyDataSetChanged rebinds all rows to show it. For example, tapping the third of three
     * entries leaves only data.get(2) selected.
     */
    private void selectType(QuestionType quesType, int position, View v) {

        listener.onItemClick(quesType, position);

        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelected(false);
        }
        quesType.setSelected(true);
        notifyDataSetChanged();

    }

}
