/*
 * Shows a reorderable, deletable list of cities in a RecyclerView, marking with a radio button and
 * a text suffix the city that PrefManager reports as selected. onBindViewHolder fills each row
 * from itemsList and compares it with prefManager.getSelectedCity(). Row taps go through
 * setListener to the registered OnItemClickListener. Delete taps remove the row and write the
 * shorter list back with prefManager.setFavCity. Drag callbacks from ItemMoveCallback reorder
 * itemsList in place and recolour the dragged row; the adapter keeps the caller's list reference,
 * so moves and removals change that same list.
 */
package ir.evsavia.razavi.view.calendar.view.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.models.City;
import ir.evsavia.razavi.view.calendar.utils.ItemMoveCallback;
import ir.evsavia.razavi.view.calendar.utils.PrefManager;
import ir.evsavia.razavi.view.calendar.view.CityChooseDialog;

import java.util.Collections;
import java.util.List;

public class StatesCityAdapter extends RecyclerView.Adapter<StatesCityAdapter.ChooserViewHolder>   implements ItemMoveCallback.ItemTouchHelperContract {

    /**
     * Stays null until setOnItemClickListener is called, and while it is null row taps do nothing
     * at all.
     */
    private OnItemClickListener onItemClickListener;
    private Context context;
    private List<City> itemsList;
    private PrefManager prefManager;
    private Dialog dialog;
    /**
     * Re-read from the preferences on every bind, so a change of selected city shows up the next
     * time rows are rebound.
     */
    private City selectedcity;
    /**
     * Starts at -1, which matches no adapter position, so the check in onBindViewHolder unchecks
     * every row unless index is changed.
     */
    int index;

    /**
     * Set to true when a bound row matches the selected city; this class never sets it back to
     * false.
     */
    boolean cityisinthelist=false;
    public StatesCityAdapter(Context context, List<City> itemsList) {
        this.context = context;
        this.itemsList = itemsList;
        prefManager = PrefManager.getInstance(context);
        index=-1;
    }

    private void setListener(final ChooserViewHolder holder, final City city, final int position) {
        // The click checks the radio and appends the suffix before calling the listener. The
        // position passed on is the one captured at bind time, not re-read from the holder.
        holder.select_city_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {

                    holder.rb.setChecked(true);holder.textView.setText(city.getName()+"(افق فعلی)");
                    onItemClickListener.onItemClick(city, position);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        return itemsList != null ? itemsList.size() : 0;
    }

    @Override
    public void onRowClear(ChooserViewHolder myViewHolder) {
        // Restores the plain background once a drag ends, undoing onRowSelected.
        myViewHolder.rowView.setBackgroundColor(Color.WHITE);
    }

    // جا به جا کردن ایتم ها
    // تعویض ردیف ها
    @Override
    public void onRowMoved(int fromPosition, int toPosition) {


        // Moves the item by adjacent swaps so the items between shift by one. Example: [A,B,C,D]
        // moved from 1 to 3 becomes [A,C,B,D], then [A,C,D,B]. That result matches the single move
        // reported by notifyItemMoved.
        if (fromPosition < toPosition)
        {
            for (int i = fromPosition; i < toPosition; i++)
            {
                Collections.swap(itemsList, i, i + 1);
            }
        }
        else
        {
            for (int i = fromPosition; i > toPosition; i--)
            {
                Collections.swap(itemsList, i, i - 1);
            }
        }
        // Only the in-memory order changes here; the new order is not written to PrefManager by
        // this method.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onRowSelected(ChooserViewHolder myViewHolder) {
        // Highlights the row while it is being dragged.
        myViewHolder.rowView.setBackgroundResource(R.drawable.round_rect_back_blue);

    }


    /**
     * حذف کنیدکن آیتم از ریسایکلر ویو هاست
     */
    public void removeItem(int position) {
        // Rows below the removed one are rebound by notifyItemRangeChanged, so their click
        // listeners capture their new positions.
        itemsList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, itemsList.size());

    }

    public void setDialog(CityChooseDialog dialog) {
        this.dialog = dialog;
    }

    public interface OnItemClickListener {
        void onItemClick(City item, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ChooserViewHolder holder, final int position) {

        // Without a list there is nothing to bind.
        if (itemsList == null) return;
        selectedcity = prefManager.getSelectedCity();
        final City chooseItem = itemsList.get(position);
        holder.textView.setText(chooseItem.getName());

        // Holders are recycled, so the radio is set in both branches; otherwise a reused row could
        // keep an old checked state.
        if (position == index) {
            holder.rb.setChecked(true);
        } else {
            holder.rb.setChecked(false);
        }


        // Both id and name must match. The match overrides the check above and adds the suffix.
        // The selected city is dereferenced without a null check, so the preference must hold a
        // city.
        if(selectedcity.getId() == chooseItem.getId()&&selectedcity.getName().equals(chooseItem.getName())){
            holder.rb.setChecked(true);
            holder.textView.setText(chooseItem.getName()+"(افق فعلی)");
            cityisinthelist=true;
        }

        // With a single city the delete button is hidden (GONE), so the list cannot be emptied
        // through it.
        if (itemsList.size() < 2) {
            holder.delete_btn.setVisibility(View.GONE);
        } else {
            holder.delete_btn.setVisibility(View.VISIBLE);
        }


        setListener(holder, chooseItem, position);
        holder.delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The position is read at click time, not taken from bind time, because earlier
                // removals shift rows; NO_POSITION means the holder is no longer bound to an item.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) return;
                // Only ids are compared here. When the deleted city is the selected one, the first
                // remaining city becomes selected; the list still has an item because delete is
                // visible only with two or more. Example: [A,B] with B selected, delete B gives
                // [A] and A is selected.
                if (itemsList.get(currentPosition).getId() == prefManager.getSelectedCity().getId()) {
                    removeItem(currentPosition);
                    // Rebinds every row so the radio and suffix are recomputed after the removal
                    // and any change of selection.
                    notifyDataSetChanged();
                    holder.textView.setText(chooseItem.getName()+"(افق فعلی)");
                    prefManager.setSelectedCity(itemsList.get(0));

                } else {
                    removeItem(currentPosition);
                    notifyDataSetChanged();
                }

                // The shortened list is saved in both branches.
                prefManager.setFavCity(itemsList);
            }
        });

    }

    @Override
    public ChooserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row its layout params without attaching it;
        // RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(context).inflate(
                R.layout.item_favorite_city,
                parent,
                false
        );
        return new ChooserViewHolder(itemView);
    }

    public class ChooserViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemroot ,select_city_ll;
        TextView textView;
        ImageView delete_btn;
        RadioButton rb;
        View rowView;

        public ChooserViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.text_view);
            delete_btn = (ImageView) view.findViewById(R.id.delete_btn);
            rb = (RadioButton) view.findViewById(R.id.Rb);
            itemroot = (LinearLayout) view.findViewById(R.id.itemroot);
            select_city_ll = (LinearLayout) view.findViewById(R.id.select_city_ll);


            // The root view is kept so the drag callbacks can change the whole row's background.
            rowView = view;
        }
    }

}
