/*
 * Model for one education menu row under the main view type, holding the enum value it stands for
 * and the title the holder shows.
 */
package ir.evsavia.razavi.view.education.viewmodel;

import ir.evsavia.razavi.view.education.EducationFragment;

public class EducationItemViewModel extends BaseEducationViewModel {

    private EducationFragment.EducationItemEnum mItem;
    private String mTitle;

    public EducationItemViewModel(
            EducationFragment.EducationItemEnum item,
            String title,
            int listPosition) {
        super(VIEW_TYPE_MAIN, listPosition);
        this.mItem = item;
        this.mTitle = title;
    }

    public EducationFragment.EducationItemEnum getItem() {
        return mItem;
    }

    public String getTitle() {
        return mTitle;
    }

}
