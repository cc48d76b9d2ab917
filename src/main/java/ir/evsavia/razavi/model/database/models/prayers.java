/*
 * One prayer text with its Arabic and translation strings, its order and parent code as nullable
 * Integers, a long time, a type that starts at 0 and an active flag, all public fields with
 * getters.
 */
package ir.evsavia.razavi.model.database.models;

public class prayers {

  public Integer id;

  public String arabic;

  public String translate;

  public Integer prayerOrder;

  /**
   * کد دسته‌بندی والد
   */
  public Integer parentCode;

  public long time;

  public int type = 0;

  public boolean active;

  public Integer getId() {
    return id;
  }

  public String getArabic() {
    return arabic;
  }

  public String getTranslate() {
    return translate;
  }

  public Integer getPrayerOrder() {
    return prayerOrder;
  }

  public Integer getParentCode() {
    return parentCode;
  }

  public long getTime() {
    return time;
  }

  public int getType() {
    return type;
  }

  public boolean isActive() {
    return active;
  }
}
