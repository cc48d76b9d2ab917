package ir.evsavia.razavi.view.main;

/**
 * Callback interface for main progress visibilities
 */
public interface IMainProgressCallback {
    /**
     * called to show progress
     */
    void showProgress();

    /**
     * called to hide progress
     */
    void hideProgress();
}
