package ir.evsavia.razavi.view.devotion;

/**
 * Helper class for payment needed information
 */
public class PaymentValues {

    private String mPayKey;
    private String mApiUser;
    private String mApiKey;
    private String mPayUrl;
    private long mAmount;

    /**
     * constructor
     *
     * @param aPayKey
     * @param aApiUser
     * @param aApiKey
     * @param aPayUrl
     * @param aAmount
     */
    public PaymentValues(String aPayKey, String aApiUser, String aApiKey, String aPayUrl, long aAmount) {
        mPayKey = aPayKey;
        mApiUser = aApiUser;
        mApiKey = aApiKey;
        mPayUrl = aPayUrl;
        mAmount = aAmount;
    }

    /**
     * get amount
     *
     * @return long value
     */
    public long getAmount() {
        return mAmount;
    }

    /**
     * get api key
     *
     * @return string value
     */
    public String getApiKey() {
        return mApiKey;
    }

    /**
     * get api user
     *
     * @return string value
     */
    public String getApiUser() {
        return mApiUser;
    }

    /**
     * get pay key
     *
     * @return string value
     */
    public String getPayKey() {
        return mPayKey;
    }

    /**
     * get payment url
     *
     * @return string value
     */
    public String getPayUrl() {
        return mPayUrl;
    }

    /**
     * set payment url
     *
     * @param aPayUrl
     */
    public void setPayUrl(String aPayUrl) {
        mPayUrl = aPayUrl;
    }

}
