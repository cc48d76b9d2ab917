/*
 * Holds two competition lists from one response: every competition under the all key and the
 * special ones under the special key. Both start empty, so either getter returns an empty list
 * rather than null when its key is missing.
 */
package ir.evsavia.razavi.view.culturalCompetitions.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.logic.webservices.models.Model;

import java.util.ArrayList;
import java.util.List;

public class GetResultCulturalCompetitionModel extends Model {

    /**
     * The field names differ from the keys all and special; the SerializedName values, not the
     * names, decide which array lands in which field.
     */
    @SerializedName("all")
    private List<GetCulturalCompetition> culturalCompetitionsAll;
    @SerializedName("special")
    private List<GetCulturalCompetition> culturalCompetitionsSpacial;

    public GetResultCulturalCompetitionModel() {
        this.culturalCompetitionsSpacial = new ArrayList<>();
        this.culturalCompetitionsAll = new ArrayList<>();
    }

    public List<GetCulturalCompetition> getCulturalCompetitionsAll() {
        return culturalCompetitionsAll;
    }

    public List<GetCulturalCompetition> getCulturalCompetitionsSpacial() {
        return this.culturalCompetitionsSpacial;
    }

    public void setCulturalCompetitionsAll(List<GetCulturalCompetition> culturalCompetitionsAll) {
        this.culturalCompetitionsAll = culturalCompetitionsAll;
    }

    public void setCulturalCompetitionsSpacial(List<GetCulturalCompetition> culturalCompetitionsSpacial) {
        this.culturalCompetitionsSpacial = culturalCompetitionsSpacial;
    }


}
