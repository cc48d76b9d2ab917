/*
 * Shows one text cell for each filter chip. The adapter keeps the activity's list reference and
 * does not copy it, so chips change only when the activity edits that list and calls
 * notifyDataSetChanged. Cells are inflated from cell_conductor_filter.
 */
package ir.evsavia.razavi.view.conductor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;

import java.util.List;

public class ConductorAdapterFilter extends RecyclerView.Adapter<ConductorAdapterFilter.MyViewHolder> {

    private List<ConductorActivity.Filter> data;

    public ConductorAdapterFilter(List<ConductorActivity.Filter> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Reads the holder's adapter position, not the position parameter, to pick which chip's
        // title to show.
        ConductorActivity.Filter filter = data.get(holder.getAdapterPosition());

        holder.txt_tile.setText(filter.getTitle());

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_conductor_filter, parent, false);
        return new MyViewHolder(itemView);
    }


    /**
     * Caches the single title view so that binding does not repeat the lookup.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView txt_tile;

        public MyViewHolder(View view) {
            super(view);
            txt_tile = view.findViewById(R.id.txt_tile);
        }
    }

}
