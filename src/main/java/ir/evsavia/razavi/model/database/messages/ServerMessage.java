/*
 * Realm-stored record of a server message with text, title, thumbnail address, a start time, an
 * end date and read, deleted, active and broadcast flags. The two enum-valued properties are kept
 * as int ordinals and turned back into enum constants on every read. setValues fills every field
 * at once and returns the same object, so a caller can build and fill a message in one expression
 * before handing it to Realm.
 */
package ir.evsavia.razavi.model.database.messages;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ir.evsavia.razavi.logic.webservices.enums.MessageContentType;
import ir.evsavia.razavi.logic.webservices.enums.MessageType;

public class ServerMessage extends RealmObject {
    /**
     * Realm primary key. It has no setter and is assigned only through setValues, and
     * copyToRealmOrUpdate uses it to choose between inserting and overwriting.
     */
    @PrimaryKey
    private long mId;

    private String mText;
    /**
     * Start time in the units of System.currentTimeMillis(). ServerMessageFunctions queries this
     * field and mId, endDate and isRead by their names as strings, so renaming any of them breaks
     * those queries.
     */
    private long mTime;
    private boolean mActive;
    private boolean mBroadcast;
    private String mThumbnailUrlAddress;
    private boolean isRead;
    private String mTitle;
    private boolean isDeleted;
    private String mShortDescription;
    private int mMessageType;
    private int mMessageContentType;
    /**
     * Expiry time. The listing and counting queries keep a message only while this value is
     * strictly greater than the current time.
     */
    private long endDate;


    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public ServerMessage() {
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getId() {
        return mId;
    }

    /**
     * Scans the enum constants for the one whose ordinal equals the stored int, so a stored 1
     * yields the second constant. Returns null when none matches, and reordering the enum changes
     * which constant existing rows map to.
     */
    public MessageContentType getMessageContentType() {
        for (MessageContentType itemContent : MessageContentType.values())
            if (mMessageContentType == itemContent.ordinal())
                return itemContent;
        return null;
    }

    public MessageType getMessageType() {
        for (MessageType itemContent : MessageType.values())
            if (mMessageType == itemContent.ordinal())
                return itemContent;
        return null;
    }

    public String getShortDescription() {
        return mShortDescription;
    }

    public String getText() {
        return mText;
    }

    public String getThumbnailUrlAddress() {
        return mThumbnailUrlAddress;
    }

    public long getTime() {
        return mTime;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isActive() {
        return mActive;
    }

    public boolean isBroadcast() {
        return mBroadcast;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setActive(boolean mActive) {
        this.mActive = mActive;
    }

    public void setBroadcast(boolean mBroadcast) {
        this.mBroadcast = mBroadcast;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setShortDescription(String mShortDescription) {
        this.mShortDescription = mShortDescription;
    }

    public void setText(String mText) {
        this.mText = mText;
    }

    public void setThumbnailUrlAddress(String mThumbnailUrlAddress) {
        this.mThumbnailUrlAddress = mThumbnailUrlAddress;
    }

    public void setTime(long mTime) {
        this.mTime = mTime;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * Both enum arguments must be non-null, since their ordinal() is read.
     */
    public ServerMessage setValues(long id, String text, long time, boolean active, boolean broadcast, String thumbnailUrlAddress, boolean read, String title, boolean deleted, String shortDescription, MessageType messageType, MessageContentType messageContentType,long mEndDate) {
        mId = id;
        mText = text;
        mTime = time;
        mActive = active;
        mBroadcast = broadcast;
        mThumbnailUrlAddress = thumbnailUrlAddress;
        isRead = read;
        mTitle = title;
        isDeleted = deleted;
        mShortDescription = shortDescription;
        mMessageType = messageType.ordinal();
        mMessageContentType = messageContentType.ordinal();
        endDate = mEndDate;
        return this;
    }
}
