/*
 * List item of VIEW_TYPE_WAITING with a mutable error flag, so one item can switch between loading
 * and retry; the change shows after it is rebound.
 */
package ir.evsavia.razavi.view.devotion.history.viewmodel;

public class WaitingItemViewModel extends BaseDevotionHistoryViewModel {
    private boolean mIsError;

    public WaitingItemViewModel(boolean isError, int viewId) {
        super(VIEW_TYPE_WAITING, viewId);
        mIsError = isError;
    }

    public boolean isError() {
        return mIsError;
    }

    public void setError(boolean error) {
        mIsError = error;
    }
}
