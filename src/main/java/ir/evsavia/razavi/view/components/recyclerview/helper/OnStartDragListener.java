/*
 * Callback for asking that a given view holder's drag be started.
 */
package ir.evsavia.razavi.view.components.recyclerview.helper;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
