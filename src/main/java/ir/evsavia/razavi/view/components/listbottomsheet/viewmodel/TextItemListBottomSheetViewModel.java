/*
 * Text-only bottom sheet row model whose id may be any type T, letting callers attach their own
 * key to each choice; it always reports TYPE_TEXT_ONLY.
 */
package ir.evsavia.razavi.view.components.listbottomsheet.viewmodel;

public class TextItemListBottomSheetViewModel<T> extends BaseListBottomSheetViewModel {
    private T mId;
    private String mTitle;

    public TextItemListBottomSheetViewModel(T id,
                                            String title,
                                            int listPosition) {
        super(TYPE_TEXT_ONLY, listPosition);
        this.mId = id;
        this.mTitle = title;
    }

    public T getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }
}
