/*
 * Base RecyclerView adapter backed by a database Cursor. It starts with no cursor and gives the
 * item count from the current cursor. To bind a row, it asks the subclass's
 * retrieveCurrentViewModel to turn the cursor and position into a view model, then hands that
 * model to the holder. Subclasses supply the holders and the cursor-to-model conversion.
 */
package ir.evsavia.razavi.view.components.recyclerview;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BaseRecyclerViewCursorAdapter extends RecyclerViewCursorAdapter<BaseRecyclerViewHolder> {
    private LayoutInflater mLayoutInflater;

    public BaseRecyclerViewCursorAdapter(Context context) {
        // Starts with a null cursor and flags of 0, so the list is empty until a cursor is
        // supplied.
        super(context, null, 0);
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public int getItemCount() {
        // Reports 0 rows while no cursor is set, so the RecyclerView shows nothing instead of
        // failing.
        return getCursor() != null ? getCursor().getCount() : 0;
    }

    public LayoutInflater getLayoutInflater() {
        return this.mLayoutInflater;
    }

    public BaseRecyclerViewModel getViewModelAtPosition(int position) {
        // Casts the item at this position to a Cursor and converts it the same way binding does,
        // so callers get the same model as the bound row.
        return retrieveCurrentViewModel((Cursor) getItem(position), position);
    }

    public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, Cursor cursor, int position) {
        // The holder receives a model built from the cursor, not the cursor itself, so holders
        // stay unaware of Cursor.
        viewHolder.setViewModel(retrieveCurrentViewModel(cursor, position));
    }

    public abstract BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i);

    protected abstract BaseRecyclerViewModel retrieveCurrentViewModel(Cursor cursor, int i);
}
