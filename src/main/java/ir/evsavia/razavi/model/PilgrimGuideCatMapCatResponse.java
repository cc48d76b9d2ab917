/*
 * Wraps a Result that holds pilgrim guide categories and map categories under the Model base type.
 * Both the response and its two lists start non-null and empty.
 */
package ir.evsavia.razavi.model;

import androidx.annotation.NonNull;

import ir.evsavia.razavi.logic.webservices.models.Model;
import ir.evsavia.razavi.model.database.models.MapCat;
import ir.evsavia.razavi.model.database.models.PilgrimGuideCat;

import java.util.ArrayList;
import java.util.List;

public final class PilgrimGuideCatMapCatResponse extends Model {

    @NonNull
    private Result result = new Result();

    @NonNull
    public Result getResult() {
        return result;
    }

    public void setResult(@NonNull Result result) {
        this.result = result;
    }

    public static final class Result {

        @NonNull
        private List<PilgrimGuideCat> pilgrimGuideCats = new ArrayList<>();

        @NonNull
        private List<MapCat> mapCats = new ArrayList<>();

        /**
         * Stores the given lists themselves and does not copy them, so later changes the caller
         * makes show through.
         */
        public Result(@NonNull List<PilgrimGuideCat> pilgrimGuideCats, @NonNull List<MapCat> mapCats) {
            this.pilgrimGuideCats = pilgrimGuideCats;
            this.mapCats = mapCats;
        }

        @NonNull
        public List<MapCat> getMapCats() {
            return mapCats;
        }


        @NonNull
        public List<PilgrimGuideCat> getPilgrimGuideCats() {
            return pilgrimGuideCats;
        }

        public void setMapCats(@NonNull List<MapCat> mapCats) {
            this.mapCats = mapCats;
        }

        public void setPilgrimGuideCats(@NonNull List<PilgrimGuideCat> pilgrimGuideCats) {
            this.pilgrimGuideCats = pilgrimGuideCats;
        }

        /**
         * Leaves both lists as the empty ones from the field initializers, so the getters never
         * return null on a fresh Result.
         */
        public Result() {
        }
    }
}
