/*
 * Single-method callback that lets an implementer react when the map is clicked.
 */
package ir.evsavia.razavi.view.group.create.viewmodel;

public interface ICreateGroupFragmentCallback {

    void onMapClicked();

}
