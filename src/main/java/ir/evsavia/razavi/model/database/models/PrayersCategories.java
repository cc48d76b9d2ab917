/*
 * Prayer category with an id, a code, a Persian name, a parent code, an image, a time, an active
 * flag and a type. The parent code links a category to its parent by that parent's code.
 */
package ir.evsavia.razavi.model.database.models;

public class PrayersCategories {


  /**
   * شناسه یکتا
   */
  public Integer id;

  /**
   * کد دسته‌بندی
   */
  public Integer code;

  /**
   * نام فارسی دسته‌بندی
   */
  public String name;

  /**
   * کد دسته‌بندی والد
   */
  public Integer parentCode;

  public String image;

  public long time;

  /**
   * is Active
   */
  public boolean active;

  /**
   * Defaults to 0 and changes only through setType, which, like setImage, setTime and setActive,
   * returns this for chaining.
   */
  public int type = 0;

  /**
   * The only constructor. code and parentCode come in as int and are boxed, so they are never null
   * right after construction, while id may be.
   */
  public PrayersCategories(Integer mId, int mCode, String mName, int mParentCode) {
    id = mId;
    code = mCode;
    name = mName;
    parentCode = mParentCode;
  }

  public Integer getCode() {
    return code;
  }

  public Integer getId() {
    return id;
  }

  public String getImage() {

    return image;
  }

  public String getName() {
    return name;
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

  public void setCode(Integer code) {
    this.code = code;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public PrayersCategories setImage(String image) {
    this.image = image;
    return this;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setParentCode(Integer parentCode) {
    this.parentCode = parentCode;
  }

  public PrayersCategories setTime(long time) {
    this.time = time;
    return this;
  }

  public boolean isActive() {
    return active;
  }

  public PrayersCategories setActive(boolean active) {
    this.active = active;
    return this;
  }

  public PrayersCategories setType(int type) {
    this.type = type;
    return this;
  }
}
