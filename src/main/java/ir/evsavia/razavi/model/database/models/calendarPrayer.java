/*
 * One prayer entry tied to a calendar date, held in public fields with read-only getters. Each
 * numeric field is a boxed Integer, so any of them can be null, and unboxing a null one into an
 * int throws a NullPointerException.
 */
package ir.evsavia.razavi.model.database.models;

public class calendarPrayer {

  public Integer id;

  public String title;

  /** 0 = Hijri, 1 = Persian (solar) */
  public Integer calendar;

  public Integer position;

  public Integer category;

  public Integer dateValue;

  public Integer mode;

  public String description;

  public Integer getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public Integer getCalendar() {
    return calendar;
  }

  public Integer getPosition() {
    return position;
  }

  public Integer getCategory() {
    return category;
  }

  public Integer getDateValue() {
    return dateValue;
  }

  public Integer getMode() {
    return mode;
  }

  public String getDescription() {
    return description;
  }
}
