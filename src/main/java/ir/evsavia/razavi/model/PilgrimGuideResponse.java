/*
 * Wraps a Result that pairs pilgrim guide map info entries with images under the Model base type.
 * Both the response and its two lists start non-null and empty, so a fresh response can be read
 * without null checks.
 */
package ir.evsavia.razavi.model;

import androidx.annotation.NonNull;

import ir.evsavia.razavi.logic.webservices.models.Model;
import ir.evsavia.razavi.model.database.models.Image;
import ir.evsavia.razavi.model.database.models.PilgrimGuideMapInfo;

import java.util.ArrayList;
import java.util.List;

public final class PilgrimGuideResponse extends Model {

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

        /**
         * Stores the given lists themselves and does not copy them, so later changes the caller
         * makes to them show through this Result.
         */
        public Result(@NonNull List<PilgrimGuideMapInfo> pilgrimGuideMapInfoList, @NonNull List<Image> images) {
            this.pilgrimGuideMapInfoList = pilgrimGuideMapInfoList;
            this.images = images;
        }

        @NonNull
        public List<Image> getImages() {
            return images;
        }


        @NonNull
        public List<PilgrimGuideMapInfo> getPilgrimGuideMapInfoList() {
            return pilgrimGuideMapInfoList;
        }

        public void setImages(@NonNull List<Image> images) {
            this.images = images;
        }

        public void setPilgrimGuideMapInfoList(@NonNull List<PilgrimGuideMapInfo> pilgrimGuideMapInfoList) {
            this.pilgrimGuideMapInfoList = pilgrimGuideMapInfoList;
        }

        /**
         * Leaves both lists as the empty ones from the field initializers.
         */
        public Result() {
        }
    }
}
