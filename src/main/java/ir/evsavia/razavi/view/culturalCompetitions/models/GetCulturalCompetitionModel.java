/*
 * Response wrapper whose result key holds a GetResultCulturalCompetitionModel with the all and
 * special lists. The constructor's empty instance stays in place when the response omits result,
 * because Gson calls this constructor before filling fields.
 */
package ir.evsavia.razavi.view.culturalCompetitions.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.logic.webservices.models.Model;

public class GetCulturalCompetitionModel extends Model{

        @SerializedName("result")
        private GetResultCulturalCompetitionModel competitionModels;

        public GetCulturalCompetitionModel() {
            this.competitionModels=new GetResultCulturalCompetitionModel();
        }

        public GetResultCulturalCompetitionModel getCompetitionModels() {
            return competitionModels;
        }

        public void setCompetitionModels(GetResultCulturalCompetitionModel competitionModels) {
            this.competitionModels = competitionModels;
        }
}
