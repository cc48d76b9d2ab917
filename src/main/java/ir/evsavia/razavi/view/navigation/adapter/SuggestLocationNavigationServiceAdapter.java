/*
 * Shows ListLocationData entries as tappable rows, each with a name and an icon, and passes the
 * tapped entry and its position to a listener. The icon is chosen at bind time by matching the
 * item's image string against drawable names in the app's own package. The constructor keeps the
 * caller's list by reference, and getItems returns that same list, so changes made through either
 * are seen by the adapter.
 */
package ir.evsavia.razavi.view.navigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.ListLocationData;
import ir.evsavia.razavi.model.SelectItemListener;

import java.util.ArrayList;

public class SuggestLocationNavigationServiceAdapter extends RecyclerView.Adapter<SuggestLocationNavigationServiceAdapter.ViewHolderAccounts> {

    private ArrayList<ListLocationData> items;
    private Context context;
    private SelectItemListener<ListLocationData> onSelectItem;

    /**
     * The list is stored as given and not copied.
     */
    public SuggestLocationNavigationServiceAdapter(Context context, ArrayList<ListLocationData> items) {
        this.items = items;

        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ArrayList<ListLocationData> getItems(){
        return items;
    }

    public void setOnSelectItem(SelectItemListener<ListLocationData> onSelectItem) {
        this.onSelectItem = onSelectItem;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderAccounts holder, final int position) {
        final ListLocationData item = items.get(position);
        holder.tvTitle.setText(item.getName());

        String imageName=item.getImage();

        // The icon is looked up among the app's drawables by its resource name
        int id = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());

        // getIdentifier returns 0 when no drawable has that name, and that 0 is passed on here
        // unchanged.
        holder.imgIcon.setImageResource(id);
    }


    @NonNull
    @Override
    public ViewHolderAccounts onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.suggest_navigation_location_row, parent, false);
        return new ViewHolderAccounts(v);
    }


    public class ViewHolderAccounts extends RecyclerView.ViewHolder {
        public AppCompatTextView tvTitle;
        public AppCompatImageView imgIcon;

        public ViewHolderAccounts(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            imgIcon = itemView.findViewById(R.id.imgIcon);

            // A TextView runs marquee scrolling only while it is selected, so this lets long names
            // scroll when the layout asks for it.
            tvTitle.setSelected(true);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens and indexes the list held at that
                    // moment.
                    int position = getAdapterPosition();
                    ListLocationData item = items.get(position);
                    onSelectItem.onSelectItem(item, position);
                }
            });
        }
    }

}
