/*
 * Receives the number chosen in the picker sheet when the user confirms.
 */
package ir.evsavia.razavi.view.components.numberpicker;

public interface INumberPickerCallback {

    void onNumberSelected(int number);
}
