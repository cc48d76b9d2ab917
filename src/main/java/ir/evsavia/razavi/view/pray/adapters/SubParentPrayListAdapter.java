/*
 * Lists prayer categories by name in a RecyclerView. Taps pass the category's code, id and name to
 * the click listener, and long presses pass its code and name to the long-click listener; both
 * listeners are supplied in the constructor. The holder's views are filled by ButterKnife and
 * given a fixed typeface, and the name's colour follows the app theme on every bind.
 */
package ir.evsavia.razavi.view.pray.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.models.PrayersCategories;
import ir.evsavia.razavi.model.preference.PrefSettings;

import java.util.List;

public class SubParentPrayListAdapter extends RecyclerView.Adapter<SubParentPrayListAdapter.SubParentListHolder> {


    private LayoutInflater layoutInflater;
    private Context context;
    private List<PrayersCategories> prayersCategories;

    /**
     * Both listeners are called without a null check, so a tap or long press throws if the
     * matching listener was passed as null.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;


    public SubParentPrayListAdapter(Context context, List<PrayersCategories> prayersCategories, OnItemClickListener itemClickListener, OnItemLongClickListener onItemLongClickListener) {
        this.context = context;
        this.prayersCategories = prayersCategories;
        layoutInflater = LayoutInflater.from(context);
        this.onItemClickListener = itemClickListener;
        this.onItemLongClickListener = onItemLongClickListener;
    }


    @Override
    public int getItemCount() {
        return prayersCategories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SubParentListHolder holder, int position) {
        PrayersCategories categories = prayersCategories.get(position);
        holder.txt_name.setText(categories.getName());

        // Unlike the holder-time checks in other adapters, the theme is read on every bind, so a
        // theme change shows as soon as rows are rebound. Theme 1 is black; every other value uses
        // text_color.
        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
            holder.txt_name.setTextColor(context.getResources().getColor(R.color.text_color));
        } else {
            holder.txt_name.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    @NonNull
    @Override
    public SubParentListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.sub_parent_list_item, parent, false);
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

            // This must run before any of the annotated fields are used, because they stay null
            // until the generated binding fills them.
            ButterKnife.bind(this, itemView);

            // The font file is loaded from assets once per holder, not once per adapter.
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSans(FaNum).ttf");
            txt_name.setTypeface(font);

            root_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is resolved at click time so the callback gets the category
                    // currently in that row.
                    int position = getAdapterPosition();
                    PrayersCategories categories = prayersCategories.get(position);

                    onItemClickListener.onItemClick(categories.getCode(), categories.getId(), categories.getName());
                }
            });

            root_layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int position = getAdapterPosition();
                    PrayersCategories categories = prayersCategories.get(position);
                    onItemLongClickListener.onItemLongClick(categories.getCode(),categories.getName());
                    // Returning true consumes the long press, so no ordinary click is delivered
                    // after it.
                    return true;
                }
            });
        }
    }

    /**
     * Receives the tapped category's code, id and name.
     */
    public interface OnItemClickListener {
        void onItemClick(int code, int id, String title);
    }


    /**
     * Receives the long-pressed category's code and name, without the id.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(int code, String title);
    }

}
