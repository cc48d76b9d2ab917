/*
 * Parses a result object holding places, formats and a list of conductors; only the conductor list
 * is exposed.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetScheduleModel extends Model {
    @SerializedName("result")
    private GetScheduleResult mGetScheduleResult;

    public GetScheduleResult getScheduleResult() {
        return mGetScheduleResult;
    }

    public class GetScheduleResult {
        /**
         * Typed as Object, so Gson fills places and formats with its generic maps, lists or
         * primitives; nothing in this file reads them.
         */
        @SerializedName("places")
        private Object places;

        @SerializedName("formats")
        private Object formats;

        @SerializedName("conductors")
        private List<Conductor> conductorsList;

        public List<Conductor> getConductorsList() {
            return conductorsList;
        }
    }
}
