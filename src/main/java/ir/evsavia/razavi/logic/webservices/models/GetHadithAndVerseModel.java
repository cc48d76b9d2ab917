/*
 * Response wrapper whose result JSON array is parsed into a list of HadithVerse records, exposed
 * read-only through getResult.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.model.database.hadithAndVerse.HadithVerse;

import java.util.List;

public class GetHadithAndVerseModel extends Model {

    @SerializedName("result")
    private List<HadithVerse> result;

    public List<HadithVerse> getResult() {
        return result;
    }

}
