/*
 * Gson response model for a reservation lookup by mobile number. The server's "result" object maps
 * to ResultModel, whose "request" object maps to RequestModel with the national code, birth date,
 * mobile and created values, all kept as strings. Callers read through getResult().getRequest().
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class CheckReserveByMobileModel extends Model {

    /**
     * Gson fills this from the "result" key and leaves it null when the response has no such key,
     * so check for null before calling getRequest().
     */
    @SerializedName(value = "result")
    private ResultModel result;

    public ResultModel getResult() {
        return result;
    }

    public class ResultModel {
        @SerializedName(value = "request")
        private RequestModel request;

        public RequestModel getRequest() {
            return request;
        }

        public void setRequest(RequestModel request) {
            this.request = request;
        }
    }

    /**
     * Holds the four request values. birthDate is filled only by deserialization, since it has a
     * getter but no setter.
     */
    public class RequestModel {
        @SerializedName(value = "nationalCode")
        private String nationalCode;
        @SerializedName(value = "birthDate")
        private String birthDate;
        @SerializedName(value = "mobile")
        private String mobile;
        @SerializedName(value = "created")
        private String created;

        public String getBirthDate() {
            return birthDate;
        }

        public String getCreated() {
            return created;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNationalCode() {
            return nationalCode;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNationalCode(String nationalCode) {
            this.nationalCode = nationalCode;
        }
    }

}
