package ir.evsavia.razavi.view.main;

/**
 * Interface for callback to new main view when scrolled
 */
public interface IMainItemScrollListener {
    public void onScrolled(int aPosition);
}
