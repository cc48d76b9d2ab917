/*
 * Holds one contact phone row (id, display name, phone number and photo URI), fixed at
 * construction and read back through getters; NewContactCache builds one per cursor row.
 */
package ir.evsavia.razavi.model.contactcache;

public class ContactRow {

    private long mId;
    private String mName;
    private String mPhone;
    private String mPhotoUri;

    public ContactRow(long mId, String mName, String mPhone, String mPhotoUri) {
        this.mId = mId;
        this.mName = mName;
        this.mPhone = mPhone;
        this.mPhotoUri = mPhotoUri;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getPhotoUri() {
        return mPhotoUri;
    }
}
