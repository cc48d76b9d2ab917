package ir.evsavia.razavi.view.main;

/**
 * Callback interface for main item index selection
 */
public interface IMainItemCallback {
    /**
     * Called when main item is selected
     *
     * @param aIndex
     */
    void onItemClicked(int aIndex);
}
