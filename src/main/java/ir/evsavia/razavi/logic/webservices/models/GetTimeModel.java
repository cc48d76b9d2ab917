/*
 * Parsed reply carrying the server's current time under "result", both as a date string and as a
 * millisecond count.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class GetTimeModel extends Model {
    @SerializedName("result")
    private ServerCurrentTime mServerCurrentTime;

    public ServerCurrentTime getResult() {
        return mServerCurrentTime;
    }

    public class ServerCurrentTime {
        @SerializedName("date")
        private String mDate;
        @SerializedName("milisecond")
        private long mMilisecond;

        public String getDate() {
            return mDate;
        }

        public long getMilisecond() {
            return mMilisecond;
        }
    }
}
