/*
 * Describes one Quran chapter: its place and time of revelation, Persian and English names, verse
 * count and description, plus a time value and an active flag. All fields are public and are also
 * reached through getters and setters, and setActive and setTime return this so calls can be
 * chained.
 */
package ir.evsavia.razavi.model.database.models;

public class ChapterProperty {


    public Integer getId() {
        return id;
    }

    /**
     * Boxed, so it is null until set, and getId returns it unchanged.
     */
    public Integer id;
    /**
     * محل نزول سوره
     */
    public String nozol;

    /**
     * نام فارسی سوره: مریم
     */
    public String name;

    /**
     * تعداد آیه‌های سوره
     */
    public Integer verse;

    /**
     * اسم انگلیسی سوره: Maryam
     */
    public String clean_name;

    /**
     * توضیحات فارسی سوره
     */
    public String descent;

    /**
     * زمان نزول سوره
     */
    public Integer revel;

    public long time;

    /**
     * is Active
     */
    public boolean active;

    public String getNozol() {
        return nozol;
    }

    public String getName() {
        return name;
    }

    public Integer getVerse() {
        return verse;
    }

    public String getClean_name() {
        return clean_name;
    }

    public String getDescent() {
        return descent;
    }

    public Integer getRevel() {
        return revel;
    }


    public void setNozol(String nozol) {
        this.nozol = nozol;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVerse(Integer verse) {
        this.verse = verse;
    }

    public void setClean_name(String clean_name) {
        this.clean_name = clean_name;
    }

    public void setDescent(String descent) {
        this.descent = descent;
    }

    public void setRevel(Integer revel) {
        this.revel = revel;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Returns this, so new ChapterProperty().setActive(true).setTime(t) builds an object in one
     * expression.
     */
    public ChapterProperty setActive(boolean active) {
        this.active = active;
        return this;
    }

    public ChapterProperty setTime(long time) {
        this.time = time;
        return this;
    }

    public long getTime() {
        return time;
    }
}
