/*
 * Contract for the ChapterProperty table: a bulk upsert, two LiveData searches that re-emit when
 * the table changes, and blocking lookups of active rows, of a name by id and of the largest time
 * value.
 */
package ir.evsavia.razavi.model.database.dao;

import androidx.lifecycle.LiveData;

import ir.evsavia.razavi.model.database.models.Chapter;
import ir.evsavia.razavi.model.database.models.ChapterProperty;

import java.util.List;

public interface ChapterPropertyDao {
    void updateChapterProperties(List<ChapterProperty> chapterProperties);

    LiveData<List<ChapterProperty>> getAllChapter();

    List<Chapter> getAllPrayers();

    List<Chapter> getSooreByName(String word);

    LiveData<List<ChapterProperty>> getChapter(String name);

    String getNameSoore(int soore);

    long getMaxChapterTime();
}
