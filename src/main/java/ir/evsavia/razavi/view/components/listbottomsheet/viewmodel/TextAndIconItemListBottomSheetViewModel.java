/*
 * Row model for a bottom sheet entry that carries a numeric id, a title and a drawable resource
 * id, all set only in the constructor; it always reports TYPE_TEXT_AND_ICON, so it pairs with the
 * icon holder.
 */
package ir.evsavia.razavi.view.components.listbottomsheet.viewmodel;

public class TextAndIconItemListBottomSheetViewModel extends BaseListBottomSheetViewModel {
    private long mId;
    private String mTitle;
    private int mResId;

    public TextAndIconItemListBottomSheetViewModel(long id,
                                                   String title,
                                                   int resId,
                                                   int listPosition) {
        super(TYPE_TEXT_AND_ICON, listPosition);
        this.mId = id;
        this.mTitle = title;
        this.mResId = resId;
    }

    public long getId() {
        return mId;
    }

    public int getResId() {
        return mResId;
    }

    public String getTitle() {
        return mTitle;
    }
}
