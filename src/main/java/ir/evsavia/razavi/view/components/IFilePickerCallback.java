/*
 * Receives the type code of the option picked in the file-picker sheet.
 */
package ir.evsavia.razavi.view.components;

public interface IFilePickerCallback {

    void onTypeSelected(int type);
}
