/*
 * Response model whose result describes an expert account. It holds an id, a device id, active and
 * lock flags, a wrong-password count and the last try time. The expert types stay strings and
 * become enum values only when getExpertTypes is called.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.logic.webservices.enums.ExpertType;

import java.util.ArrayList;
import java.util.List;

public class ExpertInitModel extends Model {

    @SerializedName("result")
    private ExpertInitResult mExpertInitResult;

    public ExpertInitResult getExpertInitResult() {
        return mExpertInitResult;
    }

    public class ExpertInitResult {

        @SerializedName("deviceId")
        private String deviceId;

        /**
         * The JSON keys active and lock map to isActive and isLock, which are read through
         * isActive() and isLock().
         */
        @SerializedName("active")
        private boolean isActive;

        @SerializedName("lock")
        private boolean isLock;

        @SerializedName("id")
        private long id;

        @SerializedName("expertTypes")
        private String[] expertType;

        @SerializedName("lastTryPassTime")
        private long lastTryPassTime;

        @SerializedName("wrongPassCount")
        private int wrongPassCount;

        public String getDeviceId() {
            return deviceId;
        }

        /**
         * Builds a new array on every call by passing each string to ExpertType.valueOf and
         * dropping any name with no matching constant. For example, three names of which one is
         * unmatched give two values, in their original order.
         */
        public ExpertType[] getExpertTypes() {
            List<ExpertType> types = new ArrayList<>();
            for (String s : expertType) {
                try {
                    types.add(ExpertType.valueOf(s));
                } catch (Exception e) {
                    // unknown expert types are skipped
                }
            }
            return types.toArray(new ExpertType[types.size()]);
        }

        public long getId() {
            return id;
        }

        public long getLastTryPassTime() {
            return lastTryPassTime;
        }

        public int getWrongPassCount() {
            return wrongPassCount;
        }

        public boolean isActive() {
            return isActive;
        }

        public boolean isLock() {
            return isLock;
        }
    }


}
