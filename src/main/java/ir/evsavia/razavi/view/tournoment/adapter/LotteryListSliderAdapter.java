/*
 * Binds lottery result records into RecyclerView rows. Each row shows the first character of the
 * name, the full name, the bonus after a localized gift label, and the mobile value. The list
 * starts empty and grows through addItems, which appends and then refreshes every row; setData
 * swaps the list reference without any refresh.
 */
package ir.evsavia.razavi.view.tournoment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.LotteryListResponseData;

import java.util.ArrayList;

public class LotteryListSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as an Activity so onBindViewHolder can resolve the localized gift label through
     * getString.
     */
    private final Activity context;

    private ArrayList<LotteryListResponseData> data;

    public LotteryListSliderAdapter(Activity context) {
        this.context = context;
        this.data = new ArrayList<>();
    }


    /**
     * Replaces the backing list by reference and sends no change notification, so the rows update
     * only after a later refresh.
     */
    public void setData(ArrayList<LotteryListResponseData> data) {
        this.data = data;
    }

    /**
     * Appends to the current list, recreating it if setData left it null, then redraws every row
     * because notifyDataSetChanged carries no range.
     */
    public void addItems(ArrayList<LotteryListResponseData> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LotteryListResponseData item = data.get(position);

        ViewHolderDetailLocation viewHolderDetailLocation = (ViewHolderDetailLocation) holder;

        // Only the first character of the name is shown, so the name must be non-empty; for a name
        // "abc" this row shows "a".
        viewHolderDetailLocation.tvId.setText(String.format("%s", item.getName().substring(0, 1)));
        viewHolderDetailLocation.tvTitle.setText(String.format("%s", item.getName()));
        viewHolderDetailLocation.tvGift.setText(String.format("%s: %s", context.getString(R.string.gift), item.getBouns()));
        viewHolderDetailLocation.tvDesc.setText(String.format("%s", item.getMobile()));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_lottery_item, parent, false);
        return new ViewHolderDetailLocation(view);
    }

    public class ViewHolderDetailLocation extends RecyclerView.ViewHolder {

        public AppCompatTextView tvId, tvTitle, tvDesc, tvGift;

        public ViewHolderDetailLocation(View view) {
            super(view);

            tvId = view.findViewById(R.id.tvId);
            tvDesc = view.findViewById(R.id.tvDesc);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvGift = view.findViewById(R.id.tvGift);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

}
