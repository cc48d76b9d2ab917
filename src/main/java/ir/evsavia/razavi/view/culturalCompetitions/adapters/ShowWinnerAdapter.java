/*
 * Shows a list of winners in a RecyclerView, one row per model with the full name and mobile
 * number. onCreateViewHolder inflates the row layout, and the holder's constructor fills its view
 * fields through ButterKnife. onBindViewHolder then reads the model at each position from the list
 * passed to the constructor, which is kept by reference rather than copied.
 */
package ir.evsavia.razavi.view.culturalCompetitions.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.culturalCompetitions.models.winnersModel;

import java.util.List;

public class ShowWinnerAdapter extends RecyclerView.Adapter<ShowWinnerAdapter.ShowWinnerHolder> {

    Context context;
    List<winnersModel> winnerCulturalCompetition;

    public ShowWinnerAdapter(Context context, List<winnersModel> culturalCompetitions) {
        this.context = context;
        this.winnerCulturalCompetition = culturalCompetitions;
    }

    @Override
    public int getItemCount() {
        return winnerCulturalCompetition.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ShowWinnerHolder holder, int position) {
        winnersModel item = winnerCulturalCompetition.get(position);
        // String concatenation turns a null first or last name into the text null.
        holder.name.setText(item.getFirstName() + " " + item.getLastName());
        holder.phone.setText(item.getMobile());
        // Even positions (0, 2, 4) get plain white and odd ones get the gray rounded drawable;
        // both branches set a background, so a recycled row never keeps the shading of the row it
        // last showed.
        if (position % 2 == 0)
            holder.root_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        else
            holder.root_layout.setBackground(context.getResources().getDrawable(R.drawable.rectangle_gray_round_opacity));
    }

    @NonNull
    @Override
    public ShowWinnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_show_winner, parent, false);
        return new ShowWinnerHolder(view);
    }

    public class ShowWinnerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        AppCompatTextView name;
        @BindView(R.id.phone)
        AppCompatTextView phone;
        @BindView(R.id.root_layout)
        LinearLayout root_layout;

        public ShowWinnerHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
