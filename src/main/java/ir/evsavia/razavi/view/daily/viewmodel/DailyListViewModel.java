package ir.evsavia.razavi.view.daily.viewmodel;

/**
 * View Model Class for Daily list items, for example prayer titles
 */
public class DailyListViewModel extends BaseDailyRowViewModel {

    private int mId;
    private String mText;
    private int mCurrentPosition;

    /**
     * constructor
     */
    public DailyListViewModel(int aId, String aText, int aCurrentPosition) {
        super(TYPE_LIST,aCurrentPosition);
        mId = aId;
        mText = aText;
        mCurrentPosition = aCurrentPosition;
    }

    /**
     * get current position
     *
     * @return int value
     */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * get id
     *
     * @return int value
     */
    public int getId() {
        return mId;
    }

    /**
     * get text
     *
     * @return string value
     */
    public String getText() {
        return mText;
    }

}
