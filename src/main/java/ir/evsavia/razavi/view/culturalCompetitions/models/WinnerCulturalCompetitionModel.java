/*
 * Response wrapper whose result key holds a WinnerCulturalCompetition. With no constructor
 * default, getWinnerCulturalCompetition returns null when the response has no result key, unlike
 * wrappers that create a default in their constructor.
 */
package ir.evsavia.razavi.view.culturalCompetitions.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.logic.webservices.models.Model;

public class WinnerCulturalCompetitionModel extends Model {

    @SerializedName("result")
    private WinnerCulturalCompetition winnerCulturalCompetition;

    public WinnerCulturalCompetition getWinnerCulturalCompetition() {
        return winnerCulturalCompetition;
    }

    public void setWinnerCulturalCompetition(WinnerCulturalCompetition winnerCulturalCompetition) {
        this.winnerCulturalCompetition = winnerCulturalCompetition;
    }
}
