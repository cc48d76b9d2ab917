/*
 * RecyclerView adapter that shows one row per ChooseItem with its title. A tap runs that item's
 * listener with the dialog given through setDialog. A divider is drawn under every row except the
 * last. A null list shows no rows.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;

import java.util.List;

public class ChooseCityAdapter extends RecyclerView.Adapter<ChooseCityAdapter.ChooserViewHolder> {
    private Context context;
    private List<ChooseItem> itemsList;
    /**
     * Stays null until setDialog is called. It is passed to the item listeners on click.
     */
    private Dialog dialog;

    public ChooseCityAdapter(Context context, List<ChooseItem> itemsList) {
        this.context = context;
        this.itemsList = itemsList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return itemsList != null ? itemsList.size() : 0;
    }

    public void setDialog(CityChooseDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Stores the caller's list as given and redraws every row. Later changes to that list need
     * another notify call.
     */
    public void setItemsList(List<ChooseItem> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ChooserViewHolder holder, int position) {
        if (itemsList == null) return;
        ChooseItem chooseItem = itemsList.get(position);
        holder.textView.setText(chooseItem.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog field is read at click time, so a setDialog call made after binding
                // still takes effect.
                chooseItem.getListener().onClick(dialog);
            }
        });
        // Only the last row hides its divider: with 3 items, rows 0 and 1 show it and row 2 hides
        // it. Both branches are needed because recycled holders keep their old visibility.
        if (position == getItemCount() - 1)
            holder.line.setVisibility(View.GONE);
        else
            holder.line.setVisibility(View.VISIBLE);
    }

    @Override
    public ChooserViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false so the RecyclerView adds the row itself while the parent's layout
        // params still apply.
        return new ChooserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_simple_chooser_dialog, parent, false));
    }

    class ChooserViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        View line;

        public ChooserViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_view);
            line = itemView.findViewById(R.id.divider_line);
        }
    }

}
