/*
 * Response wrapper whose result key holds a GetQuizeProfileModel. The accessors are named
 * getQuizeProfileModel and setQuizeProfileModel while the field is getCulturalCompetitionModel;
 * only the SerializedName value decides the JSON key.
 */
package ir.evsavia.razavi.view.culturalCompetitions.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.logic.webservices.models.Model;

public class GetQuizeProfile extends Model {
    @SerializedName("result")
    private GetQuizeProfileModel getCulturalCompetitionModel;

    public GetQuizeProfile() {
        this.getCulturalCompetitionModel=new GetQuizeProfileModel();
    }

    public GetQuizeProfileModel getQuizeProfileModel() {
        return getCulturalCompetitionModel;
    }

    public void setQuizeProfileModel(GetQuizeProfileModel getCulturalCompetitionModel) {
        this.getCulturalCompetitionModel = getCulturalCompetitionModel;
    }

}
