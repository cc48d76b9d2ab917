/*
 * Wraps one HadithVerse as a recycler item tagged VIEW_TYPE_FAVORITE, which the pager adapter uses
 * to choose the page fragment for it.
 */
package ir.evsavia.razavi.view.acquaint;

import ir.evsavia.razavi.model.database.hadithAndVerse.HadithVerse;

public class FavoriteItemViewModel extends BaseEducationViewModel {

    private HadithVerse mData;

    public FavoriteItemViewModel(HadithVerse data, int position) {
        super(BaseEducationViewModel.VIEW_TYPE_FAVORITE, position);
        this.mData = data;
    }

    public HadithVerse getData() {
        return mData;
    }

}
