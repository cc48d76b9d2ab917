/*
 * Shows detail-location entries in a RecyclerView, one row per item with its name and short
 * content, and passes a tapped row's item and position to a listener. Items arrive through
 * addItems, which appends and refreshes, or through setData, which swaps the backing list.
 * Counting, binding and the click handler all read that one list, so a tap resolves its position
 * against whatever list is current. setOnSelectItem has to be called before the first tap, because
 * the click handler calls the listener directly.
 */
package ir.evsavia.razavi.view.navigation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.DetailLocationDataItem;
import ir.evsavia.razavi.model.SelectItemListener;

import java.util.ArrayList;

public class DetailLocationSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_INT_NONE = 0;
    public static final int TYPE_INT_INTERNAL = 1;
    public static final int TYPE_INT_EXTERNAL = 2;
    public static final int TYPE_INT_ADMOB = 3;


    private ArrayList<DetailLocationDataItem> data;
    private SelectItemListener<DetailLocationDataItem> onSelectItemApp;
    private final Activity context;

    public DetailLocationSliderAdapter(final Activity context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so passing the same batch twice shows each entry twice. The
     * null check restores a list after setData(null), and notifyDataSetChanged then redraws every
     * row.
     */
    public void addItems(ArrayList<DetailLocationDataItem> items) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DetailLocationDataItem item = data.get(position);
        // The cast holds because onCreateViewHolder builds only ViewHolderDetailLocation, whatever
        // the view type.
        ViewHolderDetailLocation viewHolder = (ViewHolderDetailLocation) holder;
        viewHolder.tvTitle.setText(item.getName());
        viewHolder.tvDesc.setText(item.getShort_content());
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.navigation_detail_location_row, parent, false);
        return new ViewHolderDetailLocation(v);
    }


    public class ViewHolderDetailLocation extends RecyclerView.ViewHolder {
        public AppCompatTextView tvTitle;
        public AppCompatTextView tvDesc;

        public ViewHolderDetailLocation(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDesc = itemView.findViewById(R.id.tvDesc);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // reflects where the row sits in the adapter now.
                    int position = getAdapterPosition();
                    DetailLocationDataItem item = data.get(position);
                    onSelectItemApp.onSelectItem(item, position);
                }
            });
        }
    }

    /**
     * Replaces the list by reference and sends no change notification, so the caller refreshes the
     * view itself; later addItems calls append into this same list object.
     */
    public void setData(ArrayList<DetailLocationDataItem> data) {
        this.data = data;
    }


    public void setOnSelectItem(SelectItemListener<DetailLocationDataItem> onSelectItem) {
        this.onSelectItemApp = onSelectItem;
    }

}
