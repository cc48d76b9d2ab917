/*
 * Reports a click on a view inside a list row, by row position and view id.
 */
package ir.evsavia.razavi.view.mehmansara;

public interface IRecyclePersonDeleteClick {
    void onViewClick(int position, int viewID);
}
