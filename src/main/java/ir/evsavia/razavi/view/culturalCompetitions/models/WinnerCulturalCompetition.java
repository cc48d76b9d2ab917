/*
 * Winners of a competition under the winners key, the same winnersModel list type
 * ShowWinnerAdapter displays, plus a prizes string. winners starts empty, while prizes is null
 * until set or read.
 */
package ir.evsavia.razavi.view.culturalCompetitions.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WinnerCulturalCompetition {
    @SerializedName("winners")
    private List<winnersModel> winners;
    @SerializedName("prizes")
    private String prizes;

    public WinnerCulturalCompetition() {
        this.winners = new ArrayList<>();
    }

    public List<winnersModel> getWinners() {
        return this.winners;
    }

    public String getPrizes() {
        return this.prizes;
    }

    public void setWinners(List<winnersModel> winners) {
        this.winners = winners;
    }

    public void setPrizes(String prizes) {
        this.prizes = prizes;
    }
}
