/*
 * Response wrapper whose result key holds one GetCulturalCompetition. Gson runs the no-argument
 * constructor first, so the empty default instance remains when the response has no result key.
 */
package ir.evsavia.razavi.view.culturalCompetitions.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.logic.webservices.models.Model;

public class GetCulturalCompetitionDetailModel extends Model {

    @SerializedName("result")
    private GetCulturalCompetition culturalCompetitions;

    public GetCulturalCompetitionDetailModel() {
        this.culturalCompetitions = new GetCulturalCompetition();
    }

    public GetCulturalCompetition getCulturalCompetitions() {
        return this.culturalCompetitions;
    }

    public void setCulturalCompetitions( GetCulturalCompetition culturalCompetitions) {
        this.culturalCompetitions = culturalCompetitions;
    }
}
