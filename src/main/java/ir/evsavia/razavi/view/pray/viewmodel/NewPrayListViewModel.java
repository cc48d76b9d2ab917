/*
 * Holds one list row for a prayer entry: an int id, its text, a category and the row position. The
 * constructor passes 1 and the position to BasePrayRowViewModel and also keeps its own copy of the
 * position, which the getters return.
 */
package ir.evsavia.razavi.view.pray.viewmodel;

public class NewPrayListViewModel extends BasePrayRowViewModel {
    private int mId;
    private String mText;
    private int mCurrentPosition;
    private int mCategory;

    public NewPrayListViewModel(int id, String text, int currentPosition, int category) {
        // The first argument, 1, is the value this class gives the base constructor; the two
        // sibling row classes pass 3 and 2.
        super(1, currentPosition);
        mId = id;
        mText = text;
        this.mCurrentPosition = currentPosition;
        mCategory = category;
    }

    public int getCategory() {
        return mCategory;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public int getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }
}
