/*
 * Lists quiz competitions as RecyclerView rows, showing the id, name, date range, bonus text and a
 * running or finished status. A tapped item and its position are passed to a SelectItemListener.
 * The list starts empty; addItems appends and refreshes every row, while setData swaps the list
 * reference without a refresh. The listener must be set before the first tap, because the click
 * handler calls it directly.
 */
package ir.evsavia.razavi.view.tournoment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.QuizsItem;
import ir.evsavia.razavi.model.SelectItemListener;

import java.util.ArrayList;

public class QuizItemsSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity context;

    private ArrayList<QuizsItem> data;

    private SelectItemListener<QuizsItem> onSelectItemApp;

    public QuizItemsSliderAdapter(Activity context) {
        this.context = context;
        this.data = new ArrayList<>();
    }


    /**
     * Replaces the list by reference without notifying observers, so the rows change only after a
     * later refresh.
     */
    public void setData(ArrayList<QuizsItem> data) {
        this.data = data;
    }

    /**
     * Recreates the list if it is null, then appends and redraws every row, since
     * notifyDataSetChanged carries no range.
     */
    public void addItems(ArrayList<QuizsItem> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }


    public void setOnSelectItem(SelectItemListener<QuizsItem> onSelectItemApp) {
        this.onSelectItemApp = onSelectItemApp;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuizsItem item = data.get(position);

        ViewHolderDetailLocation viewHolderDetailLocation = (ViewHolderDetailLocation) holder;

        viewHolderDetailLocation.tvId.setText(item.getId());
        viewHolderDetailLocation.tvTitle.setText(item.getName());
        // Joins the start and end dates with a fixed separator word. For dates d1 and d2 the text
        // is d1, then the word, then d2, separated by single spaces.
        viewHolderDetailLocation.tvDateTime.setText(String.format("%s %s %s", item.getDate_f(), "الی", item.getDate_t()));
        viewHolderDetailLocation.tvGift.setText(item.getBounsString());


        // A status of 1 shows the running label. Every other value, including 0 or negative codes,
        // shows the finished label.
        switch (item.getStatus()) {
            case 1:
                viewHolderDetailLocation.tvStatus.setText(R.string.statusRunning);
                break;
            default:
                viewHolderDetailLocation.tvStatus.setText(R.string.statusFinish);

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_competition_item, parent, false);
        return new ViewHolderDetailLocation(view);
    }

    public class ViewHolderDetailLocation extends RecyclerView.ViewHolder {

        public AppCompatTextView tvId, tvTitle, tvDateTime, tvGift, tvStatus;

        public ViewHolderDetailLocation(View view) {
            super(view);

            tvId = view.findViewById(R.id.tvId);
            tvStatus = view.findViewById(R.id.tvStatus);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDateTime = view.findViewById(R.id.tvDateTime);
            tvGift = view.findViewById(R.id.tvGift);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Ignores taps while the row has no adapter position, such as during removal,
                    // instead of reading data at -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onSelectItemApp.onSelectItem(data.get(position), position);

                }
            });
        }
    }

}
