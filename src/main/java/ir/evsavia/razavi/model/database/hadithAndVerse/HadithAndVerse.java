/*
 * Realm-persisted hadith or verse record with texts, narrator, source, time, type, and deleted and
 * bookmarked flags. Public getters and setters route through realmGet$ and realmSet$ accessors
 * over plain fields, which a RealmObjectProxy subclass can override to reach managed storage. The
 * type is stored as an enum ordinal and decoded on read, and setValues fills every field at once
 * and returns the object.
 */
package ir.evsavia.razavi.model.database.hadithAndVerse;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import ir.evsavia.razavi.logic.webservices.enums.HadithVerseType;

public class HadithAndVerse extends RealmObject {
    private String mArabicText;
    private boolean isBookmarked;


    private boolean isDeleted;
    private long mId;
    private String mNarrator;
    private String mPersianText;
    private String mSource;
    private long mTime;

    /**
     * Holds HadithVerseType.ordinal(), so reordering the enum constants changes the meaning of
     * stored rows.
     */
    private int mType;

    public String getArabicText() {
        return realmGet$mArabicText();
    }

    public long getId() {
        return realmGet$mId();
    }

    public String getNarrator() {
        return realmGet$mNarrator();
    }

    public String getPersianText() {
        return realmGet$mPersianText();
    }

    public String getSource() {
        return realmGet$mSource();
    }

    public long getTime() {
        return realmGet$mTime();
    }

    /**
     * Scans the constants for one whose ordinal equals the stored int; a stored 1 yields the
     * second constant. An int that matches no constant returns null.
     */
    public HadithVerseType getType() {
        for (HadithVerseType type : HadithVerseType.values()) {
            if (realmGet$mType() == type.ordinal())
                return type;
        }
        return null;
    }

    public boolean isBookmarked() {
        return realmGet$isBookmarked();
    }

    public boolean isDeleted() {
        return realmGet$isDeleted();
    }

    /**
     * These accessor pairs read and write the fields directly, and every public getter and setter
     * goes through them rather than the fields.
     */
    public boolean realmGet$isBookmarked() {
        return isBookmarked;
    }

    public boolean realmGet$isDeleted() {
        return isDeleted;
    }

    public String realmGet$mArabicText() {
        return mArabicText;
    }

    public long realmGet$mId() {
        return mId;
    }

    public String realmGet$mNarrator() {
        return mNarrator;
    }

    public String realmGet$mPersianText() {
        return mPersianText;
    }

    public String realmGet$mSource() {
        return mSource;
    }

    public long realmGet$mTime() {
        return mTime;
    }

    public int realmGet$mType() {
        return mType;
    }

    public void realmSet$isBookmarked(boolean isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    public void realmSet$isDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void realmSet$mArabicText(String mArabicText) {
        this.mArabicText = mArabicText;
    }

    public void realmSet$mId(long mId) {
        this.mId = mId;
    }

    public void realmSet$mNarrator(String mNarrator) {
        this.mNarrator = mNarrator;
    }

    public void realmSet$mPersianText(String mPersianText) {
        this.mPersianText = mPersianText;
    }

    public void realmSet$mSource(String mSource) {
        this.mSource = mSource;
    }

    public void realmSet$mTime(long mTime) {
        this.mTime = mTime;
    }

    public void realmSet$mType(int mType) {
        this.mType = mType;
    }

    /**
     * On a managed object this write must happen inside a Realm transaction, as
     * HadithAndVerseFunctions.setBookmarked does.
     */
    public void setBookmarked(boolean bookmarked) {
        realmSet$isBookmarked(bookmarked);
    }

    public HadithAndVerse() {
        // Realm proxy subclasses need their internal state set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Calls type.ordinal(), so type must not be null. Returns this so it can be chained after
     * construction.
     */
    public HadithAndVerse setValues(long id, String arabicText, String persianText, String source, long time, HadithVerseType type, boolean isDeleted, boolean isBookmarked, String narrator) {
        realmSet$mId(id);
        realmSet$mArabicText(arabicText);
        realmSet$mPersianText(persianText);
        realmSet$mSource(source);
        realmSet$mTime(time);
        realmSet$mType(type.ordinal());
        realmSet$isDeleted(isDeleted);
        realmSet$mNarrator(narrator);
        realmSet$isBookmarked(isBookmarked);
        return this;

    }
}
