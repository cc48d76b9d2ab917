/*
 * Response wrapper whose result object carries a list of conductors and a GeoJSON document kept as
 * a raw string. The nested Result is a static class, so it can be created on its own without an
 * outer instance. Both levels expose getters and setters.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetHaramMapGeoJsonResponse extends Model {

    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {

        @SerializedName("conductorList")
        private List<ir.evsavia.razavi.model.Conductor> conductorList;
        @SerializedName("geoJson")
        private String geoJson;

        public List<ir.evsavia.razavi.model.Conductor> getConductorList() {
            return conductorList;
        }

        public void setConductorList(List<ir.evsavia.razavi.model.Conductor> conductorList) {
            this.conductorList = conductorList;
        }

        public String getGeoJson() {
            return geoJson;
        }

        public void setGeoJson(String geoJson) {
            this.geoJson = geoJson;
        }

    }
}
