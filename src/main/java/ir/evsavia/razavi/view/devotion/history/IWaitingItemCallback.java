package ir.evsavia.razavi.view.devotion.history;

/**
 * Callback of the waiting (load more) item of the list.
 */
public interface IWaitingItemCallback {

    /**
     * Called when the user asks to retry loading from the waiting item.
     */
    void onRetryClicked();
}
