/*
 * Callback for taps and long presses on adapter rows, given the view and the row's stored
 * position.
 */
package ir.evsavia.razavi.view.components.recyclerview;

import android.view.View;

public interface IRecyclerViewItemClickListener {

    void onItemClick(View view,
                     int position);

    void onItemLongClick(View view,
                         int position);
}
