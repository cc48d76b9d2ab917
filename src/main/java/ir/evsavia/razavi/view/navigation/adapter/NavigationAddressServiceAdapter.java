/*
 * Lists LocationHolyShrine entries by name as tappable rows and passes the tapped entry and its
 * position to a listener. Once an origin is given through setFromAddress, the list is rebuilt
 * without any entry whose id equals the origin's, so the origin cannot also be chosen as a
 * destination. getItems returns the current list, which may already be filtered. Filtering only
 * swaps the list field and sends no notification, so the caller refreshes the view.
 */
package ir.evsavia.razavi.view.navigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.LocationHolyShrine;
import ir.evsavia.razavi.model.SelectItemListener;

import java.util.ArrayList;

public class NavigationAddressServiceAdapter extends RecyclerView.Adapter<NavigationAddressServiceAdapter.ViewHolderAccounts> {

    private ArrayList<LocationHolyShrine> items;
    private Context context;
    private SelectItemListener<LocationHolyShrine> onSelectItem;
    private LocationHolyShrine fromAddress;

    public NavigationAddressServiceAdapter(Context context, ArrayList<LocationHolyShrine> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ArrayList<LocationHolyShrine> getItems(){
        return items;
    }


    // Drops the current origin from the list of selectable destinations
    public void reCreateItems() {
        // Builds a new list, so the list handed to the constructor is left as it was. Filtering
        // starts from the current list, not the original one: with ids A, B, C and origin B the
        // result is A, C, and a later origin of C leaves only A, because B is already gone.
        ArrayList<LocationHolyShrine> locations = new ArrayList<>();

        for (LocationHolyShrine item : items) {
            // Ids are compared by their text content, so equal ids from different objects still
            // match.
            if (!item.getId().contentEquals(fromAddress.getId())) {
                locations.add(item);
            }
        }

        this.items = locations;
    }

    /**
     * When finish is true or the origin is null, both the stored origin and the list stay as they
     * are.
     */
    public void setFromAddress(LocationHolyShrine fromAddress, boolean finish) {
        if (finish) {
            return;
        }
        if (fromAddress == null) {
            return;
        }

        this.fromAddress = fromAddress;
        reCreateItems();
    }


    public void setOnSelectItem(SelectItemListener<LocationHolyShrine> onSelectItem) {
        this.onSelectItem = onSelectItem;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderAccounts holder, final int position) {
        final LocationHolyShrine item = items.get(position);
        holder.tvTitle.setText(item.getName());
    }


    @NonNull
    @Override
    public ViewHolderAccounts onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.navigation_address_row, parent, false);
        return new ViewHolderAccounts(v);
    }


    public class ViewHolderAccounts extends RecyclerView.ViewHolder {
        public AppCompatTextView tvTitle;
        public AppCompatTextView tvDesc;

        public ViewHolderAccounts(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDesc = itemView.findViewById(R.id.tvDesc);

            // A TextView runs marquee scrolling only while it is selected, so this lets long names
            // scroll when the layout asks for marquee ellipsizing.
            tvTitle.setSelected(true);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken at tap time, so it indexes the current, possibly
                    // filtered, list.
                    int position = getAdapterPosition();
                    LocationHolyShrine item = items.get(position);
                    onSelectItem.onSelectItem(item, position);
                }
            });
        }
    }

}
