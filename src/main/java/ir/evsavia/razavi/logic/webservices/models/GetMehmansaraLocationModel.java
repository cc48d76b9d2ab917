/*
 * Parses a result object holding two sets of longitude, latitude and time, plus an id, a last id
 * and a nested user record. No field carries SerializedName, so Gson pairs JSON keys with field
 * names exactly.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class GetMehmansaraLocationModel extends Model {

    @SerializedName("result")
    private MehmansaraLocation result;

    public MehmansaraLocation getResult() {
        return result;
    }

    /**
     * This class is private, so code outside GetMehmansaraLocationModel can call getUser but
     * cannot declare a variable of this type by name.
     */
    private class User {

        private long creationDate;
        private String picUrl;
        private int id;
        private String mobile;
        private String name;
        private String password;

        public long getCreationDate() {
            return creationDate;
        }

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getPassword() {
            return password;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }

    public class MehmansaraLocation {

        private double lon;
        private double lat;
        private double lastLon;
        private double lastLat;
        private int id;
        /**
         * Null when the JSON has no user object, so check it before reading its fields.
         */
        private User user;
        private long time;
        private long lastTime;
        /**
         * Typed long while id is int, so mixing the two needs widening of id.
         */
        private long lastId;

        public int getId() {
            return id;
        }

        public long getLastId() {
            return lastId;
        }

        public double getLastLat() {
            return lastLat;
        }

        public double getLastLon() {
            return lastLon;
        }

        public long getLastTime() {
            return lastTime;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public long getTime() {
            return time;
        }

        public User getUser() {
            return user;
        }
    }
}
