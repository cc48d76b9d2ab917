/*
 * Carries only a list position under the empty view type.
 */
package ir.evsavia.razavi.view.education.viewmodel;

public class EmptyItemViewModel extends BaseEducationViewModel {

    public EmptyItemViewModel(int listPosition) {
        super(VIEW_TYPE_EMPTY, listPosition);
    }

}
