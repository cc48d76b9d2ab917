/*
 * Declares storage access for Quran rows: a batch update of Quran objects, one long value from
 * getMaxQuranTime, and a chapter's rows as LiveData by chapter number. Six further lookups each
 * take a text and return a LiveData list of JoinQuranChapter rows.
 */
package ir.evsavia.razavi.model.database.dao;

import androidx.lifecycle.LiveData;

import ir.evsavia.razavi.model.database.models.JoinQuranChapter;
import ir.evsavia.razavi.model.database.models.Quran;

import java.util.List;

public interface QuranTextDao {

    void updateQurans(List<Quran> quran);

    long getMaxQuranTime();

    LiveData<List<Quran>> getQuranText(int ChapterNumber);

    LiveData<List<JoinQuranChapter>> QuranText(String text);

    LiveData<List<JoinQuranChapter>> QuranTextSimilarity(String text);

    LiveData<List<JoinQuranChapter>> QuranTextTranslateSimilarity(String text);

    LiveData<List<JoinQuranChapter>> QuranTextArabic(String text);

    LiveData<List<JoinQuranChapter>> QuranTextArabicSimilarity(String text);

    LiveData<List<JoinQuranChapter>> QuranTextTranslate(String text);
}
