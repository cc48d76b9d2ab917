package ir.evsavia.razavi.view.pray.viewmodel;

/**
 * View model for item list
 */
public class PrayListViewModel extends BasePrayRowViewModel {
    private String mText;
    private int mId;
    private int mCurrentPosition;

    public PrayListViewModel(int id, String text, int listPosition) {
        super(1, listPosition);
        mId = id;
        mText = text;
        mCurrentPosition = listPosition;
    }

    /**
     * Get current position
     *
     * @return Position
     */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Current item id
     *
     * @return id
     */
    public int getId() {
        return mId;
    }

    /**
     * Current item text
     *
     * @return text
     */
    public String getText() {
        return mText;
    }
}
