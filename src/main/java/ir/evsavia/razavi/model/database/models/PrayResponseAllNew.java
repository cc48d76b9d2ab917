/*
 * Groups four lists in one object: prayers, prayer categories, Quran chapter properties and Quran
 * entries. Each list starts as an empty ArrayList, so a getter returns a non-null list unless a
 * setter was given null.
 */
package ir.evsavia.razavi.model.database.models;

import java.util.ArrayList;
import java.util.List;

public class PrayResponseAllNew {
  private List<prayers> prayers = new ArrayList<>();
  private List<PrayersCategories> prayersCategories = new ArrayList<>();
  private List<ChapterProperty> quranChapterProperties = new ArrayList<>();
  private List<Quran> qurans = new ArrayList<>();

  public List<ir.evsavia.razavi.model.database.models.prayers> getPrayers() {
    return prayers;
  }

  public List<ir.evsavia.razavi.model.database.models.PrayersCategories> getPrayersCategories() {
    return prayersCategories;
  }

  public List<ir.evsavia.razavi.model.database.models.ChapterProperty> getQuranChapterProperties() {
    return quranChapterProperties;
  }

  public List<ir.evsavia.razavi.model.database.models.Quran> getQurans() {
    return qurans;
  }

  /**
   * Stores the given list itself rather than a copy, and the getters return that same list, so
   * later changes made by either side show through. Each setter returns this for chaining.
   */
  public PrayResponseAllNew setPrayers(List<ir.evsavia.razavi.model.database.models.prayers> mPrayers) {
    prayers = mPrayers;
    return this;
  }

  public PrayResponseAllNew setPrayersCategories(
      List<ir.evsavia.razavi.model.database.models.PrayersCategories> mPrayersCategories) {
    prayersCategories = mPrayersCategories;
    return this;
  }

  public PrayResponseAllNew setQuranChapterProperties(
      List<ir.evsavia.razavi.model.database.models.ChapterProperty> mQuranChapterProperties) {
    quranChapterProperties = mQuranChapterProperties;
    return this;
  }

  public PrayResponseAllNew setQurans(List<ir.evsavia.razavi.model.database.models.Quran> mQurans) {
    qurans = mQurans;
    return this;
  }
}
