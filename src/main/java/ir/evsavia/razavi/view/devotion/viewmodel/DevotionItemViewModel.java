/*
 * Holds one devotion entry's id, title and icon URL; the devotion grid holder reads them when
 * binding a cell.
 */
package ir.evsavia.razavi.view.devotion.viewmodel;

/**
 * View model for a devotion item.
 */
public class DevotionItemViewModel extends BaseDevotionViewModel {

    private String mId;
    private String mTitle;
    private String mIconUrl;


    /**
     * The numeric id is kept as its decimal string, so an id of 42 is stored and returned as "42".
     */
    public DevotionItemViewModel(int viewType , long id, String title, String imageUrl, int spanSize) {
        super(viewType, spanSize);

        // Setting properties
        mId  = "" + id;
        mTitle = title;
        mIconUrl = imageUrl;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

}
