/*
 * Wraps a Result that holds two lists, categories and items, under the shared Model base type.
 * Both result and its lists start non-null and empty, so a fresh response can be read without null
 * checks.
 */
package ir.evsavia.razavi.model;

import androidx.annotation.NonNull;

import ir.evsavia.razavi.logic.webservices.models.Model;
import ir.evsavia.razavi.model.database.models.KnowEmamReza;
import ir.evsavia.razavi.model.database.models.KnowEmamRezaCat;

import java.util.ArrayList;
import java.util.List;

public final class KnowEmamRezaAllResponse extends Model {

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
        private List<KnowEmamRezaCat> knowEmamRezaCat = new ArrayList<>();

        @NonNull
        private List<KnowEmamReza> knowEmamReza = new ArrayList<>();

        /**
         * Stores the given lists themselves and does not copy them, so later changes the caller
         * makes to them show through this Result.
         */
        public Result(@NonNull List<KnowEmamRezaCat> knowEmamRezaCat, @NonNull List<KnowEmamReza> knowEmamReza) {
            this.knowEmamRezaCat = knowEmamRezaCat;
            this.knowEmamReza = knowEmamReza;
        }

        @NonNull
        public List<KnowEmamReza> getKnowEmamReza() {
            return knowEmamReza;
        }


        @NonNull
        public List<KnowEmamRezaCat> getKnowEmamRezaCat() {
            return knowEmamRezaCat;
        }

        public void setKnowEmamReza(@NonNull List<KnowEmamReza> knowEmamReza) {
            this.knowEmamReza = knowEmamReza;
        }

        public void setKnowEmamRezaCat(@NonNull List<KnowEmamRezaCat> knowEmamRezaCat) {
            this.knowEmamRezaCat = knowEmamRezaCat;
        }

        /**
         * Leaves both lists as the empty ones from the field initializers.
         */
        public Result() {
        }
    }
}
