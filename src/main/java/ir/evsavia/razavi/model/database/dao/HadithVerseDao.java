/*
 * Declares reads and writes for HadithVerse records: lookups by type, id, bookmark or narrator,
 * bulk insert and update, a bookmark change, and the newest stored time.
 */
package ir.evsavia.razavi.model.database.dao;

import androidx.lifecycle.LiveData;

import ir.evsavia.razavi.model.database.hadithAndVerse.HadithVerse;
import ir.evsavia.razavi.model.database.hadithAndVerse.HadithVerseUpdate;

import java.util.List;

public interface HadithVerseDao {
    List<HadithVerse> getHadithVerse(int type);

    void insert(List<HadithVerse> hadithVerses);

    void update(List<HadithVerseUpdate> hadithVerses);

    HadithVerse getHadithVerseById(long id);

    /**
     * Returns how many rows changed, so zero means no record had that id.
     */
    int changeHadithVerseBookmark(long id, boolean bookmark);

    LiveData<List<HadithVerse>> getEmamRezaHadith();

    LiveData<List<HadithVerse>> getEmamRezaHadithFavorite();

    long getMaxHadithVerseTime();

    List<HadithVerse> getHadithVerseFavorite();

}
