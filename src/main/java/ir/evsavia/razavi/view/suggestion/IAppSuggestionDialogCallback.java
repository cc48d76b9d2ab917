/*
 * Callback through which the suggestion dialog reports a send with its text, or a dismissal.
 */
package ir.evsavia.razavi.view.suggestion;

public interface IAppSuggestionDialogCallback {
    public void onSendSuggestionClicked(String suggestion);

    public void onDenySuggestionClicked();
}
