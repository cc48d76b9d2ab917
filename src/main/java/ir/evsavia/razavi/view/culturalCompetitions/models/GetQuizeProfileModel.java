/*
 * Profile payload found under GetQuizeProfile's result key: a list of competitions read from the
 * quizList key, together with mobile and nationalCode strings. The list starts empty, so callers
 * can iterate it without a null check when quizList is missing. mobile and nationalCode stay null
 * in that case.
 */
package ir.evsavia.razavi.view.culturalCompetitions.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.logic.webservices.models.Model;

import java.util.ArrayList;
import java.util.List;

public class GetQuizeProfileModel  extends Model {

        /**
         * The JSON key quizList differs from the field name; renaming the field leaves the key
         * unchanged.
         */
        @SerializedName("quizList")
        private List<GetCulturalCompetition> culturalCompetitions;

        @SerializedName("mobile")
        private String mobile;

        @SerializedName("nationalCode")
        private String nationalCode;

        public GetQuizeProfileModel() {
            this.culturalCompetitions = new ArrayList<>();
        }

        public List<GetCulturalCompetition> getCulturalCompetitions() {
            return this.culturalCompetitions;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNationalCode() {
            return nationalCode;
        }

        public void setCulturalCompetitions( List<GetCulturalCompetition> culturalCompetitions) {
            this.culturalCompetitions = culturalCompetitions;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNationalCode(String nationalCode) {
            this.nationalCode = nationalCode;
        }
}
