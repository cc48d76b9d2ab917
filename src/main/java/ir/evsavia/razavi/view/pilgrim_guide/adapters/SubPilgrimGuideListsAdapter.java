/*
 * Lists PilgrimGuideList titles, one row each, with a left arrow and a text color chosen by the
 * app theme. The constructor stores the item list and two caller-supplied callback interfaces.
 * Each holder attaches click and long-click handlers to its row that look up the entry at the
 * holder's current adapter position. Binding sets the title, arrow and color again each time,
 * because holders are recycled across positions.
 */
package ir.evsavia.razavi.view.pilgrim_guide.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.PilgrimGuideList;
import ir.evsavia.razavi.model.preference.PrefSettings;

import java.util.List;

public class SubPilgrimGuideListsAdapter extends RecyclerView.Adapter<SubPilgrimGuideListsAdapter.SubParentListHolder> {
    private LayoutInflater layoutInflater;
    private List<PilgrimGuideList> prayersCategories;
    private Context context;
    /**
     * The callback types declared at the end of the class take an id and a title.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public SubPilgrimGuideListsAdapter(Context context, List<PilgrimGuideList> prayersCategories, OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener) {
        this.context = context;
        this.prayersCategories = prayersCategories;
        layoutInflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public int getItemCount() {
        return prayersCategories.size();
    }

    @Override
    public void onBindViewHolder(SubParentListHolder holder, int position) {
        PilgrimGuideList pilgrimGuide = prayersCategories.get(position);
        // The title is shown exactly as stored, without trimming.
        holder.txt_name.setText(pilgrimGuide.getTitle());
        // The arrow is set as the view's background, not its image source, on every bind.
        holder.arrow.setBackgroundResource(R.drawable.ic_arrow_left);
        // Theme value 1 selects black text and any other value selects text_color.
        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
            holder.txt_name.setTextColor(context.getResources().getColor(R.color.text_color));
        } else {
            holder.txt_name.setTextColor(context.getResources().getColor(R.color.black));
        }

    }

    @Override
    public SubParentListHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = layoutInflater.inflate(R.layout.sub_parent_list_item, viewGroup, false);
        return new SubParentListHolder(view);
    }

    class SubParentListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.arrow)
        ImageView arrow;
        @BindView(R.id.root_layout)
        RelativeLayout root_layout;


        public SubParentListHolder(View itemView) {
            super(itemView);
            // Must come before the listeners below, since root_layout is null until the binding
            // assigns it.
            ButterKnife.bind(this, itemView);

            root_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at click time, because it can change after the holder is
                    // created.
                    int i = getAdapterPosition();
                    PilgrimGuideList  mc = prayersCategories.get(i);
                }
            });
            root_layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int i = getAdapterPosition();
                    PilgrimGuideList  mc = prayersCategories.get(i);
                    // Returning true consumes the long press, so the same gesture does not also
                    // fire the click handler.
                    return true;
                }
            });
        }


    }

    public interface OnItemClickListener {
        void onItemClick(int id, String Title);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int id, String Title);
    }
}
