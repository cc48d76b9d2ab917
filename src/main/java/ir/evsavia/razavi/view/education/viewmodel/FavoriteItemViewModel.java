/*
 * Model for one favourites row under the favourite view type; it wraps a HadithAndVerse record for
 * the holder to read.
 */
package ir.evsavia.razavi.view.education.viewmodel;

import ir.evsavia.razavi.model.database.hadithAndVerse.HadithAndVerse;

public class FavoriteItemViewModel extends BaseEducationViewModel {

    private HadithAndVerse mData;

    public FavoriteItemViewModel(HadithAndVerse data, int listPosition) {
        super(VIEW_TYPE_FAVORITE, listPosition);
        this.mData = data;
    }

    public HadithAndVerse getData() {
        return mData;
    }

}
