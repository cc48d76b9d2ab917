/*
 * Feeds a RecyclerView with competition cards that use their own item layout. Each bind sets the
 * title, view count and thumbnail and toggles the participation badge. The holder applies the
 * white title color and bold fonts once. Its click handler opens ShowCulturalCompetitionDetail for
 * the competition at the row's current position, passing its id as the "id" extra.
 */
package ir.evsavia.razavi.view.culturalCompetitions.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.view.calendar.utils.Utils;
import ir.evsavia.razavi.view.culturalCompetitions.ShowCulturalCompetitionDetail;
import ir.evsavia.razavi.view.culturalCompetitions.models.GetCulturalCompetition;

import java.util.List;

public class CulturalCompetitionSpacialAdapter extends RecyclerView.Adapter<CulturalCompetitionSpacialAdapter.CultCViewSpacialHolder> {
    Context context;
    /**
     * Held by reference; getItemCount and the click handler read it live.
     */
    private List<GetCulturalCompetition> culturalCompetitionList;

    public CulturalCompetitionSpacialAdapter(Context context, List<GetCulturalCompetition> list) {
        this.context = context;
        this.culturalCompetitionList = list;
    }

    @Override
    public int getItemCount() {
        return culturalCompetitionList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CultCViewSpacialHolder holder, int position) {
        final GetCulturalCompetition movie = culturalCompetitionList.get(position);
        holder.txtTitle.setText(movie.getName());
        // The empty-string prefix makes setText receive text rather than a number it could treat
        // as a resource id.
        holder.txt_num_participation.setText("" + movie.getViews());
        ImageLoader.loadImage(context, holder.img, movie.getThumb(), R.drawable.placeholder_competition, 20);

        // Both branches set the visibility, because a recycled holder keeps the previous item's
        // badge state.
        if (movie.isParticipate()) {
            holder.img_participate.setVisibility(View.VISIBLE);
        } else {
            holder.img_participate.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public CultCViewSpacialHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Not attached to the parent; the RecyclerView adds the row during layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cultural_competition_spacial_item, parent, false);
        return new CultCViewSpacialHolder(v);
    }

    public class CultCViewSpacialHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txtTitle)
        AppCompatTextView txtTitle;
        @BindView(R.id.img_participate)
        ImageView img_participate;
        @BindView(R.id.root_layout)
        ConstraintLayout root_layout;
        @BindView(R.id.txt_num_participation)
        AppCompatTextView txt_num_participation;

        public CultCViewSpacialHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // White is set once per holder, since it is the same for every item and no bind
            // changes it.
            txtTitle.setTextColor(context.getResources().getColor(R.color.white));
            txtTitle.setTypeface(Utils.setTypeFaceBold(context));
            txt_num_participation.setTypeface(Utils.setTypeFaceBold(context));
            root_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the position at click time keeps the tap tied to the item currently
                    // shown, even after the list has shifted.
                    int position = getAdapterPosition();
                    final GetCulturalCompetition culturalCompetition = culturalCompetitionList.get(position);
                    Intent intent = new Intent(context, ShowCulturalCompetitionDetail.class);
                    intent.putExtra("id", culturalCompetition.getId());
                    // Needed because context may be an application context, which cannot start an
                    // activity without a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

        }
    }
}
