/*
 * Wraps one Result that carries four lists at once: the map info and images of
 * PilgrimGuideResponse, and the guide categories and map categories of
 * PilgrimGuideCatMapCatResponse. The response and all four lists start non-null and empty, so a
 * partly filled reply still reads as empty lists.
 */
package ir.evsavia.razavi.model;

import androidx.annotation.NonNull;

import ir.evsavia.razavi.logic.webservices.models.Model;
import ir.evsavia.razavi.model.database.models.Image;
import ir.evsavia.razavi.model.database.models.MapCat;
import ir.evsavia.razavi.model.database.models.PilgrimGuideCat;
import ir.evsavia.razavi.model.database.models.PilgrimGuideMapInfo;

import java.util.ArrayList;
import java.util.List;

public final class PilgrimMapAllResponse extends Model {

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
        private List<PilgrimGuideMapInfo> pilgrimGuideMapInfoList = new ArrayList<>();

        @NonNull
        private List<Image> images = new ArrayList<>();

        @NonNull
        private List<PilgrimGuideCat> pilgrimGuideCats = new ArrayList<>();

        @NonNull
        private List<MapCat> mapCats = new ArrayList<>();

        /**
         * The arguments come in the order map info, images, guide categories, map categories. Each
         * has a different element type, so passing them in the wrong order fails at compile time.
         * The lists are stored themselves, not copied.
         */
        public Result(
                @NonNull List<PilgrimGuideMapInfo> pilgrimGuideMapInfoList,
                @NonNull List<Image> images,
                @NonNull List<PilgrimGuideCat> pilgrimGuideCats,
                @NonNull List<MapCat> mapCats) {
            this.pilgrimGuideMapInfoList = pilgrimGuideMapInfoList;
            this.images = images;
            this.pilgrimGuideCats = pilgrimGuideCats;
            this.mapCats = mapCats;
        }

        @NonNull
        public List<Image> getImages() {
            return images;
        }

        @NonNull
        public List<MapCat> getMapCats() {
            return mapCats;
        }

        @NonNull
        public List<PilgrimGuideCat> getPilgrimGuideCats() {
            return pilgrimGuideCats;
        }

        @NonNull
        public List<PilgrimGuideMapInfo> getPilgrimGuideMapInfoList() {
            return pilgrimGuideMapInfoList;
        }

        public void setImages(@NonNull List<Image> images) {
            this.images = images;
        }

        public void setMapCats(@NonNull List<MapCat> mapCats) {
            this.mapCats = mapCats;
        }

        public void setPilgrimGuideCats(@NonNull List<PilgrimGuideCat> pilgrimGuideCats) {
            this.pilgrimGuideCats = pilgrimGuideCats;
        }

        public void setPilgrimGuideMapInfoList(@NonNull List<PilgrimGuideMapInfo> pilgrimGuideMapInfoList) {
            this.pilgrimGuideMapInfoList = pilgrimGuideMapInfoList;
        }

        /**
         * Leaves all four lists as the empty ones from the field initializers, so each getter
         * returns a non-null list on a fresh Result.
         */
        public Result() {
        }
    }
}
