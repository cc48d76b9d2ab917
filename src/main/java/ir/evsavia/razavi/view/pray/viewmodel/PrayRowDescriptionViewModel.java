/*
 * Holds a description row with a long id, its text and its position. The constructor passes 3 and
 * the position to BasePrayRowViewModel and keeps its own copy of the position for
 * getCurrentPosition.
 */
package ir.evsavia.razavi.view.pray.viewmodel;

public class PrayRowDescriptionViewModel extends BasePrayRowViewModel {
    private long mId;
    private String mText;
    private int mCurrentPosition;

    public PrayRowDescriptionViewModel(long id, String text, int currentPosition) {
        super(3, currentPosition);
        mId = id;
        mText = text;
        this.mCurrentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public long getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }
}
