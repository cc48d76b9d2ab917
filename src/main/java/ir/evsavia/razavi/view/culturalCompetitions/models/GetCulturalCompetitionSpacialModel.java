/*
 * Response wrapper whose result key is a JSON array of competitions, unlike
 * GetCulturalCompetitionDetailModel where result is a single object. The list starts empty, so the
 * getter returns an empty list when result is absent.
 */
package ir.evsavia.razavi.view.culturalCompetitions.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.logic.webservices.models.Model;

import java.util.ArrayList;
import java.util.List;

public class GetCulturalCompetitionSpacialModel extends Model {

    @SerializedName("result")
    private List<GetCulturalCompetition> culturalCompetitions;

    public GetCulturalCompetitionSpacialModel() {
        this.culturalCompetitions = new ArrayList<>();
    }

    public List<GetCulturalCompetition> getCulturalCompetitions() {
        return this.culturalCompetitions;
    }

    public void setCulturalCompetitions(List<GetCulturalCompetition> culturalCompetitions) {
        this.culturalCompetitions = culturalCompetitions;
    }
}
