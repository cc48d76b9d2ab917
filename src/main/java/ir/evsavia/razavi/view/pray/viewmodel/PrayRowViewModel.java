/*
 * Holds one prayer line as a row: a long id, the text, its translation and the row position. The
 * constructor passes 2 and the position to BasePrayRowViewModel and stores the rest for read-only
 * getters.
 */
package ir.evsavia.razavi.view.pray.viewmodel;

public class PrayRowViewModel extends BasePrayRowViewModel {

    private long mId;
    private String mText;
    private String mTranslation;
    private int mCurrentPosition;

    public PrayRowViewModel(long id, String text, String translation, int currentPosition) {
        super(2, currentPosition);
        mId = id;
        mText = text;
        mTranslation = translation;
        // The position is stored here as well as in the base class, and getCurrentPosition reads
        // this copy.
        mCurrentPosition = currentPosition;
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

    public String getTranslation() {
        return mTranslation;
    }
}
