/*
 * Lets the list fragment ask its host to load more rows.
 */
package ir.evsavia.razavi.view.devotion.history;

public interface IDevotionHistoryListFragmentCallback {

    /**
     * @param from index of the last item loaded on the UI so far
     */
    void onRequestToLoad(int from);

}
